/*
 * Shows a pull-to-refresh, load-more list of notices from the "产品展示" category. initData fetches
 * the first page on a worker thread. A refresh asks for items newer than reflashTime up to now and
 * puts them at the top. A load-more asks for the one-day window ending at onMoreTime and appends
 * what it gets. Worker threads only fetch, build batches and move the two time cursors; every
 * change to listData and the adapter happens in the main-thread handler. Both pull gestures wait
 * two seconds, then choose between a first load and a paged fetch, depending on whether the list
 * is empty.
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

// 产品展示
public class ThingShowActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {
	private XListView thingListview;
	private TextView backBt;
	private ProgressBar pb;
	// 网络请求
	private WebServiceNoticeSearch webService;
	private WebServiceNoticeSearch.WebBeanNoticeSearch webBean;
	private WebServiceNoticeSearchByTime webServiceByTime;
	private TimeAddUtil timeAddutil = new TimeAddUtil();// 时间调整
	private NoticeAdapter mAdapter;
	private List<NoticeBean> listData;
	/**
	 * Holds one second after the newest item's time, so a refresh never fetches that item again.
	 */
	private String reflashTime;// 刷新
	/**
	 * Holds one second before the oldest item's time, so the next load-more window stops short of
	 * it.
	 */
	private String onMoreTime;// 加载更多
	/**
	 * The three codes match handler cases 1, 2 and 3. initData sends 0 for its page, and null data
	 * sends 4, which falls to the handler's default branch.
	 */
	private int REFLASH_FALG = 1;// 刷新
	private int MORE_FALG = 2;// 更多
	private int NONET_FALG = 3;// 网络异常

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thingshow_view);
		initView();
		setOnclick();
		// The list has to exist before initData's first page reaches the handler, which adds to it.
		listData = new ArrayList<NoticeBean>();
		initData();
	}

	private void initView() {
		backBt = (TextView) findViewById(R.id.thingShowBackID);
		thingListview = (XListView) findViewById(R.id.thinglistview);
		thingListview.setXListViewListener(ThingShowActivity.this);
		// Enabling pull-load gives the list its load-more footer, which triggers onLoadMore.
		thingListview.setPullLoadEnable(true);
		pb = (ProgressBar) findViewById(R.id.tsPB);
	}

	private void setOnclick() {
		backBt.setOnClickListener(this);
	}

	/**
	 * Stops both indicators and stamps the current time as the last refresh.
	 */
	private void onLoad() {
		thingListview.stopRefresh();
		thingListview.stopLoadMore();
		thingListview.setRefreshTime(now());
	}

	// 开启异步线程刷新数据
	@Override
	public void onRefresh() {
		// postDelayed runs the task on the main thread after 2000 ms. The task only starts a
		// worker, so onLoad hides the indicators before the new rows arrive.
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

	// 加载更过的时候该方法会调用
	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (listData.isEmpty()) {
					initData();
				} else {
					onMoreData();
				}
				onLoad();
			}
		}, 2000);
	}

	// 开启子线程刷新数据
	private void reflashData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The check and the fetch both run on this worker thread, keeping the blocking
				// call off the UI thread.
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime
							.GetResult("0", "产品展示", reflashTime, now(), "", "", "");
					// Null data ends in the default "加载失败" toast; an empty list sends nothing and
					// leaves reflashTime unchanged.
					if (webBeanByTime.getData() == null) {
						handler.sendEmptyMessage(4);
					} else {
						if (webBeanByTime.getData().size() > 0) {
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for (int i = 0; i < webBeanByTime.getData().size(); i++) {
								// The handler puts the batch at the top in server order. For
								// example, [C] plus [A, B] gives [A, B, C].
								batch.add(new NoticeBean(webBeanByTime.getData()
												.get(i).getTime(), webBeanByTime
												.getData().get(i).getImgUrl(),
												webBeanByTime.getData().get(i)
														.getTitle(),
												webBeanByTime.getData().get(i)
														.getLink()));
							}
							// Index 0 is treated as the newest item. For example, a newest time of
							// 10:00:00 makes the next window start at 10:00:01.
							reflashTime = TimeAddUtil.addDateSECOND(
									webBeanByTime.getData().get(0).getTime(), 1);
							handler.obtainMessage(REFLASH_FALG, batch).sendToTarget();
						}
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	// 加载更多
	private void onMoreData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					// Asks for the day that ends at onMoreTime; a day with nothing in it moves
					// onMoreTime a day back, so the next load asks for the day before.
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime
							.GetResult("123456", "产品展示", TimeAddUtil.agoDateDay(onMoreTime, -1),
							onMoreTime, "", "", "");
					if (webBeanByTime.getData() != null
							&& webBeanByTime.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBeanByTime.getData().size(); i++) {
							batch.add(new NoticeBean(webBeanByTime.getData()
									.get(i).getTime(), webBeanByTime.getData()
									.get(i).getImgUrl(), webBeanByTime.getData()
									.get(i).getTitle(), webBeanByTime.getData()
									.get(i).getLink()));
						}
						// The last item is the oldest, so the next window ends one second before
						// it; an oldest time of 09:30:00 gives 09:29:59.
						onMoreTime = TimeAddUtil.addDateSECOND(webBeanByTime
								.getData().get(webBeanByTime.getData().size() - 1)
								.getTime(), -1);
						handler.obtainMessage(MORE_FALG, batch).sendToTarget();
					} else if (webBeanByTime.getData() != null) {
						// Null data changes nothing and sends no message, so the user sees no
						// toast.
						onMoreTime = TimeAddUtil.agoDateDay(onMoreTime, -1);
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	// 数据初始化
	private void initData() {
		// Besides onCreate, this also runs from either pull gesture while the list is still empty.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (isNetOk()) {
					webService = new WebServiceNoticeSearch();
					webBean = webService.GetResult("0", "产品展示", "2015-1-26", "",
							"20", "");
					if (webBean.getData() != null
							&& webBean.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBean.getData().size(); i++) {
							batch.add(new NoticeBean(webBean.getData()
									.get(i).getTime(), webBean.getData().get(i)
									.getImgUrl(), webBean.getData().get(i)
									.getTitle(), webBean.getData().get(i)
									.getLink()));
						}
						// Both cursors are set from the same page before the message is sent. The
						// handler only makes listData non-empty after that, so reflashData and
						// onMoreData always find them set.
						reflashTime = TimeAddUtil.addDateSECOND(webBean.getData()
								.get(0).getTime(), 1);
						onMoreTime = TimeAddUtil.addDateSECOND(webBean.getData()
								.get(webBean.getData().size() - 1).getTime(), -1);
						// Code 0 builds mAdapter. Cases 1 and 2 call notifyDataSetChanged on it,
						// and they only happen once the list is non-empty, which means after case
						// 0.
						handler.obtainMessage(0, batch).sendToTarget();
					} else if (webBean.getData() == null) {
						handler.sendEmptyMessage(4);
					} else {
						// An empty page shows as an empty list.
						handler.obtainMessage(0, new ArrayList<NoticeBean>()).sendToTarget();
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.thingShowBackID:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Worker threads send a code with their batch of items in msg.obj, and this handler adds the
	 * batch to listData and does the view updates on the main thread.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<NoticeBean>) msg.obj);
				pb.setVisibility(View.GONE);
				mAdapter = new NoticeAdapter(listData, ThingShowActivity.this);
				thingListview.setAdapter(mAdapter);
				break;

			case 3:// 网络请求异常
				pb.setVisibility(View.GONE);
				Toast.makeText(ThingShowActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;

			case 1:// 网络刷新
				// Inserting at index 0 keeps the batch's own order above the existing rows.
				listData.addAll(0, (List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;

			case 2:// 加载更多
				listData.addAll((List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;

			default:
				// Reached by code 4, which is sent when the service returns null data.
				pb.setVisibility(View.GONE);
				Toast.makeText(ThingShowActivity.this, "加载失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Formats the current time in a fixed Asia/Hong_Kong zone as zero-padded year-month-day
	 * hour:minute:second. The result is both the end of a refresh window and the list's refresh
	 * label.
	 */
	public static String now() {
		Time localTime = new Time("Asia/Hong_Kong");
		localTime.setToNow();
		return localTime.format("%Y-%m-%d %H:%M:%S");
	}

	// 判断当前的网络是否连接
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
