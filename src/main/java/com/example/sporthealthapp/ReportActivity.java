/*
 * A menu of five report types. Each tap writes that type's title into one shared Intent and starts
 * ReportListActivity, which uses the title as its heading and search term. userId is read from the
 * "loginData" preferences when the activity is created.
 */
package com.example.sporthealthapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/*体检检测报告界面*/
public class ReportActivity extends Activity implements View.OnClickListener {
	private TextView backBt;
	private LinearLayout reportGUO,reportCHENG,reportGU,reportTANG,
	reportDONG;
	private Intent intent;
	private String userId;
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_view);
		// With no stored login, userId is the empty string.
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		// This comes after setContentView, but it does not depend on any views.
		userId = sp.getString("userId", "");
		initView();
		setOnclick();
	}
	private void initView(){
		backBt = (TextView)findViewById(R.id.reportBackID);
		reportGUO = (LinearLayout)findViewById(R.id.reportGUO);
		reportCHENG = (LinearLayout)findViewById(R.id.reportCHENG);
		reportGU = (LinearLayout)findViewById(R.id.reportGU);
		reportTANG = (LinearLayout)findViewById(R.id.reportTANG);
		reportDONG = (LinearLayout)findViewById(R.id.reportDONG);
		// A single Intent is reused for all five entries. putExtra overwrites "title" each time,
		// so each launch carries only the latest choice.
		intent = new Intent();
		intent.setClass(ReportActivity.this, ReportListActivity.class);
	}
	private void setOnclick(){
		backBt.setOnClickListener(this);
		reportGUO.setOnClickListener(this);
		reportCHENG.setOnClickListener(this);
		reportGU.setOnClickListener(this);
		reportTANG.setOnClickListener(this);
		reportDONG.setOnClickListener(this);
	}
	// 获取当前的日期时间
	public static String now() {
		// Returns the current time in the Hong Kong zone, formatted as year-month-day
		// hour:minute:second with a four-digit year.
		Time localTime = new Time("Asia/Hong_Kong");
		localTime.setToNow();
		return localTime.format("%Y-%m-%d %H:%M:%S");
	}
	/* 判断网络 */
	private boolean isNetOk() {
		// Returns true if either Wi-Fi or mobile data is connected or connecting.
		ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi | internet) {
			return true;
		} else {
			return false;
		}
	}
	@Override
	public void onClick(View v) {
		// Each report entry differs only in the title string it puts on the shared Intent.
		switch (v.getId()) {
		case R.id.reportBackID:// 返回
			this.finish();
			break;
		case R.id.reportGUO:// 国民体质
			intent.putExtra("title", "国民体质监测");
			startActivity(intent);
			break;
		case R.id.reportCHENG:// 成人体成份
			intent.putExtra("title", "成人体成分");
			startActivity(intent);
			break;
		case R.id.reportGU:// 骨质疏松
			intent.putExtra("title", "骨质疏松风险");
			startActivity(intent);
			break;
		case R.id.reportTANG:// 糖尿患风险
			intent.putExtra("title", "糖尿病风险");
			startActivity(intent);
			break;
		case R.id.reportDONG:// 动脉硬化
			intent.putExtra("title", "动脉硬化风险");
			startActivity(intent);
			break;
		}
	}
}
