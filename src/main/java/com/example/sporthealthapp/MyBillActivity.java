package com.example.sporthealthapp;

import GarteLin.WebServiceBookSearch;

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
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.MyBillBean;
import com.garvario.ListviewAdapter.MyBillAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import util.TimeAddUtil;

/**
 * Lists the stored user's bills. It follows the same pattern as MyAccountActivity: the first fetch
 * builds the adapter, and refresh and load-more append to listData.
 */
public class MyBillActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	private TextView MBback;
	private XListView MBlistview;

	
	private MyBillAdapter mAdapter;
	private List<MyBillBean> listData;

	private SharedPreferences sp;
	private ProgressBar pb;
	private TimeAddUtil timeAddutil=new TimeAddUtil();
	private String reflashTime;//刷新用
	private String onMoreTime;//加载更多用
	private WebServiceBookSearch web;
	private WebServiceBookSearch.WebBeanBookSearch bean = null;
	private int REFLASH_FALG=1;
    private int MORE_FALG=2;
    private int NONET_FALG=3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_my_bill_view);
		initView();
		initData();
	}


	private void initView() {
		MBback=(TextView) findViewById(R.id.MBback);
		MBback.setOnClickListener(this);	
		MBlistview=(XListView) findViewById(R.id.MBlistview);
		MBlistview.setXListViewListener(this);
		MBlistview.setPullLoadEnable(true);
		pb=(ProgressBar) findViewById(R.id.MBpb);
	}

	private void onLoad() {
		MBlistview.stopRefresh();
		MBlistview.stopLoadMore();
		MBlistview.setRefreshTime(now());
	}

	@Override
	public void onRefresh() {
		// Waits 2000 ms, then starts the fetch thread. onLoad stops the header and footer at once,
		// before the data returns.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				reflashData();
				onLoad();
			}
		}, 2000);

		}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onMoreData();

				onLoad();
			}
		}, 2000);

	}
	private void reflashData(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(isNetOk()){
					// All three queries pass the fixed string "会员服务" in the third position. The
					// window runs from reflashTime to now().
					bean = web.GetResult(sp.getString("userId", ""), "", "会员服务", reflashTime, now(), "", "", "");
					// A null code sends message 4, which reaches the default branch and shows the
					// load-failure toast.
					if(bean.getCode()==null){
						handler.sendEmptyMessage(4);
					}else{
						if(bean.getData().size()>0){
							for(int i=0;i<bean.getData().size();i++){
								// Rows from refresh are appended at the end of listData.
								listData.add(new MyBillBean(bean.getData().get(i).getAddTime(), bean.getData().get(i).getPrice(), bean.getData().get(i).getItemName(),bean.getData().get(i).getOrderNo(),bean.getData().get(i).getPayStatus()));
							}
								// The next refresh starts from the first row's addTime, passed
								// with +1 second. reflashTime stays null if the first load
								// returned no rows.
								reflashTime=timeAddutil.addDateSECOND(bean.getData().get(0).getAddTime(), 1);
								handler.sendEmptyMessage(REFLASH_FALG);

						}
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
					// The load-more window runs from agoDateDay(onMoreTime, -1) up to onMoreTime.
					bean = web.GetResult(sp.getString("userId", ""), "", "会员服务",timeAddutil.agoDateDay(onMoreTime, -1), onMoreTime, "", "", "");
					// A null code or no rows sends no message, so nothing on screen changes.
					if(bean.getCode()!=null){
						if(bean.getData().size()>0){
							for(int i=0;i<bean.getData().size();i++){
								listData.add(new MyBillBean(bean.getData().get(i).getAddTime(), bean.getData().get(i).getPrice(), bean.getData().get(i).getItemName(),bean.getData().get(i).getOrderNo(),bean.getData().get(i).getPayStatus()));
							}
								// The next load-more ends at the last row's addTime, passed with
								// -1 second.
								onMoreTime=timeAddutil.addDateSECOND(bean.getData().get(bean.getData().size()-1).getAddTime(), -1);
								handler.sendEmptyMessage(MORE_FALG);

						}
					}
				}else{
					handler.sendEmptyMessage(NONET_FALG);
				}
				
			}
		}).start();
	}
	private void initData() {
		web=new WebServiceBookSearch();
		sp=getSharedPreferences("loginData", Context.MODE_PRIVATE);
		listData=new ArrayList<MyBillBean>();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(isNetOk()){
					bean = web.GetResult(sp.getString("userId", ""), "", "会员服务", "", "", "", "", "");
					if(bean.getCode()!=null){
						if(bean.getData().size()>0){
							for(int i=0;i<bean.getData().size();i++){
								listData.add(new MyBillBean(bean.getData().get(i).getAddTime(), bean.getData().get(i).getPrice(), bean.getData().get(i).getItemName(),bean.getData().get(i).getOrderNo(),bean.getData().get(i).getPayStatus()));
							}
								// Both cursors are set only when the first batch is non-empty.
								reflashTime=timeAddutil.addDateSECOND(bean.getData().get(0).getAddTime(), 1);
								onMoreTime=timeAddutil.addDateSECOND(bean.getData().get(bean.getData().size()-1).getAddTime(), -1);
								// Case 0 is the only place mAdapter is assigned. Cases 1 and 2
								// depend on it.
								handler.sendEmptyMessage(0);
						}
					}
				}else{
					handler.sendEmptyMessage(3);
				}
				
			}
		}).start();
	}
	/**
	 * Built on the main thread, so list and toast updates run there. The codes mean 0 first load,
	 * 1 refresh, 2 more, 3 no network, others failure.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pb.setVisibility(View.GONE);
				mAdapter=new MyBillAdapter(MyBillActivity.this, listData);
				MBlistview.setAdapter(mAdapter);
				break;
			case 1://刷新
				mAdapter.notifyDataSetChanged();
				break;
			case 2://加载更多
				mAdapter.notifyDataSetChanged();
				break;
			case 3://没网
				pb.setVisibility(View.GONE);
				Toast.makeText(MyBillActivity.this, "网络异常", 0).show();
				break;
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(MyBillActivity.this, "加载失败", 0).show();
				break;
			}
		
		}	
	};

	/**
	 * Current time in the Asia/Hong_Kong zone, formatted "%Y-%m-%d %H:%M:%S".
	 */
	public static String now() {
		Time t = new Time("Asia/Hong_Kong");
		t.setToNow();
		return t.format("%Y-%m-%d %H:%M:%S");
	}
	/**
	 * Only Wi-Fi and mobile are checked. A connecting state counts as available.
	 */
	private boolean isNetOk() {
		boolean wifi,mobile;
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		wifi=wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		mobile=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		return wifi||mobile;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MBback:
			finish();
			break;

		}
	}


}
