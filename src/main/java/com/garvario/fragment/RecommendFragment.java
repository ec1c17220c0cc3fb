/*
 * Shows a pull-to-refresh list of notices of the "推荐" kind, loaded from web services by time
 * range. initData fetches a first page, reflashData fetches items newer than the list, and
 * onMoreData fetches older ones. Each runs its request on a new thread, builds a NoticeBean batch
 * and posts it to the main-thread handler, which alone changes listData: code 0 replaces it, 1
 * prepends, 2 appends, and 3 shows a network toast. Two time strings are shared between these
 * loaders as cursors: reflashTime comes from the first row's time and onMoreTime from the last
 * row's. Pull events wait 2000 ms, then pick the first load while the list is empty, or the
 * matching by-time query otherwise.
 */
package com.garvario.fragment;

import GarteLin.WebServiceNoticeSearch;
import GarteLin.WebServiceNoticeSearchByTime;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.sporthealthapp.R;
import com.garvario.HomeBean.NoticeBean;
import com.garvario.ListviewAdapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import util.TimeAddUtil;

public class RecommendFragment extends Fragment implements XListView.IXListViewListener {
	// 控件
	private XListView reconmendListview;// 主页listview
	/**
	 * Changed only on the main thread, inside the handler. The isEmpty checks in onRefresh and
	 * onLoadMore also run there, because they are posted to the same handler.
	 */
	private List<NoticeBean> listData;// 下拉数据
	private NoticeAdapter mAdapter;
	private TimeAddUtil timeAddutil = new TimeAddUtil();
	// 请求最新数据时间
	private String reflashTime;
	// 请求更多时间
	private String onMoreTime;
	// 网络请求
	private WebServiceNoticeSearch webService;
	private WebServiceNoticeSearchByTime webServiceByTime;
    private ProgressBar pb;
	private WebServiceNoticeSearch.WebBeanNoticeSearch webBean;
	/**
	 * reflashTime starts at construction time. onMoreTime stays unset until initData gets a
	 * non-empty page, but onMoreData only runs once the list is non-empty, and that happens only
	 * after such a page.
	 */
	public RecommendFragment() {
		reflashTime=now();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View reconmendView = inflater.inflate(R.layout.reconmend_view,
				container, false);
		// 控件声明

		reconmendListview = (XListView) reconmendView
				.findViewById(R.id.reconmendListview);
		// Shows the load-more footer. With this fragment as listener, pulls arrive as onRefresh
		// and onLoadMore.
		reconmendListview.setPullLoadEnable(true);
		reconmendListview.setXListViewListener(this);
		listData = new ArrayList<NoticeBean>();
		pb=(ProgressBar) reconmendView.findViewById(R.id.recPB);
		// The progress bar stays visible until handler case 0 runs. A failed or null response
		// leaves it showing.
		initData();
		
		return reconmendView;

	}

	/**
	 * Called right after the worker thread is started, so the list's spinners stop before the
	 * batch arrives. It stamps the current time as the last refresh.
	 */
	private void onLoad() {
		reconmendListview.stopRefresh();
		reconmendListview.stopLoadMore();
		reconmendListview.setRefreshTime(now());
	}

