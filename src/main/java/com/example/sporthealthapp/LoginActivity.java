/*
 * Logs a user in through a web service on a worker thread. On a "0000" reply it saves the user
 * name and id in the "loginData" preferences, opens MainActivity and closes itself. The worker
 * stores the reply in wbl and then sends message 0, and the Handler reads wbl on the UI thread, so
 * wbl must be set before the message is sent. One link skips login, and another opens
 * registration.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceUserLogin;
import GarteLin.WebServiceUserLogin.WebBeanUserLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import util.ConnectionChangeReceiver;

public class LoginActivity extends Activity implements OnClickListener {
	private Button loginBt;
	private TextView registerTv;
	private EditText loginUserEt;
	private EditText loginPSWEt;

	private TextView tryTv;

	private SharedPreferences sp;
	private Editor editor;

	private ConnectionChangeReceiver c = new ConnectionChangeReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_view);

		// The editor is created once and reused; its writes reach storage only on commit in the
		// Handler.
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		editor = sp.edit();

		initView();
		setOnclick();
	}

	private void initView() {
		loginBt = (Button) this.findViewById(R.id.loginID);
		registerTv = (TextView) this.findViewById(R.id.registerID);
		loginUserEt = (EditText) this.findViewById(R.id.loginUserID);
		loginPSWEt = (EditText) this.findViewById(R.id.loginPSWID);
		tryTv = (TextView) this.findViewById(R.id.tryTv);
		tryTv.setOnClickListener(this);

		// Prefills the name saved on the last successful login; it is empty before the first one.
		String user = sp.getString("user", "");
		loginUserEt.setText(user);
	}

	private void setOnclick() {
		loginBt.setOnClickListener(this);
		registerTv.setOnClickListener(this);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 登录结果返回
			case 0:
				// The constant comes first, so a null code counts as a failure instead of
				// throwing.
				if ("0000".equals(wbl.getCode())) {
					editor.putString("user", loginUserEt.getText()
							.toString());
					editor.putString("userId", wbl.getData()
							.getUserId().toString());
					// commit writes synchronously, so both values are stored before MainActivity
					// starts.
					editor.commit();
					Intent tryIntent = new Intent(LoginActivity.this,
							MainActivity.class);
					startActivity(tryIntent);
					LoginActivity.this.finish();
				} else {
					Toast
							.makeText(LoginActivity.this,
									wbl.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 1:
				Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_SHORT)
						.show();
				break;

			}

		}
	};

	/**
	 * Set only by the login thread and read only by message 0 in the Handler.
	 */
	WebBeanUserLogin wbl;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Enters MainActivity without logging in and without saving anything to preferences.
		case R.id.tryTv:
			Intent tryIntent = new Intent(LoginActivity.this,
					MainActivity.class);
			startActivity(tryIntent);
			this.finish();

			break;
		case R.id.loginID:
			new Thread(new Runnable() {

				@Override
				public void run() {

					// 获取用户名和密码
					String UserName = loginUserEt.getText().toString();
					String Password = loginPSWEt.getText().toString();
					// With no network no request is made, and message 1 shows the network error.
					if (isNetOk()) {
						WebServiceUserLogin webServiceUserLogin = new WebServiceUserLogin();
						wbl = webServiceUserLogin.GetResult(UserName, Password);
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}

				}
			}).start();

			break;
		case R.id.registerID:

			Intent registerIntent = new Intent(LoginActivity.this,
					RegisterActivity.class);
			// This screen is not finished, so returning from registration comes back here.
			startActivity(registerIntent);

			break;

		default:
			break;

		}
	}

	/**
	 * 获取是否联网
	 */
	private boolean isNetOk() {

		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		// Either Wi-Fi or mobile, connected or still connecting, counts as online; a type with no
		// NetworkInfo counts as offline.
		if (wifi | internet) {
			return true;

		} else {
			return false;
		}
	}
}
