/*
 * Fills the screen from the MemberObeyBean passed as "data", then lets the user pick a time, enter
 * a telephone number and a note, and choose a pay way. The buy handler copies these values off the
 * views and sends them, with the stored user id and user name, to WebServiceBookAdd on a worker
 * thread. It then posts a code to handler, which reports the outcome and closes the screen on
 * success.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceBookAdd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.MemberObeyBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import util.DateTimePickerDialogUtil;

/**
 * 会员项目详情：显示"data"中传来的项目，为登录用户预约(购买)它，预约成为一条会员服务订单
 */
public class MemberObeyContentActivity extends Activity implements OnClickListener {
	private TextView backBt, timeTv;
	private EditText telEt, contentEt;
	private RadioGroup paywayRg;
	private MemberObeyBean item;
	private SharedPreferences sp;
	/**
	 * Written by the worker thread before it posts code 2, then read by handler on the main
	 * thread.
	 */
	private WebServiceBookAdd.WebBeanBookAdd bean;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(MemberObeyContentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(MemberObeyContentActivity.this, "提交失败，请试着重新提交", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// Only the code 0000 counts as success. Any other code shows the message text from
				// the reply and leaves the form open for another try.
				if ("0000".equals(bean.getCode())) {
					Toast.makeText(MemberObeyContentActivity.this, "预约成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(MemberObeyContentActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_obey_content_view);
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		// The intent must carry this extra, since every field filled below reads from item.
		item = (MemberObeyBean) getIntent().getSerializableExtra("data");
		backBt = (TextView) findViewById(R.id.MOCbackID);
		timeTv = (TextView) findViewById(R.id.MOCtime);
		telEt = (EditText) findViewById(R.id.MOCtel);
		contentEt = (EditText) findViewById(R.id.MOCcontent);
		paywayRg = (RadioGroup) findViewById(R.id.MOCrg);
		((TextView) findViewById(R.id.MOCtitle)).setText(item.getName());
		((TextView) findViewById(R.id.MOCprice)).setText("¥" + item.getPrice());
		((TextView) findViewById(R.id.MOCintruduce)).setText(item.getIntro());
		ImageView iv = (ImageView) findViewById(R.id.MOCiv);
		// An empty image URL shows the bundled logo instead of asking the loader to fetch nothing.
		if ("".equals(item.getImgUrl())) {
			iv.setBackgroundResource(R.drawable.logo);
		} else {
			ImageLoader.getInstance().displayImage(item.getImgUrl(), iv, new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.loading_pictrue).showImageOnFail(R.drawable.ic_error)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build());
		}
		backBt.setOnClickListener(this);
		timeTv.setOnClickListener(this);
		findViewById(R.id.MOCbuy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MOCbackID:
			finish();
			break;
		case R.id.MOCtime:
			// timeTv's text is what the buy step later sends as the date.
			new DateTimePickerDialogUtil(this, ChooseHospitalActivity.now()).dateTimePicKDialog(timeTv);
			break;
		case R.id.MOCbuy:
			// These values are read here on the main thread and captured as finals, because the
			// worker thread below must not touch the views. The pay way sent is the checked
			// button's label text, not its id.
			final String payway = ((RadioButton) findViewById(paywayRg.getCheckedRadioButtonId())).getText().toString();
			final String date = timeTv.getText().toString();
			final String tel = telEt.getText().toString();
			final String content = contentEt.getText().toString();
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (isNetOk()) {
						// The arguments go in this order: user id, item id, pay way, empty, date,
						// note, stored user name, telephone, empty, empty.
						bean = new WebServiceBookAdd().GetResult(sp.getString("userId", ""), item.getId(), payway, "", date,
								content, sp.getString("user", ""), tel, "", "");
						// Code 1 means no bean came back; code 2 leaves the success test to
						// handler.
						handler.sendEmptyMessage(bean == null ? 1 : 2);
					} else {
						handler.sendEmptyMessage(0);
					}
				}
			}).start();
			break;
		}
	}

	/**
	 * Returns true when Wi-Fi or mobile data is connected or still connecting.
	 */
	private boolean isNetOk() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		return wifi || internet;
	}
}