	/**
	 * The runnable is posted to the handler, so it runs on the main thread after 2000 ms.
	 */
	@Override
	public void onRefresh() {
		// 添加最新数据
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

	private void reflashData() {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(isNetOk()){
					// Asks for rows from reflashTime up to now(). reflashTime was derived from the
					// newest known row with +1 through addDateSECOND, so that row should not be
					// requested again.
					webServiceByTime = new WebServiceNoticeSearchByTime();
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime
							.GetResult("0", "推荐", reflashTime, now(), "", "", "");
					// A null or empty result sends no message, so the list and reflashTime stay as
					// they were.
					if (webBeanByTime.getData()!=null) {
						if (webBeanByTime.getData().size() > 0) {
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for (int i = 0; i < webBeanByTime.getData().size(); i++) {
								// The handler puts the batch in server order above the existing
								// items.
								batch.add(new NoticeBean(webBeanByTime.getData()
												.get(i).getTime(), webBeanByTime
												.getData().get(i).getImgUrl(),
												webBeanByTime.getData().get(i)
														.getTitle(),
												webBeanByTime.getData().get(i)
														.getLink()));
							}
							// Takes row 0 as the newest, matching the order in which case 1 places
							// the batch at the top.
							reflashTime = timeAddutil.addDateSECOND(webBeanByTime
									.getData().get(0).getTime(), +1);
							// The batch travels as msg.obj. Code 1 prepends it, so list [C, D]
							// plus batch [A, B] becomes [A, B, C, D].
							handler.obtainMessage(REFLASH_FALG, batch).sendToTarget();
						}
					}
				}else{
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	private void onMoreData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (isNetOk()) {
					webServiceByTime = new WebServiceNoticeSearchByTime();
					// The older page runs from one day before onMoreTime up to onMoreTime; an empty
					// one moves onMoreTime a day back, so the next load asks for the day before.
					WebServiceNoticeSearchByTime.WebBeanSearchByTime webBeanByTime = webServiceByTime
							.GetResult("0", "推荐", timeAddutil.agoDateDay(
									onMoreTime, -1), onMoreTime, "", "", "");
					if (webBeanByTime.getData() != null) {
						if (webBeanByTime.getData().size() > 0) {
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for (int i = 0; i < webBeanByTime.getData().size(); i++) {
								batch.add(new NoticeBean(webBeanByTime
										.getData().get(i).getTime(),
										webBeanByTime.getData().get(i)
												.getImgUrl(),
										webBeanByTime.getData().get(i)
												.getTitle(), webBeanByTime
												.getData().get(i).getLink()));
							}
							// Derived from the last row with -1, so the next older page ends just
							// before it.
							onMoreTime = timeAddutil.addDateSECOND(webBeanByTime
									.getData().get(
											webBeanByTime.getData().size() - 1)
									.getTime(), -1);
							handler.obtainMessage(MORE_FALG, batch).sendToTarget();
						} else {
							onMoreTime = timeAddutil.agoDateDay(onMoreTime, -1);
						}
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}

	/**
	 * REFLASH_FALG, MORE_FALG and NONET_FALG match handler cases 1, 2 and 3. The first load posts
	 * the literal 0.
	 */
	private int REFLASH_FALG = 1;
	private int MORE_FALG = 2;
	private int NONET_FALG = 3;

	/** Runs on the main thread, the only one that adds a worker's batch (msg.obj) to listData. */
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
				mAdapter = new NoticeAdapter(listData, getActivity());
				reconmendListview.setAdapter(mAdapter);
				break;
			case 1:
				listData.addAll(0, (List<NoticeBean>) msg.obj);
				// mAdapter exists here because a non-empty list implies that case 0 already ran
				// and set the adapter.
				mAdapter.notifyDataSetChanged();
				break;
			case 2:
				listData.addAll((List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 3:
				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	private void initData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (isNetOk()) {
					webService = new WebServiceNoticeSearch();
					// Fixed arguments, with no cursor used. A non-empty page sets both reflashTime
					// and onMoreTime from its first and last rows before posting code 0.
					webBean = webService.GetResult("0", "推荐", "2015-1-26", "",
							"20", "");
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
							reflashTime = timeAddutil.addDateSECOND(webBean
									.getData().get(0).getTime(), +1);
							onMoreTime = timeAddutil.addDateSECOND(webBean
									.getData()
									.get(webBean.getData().size() - 1).getTime(),
									-1);
							handler.obtainMessage(0, batch).sendToTarget();
						} else {
							// An empty page shows as an empty list.
							handler.obtainMessage(0, new ArrayList<NoticeBean>()).sendToTarget();
						}
					}
				} else {
					handler.sendEmptyMessage(NONET_FALG);
				}

			}
		}).start();

	}

	/**
	 * Formats the current time in the Asia/Hong_Kong zone as year-month-day and 24-hour time with
	 * seconds. It serves as the upper bound of a refresh query and as the list's shown refresh
	 * time.
	 */
	public static String now() {
		Time now = new Time("Asia/Hong_Kong");
		now.setToNow();
		return now.format("%Y-%m-%d %H:%M:%S");
	}
	/**
	 * Same rule as in the question fragment: true when Wi-Fi or mobile is connected or connecting,
	 * and a null NetworkInfo counts as off. It is called from the worker threads.
	 */
	private boolean isNetOk() {
		ConnectivityManager con=(ConnectivityManager)getActivity().getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi=wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean  internet=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if(wifi|internet){
			return true;
		}
		else{
			return false;
		}
	}
}
