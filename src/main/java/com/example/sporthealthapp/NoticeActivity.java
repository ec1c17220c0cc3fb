/*
 * Shows a menu screen where a back label closes the screen and six labels each open another
 * screen. onCreate hides the title bar, inflates notice_view, has initView find the seven
 * TextViews, and then has setOnclick register this activity as their shared click listener.
 * onClick then picks the target from the id of the clicked view.
 */
package com.example.sporthealthapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

public class NoticeActivity extends Activity implements OnClickListener{
	//返回按钮
	private TextView backBt;
	//功能按钮
	private TextView aboutUsIV,showIv,newsIv,sportWaysIv,foodEditIv,healthWordsIv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_view);
		// initView has to run before setOnclick, because setOnclick calls setOnClickListener on
		// the fields that initView fills in; otherwise they are still null.
		initView();
		setOnclick();
	}

	//控件初始化
	private void initView() {
		backBt = (TextView) findViewById(R.id.actBackID);
		aboutUsIV = (TextView) findViewById(R.id.aboutUsID);
		showIv = (TextView) findViewById(R.id.showID);
		newsIv = (TextView) findViewById(R.id.newsID);
		sportWaysIv = (TextView) findViewById(R.id.sportWaysID);
		foodEditIv = (TextView) findViewById(R.id.foodEditID);
		healthWordsIv = (TextView) findViewById(R.id.healthWordsID);
	}

	//点击事件
	private void setOnclick() {
		backBt.setOnClickListener(this);
		aboutUsIV.setOnClickListener(this);
		showIv.setOnClickListener(this);
		newsIv.setOnClickListener(this);
		sportWaysIv.setOnClickListener(this);
		foodEditIv.setOnClickListener(this);
		healthWordsIv.setOnClickListener(this);
	}
	//消息提示，吐司
	public void toastThing(String thing){
		Toast.makeText(this, thing, Toast.LENGTH_SHORT).show();
	}
	//切换activity
	@Override
	public void onClick(View v) {
		// Each case pushes a new activity and keeps this one on the back stack. Ids not listed
		// here do nothing. The sportWaysID label opens HealthWordsActivity, and healthWordsID
		// opens HealthyWordsActivity.
		switch (v.getId()) {
		case R.id.actBackID:
			finish();
			break;
		case R.id.aboutUsID:
			Intent usIntent = new Intent(this, aboutUsActivity.class);
			startActivity(usIntent);
			break;
		case R.id.showID:
			Intent TSintent = new Intent(this, ThingShowActivity.class);
			startActivity(TSintent);
			break;
		case R.id.newsID:
			// Opens the news list screen, which loads its items from the web service and supports
			// pull to refresh.
			Intent newsIntent = new Intent(this, NewsActivity.class);
			startActivity(newsIntent);
			break;
		case R.id.sportWaysID:
			Intent HWintent = new Intent(this, HealthWordsActivity.class);
			startActivity(HWintent);
			break;
		case R.id.foodEditID:
			Intent FEintent = new Intent(this, FoodEditActivity.class);
			startActivity(FEintent);
			break;
		case R.id.healthWordsID:
			Intent hWintent = new Intent(this,HealthyWordsActivity.class);
			startActivity(hWintent);
			break;
		}
	}
}
