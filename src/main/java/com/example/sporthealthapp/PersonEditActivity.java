/*
 * Shows a pull-to-refresh list of notices for the logged-in user, where the user id is read from
 * the "loginData" preferences. initData, reflashData and onMoreData each query a web service on a
 * new thread, copy the result into a NoticeBean batch, and post it to the handler, which alone
 * changes listData on the main thread. The first load sets two time cursors: reflashTime from the
 * first returned item and onMoreTime from the last. Pull-down then fetches from reflashTime up to
 * now and puts the batch on top; pull-up fetches a window ending at onMoreTime and adds it at the
 * bottom. Until the list has rows, both gestures run the first load again.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceNoticeSearch;
import GarteLin.WebServiceNoticeSearch.WebBeanNoticeSearch;
import GarteLin.WebServiceNoticeSearchByTime;
import GarteLin.WebServiceNoticeSearchByTime.WebBeanSearchByTime;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class PersonEditActivity extends Activity implements OnClickListener,
		IXListViewListener {
	private TextView backBt;
	private NoticeAdapter mAdapter;
	private XListView thingListview;
	private WebServiceNoticeSearch webService;
	private WebServiceNoticeSearchByTime webServiceByTime;
	private WebBeanNoticeSearch webBean;
	private List<NoticeBean> listData;
	private ProgressBar pb;
	/**
	 * Filled by initView from the "loginData" preferences, or empty when no id is stored, and sent
	 * as the first argument of every query.
	 */
	private String userId = "";
	private SharedPreferences sp;
	// 下拉刷新
	private String reflashTime;
	// 上拉加载
	private String onMoreTime;
	private TimeAddUtil timeAddutil = new TimeAddUtil();

	/**
	 * These codes must match the case labels in handleMessage. initData sends 0 as a literal,
	 * and any code without a case (such as 4) falls to default, which shows "加载失败".
	 */
	private int REFLASH_FALG = 1;
	private int MORE_FALG = 2;
	private int NONET_FALG = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_edit_view);
		initView();
		setOnclick();
		// Created before initData's first page reaches the handler, which appends to it.
		listData = new ArrayList<NoticeBean>();
		initData();
	}

	/**
	 * Enables the pull-up footer so onLoadMore can fire, and reads userId before onCreate starts
	 * the first query.
	 */
	private void initView() {
		backBt = (TextView) findViewById(R.id.personEditBackID);
		thingListview = (XListView) findViewById(R.id.personEditlistview);
		thingListview.setXListViewListener(this);
		thingListview.setPullLoadEnable(true);
		pb = (ProgressBar) findViewById(R.id.editPB);
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		userId = sp.getString("userId", "");
	}

	private void setOnclick() {
		backBt.setOnClickListener(this);
	}

	/**
	 * Runs right after a worker thread is started, not when its data arrives, so the header and
	 * footer stop spinning and show now() while the request may still be running.
	 */
	private void onLoad() {
		thingListview.stopRefresh();
		thingListview.stopLoadMore();
		thingListview.setRefreshTime(now());
	}

	@Override
	public void onRefresh() {
		// The delayed runnable runs on the handler's main thread, so it reads listData on the same
		// thread that changes it.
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

	// 下拉附加数据
	private void reflashData() {
		// On a null result it sends code 4, which falls to the handler's default and shows "加载失败";
		// an empty list sends nothing and leaves the cursor as it is.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					// 下拉附加
					webServiceByTime = new WebServiceNoticeSearchByTime();
					WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult(userId,
							"私人定制处方", reflashTime, now(), "", "", "");
					if (webBeanByTime.getData() == null) {
						handler.sendEmptyMessage(4);
					} else if (webBeanByTime.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBeanByTime.getData().size(); i++) {
							// The handler puts the whole batch, in the returned order, above the
							// existing items.
							batch.add(new NoticeBean(webBeanByTime
									.getData().get(i).getTime(), webBeanByTime
									.getData().get(i).getImgUrl(),
									webBeanByTime.getData().get(i).getTitle(),
									webBeanByTime.getData().get(i).getLink()));
						}
						// Takes the first returned item as the newest, so the next pull-down
						// starts just past it; this relies on the order the service returns.
						reflashTime = TimeAddUtil.addDateSECOND(webBeanByTime
								.getData().get(0).getTime(), 1);
						// The batch travels as msg.obj, so the list is changed only by the handler
						// and not by this thread.
						handler.obtainMessage(REFLASH_FALG, batch).sendToTarget();
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}

			}
		}).start();
	}

	// 上拉加载更多数据
	private void onMoreData() {
		// Unlike reflashData, a null result here sends no message at all and leaves the list and
		// onMoreTime unchanged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					// The window runs from one day before onMoreTime up to onMoreTime. An empty
					// result moves the cursor a day back, so the next pull-up asks for the day
					// before.
					WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult(userId,
							"私人定制处方", TimeAddUtil.agoDateDay(onMoreTime, -1), onMoreTime, "", "", "");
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
							// Moves the cursor just before the oldest returned item, so the next
							// window ends there and that item is not fetched again.
							onMoreTime = TimeAddUtil.addDateSECOND(
									webBeanByTime.getData()
											.get(webBeanByTime.getData().size() - 1)
											.getTime(), -1);
							handler.obtainMessage(MORE_FALG, batch).sendToTarget();
						} else {
							onMoreTime = TimeAddUtil.agoDateDay(onMoreTime, -1);
						}
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	/**
	 * Makes the first query with a fixed start value and "20" as an argument. Data yields both
	 * cursors and message 0, null yields code 4, and an empty list yields message 0 with no rows
	 * and no cursors.
	 */
	private void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					webService = new WebServiceNoticeSearch();
					webBean = webService.GetResult(userId, "私人定制处方", "2015-1-26",
							"", "20", "");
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
						// Sets the cursors only when data came back, so the refresh and load-more
						// paths, which run only once listData has rows, always have both set.
						reflashTime = TimeAddUtil.addDateSECOND(webBean
								.getData().get(0).getTime(), 1);
						onMoreTime = TimeAddUtil.addDateSECOND(webBean.getData()
								.get(webBean.getData().size() - 1).getTime(),
								-1);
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
		case R.id.personEditBackID:
			finish();
			break;
		default:
			break;
		}
	}

	// Handle事件: only it adds a worker's batch (msg.obj) to listData, on the main thread.
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<NoticeBean>) msg.obj);
				pb.setVisibility(View.GONE);
				// Case 0 is the only place mAdapter is created. Cases 1 and 2 can only arrive once
				// listData has rows, and only case 0 fills an empty list, so mAdapter exists by
				// then.
				mAdapter = new NoticeAdapter(listData,
						PersonEditActivity.this);
				thingListview.setAdapter(mAdapter);
				break;
			// 下拉 刷新
			case 1:
				// Refresh and load-more add their batch and tell the adapter that listData changed.
				listData.addAll(0, (List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			// 上拉加载更多
			case 2:
				listData.addAll((List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 3:
				// Hides the bar as well, so a first load without network does not leave it
				// spinning.
				pb.setVisibility(View.GONE);
				Toast.makeText(PersonEditActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(PersonEditActivity.this, "加载失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Builds the query's upper bound and the refresh label from the current time in the
	 * "Asia/Hong_Kong" zone, formatted as year-month-day hour:minute:second.
	 */
	public static String now() {
		Time time = new Time("Asia/Hong_Kong");
		time.setToNow(); // 取得系统时间。
		return time.format("%Y-%m-%d %H:%M:%S");
	}

	// 判断网络情况
	private boolean isNetOk() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi || internet) {
			return true;
		} else {
			return false;
		}
	}
}
