/*
 * Shows one expert's profile, taken from the launching intent's extras, and routes the reservation
 * button by login state. initView must run before initData, because initData writes into the views
 * that initView looks up. A click never acts directly: it posts code 1 or 3 to the handler, which
 * on the main thread either offers the login screen or opens ChatActivity with the expert's name,
 * image URL and id.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceExpertBooking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;

public class ReservationActivity extends Activity implements View.OnClickListener{
	private static final int DATE_DIALOG = 0;
	private static final int TIME_DIALOG = 1;
	private DisplayImageOptions options;
	private ImageLoader loader;
	private SharedPreferences sp;
	private OvalImageview expIMGIV;
	private TextView reservationName;
	private TextView backIv;
	private TextView introductionTv;
	private Button reservationBt;
	private TextView sexTv;
	private TextView categoryTv;
	private TextView dayTime;
	private TextView hourTime;
	private TextView reservationtime;
	private String time;
	private String expertId;
	@SuppressWarnings("deprecation")
	private Calendar c = null;
	String name;
	String imgurl;
	
	private WebServiceExpertBooking.WebBeanExpertBooking webBean;
	private WebServiceExpertBooking webService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_view);
		initView();
		initData();
	}

	private void initView() {
		backIv = (TextView) findViewById(R.id.reservationBackID);
		backIv.setOnClickListener(this);
		expIMGIV = (OvalImageview) findViewById(R.id.reservationIMGID);
		reservationName = (TextView) findViewById(R.id.reservationNameID);
		reservationName = (TextView) findViewById(R.id.reservationNameID);
		introductionTv = (TextView) findViewById(R.id.itroductionTv);
		reservationBt = (Button) findViewById(R.id.reservationBt);
		reservationBt.setOnClickListener(this);
		sexTv = (TextView) findViewById(R.id.sexID);
		categoryTv = (TextView) findViewById(R.id.categoryID);
	}

	private void initData() {
		// The "userId" stored here decides the login state in onClick.
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		// The options show a placeholder while loading and an error image on failure, and cache in
		// memory and on disk; RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving
		// each bitmap's memory.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_pictrue)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The library's displayImage needs this shared instance to have been configured with init
		// before it is called.
		loader = ImageLoader.getInstance();
		Intent intent = getIntent();
		// name, imgurl and expertId go into fields because handler case 3 forwards them to
		// ChatActivity; the other extras are used only for display here.
		name = intent.getStringExtra("name");
		imgurl = intent.getStringExtra("imgurl");
		String goodAt = intent.getStringExtra("goodAt");
		String sex = intent.getStringExtra("sex");
		String category = intent.getStringExtra("category");
		expertId = intent.getStringExtra("expertId");
		loader.displayImage(imgurl, expIMGIV, options);
		reservationName.setText("姓名：" + name);
		sexTv.setText("性别：" + sex);
		categoryTv.setText("类型：" + category);
		// The leading spaces indent the first line of the introduction paragraph.
		introductionTv.setText("        " + goodAt);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reservationBackID:
			finish();
			break;
		case R.id.reservationBt:
			// A missing key returns the default "", so an absent userId and an empty one both
			// count as logged out. The value is read again on every click, so logging in and
			// coming back takes effect at the next press.
			if (("").equals(sp.getString("userId", ""))) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(3);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The handler is created during construction on the main thread, so it binds to the main
	 * looper and every case below runs on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(ReservationActivity.this, webBean.getMsg(),
						Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 2:
				Toast.makeText(ReservationActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// 弹出对话框
				CharSequence[] items = { "确  定","取  消"};
				new AlertDialog.Builder(ReservationActivity.this)
						.setTitle("登录后才能享有该功能，是否登陆？")
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int i) {
								// Only index 0 acts; the cancel entry does nothing beyond closing
								// the list dialog.
								if (i == 0)// 确定
								{
									Intent intent = new Intent(
											ReservationActivity.this,
											LoginActivity.class);
									ReservationActivity.this
											.startActivity(intent);
								}
							}
						}).create().show();
				break;
			case 3:
				Intent intent = new Intent(ReservationActivity.this,
						ChatActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("imgurl", imgurl);
				intent.putExtra("expertId", expertId);
				ReservationActivity.this.startActivity(intent);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Reports a connection when either the Wi-Fi or the mobile network is connected or connecting;
	 * a null NetworkInfo for a type counts as not connected.
	 */
	private boolean isNetOk() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
}
