/*
 * Lists 运动健康处方 notices from a web service with pull-to-refresh and pull-to-load, and finishes when
 * the back text is tapped. initData fetches the first page on a worker thread and sets two time
 * bounds. Later pulls run 2000 ms after the gesture: reflashData prepends items from reflashTime
 * onward, onMoreData appends items up to onMoreTime, and initData runs again while nothing is
 * listed. Workers report only through handler messages, and handler alone changes listData and the
 * adapter on the main thread. Here a null refresh result also reports a load failure.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceNoticeSearch;
import GarteLin.WebServiceNoticeSearchByTime;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.NoticeBean;
import com.garvario.ListviewAdapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import util.TimeAddUtil;

/**
 * 运动健康处方
 */
public class HealthWordsActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {

	private TextView backBt; // 返回按钮
	private XListView healthWordsListview; // 处方列表
	/**
	 * Assigned only in handler case 0, so it is null until the first page, even an empty one, has
	 * been shown.
	 */
	private NoticeAdapter mAdapter;

	private List<NoticeBean> listData; // 数据集合
	private TimeAddUtil timeAddutil = new TimeAddUtil(); // 时间工具类
	private WebServiceNoticeSearch webService;
	private WebServiceNoticeSearch.WebBeanNoticeSearch webBean;
	private WebServiceNoticeSearchByTime webServiceByTime;
	private ProgressBar pb; // 加载条

	/**
	 * Lower bound of the refresh window. It is set from item 0's time with offset 1 in initData
	 * and reflashData, and stays null until a non-empty page arrives.
	 */
	private String reflashTime;
	/**
	 * Upper bound of the load-more window. It is set from the last item's time with offset -1, or
	 * moved back by agoDateDay when a window comes back empty.
	 */
	private String onMoreTime;

