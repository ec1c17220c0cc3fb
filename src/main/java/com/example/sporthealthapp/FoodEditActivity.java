/*
 * Shows a pull-to-refresh list of notices in the 膳食管理 category fetched from a web service, and
 * closes when the back text is tapped. onCreate starts initData, which fetches the first page on a
 * worker thread. Each pull waits 2000 ms on the main thread, then calls reflashData for items
 * above the top row or onMoreData for items below the last row, or initData again while the list
 * is empty. Workers hand a batch or an error code to handler, which alone changes listData and the
 * adapter, and they keep the reflashTime and onMoreTime bounds from one pull to the next.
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
 * 膳食编辑
 */
public class FoodEditActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {

	private TextView backBt; // 返回按钮
	private XListView thingListview; // 膳食列表
	/**
	 * Made only by handler case 0, so it stays null until a first page, even an empty one, has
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
	 * Start of the next refresh window, taken from item 0's time with offset 1; null until a
	 * non-empty first page arrives.
	 */
	private String reflashTime;
	/**
	 * End of the next load-more window, taken from the last item's time with offset -1, or moved
	 * back by agoDateDay after an empty window.
	 */
	private String onMoreTime;

	/**
	 * Message codes for handler, next to code 0 for the first page; any other code, such as the 4
	 * sent by initData, shows the load-failure toast.
	 */
	private int REFLASH_FALG = 1;
	private int MORE_FALG = 2;
	private int NONET_FALG = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_edit_view);

		initView();
		setOnclick();
		// handler runs on this main thread, so no batch can reach listData before onCreate
		// returns; creating it after the views is early enough.
		listData = new ArrayList<NoticeBean>();
		initData();
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		backBt = (TextView) findViewById(R.id.foodEditBackID); // 返回按钮
		thingListview = (XListView) findViewById(R.id.foodEditlistview);
		thingListview.setXListViewListener(this); // 刷新和加载监听
		thingListview.setPullLoadEnable(true);
		pb = (ProgressBar) findViewById(R.id.foodPB); // 加载条

	}

	/**
	 * 控件事件注册
	 */
	private void setOnclick() {
		backBt.setOnClickListener(this); // 返回按钮

	}

	/**
	 * The pull callbacks call this right after starting a worker, so the indicators stop and the
	 * header is stamped before that worker's batch arrives.
	 */
	private void onLoad() {
		thingListview.stopRefresh();
		thingListview.stopLoadMore();
		thingListview.setRefreshTime(now());
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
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
				// listData becomes non-empty only through case 0, which also creates mAdapter, so
				// the case 2 message from onMoreData always finds an adapter.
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
		// Asks for items from reflashTime up to now(). A null or empty result sends no message, so
		// the rows, the bound and the screen stay as they are.
		new Thread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0",
							"膳食管理", reflashTime, now(), "", "", "");
					if (webBeanByTime.getData() != null && webBeanByTime.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBeanByTime.getData().size(); i++) {
							// The handler puts the whole batch, in the returned order, above the
							// existing items.
							batch.add(new NoticeBean(webBeanByTime.getData().get(i).getTime(), webBeanByTime
									.getData().get(i).getImgUrl(), webBeanByTime.getData().get(i).getTitle(),
									webBeanByTime.getData().get(i).getLink()));
						}
						// Item 0 ends up as the top row, so the next refresh window starts from
						// its time, with offset 1, and not from now().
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
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0",
							"膳食管理", timeAddutil.agoDateDay(onMoreTime, -1), onMoreTime, "", "", "");
					// If a window yields nothing, onMoreTime moves a day back, so the next load
					// asks for the day before.
					if (webBeanByTime.getData() != null && webBeanByTime.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBeanByTime.getData().size(); i++) {
							batch.add(new NoticeBean(webBeanByTime.getData().get(i).getTime(), webBeanByTime
									.getData().get(i).getImgUrl(), webBeanByTime.getData().get(i).getTitle(),
									webBeanByTime.getData().get(i).getLink()));
						}
						// The last item becomes the bottom row, so the next window ends at its
						// time with offset -1.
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
	 * 線程數據初始化
	 */
	private void initData() {
		// Fetches the first page with fixed arguments and sets both paging bounds from it. It runs
		// again whenever a pull finds listData empty.
		new Thread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (isNetOk()) {
					webService = new WebServiceNoticeSearch();
					webBean = webService.GetResult("0", "膳食管理", "2015-1-26", "", "20", "");
					// A null result goes to the handler's default branch. An empty page shows as
					// an empty list.
					if (webBean.getData() == null) {
						handler.sendEmptyMessage(4);
					} else if (webBean.getData().size() > 0) {
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for (int i = 0; i < webBean.getData().size(); i++) {
							batch.add(new NoticeBean(webBean.getData().get(i).getTime(), webBean.getData().get(i)
									.getImgUrl(), webBean.getData().get(i).getTitle(), webBean.getData().get(i)
									.getLink()));
						}
						reflashTime = timeAddutil.addDateSECOND(webBean.getData().get(0).getTime(), 1);
						onMoreTime = timeAddutil.addDateSECOND(webBean.getData().get(webBean.getData().size() - 1)
								.getTime(), -1);
						handler.obtainMessage(0, batch).sendToTarget();
					} else {
						// An empty page still goes through case 0, which hides the progress bar
						// and sets an adapter but leaves listData empty, so the next pull calls
						// initData again.
						handler.obtainMessage(0, new ArrayList<NoticeBean>()).sendToTarget();
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	/**
	 * Created on the main thread, so handleMessage runs there and alone changes listData, with the
	 * batch a worker hands on in msg.obj. Cases 1 and 2 rely on the mAdapter made by case 0.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<NoticeBean>) msg.obj);
				pb.setVisibility(View.GONE);
				mAdapter = new NoticeAdapter(listData, FoodEditActivity.this);
				thingListview.setAdapter(mAdapter);
				break;
			case 1:
				// Index 0 puts the batch above the current rows and keeps its internal order.
				listData.addAll(0, (List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 2:
				listData.addAll((List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 3:
				pb.setVisibility(View.GONE);
				Toast.makeText(FoodEditActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(FoodEditActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foodEditBackID:
			finish();
			break;
		default:
			break;
		}
	}

	// 获取当前时间
	public static String now() {
		// Reads the clock in the Hong Kong zone, whatever the device zone, as year-month-day and
		// 24-hour hour:minute:second. This is both the end of the refresh window and the header
		// stamp.
		Time t;
		t = new Time("Asia/Hong_Kong");
		t.setToNow();
		String date = t.format("%Y-%m-%d %H:%M:%S");
		return date;
	}

	/**
	 * 判断网络是否可用
	 */
	private boolean isNetOk() {
		// Counts a Wi-Fi or mobile network that is only connecting, so true does not mean the
		// request will get through. The non-short-circuit | queries both networks.
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		return wifi | internet;
	}

}
