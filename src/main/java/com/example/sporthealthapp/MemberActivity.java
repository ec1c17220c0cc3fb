/*
 * Runs the member hub screen. It shows the saved nickname, routes nine entries to other
 * activities, and shows the MRwarmming badge for a processed booking. initMRwarmming queries
 * WebServiceBookSearch on a worker thread for the user's "预约体检" bookings, and the Handler sets the
 * badge when message 1 arrives. Tapping the avatar starts the settings screen for a result, and a
 * result code of 1 brings back a new nickname and image path that update the header.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceBookSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MemberActivity extends Activity implements OnClickListener{
	
	private TextView backBt,userNickName;
	private ImageView userIMGIv,MRwarmming;
	private LinearLayout person_msg,personMsgIv,reportIv,appointmentIv,customMadeIv,videoCentreIv,myReservation,memberObey,service;
	private SharedPreferences sp;
	/**
	 * Written by the worker thread. The Handler reads it only after message 1 is posted.
	 */
	private WebServiceBookSearch.WebBeanBookSearch bean;
	private WebServiceBookSearch web;
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				Toast.makeText(MemberActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// The badge shows only when the first record's status equals "已处理". An empty list
				// or any other status hides it.
				if(bean.getData().size() > 0){
					if("已处理".equals(bean.getData().get(0).getStatus())){
						MRwarmming.setVisibility(View.VISIBLE);
					}else{
						MRwarmming.setVisibility(View.GONE);
					}
				}else{
					MRwarmming.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 此句去掉程序的头部
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_view);
		// Must be set before initView, which reads the "user" nickname from it.
		sp = getSharedPreferences("loginData",Context.MODE_PRIVATE);
		initView();
		setOnclick();
		initMRwarmming();
		
	}
	/**
	 * 初始化控件
	 * */
	private void initView(){
		backBt = (TextView) findViewById(R.id.vipBackID);
		userIMGIv = (ImageView) findViewById(R.id.userIMGID);
		reportIv = (LinearLayout) findViewById(R.id.reportID);
		appointmentIv = (LinearLayout) findViewById(R.id.appointmentID);
		customMadeIv = (LinearLayout) findViewById(R.id.customMadeID);
		userNickName = (TextView) findViewById(R.id.userNickNameID);
		person_msg = (LinearLayout) findViewById(R.id.person_msg);
		videoCentreIv = (LinearLayout) findViewById(R.id.videoCentreID);
		myReservation = (LinearLayout) findViewById(R.id.myReservation);
		memberObey = (LinearLayout) findViewById(R.id.obeyID);
		service = (LinearLayout) findViewById(R.id.service);
		// Shows an empty name when no "user" is saved.
		userNickName.setText(sp.getString("user", ""));
		MRwarmming = (ImageView) findViewById(R.id.MRwarmming);
	}
	/**
	 * 设置控件的监听事件
	 * */
	private void setOnclick(){
		backBt.setOnClickListener(this);
		userIMGIv.setOnClickListener(this);
		person_msg.setOnClickListener(this);
		reportIv.setOnClickListener(this);
		appointmentIv.setOnClickListener(this);
		customMadeIv.setOnClickListener(this);
		videoCentreIv.setOnClickListener(this);
		myReservation.setOnClickListener(this);
		memberObey.setOnClickListener(this);
		service.setOnClickListener(this);
	}
	/**
	 * 初始化数据
	 * */
	private void initMRwarmming(){
		web = new WebServiceBookSearch();
		new Thread(new Runnable(){
			@Override
			public void run(){
				if(isNetOk()){
					// The user id and the type "预约体检" are the only non-empty filters. The call
					// blocks, so it runs on this worker thread.
					bean = web.GetResult(sp.getString("userId", ""),"","预约体检","","","","","");
					// A null code posts nothing, so the badge keeps its layout default.
					if(bean.getCode() != null){
						handler.sendEmptyMessage(1);
					}
				}else{
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.vipBackID:
			finish();
			break;
		case R.id.userIMGID:
			// Uses request code 0, but onActivityResult checks only the result code.
			startActivityForResult(new Intent(this,SettingPersonMsgActivity.class), 0);
			break;
		case R.id.reportID:
			Intent reportIntent = new Intent(this,ReportActivity.class);
			startActivity(reportIntent);
			break;
		case R.id.obeyID:
			Intent OBIntent = new Intent(this,MemberObeyActivity.class);
			startActivity(OBIntent);
			break;
		case R.id.appointmentID:
			Intent hospitalIntent = new Intent(this,ChooseHospitalActivity.class);
			startActivity(hospitalIntent);
			break;
		case R.id.customMadeID:
			Intent personEdittIntent = new Intent(this,PersonEditActivity.class);
			startActivity(personEdittIntent);
			break;
		case R.id.person_msg:
			Intent intentMsg = new Intent(this,MeInfoActivity.class);
			startActivity(intentMsg);
			break;
		case R.id.myReservation:
			Intent MRIntent = new Intent(this,MyReservationActivity.class);
			startActivity(MRIntent);
			break;
		case R.id.videoCentreID:
			Intent vedioIntent =  new Intent(this,VedioActivity.class);
			startActivity(vedioIntent);
			break;
		case R.id.service:
			Intent SIntent = new Intent(this,MyServiceActivity.class);
			startActivity(SIntent);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 is the one case that carries a new nickname and image path.
		if(resultCode == 1){
			String nickName = data.getStringExtra("name");
			String imagePath = data.getStringExtra("imagePath");
			// decodeFile returns null for a path it cannot decode, and setImageBitmap(null) then
			// clears the avatar.
			Bitmap bmp = BitmapFactory.decodeFile(imagePath);
			userNickName.setText(nickName);
			userIMGIv.setImageBitmap(bmp);
		}
	}
	
	/**
	 * 判断网络是否为链接状态
	 * @return 是否联网的bool值
	 * */
	private boolean isNetOk() {
		// Counts the device as online when either Wi-Fi or mobile is connected or connecting; a
		// null NetworkInfo counts as offline.
		ConnectivityManager con = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi | internet) {
			return true;
		} else {
			return false;
		}
	}
	
}
