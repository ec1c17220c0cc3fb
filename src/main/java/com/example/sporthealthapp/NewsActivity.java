package com.example.sporthealthapp;

import GarteLin.WebServiceNoticeSearch;
import GarteLin.WebServiceNoticeSearchByTime;
import GarteLin.WebServiceNoticeSearchByTime.WebBeanSearchByTime;

import android.annotation.SuppressLint;
import android.app.Activity;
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

/**
 * Shows the news list with pull-to-refresh and load-more. reflashTime (first item's time plus one
 * second) and onMoreTime (last item's time minus one second) bound the windows those two actions
 * query.
 */
@SuppressLint("HandlerConstructor")
public class NewsActivity extends Activity implements OnClickListener,IXListViewListener{
	private TextView backBt;
	private WebServiceNoticeSearch webService;
	private WebServiceNoticeSearch.WebBeanNoticeSearch webBean;
	private XListView newsListview;
	private List<NoticeBean> listData;
	private ProgressBar pb;
	private TimeAddUtil timeAddutil = new TimeAddUtil();
	private String reflashTime;
	private String onMoreTime;
	/**
	 * Message codes read by handler: 0 builds the adapter, 1 and 2 only notify it, 3 is no
	 * network, and any other value (4 from reflashData) shows the load-failure toast.
	 */
	private int REFLASH_FALG = 0x01;
	private int MORE_FALG = 0x02;
	private int NONET_FALG = 0x03;
	private WebServiceNoticeSearchByTime webServiceByTime;
	private NoticeAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// requestWindowFeature above has to run before this call, or the title bar cannot be
		// removed.
		setContentView(R.layout.news_view);
		//new出对象，不然添加数据时会报空指针异常
		listData = new ArrayList<NoticeBean>();
		// Views must be found before initData, because its thread posts message 0, which uses pb
		// and newsListview.
		initView();
		initData();
		setOnclick();
		
		
	}

	//控件初始化
	private void initView() {
		backBt = (TextView) findViewById(R.id.newsBackID);
		newsListview = (XListView)findViewById(R.id.newsListview);
		//设置允许上拉加载更多
		newsListview.setPullLoadEnable(true);
		newsListview.setXListViewListener(this);
		pb = (ProgressBar) findViewById(R.id.newsPB);
	}

	//点击事件
	private void setOnclick() {
		backBt.setOnClickListener(this);
	}

	@SuppressLint("DefaultLocale")
	private void onLoad() {
		newsListview.stopRefresh();
		newsListview.stopLoadMore();
		newsListview.setRefreshTime(now());
	}
	@Override
	public void onRefresh() {
		//延迟2s后在后台线程中获取新数据
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// reflashData only starts a thread and returns, so onLoad below runs before the
				// fetched items reach the list. An empty list has no times to page from yet, so it
				// takes the first load again.
				if(listData.isEmpty()){
					initData();
				}else{
					reflashData();
				}
				//告知控件刷新完毕了
				onLoad();
			}
		}, 2000);
	}
	@Override
	public void onLoadMore() {
		//延迟2s后在后台线程中获取更早的数据
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(listData.isEmpty()){
					initData();
				}else{
					onMoreData();
				}
				//告知控件加载完毕了
				onLoad();
			}
		}, 2000);
	}
	private void reflashData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(isNetOk()){
					webServiceByTime = new WebServiceNoticeSearchByTime();
					// The window starts at reflashTime, one second after the first item already
					// held, so that item is not fetched again.
					WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0","\u65b0\u95fb\u4e2d\u5fc3", reflashTime, now(), "", "","");
					// A null result sends 4 (load failed); an empty list sends nothing and the
					// list stays as it was.
					if(webBeanByTime.getData()==null){
						handler.sendEmptyMessage(4);
					}
					else if(webBeanByTime.getData().size()>0){
						List<NoticeBean> batch = new ArrayList<NoticeBean>();
						for(int i=0;i<webBeanByTime.getData().size();i++){
							// The handler puts the batch in server order above the old items:
							// new [A,B] into [C,D] gives [A,B,C,D].
							batch.add(new NoticeBean(webBeanByTime.getData().get(i).getTime(),
									webBeanByTime.getData().get(i).getImgUrl(),
									webBeanByTime.getData().get(i).getTitle(),
									webBeanByTime.getData().get(i).getLink()));
						}
						//在数据刷新成功以后，更新时间，为本次成功接触到的数据最晚的那条数据的时间
						reflashTime = timeAddutil.addDateSECOND(webBeanByTime.getData().get(0).getTime(),1);
						handler.obtainMessage(REFLASH_FALG, batch).sendToTarget();
					}
				}else{
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}
	private void onMoreData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(isNetOk()){
					webServiceByTime = new WebServiceNoticeSearchByTime();
					// Pages backwards: the window ends at onMoreTime and starts at
					// agoDateDay(onMoreTime,-1). A null result posts no message; an empty one moves
					// onMoreTime a day back, so the next load asks for the day before.
					WebBeanSearchByTime webBeanByTime = webServiceByTime.GetResult("0","\u65b0\u95fb\u4e2d\u5fc3", timeAddutil.agoDateDay(onMoreTime,-1), onMoreTime, "","","");
					if(webBeanByTime.getData()!=null){
						if(webBeanByTime.getData().size()>0){
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for(int i=0;i<webBeanByTime.getData().size();i++){
								batch.add(new NoticeBean(webBeanByTime.getData().get(i).getTime(),
										webBeanByTime.getData().get(i).getImgUrl(),
										webBeanByTime.getData().get(i).getTitle(),
										webBeanByTime.getData().get(i).getLink()));
							}
							// Moves the lower bound one second before the last item appended, so
							// the next page skips it: 10:00:00 gives 09:59:59.
							onMoreTime = timeAddutil.addDateSECOND(webBeanByTime.getData().get(webBeanByTime.getData().size()-1).getTime(),-1);
							handler.obtainMessage(MORE_FALG, batch).sendToTarget();
						}else{
							onMoreTime = timeAddutil.agoDateDay(onMoreTime,-1);
						}
					}
				}else{
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
	}
	
	//数据初始化
	private void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(isNetOk()){
					webService = new WebServiceNoticeSearch();
					// A null result sends 4 (load failed) and an empty one an empty list; both leave
					// the bounds null.
					webBean =  webService.GetResult("0","\u65b0\u95fb\u4e2d\u5fc3", "2015-1-26", "", "20","");
					if(webBean.getData()!=null){
						if(webBean.getData().size()>0){
							List<NoticeBean> batch = new ArrayList<NoticeBean>();
							for(int i=0;i<webBean.getData().size();i++){
								batch.add(new NoticeBean(webBean.getData().get(i).getTime(),
										webBean.getData().get(i).getImgUrl(),
										webBean.getData().get(i).getTitle(),
										webBean.getData().get(i).getLink()));
							}
							//记录第一条数据的上边界时间和最后一条数据的下边界时间，为以后的刷新和加载更多作准备
							reflashTime = timeAddutil.addDateSECOND(webBean.getData().get(0).getTime(),1);
							onMoreTime = timeAddutil.addDateSECOND(webBean.getData().get(webBean.getData().size()-1).getTime(),-1);
							handler.obtainMessage(0, batch).sendToTarget();
						}else{
							handler.obtainMessage(0, new ArrayList<NoticeBean>()).sendToTarget();
						}
					}else{
						handler.sendEmptyMessage(4);
					}
				}else{
					handler.sendEmptyMessage(NONET_FALG);
				}
			}
		}).start();
		
	}
	
	/**  
	* 获取系统当前时间
	* @return 返回时间类型 yyyy-MM-dd HH:mm:ss 
	*/
	public static String now() {
		// The zone is fixed rather than the device's, and the output is zero-padded, e.g.
		// "2015-01-26 08:05:09".
		Time t = new Time("Asia/Hong_Kong");
		t.setToNow(); 
		return t.format("%Y-%m-%d %H:%M:%S");
	}
	
	/**  
	* 获取当前网络状态
	* @return 返回当前网络状态 （true:有网；false：无网）
	*/
	private boolean isNetOk(){
		ConnectivityManager con=(ConnectivityManager)this.getSystemService(
				Activity.CONNECTIVITY_SERVICE);//获取系统的连接服务
		NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi=wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		//判断WIFI或移动网络是否是连接状态
		if(wifi|internet){//如果有一个是连接的，则返回true
			return true;
		}
		return false;
	}
	
	
	//切换activity
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newsBackID:
			finish();
			break;
		}
	}
	
	//更新列表消息
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Created in a field initializer on the main thread, so these branches run on the UI
			// thread, and only they add a worker's batch (msg.obj) to listData. Case 0 must arrive
			// before 1 or 2, which use mAdapter.
			switch (msg.what) {
			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<NoticeBean>) msg.obj);
				pb.setVisibility(View.GONE);// 隐藏
				mAdapter = new NoticeAdapter(listData, NewsActivity.this);
				newsListview.setAdapter(mAdapter);;
				break;
			case 1:
				listData.addAll(0, (List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 2:
				listData.addAll((List<NoticeBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 3:
				pb.setVisibility(View.GONE);// 隐藏
				Toast.makeText(NewsActivity.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
				break;
			default:
				pb.setVisibility(View.GONE);// 隐藏
				Toast.makeText(NewsActivity.this, "\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
