/*
 * Video study list: onCreate starts a worker thread that checks for a Wi-Fi or mobile connection
 * and queries WebServiceNoticeSearch for the video study column, keeping the reply in webBean. The
 * worker then sends the main-thread handler a code: 0 for no network, 1 for a null reply or null
 * data, 2 for success. On 2 the handler copies each notice into a VideoBean and gives the list to
 * VideoListviewAdapter. In every case it hides the progress bar first.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceNoticeSearch;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.VideoBean;
import com.garvario.ListviewAdapter.VideoListviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频学练：列出"视频学练"栏目的公告，点一行在VideoWebActivity中播放其链接
 */
public class VedioActivity extends Activity implements OnClickListener {
	private TextView backBt;
	private ProgressBar pb;
	private ListView videoListview;
	private List<VideoBean> listData = new ArrayList<VideoBean>();
	private WebServiceNoticeSearch.WebBeanNoticeSearch webBean;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			pb.setVisibility(View.GONE);
			switch (msg.what) {
			case 0:
				Toast.makeText(VedioActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(VedioActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				for (int i = 0; i < webBean.getData().size(); i++) {
					// Each notice becomes one VideoBean in the same order, with its title used as
					// the video name; the adapter is set once, after the loop has filled the list.
					listData.add(new VideoBean(webBean.getData().get(i).getTime(), webBean.getData().get(i).getImgUrl(),
							webBean.getData().get(i).getTitle(), webBean.getData().get(i).getLink()));
				}
				videoListview.setAdapter(new VideoListviewAdapter(VedioActivity.this, listData));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_videostudy);
		backBt = (TextView) findViewById(R.id.videoBackID);
		backBt.setOnClickListener(this);
		pb = (ProgressBar) findViewById(R.id.vaPB);
		videoListview = (ListView) findViewById(R.id.vedioLsitview);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					webBean = new WebServiceNoticeSearch().GetResult("0", "视频学练", "", "", "20", "");
					// Both nulls are checked here, so the handler's case 2 can read getData()
					// without a null test.
					if (webBean == null || webBean.getData() == null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videoBackID:
			finish();
			break;
		}
	}

	private boolean isNetOk() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		// A connection still being set up counts as connected, so the request starts without
		// waiting for it.
		return wifi || internet;
	}
}
