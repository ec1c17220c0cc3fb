/*
 * Lists the user's reservations page by page in a pull-to-refresh XListView. initData fetches the
 * first page on a worker thread, and a pull at the bottom calls onMoreData, which raises pageIndex
 * and fetches the next page the same way. Each worker stores the reply in bean and posts a code to
 * handler. On the UI thread, handler builds the list and adapter for the first page, appends later
 * pages, or shows a toast. flagTime holds the addTime of the last row shown, and handler compares
 * it with a new page's last row to tell whether the server has run out of pages.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceBookSearch;
import GarteLin.WebServiceBookSearch.WebBeanBookSearch;

import android.app.Activity;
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

import com.garvario.HomeBean.MyReservationBean;
import com.garvario.ListviewAdapter.MyReservationAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

public class MyReservationActivity extends Activity implements OnClickListener,IXListViewListener{
	private TextView backBt;
	private XListView xListview;
	private ProgressBar pb;
	private List<MyReservationBean> listData;
	private MyReservationAdapter mAdapter;
	private WebServiceBookSearch web;
	private WebBeanBookSearch bean;
	private String flagTime=now();//记录数据最后一条的时间的值
	private int pageIndex=1;//记录当前的页数
	private SharedPreferences sp;
	private String userId;
	/**
	 * Both handler loops reuse these scratch fields for one row at a time, so after a loop they
	 * hold the last row's values.
	 */
	private String tel1="",addTime="",hospital="",date="",name="",content="",state="",finishMark="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_reservation_view);
		initView();
		initData();
		setOnclick();
	}
	private void initView(){
		backBt=(TextView)findViewById(R.id.MRBackID);
		xListview=(XListView)findViewById(R.id.MRListview);
		// This shows the footer whose pull calls onLoadMore.
		xListview.setPullLoadEnable(true);
		xListview.setXListViewListener(this);
		pb=(ProgressBar)findViewById(R.id.MRpb);
	}
	private void setOnclick(){
		backBt.setOnClickListener(this);
	}
	/**
	 * 数据加载完毕以后执行去掉加载状态的进度条和修改刷新时间的方法
	 */
	private void onLoad(){
		xListview.setRefreshTime(now());
		xListview.stopRefresh();
		xListview.stopLoadMore();
	}
	/**
	 * 下拉刷新
	 */
	public void onRefresh() {
		// No data is fetched here: after 2000 ms only onLoad runs, so the rows stay as they are.
		handler.postDelayed(new Runnable(){
			public void run(){
				onLoad();//修改刷新时间
			}
		}, 2000);
	}

	/**
	 * 上拉加载
	 */
	public void onLoadMore() {
		// The delayed task runs on the UI thread, and onLoad there closes the footer at once,
		// before the worker's page arrives.
		handler.postDelayed(new Runnable(){
			public void run(){
				// An empty list has no adapter to add a page to yet, so it takes the first load again.
				if(listData.isEmpty()){
					initData();
				}else{
					onMoreData();
				}
				onLoad();
			}
		}, 2000);
	}
	
	/**
	 * 加载更多数据
	 */
	private void onMoreData(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				if(isNetOk()==true){
					//在绑定listview页数加载
					pageIndex++;
					bean=web.GetResult(userId, "", "预约体检", "", "", pageIndex+"","","" );
					// Only a null list is a failure here; an empty list still goes on to case 3.
					if(bean.getData()==null){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(3);
					}
				}else{
					handler.sendEmptyMessage(0);
				}
			}
			
		}).start();
	}
	
	private void initData(){
		listData=new ArrayList<MyReservationBean>();
		web=new WebServiceBookSearch();
		sp=getSharedPreferences("loginData", MODE_PRIVATE);
		userId=sp.getString("userId", "");
		//获取网络数据
		new Thread(new Runnable(){
			@Override
			public void run() {
				if(isNetOk()){
					// The first page sends an empty page argument, not "1". pageIndex is not reset
					// here, so from 1 the next pull asks for "2".
					bean=web.GetResult(userId, "", "预约体检", "", "", "" ,"","");
					if(bean.getData()==null){
						handler.sendEmptyMessage(1);
					}else{
						if(bean.getData().size()==0){
							// Code 4 has no case in handler, so default just hides the progress
							// bar and no toast appears.
							handler.sendEmptyMessage(4);
						}else if(bean.getData().size()>0){
							handler.sendEmptyMessage(2);
						}
					}
				}else{
					handler.sendEmptyMessage(0);
				}
			}
			
		}).start();
	}
	/**
	 * Case 3 leaves the progress bar alone: it only follows a first load, and that load's message
	 * has already hidden it.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				pb.setVisibility(View.GONE);
				Toast.makeText(MyReservationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				pb.setVisibility(View.GONE);
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				for(int i=0;i<bean.getData().size();i++){
					tel1=bean.getData().get(i).getTel();
					addTime=bean.getData().get(i).getAddTime();
					hospital=bean.getData().get(i).getHospital();
					date=bean.getData().get(i).getDate();
					name=bean.getData().get(i).getName();
					content=bean.getData().get(i).getContent();
					state=bean.getData().get(i).getStatus();
					finishMark=bean.getData().get(i).getFinishMark();
					// The first page keeps the server order, as later pages do.
					listData.add(new MyReservationBean(tel1, addTime, hospital, date, name, content,state,finishMark));
					// After the loop, flagTime is the last row's addTime, so rows timed A, B and C
					// leave it at C.
					flagTime=addTime;
				}
				// Case 3 appends through this adapter, so it has to exist before any page beyond
				// the first.
				mAdapter=new MyReservationAdapter(MyReservationActivity.this, listData);
				xListview.setAdapter(mAdapter);
				break;
			case 1:
				pb.setVisibility(View.GONE);
				Toast.makeText(MyReservationActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				//判断网页的数据最后一个有了但是和flagTime一样说明已经到尽头
				String alastTime=bean.getData().isEmpty()?flagTime:bean.getData().get(bean.getData().size()-1).getAddTime();//网页取回的数据中最后一条的时间
				// A matching time means the server returned the same tail again, and an empty page
				// counts as that. Example: pageIndex goes 1 to 2, the times match, and it returns
				// to 1, so the next pull asks for page 2 again.
				if(flagTime.equals(alastTime)){
					pageIndex--;
				}else{
					for(int i=0;i<bean.getData().size();i++){
						tel1=bean.getData().get(i).getTel();
						addTime=bean.getData().get(i).getAddTime();
						hospital=bean.getData().get(i).getHospital();
						date=bean.getData().get(i).getDate();
						name=bean.getData().get(i).getName();
						content=bean.getData().get(i).getContent();
						state=bean.getData().get(i).getStatus();
						finishMark=bean.getData().get(i).getFinishMark();
						// Later pages are appended in server order at the bottom, like the first
						// page.
						listData.add(new MyReservationBean(tel1, addTime, hospital, date, name, content,state,finishMark));
						flagTime=addTime;
					}
					// This redraws through the adapter built in case 2, which was given this same
					// listData.
					mAdapter.notifyDataSetChanged();
				}
				break;
			default:
				pb.setVisibility(View.GONE);
				break;
			}
		};
	};

	/**
	 * 获取当前的时间
	 */
	public static String now(){
		// The fixed zone makes the time independent of the device's zone, and the format stops at
		// minutes.
		Time localTime = new Time("Asia/Hong_Kong");
		localTime.setToNow();
	    return localTime.format("%Y-%m-%d %H:%M");
	}
	
	private boolean isNetOk(){
	    ConnectivityManager con=(ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE); 
	    NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    boolean wifi=wifiInfo != null && wifiInfo.isConnectedOrConnecting();
	    NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    boolean internet=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
	    if(wifi|internet){ 
	        return true; 
	    }else{ 
	        return false; 
	    }
	}

	@Override
	public void onClick(View v) {
		// Only the back button is wired to this listener.
		switch(v.getId()){
			case R.id.MRBackID:
				finish();
				break;
		}
	}
}