	/**
	 * Message codes for handler beside 0, which carries the first page. The literal 4 sent by the
	 * fetches has no case and falls to the load-failure branch.
	 */
	private int REFLASH_FALG = 1;
	private int MORE_FALG = 2;
	private int NONET_FALG = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, because Android refuses window features after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_words_listview);
		// The list exists before initView and initData run, since the handler appends the first page to it.
		listData = new ArrayList<NoticeBean>();
		initView();
		initData();
		// Registering after initData starts is enough: the first page is handled on the main
		// thread only after onCreate returns, and taps cannot arrive earlier either.
		setOnclick();
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		backBt = (TextView) findViewById(R.id.healthWordsBackID); // 返回按钮
		healthWordsListview = (XListView) findViewById(R.id.healthWordsListview1);
		healthWordsListview.setXListViewListener(this); // 刷新和加载监听
		healthWordsListview.setPullLoadEnable(true);
		pb = (ProgressBar) findViewById(R.id.wordsPB); // 加载条
	}

	/**
	 * 控件事件注册
	 */
	private void setOnclick() {
		backBt.setOnClickListener(this); // 返回按钮
	}

	/**
	 * Called straight after a worker is started, so the pull indicators close and the header time
	 * updates before the batch is in the list.
	 */
	private void onLoad() {
		healthWordsListview.stopRefresh();
		healthWordsListview.stopLoadMore();
		healthWordsListview.setRefreshTime(now());
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// The Runnable is posted to handler, so after 2000 ms the emptiness check runs on the main
		// thread, where every change to listData is made.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// An empty list has no times to page from yet, so it takes the first load again.
				if (listData.isEmpty()) {
					initData();
				} else {
					reflashData();
				}
				onLoad();
			}
		}, 2000);
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Rows appear only through case 0, which also builds mAdapter, so paging starts
				// only after the adapter that case 2 needs exists.
				if (listData.isEmpty()) {
					initData();
				} else {
					onMoreData();
				}
				onLoad();
			}
		}, 2000);
	}

	// 刷新更多数据
	private void reflashData() {

		// Runs the request off the main thread. A null result shows the failure toast, while an
		// empty one sends nothing and leaves reflashTime for the next pull.
		new Thread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0",
							"运动健康处方", reflashTime, now(), "", "", "");
					if (webBeanByTime.getData() == null) {
						handler.sendEmptyMessage(4);
					} else if (webBeanByTime.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBeanByTime.getData().size(); i++) {
							// The handler puts the batch on top in the order returned.
							batch.add(new NoticeBean(webBeanByTime.getData().get(i).getTime(), webBeanByTime
									.getData().get(i).getImgUrl(), webBeanByTime.getData().get(i).getTitle(),
									webBeanByTime.getData().get(i).getLink()));
						}
						// Item 0 becomes the top row, so the following refresh starts from its
						// time with offset 1 instead of repeating the same window.
						reflashTime = timeAddutil.addDateSECOND(webBeanByTime.getData().get(0).getTime(), 1);
						handler.obtainMessage(REFLASH_FALG, batch).sendToTarget();
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	// 加载更多数据
	private void onMoreData() {

		new Thread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					// Fetches the window ending at onMoreTime and starting at
					// agoDateDay(onMoreTime, -1). An empty window moves onMoreTime a day back, so
					// the next load asks for the day before.
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0",
							"运动健康处方", timeAddutil.agoDateDay(onMoreTime, -1), onMoreTime, "", "", "");
					if (webBeanByTime.getData() != null && webBeanByTime.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBeanByTime.getData().size(); i++) {
							batch.add(new NoticeBean(webBeanByTime.getData().get(i).getTime(), webBeanByTime
									.getData().get(i).getImgUrl(), webBeanByTime.getData().get(i).getTitle(),
									webBeanByTime.getData().get(i).getLink()));
						}
						// The last item becomes the bottom row, so the next load-more window ends
						// at its time with offset -1.
						onMoreTime = timeAddutil.addDateSECOND(
								webBeanByTime.getData().get(webBeanByTime.getData().size() - 1).getTime(), -1);
						handler.obtainMessage(MORE_FALG, batch).sendToTarget();
					} else if (webBeanByTime.getData() != null) {
						onMoreTime = timeAddutil.agoDateDay(onMoreTime, -1);
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	/**
	 * Fetches the first page with fixed arguments and sets both bounds. Besides onCreate, it runs
	 * from either pull while listData is empty.
	 */
	private void initData() {
		new Thread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (isNetOk()) {
					webService = new WebServiceNoticeSearch();
					webBean = webService.GetResult("0", "运动健康处方", "2015-1-26", "", "20", "");
					// As in refresh, a null first page shows a load failure; an empty one shows an
					// empty list.
					if (webBean.getData() != null && webBean.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBean.getData().size(); i++) {
							batch.add(new NoticeBean(webBean.getData().get(i).getTime(), webBean.getData().get(i)
									.getImgUrl(), webBean.getData().get(i).getTitle(), webBean.getData().get(i)
									.getLink()));
						}
						// Example: with N items, reflashTime comes from item 0 with offset 1 and
						// onMoreTime from item N-1 with offset -1.
						reflashTime = timeAddutil.addDateSECOND(webBean.getData().get(0).getTime(), 1);
						onMoreTime = timeAddutil.addDateSECOND(webBean.getData().get(webBean.getData().size() - 1)
								.getTime(), -1);
						handler.obtainMessage(0, batch).sendToTarget();
					} else if (webBean.getData() == null) {
						handler.sendEmptyMessage(4);
					} else {
						// An empty page goes through case 0: the progress bar hides and an adapter
						// is set, but listData stays empty, so the next pull calls initData again.
						handler.obtainMessage(0, new ArrayList<NoticeBean>()).sendToTarget();
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	/**
	 * Bound to the main thread at construction, where only it adds a worker's batch (msg.obj) to
	 * listData. Cases 1 and 2 need the adapter created by case 0.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each first page, including repeats while the list is empty, gets a new adapter over
			// the same listData.
			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<NoticeBean>) msg.obj);
				pb.setVisibility(View.GONE);
				mAdapter = new NoticeAdapter(listData, HealthWordsActivity.this);
				healthWordsListview.setAdapter(mAdapter);
				break;
			case 1:
				// Inserting at index 0 puts the refresh batch above the existing rows in its
				// returned order.
				listData.addAll(0, (List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 2:
				listData.addAll((List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			// Sent by any of the three fetches when isNetOk returns false.
			case 3:
				pb.setVisibility(View.GONE);
				Toast.makeText(HealthWordsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(HealthWordsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// setOnclick registers only the back text with this listener, so other ids do nothing.
		switch (v.getId()) {
		case R.id.healthWordsBackID:
			finish();
			break;
		default:
			break;
		}
	}

	// 获取当前时间
	public static String now() {
		Time t;
		// Uses the Hong Kong zone regardless of the device zone. The result ends the refresh
		// window and stamps the list header.
		t = new Time("Asia/Hong_Kong");
		t.setToNow();
		String date = t.format("%Y-%m-%d %H:%M:%S");
		return date;
	}

	/**
	 * 判断网络是否可用
	 */
	private boolean isNetOk() {
		// A network that is still connecting counts as available. The non-short-circuit | checks
		// both Wi-Fi and mobile.
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		return wifi | internet;
	}
}
