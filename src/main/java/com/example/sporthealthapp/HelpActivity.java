/*
 * Collects a feedback text and a contact field and sends them to a feedback web service on a
 * worker thread. The outcome comes back through a Handler, which also hides the progress bar after
 * every message. A reply code of "0000" closes the screen with a thanks toast; a failed code, no
 * network or any exception each show the network error. Another link opens a web page screen.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceFeedBackAdd;
import GarteLin.WebServiceFeedBackAdd.WebBeanFeedBackAdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.MyView.ClearEditText;

public class HelpActivity extends Activity implements OnClickListener {

	private ClearEditText helpMsg;
	private TextView vaeCN;
	private Button helpOk;
	private String Adviece;
	private String Tel;
	private EditText MyAdvice;
	private ProgressBar pb;
	private TextView helpBackID;
	/**
	 * Codes: 0 means both fields are empty, 1 any failure, 2 success; pb is hidden after each of
	 * them, whichever case ran.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(HelpActivity.this, "请完善你的填入的内容,意见或建议或qq等",
						Toast.LENGTH_SHORT).show();
				break;

			case 1:
				Toast.makeText(HelpActivity.this, "网络异常", Toast.LENGTH_SHORT)
						.show();
				break;
			case 2:
				// finish does not end this method, so the toast below still runs.
				HelpActivity.this.finish();
				Toast.makeText(HelpActivity.this, "谢谢您宝贵的意见或建议",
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
		this.setContentView(R.layout.setting_help_view);
		initView();
	}

	private void initView() {
		MyAdvice = (EditText) findViewById(R.id.MyAdvice);
		helpOk = (Button) findViewById(R.id.helpOk);
		helpOk.setOnClickListener(this);
		pb = (ProgressBar) findViewById(R.id.helpPb);
		vaeCN = (TextView) findViewById(R.id.vaeCN);
		vaeCN.setOnClickListener(this);
		helpMsg = (ClearEditText) findViewById(R.id.helpMsg);

		helpBackID = (TextView) findViewById(R.id.helpBackID);
		helpBackID.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.helpBackID:
			finish();
			break;

		case R.id.helpOk:
			pb.setVisibility(View.VISIBLE);
			// The text is read here on the UI thread and kept in fields, so the worker thread
			// below only uses these strings.
			Adviece = MyAdvice.getText().toString();
			Tel = helpMsg.getText().toString();

			new Thread(new Runnable() {
				public void run() {

					// 判断网络是否联通
					try {
						if (isNetOk()) {
							Log.i("Adviece", Adviece);
							Log.i("Tel", Tel);
							// Rejects only when both fields are empty; one filled field is enough
							// to send. This check follows the network check, so empty input on an
							// offline device shows the network error instead.
							if (Adviece.equals("") && Tel.equals("")) {

								handler.sendEmptyMessage(0);
							} else {
								Log.i("if", "begin");
								WebServiceFeedBackAdd webService = new WebServiceFeedBackAdd();
								Log.i("WebServiceFeedBackAdd", "begin");
								WebBeanFeedBackAdd bean = webService.GetResult(
										Adviece, Tel, "");
								Log.i("GetResult", "begin");
								Log.i("bean.getCode()", bean.getCode());
								// Any code other than "0000" shows the same network error as an
								// offline device.
								if (bean.getCode().equals("0000")) {
									handler.sendEmptyMessage(2);
								} else {
									handler.sendEmptyMessage(1);
								}
							}

						} else {

							handler.sendEmptyMessage(1);
						}
					} catch (Exception e) {

						// An exception in the request or while reading the reply also ends in
						// message 1, so the progress bar is still hidden.
						e.printStackTrace();
						handler.sendEmptyMessage(1);
					}

				}
			}).start();

			break;
		case R.id.vaeCN:
			// Opens the in-app web screen with the address passed in the "web" extra.
			intent = new Intent(HelpActivity.this, ReconmendWebActivity.class);
			intent.putExtra("web", "http://www.company.example/");
			this.startActivity(intent);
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
		// Either Wi-Fi or mobile, connected or still connecting, counts as online.
		if (wifi | internet) {
			return true;

		} else {
			return false;
		}
	}
}
