/*
 * Settings screen with a back control and two rows. Back closes it; the change-password row and
 * the help row each start their own activity, and this one stays on the stack underneath, so
 * backing out of either returns here.
 */
package com.example.sporthealthapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

// 设置
public class SettingActivity extends Activity implements View.OnClickListener {
	private TextView backTv;// 返回
	private LinearLayout upDatePW;// 修改密码
	private LinearLayout help;// 使用帮助

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_view);
		initView();
		// Listeners go onto the views found by initView, so the two calls must run in this order.
		setOnclick();
	}

	private void initView() {
		backTv = (TextView) findViewById(R.id.settingBackID);
		upDatePW = (LinearLayout) findViewById(R.id.upDatePW);
		help = (LinearLayout) findViewById(R.id.help);
	}

	private void setOnclick() {
		backTv.setOnClickListener(this);
		upDatePW.setOnClickListener(this);
		help.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.settingBackID:
			finish();
			break;
		// 修改密码
		case R.id.upDatePW:
			Intent intent = new Intent(SettingActivity.this,
					UpdatePasswordActivity.class);
			startActivity(intent);
			break;
		// 使用帮助
		case R.id.help:
			Intent inetnt2 = new Intent(SettingActivity.this, HelpActivity.class);
			startActivity(inetnt2);
			break;
		default:
			break;
		}
	}

}
