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
 * builds the adapter, and the handler adds the rows of refresh and load-more to listData.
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
	private void reflashData(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(isNetOk()){
					// All three queries pass the fixed string "会员服务" in the third position. The
					// window runs from reflashTime to now().
					WebServiceBookSearch.WebBeanBookSearch bean = web.GetResult(sp.getString("userId", ""), "", "会员服务", reflashTime, now(), "", "", "");
					// A null code sends message 4, which reaches the default branch and shows the
					// load-failure toast.
					if(bean.getCode()==null){
						handler.sendEmptyMessage(4);
					}else{
						if(bean.getData().size()>0){
							List<MyBillBean> batch=new ArrayList<MyBillBean>();
							for(int i=0;i<bean.getData().size();i++){
								// The handler puts the rows from refresh, in the returned order,
								// at the top of listData.
								batch.add(new MyBillBean(bean.getData().get(i).getAddTime(), bean.getData().get(i).getPrice(), bean.getData().get(i).getItemName(),bean.getData().get(i).getOrderNo(),bean.getData().get(i).getPayStatus()));
							}
								// The next refresh starts from the first row's addTime, passed
								// with +1 second. Refresh runs only once listData holds rows, so
								// initData has set reflashTime.
								reflashTime=timeAddutil.addDateSECOND(bean.getData().get(0).getAddTime(), 1);
								handler.obtainMessage(REFLASH_FALG, batch).sendToTarget();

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
					WebServiceBookSearch.WebBeanBookSearch bean = web.GetResult(sp.getString("userId", ""), "", "会员服务",timeAddutil.agoDateDay(onMoreTime, -1), onMoreTime, "", "", "");
					// A null code or no rows sends no message, so nothing on screen changes. No
					// rows move onMoreTime a day back, so the next load asks for the day before.
					if(bean.getCode()!=null){
						if(bean.getData().size()>0){
							List<MyBillBean> batch=new ArrayList<MyBillBean>();
							for(int i=0;i<bean.getData().size();i++){
								batch.add(new MyBillBean(bean.getData().get(i).getAddTime(), bean.getData().get(i).getPrice(), bean.getData().get(i).getItemName(),bean.getData().get(i).getOrderNo(),bean.getData().get(i).getPayStatus()));
							}
								// The next load-more ends at the last row's addTime, passed with
								// -1 second.
								onMoreTime=timeAddutil.addDateSECOND(bean.getData().get(bean.getData().size()-1).getAddTime(), -1);
								handler.obtainMessage(MORE_FALG, batch).sendToTarget();

						}else{
							onMoreTime=timeAddutil.agoDateDay(onMoreTime, -1);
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
					// A null code goes to the handler's default branch. An empty page shows as an
					// empty list.
					if(bean.getCode()!=null){
						if(bean.getData().size()>0){
							List<MyBillBean> batch=new ArrayList<MyBillBean>();
							for(int i=0;i<bean.getData().size();i++){
								batch.add(new MyBillBean(bean.getData().get(i).getAddTime(), bean.getData().get(i).getPrice(), bean.getData().get(i).getItemName(),bean.getData().get(i).getOrderNo(),bean.getData().get(i).getPayStatus()));
							}
								// Both cursors are set only when the first batch is non-empty.
								reflashTime=timeAddutil.addDateSECOND(bean.getData().get(0).getAddTime(), 1);
								onMoreTime=timeAddutil.addDateSECOND(bean.getData().get(bean.getData().size()-1).getAddTime(), -1);
								// Case 0 is the only place mAdapter is assigned. Cases 1 and 2
								// depend on it.
								handler.obtainMessage(0, batch).sendToTarget();
						}else{
							handler.obtainMessage(0, new ArrayList<MyBillBean>()).sendToTarget();
						}
					}else{
						handler.sendEmptyMessage(4);
					}
				}else{
					handler.sendEmptyMessage(3);
				}
				
			}
		}).start();
	}
	/**
	 * Built on the main thread, so list and toast updates run there; it alone changes listData, with
	 * the batch a worker hands on in msg.obj. The codes mean 0 first load, 1 refresh, 2 more, 3 no
	 * network, others failure.
	 */
	private Handler handler=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<MyBillBean>) msg.obj);
				pb.setVisibility(View.GONE);
				mAdapter=new MyBillAdapter(MyBillActivity.this, listData);
				MBlistview.setAdapter(mAdapter);
				break;
			case 1://刷新
				listData.addAll(0, (List<MyBillBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 2://加载更多
				listData.addAll((List<MyBillBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 3://没网
				pb.setVisibility(View.GONE);
				Toast.makeText(MyBillActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(MyBillActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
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
