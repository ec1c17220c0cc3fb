package com.example.sporthealthapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lets the user edit a nickname. On back, it returns the nickname and imagePath to the caller
 * through setResult.
 */
public class SettingPersonMsgActivity extends FragmentActivity implements
		View.OnClickListener {
	private TextView backBt;
	private RelativeLayout MSGrl;
	private ImageView MSGiv;
	private EditText nickNameEt;
	private Bitmap bmp;// 头像的bitmap
	public static final int CONSULT_DOC_PICTURE = 1000;// 咨询医生图库
	public static final int CONSULT_DOC_CAMERA = 1001;// 咨询医生相机
	private Uri outputFileUri;
	private int SELECT_PICTURE = 0;
	private int SELECT_CAMERA = 1;
	private String imagePath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_person_msg);
		initView();
		setOnclick();
	}

	private void initView() {
		MSGrl = (RelativeLayout) findViewById(R.id.settingIMGRl);
		MSGiv = (ImageView) findViewById(R.id.settingIMGIv);
		backBt = (TextView) findViewById(R.id.personMsgBack);
		nickNameEt = (EditText) findViewById(R.id.settingNickname);
	}

	private void setOnclick() {
		MSGrl.setOnClickListener(this);
		MSGiv.setOnClickListener(this);
		backBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personMsgBack:// 返回
			// Both extras are always put, even if nothing changed. The name can be an empty string
			// and imagePath can be null, so the receiver has to accept both.
			Intent setIntent = new Intent();
			// 名字处理
			setIntent.putExtra("name", nickNameEt.getText().toString());
			// 头像处理
			setIntent.putExtra("imagePath", imagePath);
			// The result code is 1 rather than RESULT_OK, which is -1. The caller has to check for
			// 1.
			setResult(1, setIntent);
			finish();
			break;

		default:
			break;
		}
	}
}
