/*
 * Shows one bill, looked up by the order number from the launching intent and the userId stored
 * under "loginData". initData starts a worker thread that checks connectivity, calls GetResult,
 * keeps the reply in bean and posts a code to handler: 0 for no network, 1 for a failed or empty
 * lookup, 2 for success. handler runs on the UI thread, fills the views from the first data entry
 * or shows a toast, then hides the progress bar.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class MyBillContentActivity extends Activity{
	private TextView backTv,MBCprice,MOCname,MOCpayway,MBCuser,MOCaddtime,MBCname2,MBCdate,MBCtel,payStatus;
	private ProgressBar pb;
	private SharedPreferences sp;
	private WebServiceBookSearch web;
	private WebBeanBookSearch bean;
	private String orderNo="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, because Android rejects it once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_ny_bill_content_view);
		// initView goes first because the worker started by initData reaches handler, which writes
		// to these views.
		initView();
		initData();
	}
	private void initView(){
		backTv=(TextView)findViewById(R.id.MBCback);
		backTv.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				MyBillContentActivity.this.finish();
			}
		});
		payStatus=(TextView)findViewById(R.id.payStatus);
		MBCprice=(TextView)findViewById(R.id.MBCprice);
		MOCname=(TextView)findViewById(R.id.MOCname);
		MOCpayway=(TextView)findViewById(R.id.MOCpayway);
		MBCuser=(TextView)findViewById(R.id.MBCuser);
		MOCaddtime=(TextView)findViewById(R.id.MOCaddtime);
		MBCname2=(TextView)findViewById(R.id.MBCname2);
		MBCdate=(TextView)findViewById(R.id.MBCdate);
		MBCtel=(TextView)findViewById(R.id.MBCtel);
		pb=(ProgressBar)findViewById(R.id.MBCpb);
	}
	private void initData(){
		web=new WebServiceBookSearch();
		sp=getSharedPreferences("loginData", MODE_PRIVATE);
		// If the extra is missing, getStringExtra returns null, and that null, not the empty
		// default, is passed on to GetResult.
		orderNo=getIntent().getStringExtra("orderNo");
		new Thread(new Runnable(){
			@Override
			public void run() {
				if(isNetOk()){
					// bean is written here on the worker thread, and handler reads it only after
					// one of the messages below is sent, so the read comes after the write.
					bean=web.GetResult(sp.getString("userId", ""), orderNo, "会员服务", "", "", "", "", "");
					// A null code, or no record for the order, counts as a failed load. Otherwise
					// case 2 reads the first data entry.
					if(bean.getCode()==null||bean.getData().isEmpty()){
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
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				payStatus.setText(bean.getData().get(0).getPayStatus());
				// The price gets a leading "- ", so a price of 30 shows as "- 30".
				MBCprice.setText("- "+bean.getData().get(0).getPrice());
				MOCname.setText(bean.getData().get(0).getItemName());
				MOCpayway.setText(bean.getData().get(0).getPayway());
				MOCaddtime.setText(bean.getData().get(0).getAddTime());
				MBCuser.setText("姓名："+bean.getData().get(0).getName());
				MBCname2.setText("项目："+bean.getData().get(0).getItemName());
				MBCdate.setText("参与时间："+bean.getData().get(0).getDate());
				MBCtel.setText("联系方式："+bean.getData().get(0).getTel());
				break;
			case 0:
				Toast.makeText(MyBillContentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(MyBillContentActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
			// This sits after the switch, so the progress bar goes away for every code, including
			// one with no case.
			pb.setVisibility(View.GONE);
		}
	};
	
	
	
	private boolean isNetOk(){
	    ConnectivityManager con=(ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE); 
	    NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    // A null NetworkInfo, which the system returns for a network type the device lacks, counts
	    // as not connected, while a link that is still connecting counts as up.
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
