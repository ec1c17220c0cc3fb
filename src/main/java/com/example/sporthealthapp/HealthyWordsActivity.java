/*
 * Shows a scrollable feed of notices for one fixed category, fetched from web services on worker
 * threads and handed to the UI thread through a Handler. initData loads the first page and records
 * two time bounds from it: reflashTime just after the first row and onMoreTime just before the
 * last. A pull-down asks for rows from reflashTime up to now and puts them on top. A pull-up asks
 * for a one-day window ending at onMoreTime and adds the rows at the bottom. Each of these moves
 * its own bound on.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceNoticeSearch;
import GarteLin.WebServiceNoticeSearch.WebBeanNoticeSearch;
import GarteLin.WebServiceNoticeSearchByTime;
import GarteLin.WebServiceNoticeSearchByTime.WebBeanSearchByTime;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.NoticeBean;
import com.garvario.ListviewAdapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

import util.TimeAddUtil;

public class HealthyWordsActivity extends Activity implements
		OnClickListener, IXListViewListener {
	private TextView backBt;
	private XListView thingListview;
	private NoticeAdapter mAdapter;

	private WebServiceNoticeSearch webService;
	private WebBeanNoticeSearch webBean;

	private WebServiceNoticeSearchByTime webServiceByTime;

	private List<NoticeBean> listData;

	private TimeAddUtil timeAddutil = new TimeAddUtil();
	/**
	 * Start of the next pull-down window: one second after the time of the first row of the newest
	 * batch, set by initData and then by each non-empty refresh.
	 */
	private String reflashTime;
	/**
	 * End of the next pull-up window, one second before the last row's time; a last row at
	 * 10:00:00 sets it to 09:59:59, and the next query runs from a day before that up to it.
	 */
	private String onMoreTime;

	private ProgressBar pb;

	/**
	 * Sent as msg.what, so each must equal its Handler case: 1 puts rows on top, 2 at the bottom,
	 * 3 shows the network error. Code 4 is sent as a literal and reaches the default failure case.
	 */
	private int REFLASH_FALG = 1;
	private int MORE_FALG = 2;
	private int NONET_FALG = 3;

	/**
	 * Created on the main thread, so every case runs on the UI thread even though worker threads
	 * send the messages; only these cases add a worker's batch (msg.obj) to listData.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 数据加载完成
			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<NoticeBean>) msg.obj);
				pb.setVisibility(View.GONE);
				mAdapter = new NoticeAdapter(listData, HealthyWordsActivity.this);
				thingListview.setAdapter(mAdapter);
				break;
			// reflashData and onMoreData are reached only when listData is non-empty, and only
			// case 0 can fill an empty list, so mAdapter has been created by the time cases 1 and
			// 2 run.
			case 1:
				listData.addAll(0, (List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 2:
				listData.addAll((List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 3:
				pb.setVisibility(View.GONE);
				Toast.makeText(HealthyWordsActivity.this, "网络异常", Toast.LENGTH_SHORT)
						.show();
				break;
			// 数据加载失败
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(HealthyWordsActivity.this, "加载失败",
						Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.healthy_words_view);
		initView();
		setOnclick();
		// Assigned before initData's first page reaches the handler, which adds to this list.
		listData = new ArrayList<NoticeBean>();
		initData();
	}

	private void initView() {
		backBt = (TextView) this.findViewById(R.id.healthyWordsBackID);
		thingListview = (XListView) this.findViewById(R.id.healthywordslistview);
		thingListview.setXListViewListener(this);
		thingListview.setPullLoadEnable(true);
		pb = (ProgressBar) findViewById(R.id.hwPB);
	}

	private void setOnclick() {
		backBt.setOnClickListener(this);
	}

	/**
	 * 停止刷新和加载更多
	 */
	private void onLoad() {
		// Runs just after the request thread starts, so the header and footer stop before any data
		// arrives; the rows come later through the Handler.
		thingListview.stopRefresh();
		thingListview.stopLoadMore();
		thingListview.setRefreshTime(now());
	}

	@Override
	public void onRefresh() {
		// The Runnable runs two seconds later on the UI thread through the same Handler, so its
		// check of listData cannot race with the Handler's updates to it.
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

	/**
	 * 刷新数据
	 */
	private void reflashData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0",
							"健康寄语", reflashTime, now(), "", "", "");
					if (webBeanByTime.getData() != null) {
						if (webBeanByTime.getData().size() > 0) {
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for (int i = 0; i < webBeanByTime.getData().size(); i++) {
								// The handler puts the new batch in server order above the
								// existing rows.
								batch.add(new NoticeBean(webBeanByTime.getData()
												.get(i).getTime(), webBeanByTime
												.getData().get(i).getImgUrl(),
												webBeanByTime.getData().get(i)
														.getTitle(),
												webBeanByTime.getData().get(i)
														.getLink()));
							}

							// Moves the start past the first row so the next refresh does not
							// fetch it again; a first row at 08:15:30 gives 08:15:31.
							reflashTime = TimeAddUtil.addDateSECOND(webBeanByTime
									.getData().get(0).getTime(), 1);

							handler.obtainMessage(REFLASH_FALG, batch).sendToTarget();
						}
					} else {
						// Null data is reported as a load failure; an empty result sends nothing
						// and leaves reflashTime as it was.
						handler.sendEmptyMessage(4);
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	/**
	 * 加载更多数据
	 */
	private void onMoreData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					// The window starts one day before onMoreTime, so each pull-up covers one day
					// of older rows.
					String searchTime = TimeAddUtil.agoDateDay(onMoreTime, -1);
					webServiceByTime = new WebServiceNoticeSearchByTime();
					WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0",
							"健康寄语", searchTime, onMoreTime, "", "", "");
					// Null or empty results send no message. The footer was already stopped by
					// onLoad. An empty window moves onMoreTime a day back, to the day before.
					if (webBeanByTime.getData() != null) {
						if (webBeanByTime.getData().size() > 0) {
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for (int i = 0; i < webBeanByTime.getData().size(); i++) {
								batch.add(new NoticeBean(webBeanByTime
										.getData().get(i).getTime(),
										webBeanByTime.getData().get(i)
												.getImgUrl(), webBeanByTime
												.getData().get(i).getTitle(),
										webBeanByTime.getData().get(i)
												.getLink()));
							}
							onMoreTime = TimeAddUtil.addDateSECOND(webBeanByTime
									.getData().get(webBeanByTime.getData().size() - 1).getTime(), -1);
							handler.obtainMessage(MORE_FALG, batch).sendToTarget();
						} else {
							onMoreTime = searchTime;
						}
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	/**
	 * 初始加载数据
	 */
	private void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					webService = new WebServiceNoticeSearch();
					// The same fixed query runs on every first load, including the retries that
					// onRefresh and onLoadMore make on an empty list.
					webBean = webService.GetResult("0", "健康寄语", "2015-1-26", "", "20", "");

					// Null data shows a load failure and empty data an empty list.
					if (webBean.getData() != null) {
						if (webBean.getData().size() > 0) {
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for (int i = 0; i < webBean.getData().size(); i++) {
								batch.add(new NoticeBean(webBean.getData()
										.get(i).getTime(), webBean.getData()
										.get(i).getImgUrl(), webBean.getData()
										.get(i).getTitle(), webBean.getData()
										.get(i).getLink()));
							}

							reflashTime = TimeAddUtil.addDateSECOND(webBean
									.getData().get(0).getTime(), 1);
							onMoreTime = TimeAddUtil.addDateSECOND(webBean
									.getData()
									.get(webBean.getData().size() - 1).getTime(), -1);
							handler.obtainMessage(0, batch).sendToTarget();
						} else {
							// An empty batch still goes through case 0, so the progress bar is
							// hidden and an adapter is set; with no rows, the next pull repeats
							// initData.
							handler.obtainMessage(0, new ArrayList<NoticeBean>()).sendToTarget();
						}
					} else {
						handler.sendEmptyMessage(4);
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
		case R.id.healthyWordsBackID:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * 返回当前时间格式: 2011-01-05 12:30:12
	 */
	public static String now() {
		// Uses a fixed time zone rather than the device's, so the refresh window's end and the
		// header time are both given in that zone.
		Time now = new Time("Asia/Hong_Kong");
		now.setToNow();
		return now.format("%Y-%m-%d %H:%M:%S");
	}

	/**
	 * 获取是否联网
	 */
	private boolean isNetOk() {

		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A link that is still connecting counts as available, either Wi-Fi or mobile is enough,
		// and a type with no NetworkInfo counts as offline.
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
