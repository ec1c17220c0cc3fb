/*
 * Shows a fixed list of experts, fetched once when the screen opens. initData creates listData and
 * starts a worker thread that checks connectivity and calls GetResult with fixed arguments, none
 * of them tied to the user. The worker keeps the reply in bean and posts 0 for no network, 1 when
 * the reply has no code, or 2 otherwise. handler, on the UI thread, then copies each entry into an
 * ExpertBean and sets a new adapter, or shows a toast, and it hides the progress bar in every
 * case.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceExpertSearch;
import GarteLin.WebServiceExpertSearch.WebBeanExpertSearch;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.ExpertBean;
import com.garvario.ListviewAdapter.MyServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyServiceActivity extends Activity {
	private TextView MSback;
	private ProgressBar pb;
	private ListView MSlistview;
	private List<ExpertBean> listData;
	private MyServiceAdapter mAdapter;
	private WebServiceExpertSearch web;
	private WebBeanExpertSearch bean;
	/**
	 * The handler is created with the activity on the UI thread, so handleMessage runs there and
	 * may touch the views.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(MyServiceActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(MyServiceActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// Rows keep the server's order, and an empty data list gives an empty list rather
				// than a toast.
				for(int i=0;i<bean.getData().size();i++){
					listData.add(new ExpertBean(
							bean.getData().get(i).getName(), 
							bean.getData().get(i).getSex(), 
							bean.getData().get(i).getGoodAt(), 
							bean.getData().get(i).getImgurl(), 
							bean.getData().get(i).getExpertId(),
							bean.getData().get(i).getCategory()));
				}
				mAdapter=new MyServiceAdapter(MyServiceActivity.this, listData);
				MSlistview.setAdapter(mAdapter);
				break;
			}
			pb.setVisibility(View.GONE);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_service_view);
		initView();
		// initView runs first because handler writes to pb and MSlistview once the worker posts.
		initData();
	}
	
	private void initView(){
		MSback=(TextView)findViewById(R.id.MSback);
		MSback.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				MyServiceActivity.this.finish();
			}
		});
		pb=(ProgressBar)findViewById(R.id.MSpb);
		MSlistview=(ListView)findViewById(R.id.MSlistview);
	}
	private void initData(){
		listData=new ArrayList<ExpertBean>();
		web=new WebServiceExpertSearch();
		new Thread(new Runnable(){
			@Override
			public void run() {
				if(isNetOk()){
					bean=web.GetResult("客服", "", "", "100","");
					if(bean.getCode()==null){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}else{
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	private boolean isNetOk(){
	    ConnectivityManager con=(ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE); 
	    NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    // A null NetworkInfo counts as not connected, and a link that is still connecting counts
	    // as up.
	    boolean wifi=wifiInfo != null && wifiInfo.isConnectedOrConnecting();
	    NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    boolean internet=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
	    if(wifi|internet){ 
	        return true; 
	    }else{ 
	        return false; 
	    }
	}

}
