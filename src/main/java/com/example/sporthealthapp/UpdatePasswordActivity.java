/*
 * Password change screen: the confirm button compares the new password with its repeat on the UI
 * thread, then shows the progress bar and starts a worker thread. The worker checks for a network
 * and calls WebServiceUserPwdUpdate with the userId stored in the loginData preferences. It keeps
 * the reply in the bean field and signals the handler, which shows the outcome as a toast, closes
 * the screen on success and hides the bar.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceUserPwdUpdate;
import GarteLin.WebServiceUserPwdUpdate.WebBeanUserPwdUpdate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

// 修改密码
public class UpdatePasswordActivity extends Activity implements OnClickListener {
	private TextView backTv;// 返回
	private EditText oldPassword;// 原密码
	private EditText newPassword;// 新密码
	private EditText confirmPassword;// 确认密码
	private Button okBt;
	private ProgressBar pb;
	private SharedPreferences sp;
	private WebBeanUserPwdUpdate bean;
	/**
	 * Created on the main thread, so its messages run there: what 0 means a reply is waiting in
	 * bean, and what 1 means there was no network or no reply.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A reply code of "0000" takes the success path; any other code shows the server's
				// msg and keeps the screen open for another try.
				if ("0000".equals(bean.getCode())) {
					Toast.makeText(UpdatePasswordActivity.this, "密码修改成功",
							Toast.LENGTH_SHORT).show();
					UpdatePasswordActivity.this.finish();
				} else {
					// 原密码错误等,显示服务端的提示
					Toast.makeText(UpdatePasswordActivity.this, bean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				Toast.makeText(UpdatePasswordActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			pb.setVisibility(View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_updatepassword_view);
		sp = getSharedPreferences("loginData", Context.MODE_PRIVATE);
		backTv = (TextView) findViewById(R.id.UPbackID);
		oldPassword = (EditText) findViewById(R.id.oldPassword);
		newPassword = (EditText) findViewById(R.id.newPassword);
		confirmPassword = (EditText) findViewById(R.id.confirmPassword);
		okBt = (Button) findViewById(R.id.UPok);
		pb = (ProgressBar) findViewById(R.id.UPpb);
		backTv.setOnClickListener(this);
		okBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.UPbackID:
			finish();
			break;
		case R.id.UPok:
			// Read on the UI thread at tap time and held final, so the worker thread captures
			// these values and not any later edits.
			final String oldPwd = oldPassword.getText().toString();
			final String newPwd = newPassword.getText().toString();
			// Two empty fields are equal, so this check alone lets an empty new password go on to
			// the server.
			if (!newPwd.equals(confirmPassword.getText().toString())) {
				Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				break;
			}
			pb.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {
				public void run() {
					if (isNetOk()) {
						bean = new WebServiceUserPwdUpdate().GetResult(
								sp.getString("userId", ""), oldPwd, newPwd, "");
						// A null reply is reported the same way as no network, with message 1.
						handler.sendEmptyMessage(bean == null ? 1 : 0);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}).start();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取是否联网
	 */
	private boolean isNetOk() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		return wifi | internet;
	}
}
