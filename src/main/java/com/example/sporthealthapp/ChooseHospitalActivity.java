/*
 * Lets a user book a hospital appointment. On creation it loads hospital names on a worker thread
 * and posts code 4 to fill the spinner. Pressing the confirm button shows the progress bar and
 * starts another worker that checks the network, required fields and phone numbers, then submits
 * the booking through WebServiceBookAdd. Workers report only through handler message codes. The
 * handler, created with the activity on its thread, hides the bar, shows a toast, and on code 3
 * opens MyReservationActivity.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceBookAdd;
import GarteLin.WebServiceBookAdd.WebBeanBookAdd;
import GarteLin.WebServiceHospitalSearch;
import GarteLin.WebServiceHospitalSearch.WebBeanHospitalSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import util.DateTimePickerDialogUtil;
import util.IsPhoneNumber;

public class ChooseHospitalActivity extends Activity implements OnClickListener{

	/** 返回*/
	private TextView backTv;

	/** 医院*/
	private Spinner spinner;

	/** 日期*/
	private TextView hospitalTime;
	
	/** 病症描述*/
	private EditText contenEt;

	/** 预约人姓名*/
	private EditText NameEt;
	
	/** 第一个联系电话*/
	private EditText tel1Et;
	
	/** 第二个联系电话*/
	private EditText tel2Et;
	
	/** 确定预定*/
	private Button okBt;
	
	/**
	 * Shown when a booking starts and hidden again by handler codes 0 to 3.
	 */
	private ProgressBar pb;
	
	/** 时间选择器*/
	private DateTimePickerDialogUtil dt;
	
	/** 网络接口类*/
	private WebServiceBookAdd web;
	
	/** 网络接口返回值*/
	private WebBeanBookAdd bean;
	
	/** 用户信息*/
	private SharedPreferences sp;

	/** 医院列表*/
	private List<String> hospitalData;
	
	/** 医院列表Adapter*/
	private ArrayAdapter<String> arr_adapter;
	
	private IsPhoneNumber isPhone;
	
	
	/**
	 * Message codes: 0 means no network; 1 means a required field is empty; 2 means the booking
	 * reply had a null code; 3 means a phone number failed or the booking was sent; 4 means the
	 * hospital list is ready.
	 */
	private Handler handler = new Handler(){

		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:	
				pb.setVisibility(View.GONE);
				Toast.makeText(ChooseHospitalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				pb.setVisibility(View.GONE);
				Toast.makeText(ChooseHospitalActivity.this, "请完善您的信息", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				pb.setVisibility(View.GONE);
				Toast.makeText(ChooseHospitalActivity.this, "提交失败，请试着重新提交", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				pb.setVisibility(View.GONE);
				// The second number is optional and is checked only when filled in. The page moves
				// on only when every entered number passes; the worker sends code 3 without
				// submitting when one fails, so this asks for right numbers before any booking.
				if(!"".equals(tel2Et.getText().toString())){
					if(isPhone.isPhoneNumber(tel1Et.getText().toString()) && isPhone.isPhoneNumber(tel2Et.getText().toString())){
						Toast.makeText(ChooseHospitalActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(ChooseHospitalActivity.this,MyReservationActivity.class);
						startActivity(intent);
						finish();
					}
					else{
						Toast.makeText(ChooseHospitalActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
					}
				}
				else{
					if(isPhone.isPhoneNumber(tel1Et.getText().toString())){
						Toast.makeText(ChooseHospitalActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(ChooseHospitalActivity.this,MyReservationActivity.class);
						startActivity(intent);
						finish();
					}
					else{
						Toast.makeText(ChooseHospitalActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
					}
				}
				
				
				break;
			// Reached only after the loader thread has finished adding names, so hospitalData is
			// complete before the adapter wraps it.
			case 4:
				// 将可选内容与ArrayAdapter连接起来 
                arr_adapter= new ArrayAdapter<String>(ChooseHospitalActivity.this, android.R.layout.simple_spinner_item, hospitalData);
                // 设置下拉列表的风格 
                arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // 将adapter 添加到spinner中 
                spinner.setAdapter(arr_adapter);
				break;
			}
			
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_hospital_view);
		initView();
		initData();
	}
	
	private void initView(){
		spinner = (Spinner)findViewById(R.id.hospitalSpinner);
		backTv = (TextView)findViewById(R.id.hospitalBackID);
		backTv.setOnClickListener(this);
		hospitalTime = (TextView)findViewById(R.id.hospitalTime);
		hospitalTime.setOnClickListener(this);
		contenEt = (EditText)findViewById(R.id.editContent);
		NameEt = (EditText)findViewById(R.id.reservationName);
		tel1Et = (EditText)findViewById(R.id.Tel1);
		tel2Et = (EditText)findViewById(R.id.Tel2);
		okBt = (Button)findViewById(R.id.reservationOKBt);
		okBt.setOnClickListener(this);
		pb = (ProgressBar)findViewById(R.id.hosPB);
	}
	
	/**
	 * 初始化数据并在后台加载医院列表
	 */
	private void initData(){
		web = new WebServiceBookAdd();
		dt = new DateTimePickerDialogUtil(ChooseHospitalActivity.this, now());
		sp = getSharedPreferences("loginData", Context.MODE_PRIVATE);
		isPhone = new IsPhoneNumber();
		new Thread(new Runnable(){

			@Override
			public void run() {
				// If the search code is not "0000", no message is sent and the spinner never gets
				// an adapter, so every later submit stops with code 1 because no hospital is
				// selected.
				hospitalData = new ArrayList<String>();
				WebBeanHospitalSearch hospitalBean = new WebServiceHospitalSearch().GetResult("", "");
				if(hospitalBean.getCode().equals("0000")){
					for(int i = 0 ; i < hospitalBean.getData().size(); i++){
						hospitalData.add(hospitalBean.getData().get(i).getHospitalName());
					}
					handler.sendEmptyMessage(4);
				}
			}}).start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hospitalBackID:
			finish();
			break;
		case R.id.hospitalTime:
			// The picker is given the date TextView; submission later reads the date only from
			// that TextView's text.
			dt.dateTimePicKDialog(hospitalTime);
			break;
		case R.id.reservationOKBt:
			// The booking call goes over the network, so it runs on a new thread, and its outcome
			// comes back as a handler code.
			pb.setVisibility(View.VISIBLE);
			new Thread(new Runnable(){

				@Override
				public void run() {
					if(isNetOk()){
						String UserId = sp.getString("userId", "");
						String Hospital = spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString();
						String Date = hospitalTime.getText().toString();
						String Content = contenEt.getText().toString();
						String Name = NameEt.getText().toString();
						String Tel = tel1Et.getText().toString();
						String Tel2 = tel2Et.getText().toString();
						// Hospital, date, description, name and first phone are required; the
						// second phone may be blank. No hospital is picked when the list is empty.
						if("".equals(Hospital) || "".equals(Date) || "".equals(Content) || "".equals(Name) || "".equals(Tel)){
							handler.sendEmptyMessage(1);
						}else if(!isPhone.isPhoneNumber(Tel) || !"".equals(Tel2) && !isPhone.isPhoneNumber(Tel2)){
							handler.sendEmptyMessage(3);
						}else{
							// userId comes from the saved login data and is empty when none was
							// stored; the literal arguments are passed as written.
							bean = web.GetResult(UserId, "0", "", Hospital, Date, Content, Name, Tel, Tel2, "");
							// A null code counts as failure (2). Any non-null code sends 3; the
							// handler rechecks the numbers, which have already passed, and opens
							// the reservation list.
							if(bean.getCode() == null){
								handler.sendEmptyMessage(2);
							}else{
								handler.sendEmptyMessage(3);
							}
						}
					}else{
						handler.sendEmptyMessage(0);
					}
				}}).start();
			break;
		}
	}
	
    /**
     * 获取当前时间
     * @return
     */
	public static String now(){
    	Time t;
		// The zone is fixed, so the text follows Asia/Hong_Kong time rather than the device zone.
		// The pattern gives a four-digit year, two-digit month and day, and a 24-hour hour and
		// minute.
		t = new Time("Asia/Hong_Kong");
		t.setToNow(); // 取得系统时间。
		return t.format("%Y-%m-%d %H:%M");
    }
    
	/**
	 * 是否联网
	 * @return
	 */
	private boolean isNetOk(){
		ConnectivityManager con = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
	// wifi
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		// 数据网络
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		// True when either Wi-Fi or mobile data is connected or connecting; a null NetworkInfo for
		// a type counts as not connected.
		if(wifi|internet){
			return true;
		}else{
			return false;
		}
	}
}
