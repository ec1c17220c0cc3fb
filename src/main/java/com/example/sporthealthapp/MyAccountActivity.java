package com.example.sporthealthapp;

import GarteLin.WebServiceAccountSearch;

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

import com.garvario.HomeBean.MyAccountBean;
import com.garvario.ListviewAdapter.MyAccountAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import util.TimeAddUtil;

/**
 * Shows the stored user's account records in a pull-to-refresh list. The first fetch builds the
 * adapter, and the handler adds the rows of refresh and load-more to that same listData.
 */
public class MyAccountActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	private TextView MMAback;
	private XListView MBlistview;
	
	private MyAccountAdapter mAdapter;
	private List<MyAccountBean> listData;

	private SharedPreferences sp;
	private ProgressBar pb;
	private TimeAddUtil timeAddutil=new TimeAddUtil();
	private String reflashTime;//刷新用
	private String onMoreTime;//加载更多用
	private WebServiceAccountSearch web;
	private WebServiceAccountSearch.WebBeanAccountSearch bean = null;
	private int REFLASH_FALG=1;
    private int MORE_FALG=2;
    private int NONET_FALG=3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires this call before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_my_account_view);
		initView();
		initData();
	}


	private void initView() {
		MMAback=(TextView) findViewById(R.id.MMAback);
		MMAback.setOnClickListener(this);	
		MBlistview=(XListView) findViewById(R.id.MMAlistview);
		MBlistview.setXListViewListener(this);
		MBlistview.setPullLoadEnable(true);
		pb=(ProgressBar) findViewById(R.id.MMApb);
	}

	private void onLoad() {
		MBlistview.stopRefresh();
		MBlistview.stopLoadMore();
		MBlistview.setRefreshTime(now());
	}

	@Override
	public void onRefresh() {
		// The fetch starts after 2000 ms. onLoad runs as soon as the thread is started, not when
		// its data arrives.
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
					// Asks for records from reflashTime up to now(). Refresh runs only once listData
					// holds rows, so initData has set reflashTime.
					WebServiceAccountSearch.WebBeanAccountSearch bean = web.GetResult(sp.getString("userId", ""), "", reflashTime, now(), "", "", "");
					// A null code sends message 4. No case matches 4, so the handler's default
					// branch shows the load-failure toast.
					if(bean.getCode()==null){
						handler.sendEmptyMessage(4);
					}else{
						if(bean.getData().size()>0){
							List<MyAccountBean> batch=new ArrayList<MyAccountBean>();
							for(int i=0;i<bean.getData().size();i++){
								// The handler puts the whole batch, in the returned order, above
								// the rows shown.
								batch.add(new MyAccountBean(bean.getData().get(i).getPrice(), bean.getData().get(i).getAddTime()));
							}
								// The next refresh window starts from the first row's addTime,
								// passed with +1 second.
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
					// The load-more window runs from agoDateDay(onMoreTime, -1) to onMoreTime.
					WebServiceAccountSearch.WebBeanAccountSearch bean = web.GetResult(sp.getString("userId", ""), "",timeAddutil.agoDateDay(onMoreTime, -1), onMoreTime, "", "", "");
					// A null code sends no message, so the list and the cursors stay as they are.
					// An empty batch moves onMoreTime a day back, so the next load asks for the
					// day before.
					if(bean.getCode()!=null){
						if(bean.getData().size()>0){
							List<MyAccountBean> batch=new ArrayList<MyAccountBean>();
							for(int i=0;i<bean.getData().size();i++){
								batch.add(new MyAccountBean(bean.getData().get(i).getPrice(), bean.getData().get(i).getAddTime()));
							}
								// The next load-more ends at this batch's last addTime, passed
								// with -1 second.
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
		web=new WebServiceAccountSearch();
		sp=getSharedPreferences("loginData", Context.MODE_PRIVATE);
		listData=new ArrayList<MyAccountBean>();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(isNetOk()){
					// Empty time bounds are sent for the first fetch.
					bean = web.GetResult(sp.getString("userId", ""), "", "", "", "", "", "");
					// A null code goes to the handler's default branch. An empty page shows as an
					// empty list.
					if(bean.getCode()!=null){
						if(bean.getData().size()>0){
							List<MyAccountBean> batch=new ArrayList<MyAccountBean>();
							for(int i=0;i<bean.getData().size();i++){
								batch.add(new MyAccountBean(bean.getData().get(i).getPrice(), bean.getData().get(i).getAddTime()));
							}
								// Both cursors are set only when the first batch has rows. Refresh
								// and load-more read them afterwards, once listData holds rows.
								reflashTime=timeAddutil.addDateSECOND(bean.getData().get(0).getAddTime(), 1);
								onMoreTime=timeAddutil.addDateSECOND(bean.getData().get(bean.getData().size()-1).getAddTime(), -1);
								// mAdapter is created only in case 0. Cases 1 and 2 call
								// notifyDataSetChanged on it.
								handler.obtainMessage(0, batch).sendToTarget();
						}else{
							handler.obtainMessage(0, new ArrayList<MyAccountBean>()).sendToTarget();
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
	 * Created during construction on the main thread, so handleMessage runs there and alone changes
	 * listData, with the batch a worker hands on in msg.obj. Worker threads send 0 for the first
	 * load, 1 for refresh, 2 for load more, 3 for no network; any other value means failure.
	 */
	private Handler handler=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A pull during the first load asks for the first page again: it replaces the rows.
				listData.clear();
				listData.addAll((List<MyAccountBean>) msg.obj);
				pb.setVisibility(View.GONE);
				mAdapter=new MyAccountAdapter(MyAccountActivity.this, listData);
				MBlistview.setAdapter(mAdapter);
				break;
			case 1://刷新
				listData.addAll(0, (List<MyAccountBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 2://加载更多
				listData.addAll((List<MyAccountBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case 3://没网
				pb.setVisibility(View.GONE);
				Toast.makeText(MyAccountActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(MyAccountActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		
		}	
	};

	/**
	 * Returns the current time in the Asia/Hong_Kong zone as "%Y-%m-%d %H:%M:%S". It serves as the
	 * refresh upper bound and as the list's refresh label.
	 */
	public static String now() {
		Time t = new Time("Asia/Hong_Kong");
		t.setToNow();
		return t.format("%Y-%m-%d %H:%M:%S");
	}
	/**
	 * True if Wi-Fi or mobile is connected or connecting. Other network types are not checked.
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
		case R.id.MMAback:
			finish();
			break;

		}
	}


	
}
