/*
 * Loads and lists the reports for the category named by the "title" extra. initData sets the
 * heading, reads userId from the "loginData" preferences, and starts a worker thread that checks
 * the network and queries the notice service. The worker posts 0 (no network), 1 (no data) or 2
 * (results) to handler. On 2, the handler copies each result into listData on the main thread and
 * attaches a new adapter.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceNoticeSearch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.ReportListtBean;
import com.garvario.ListviewAdapter.ReportListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportListActivity extends Activity implements View.OnClickListener {
	private TextView backTv, bigTitleTv;
	/**
	 * Created in initData and filled only by the handler on message 2.
	 */
	private List<ReportListtBean> listData;
	private ListView listview;
	/**
	 * The worker assigns this before posting message 2, and the handler reads it only when that
	 * message arrives.
	 */
	private WebServiceNoticeSearch.WebBeanNoticeSearch bean;
	private String userId;
	private SharedPreferences sp;
	private ReportListAdapter mAdapter;
	private ProgressBar pb;
	private WebServiceNoticeSearch web;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pb.setVisibility(View.GONE);
				Toast.makeText(ReportListActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				pb.setVisibility(View.GONE);
				Toast.makeText(ReportListActivity.this, "加载失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				pb.setVisibility(View.GONE);
				// Each result becomes a ReportListtBean of title, time and link, in service order.
				// A new adapter then replaces any earlier one.
				for (int i = 0; i < bean.getData().size(); i++) {
					listData.add(new ReportListtBean(bean.getData().get(i)
							.getTitle(), bean.getData().get(i).getTime(), bean
							.getData().get(i).getLink()));
				}
				mAdapter = new ReportListAdapter(ReportListActivity.this, listData);
				listview.setAdapter(mAdapter);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_listview);
		initView();
		initData();
	}

	private void initView() {
		backTv = (TextView) findViewById(R.id.reportListBackId);
		backTv.setOnClickListener(this);
		bigTitleTv = (TextView) findViewById(R.id.reportTitle);
		pb = (ProgressBar) findViewById(R.id.reportPB);
		listview = (ListView) findViewById(R.id.reportList);
	}

	private void initData() {
		listData = new ArrayList<ReportListtBean>();
		// The title is used both as the heading and as the search argument.
		final String bigTitle = getIntent().getStringExtra("title");
		bigTitleTv.setText(bigTitle);
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		userId = sp.getString("userId", "");
		web = new WebServiceNoticeSearch();
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (isNetOk()) {
					// Arguments are userId (the empty string when no login is stored), the title,
					// a fixed start value, then three empty strings.
					bean = web.GetResult(userId,
							bigTitle, "2010-1-26", "", "", "");
					// Only null data counts as a failure. An empty list still posts 2 and shows an
					// empty list.
					if (bean.getData() == null) {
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

	/* 判断网络 */
	private boolean isNetOk() {
		// Returns true if either Wi-Fi or mobile data is connected or connecting.
		ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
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

	@Override
	public void onClick(View v) {
		// Only the back view is registered with this listener.
		switch (v.getId()) {
		case R.id.reportListBackId:
			this.finish();
			break;
		}
	}
}
