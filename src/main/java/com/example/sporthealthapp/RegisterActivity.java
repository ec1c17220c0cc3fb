/*
 * Collects the registration fields and submits them to the user-add web service. The birthday is
 * picked in a DatePickerDialog, written as text into birthTv, and later sent as the birthday
 * value. Tapping the register button shows the progress bar and starts a worker thread that checks
 * the network, the password match and, when a phone is given, its format, then calls GetResult.
 * Each outcome is posted to handler as a message code. The handler hides the progress bar, shows a
 * toast, and finishes the activity only on success.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceUserAdd;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import util.IsPhoneNumber;

/* 注册界面 */
public class RegisterActivity extends Activity implements View.OnClickListener{
	private TextView backBt,birthTv;// 返回键
	private Button registerok;//注册按钮
	private IsPhoneNumber ipn;
	private DatePicker dp;
	/**
	 * Sent as the first argument of every registration call.
	 */
	private String Category = "会员";
	private EditText regNameEt,regPswEt,affirmPswEt,nickNameEt,telEt,MailEt,CompanyEt,AddressEt;// 用户名，密码
	private WebServiceUserAdd.WebBeanUserAdd webBean;
	/**
	 * One service instance is shared by all submit attempts.
	 */
	private WebServiceUserAdd WebService = new WebServiceUserAdd();
	private ProgressBar pb;// 加载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_view);
		initView();
		setOnclick();
	}

	/**
	 * 初始化UI
	 * */
	private void initView() {
		ipn = new IsPhoneNumber();
		backBt = (TextView) findViewById(R.id.registerBack);
		pb = (ProgressBar) findViewById(R.id.registerPB);
		dp = (DatePicker)findViewById(R.id.datePicker);
		birthTv = (TextView) findViewById(R.id.BirthdayTv);
		registerok = (Button) findViewById(R.id.registerOK);
		regNameEt = (EditText) findViewById(R.id.regNameEt);
		regPswEt = (EditText) findViewById(R.id.regPswEt);
		affirmPswEt = (EditText) findViewById(R.id.affirmPswEt);
		nickNameEt = (EditText) findViewById(R.id.nickNameEt);
		telEt = (EditText) findViewById(R.id.telEt);
		MailEt = (EditText) findViewById(R.id.MailEt);
		CompanyEt = (EditText) findViewById(R.id.CompanyEt);
		AddressEt = (EditText) findViewById(R.id.AddressEt);
	}

	/** 设置点击事件 */
	private void setOnclick() {
		backBt.setOnClickListener(this);
		birthTv.setOnClickListener(this);
		registerok.setOnClickListener(this);
	}
	/*初始化生日*/
	public void initBirth(){
		// The dialog's month argument is zero-based, so 1 opens on the second month of the year.
		DatePickerDialog dpd = new DatePickerDialog(this,listener,2016,1,1);
		dpd.setMessage("请输入你的生日");
		dpd.show();		
	}
	/*点击DatePickerDialog弹出确定后的事件监听*/
	private DatePickerDialog.OnDateSetListener listener = new
			DatePickerDialog.OnDateSetListener() {  
		// onDateSet gives a zero-based month, so one is added for display: monthOfYear 0 shows as
		// 1月. The text set here is exactly what gets submitted as the birthday.
		@Override  
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {  
			// 更改界面文字显示.
			birthTv.setText(year + "年" + (monthOfYear + 1)
					+ "月" + dayOfMonth + "日");
		}  
	};
	/* 注册匹配密码，之后跳转至主界面 */
	private Handler handler = new Handler() {
		// Codes: 0 success, 1 passwords differ, 2 no network, 3 the service returned no code. Any
		// other code, in practice the 6 the worker sends, means a bad phone format. Every branch
		// hides the progress bar.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 成功注册注册上
				pb.setVisibility(View.GONE);
				Toast.makeText(RegisterActivity.this, "注册成功",
						Toast.LENGTH_SHORT).show();
				// Only success closes the screen; every failure leaves the typed fields in place
				// for another try.
				RegisterActivity.this.finish();
				break;
			case 1:// 密码不一致
				pb.setVisibility(View.GONE);
				Toast.makeText(RegisterActivity.this, "密码不一致",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:// 网络异常
				pb.setVisibility(View.GONE);
				Toast.makeText(RegisterActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:// 注册失败
				pb.setVisibility(View.GONE);
				Toast.makeText(RegisterActivity.this, "注册失败，亲，请试着重新注册！",
						Toast.LENGTH_SHORT).show();
				break;
			default:// 电话号码格式错误
				pb.setVisibility(View.GONE);
				Toast.makeText(RegisterActivity.this, "请填入正确的电话号码！",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registerBack:
				finish();
			break;
		case R.id.BirthdayTv://日期
			initBirth();
			break;
		case R.id.registerOK://完成注册
			// The bar shows before the thread starts, and whichever handler message ends the
			// attempt hides it.
			pb.setVisibility(View.VISIBLE);
			// 匹配账号密码之后返回主界面，没有匹配后则停留在当前界面
			new Thread(new Runnable() {// 子线程提交注册
						@Override
						public void run() {
							// Checks run in order: network, then password match, then phone. The
							// first check that fails decides the message sent.
							if(isNetOk()){
								if (regPswEt.getText().toString()
										.equals(affirmPswEt.getText().toString())) {
									// An empty phone skips the format check and submits anyway. A
									// non-empty phone is submitted only if IsPhoneNumber accepts
									// it.
									if(!"".equals(telEt.getText().toString())){
										if(IsPhoneNumber.isPhoneNumber(telEt.getText().
												toString())){
											// Argument order: category, username, password, mail,
											// phone, nickname, company, address, birthday text,
											// then a fixed "1".
											webBean = WebService.GetResult(Category, regNameEt.getText().toString(),
													regPswEt.getText().toString(),MailEt.getText().toString(),
													telEt.getText().toString(),nickNameEt.getText().toString(),
													CompanyEt.getText().toString(),AddressEt.getText().toString(),
													birthTv.getText().toString(),"1");
											// Any non-null code counts as success; its value is
											// not examined.
											if(webBean.getCode() != null){
												handler.sendEmptyMessage(0);
											}else{
												handler.sendEmptyMessage(3);
											}
										}else{
											handler.sendEmptyMessage(6);
										}
									}else{
										webBean = WebService.GetResult(Category, regNameEt.getText().toString(),
												regPswEt.getText().toString(),MailEt.getText().toString(),
												telEt.getText().toString(),nickNameEt.getText().toString(),
												CompanyEt.getText().toString(),AddressEt.getText().toString(),
												birthTv.getText().toString(),"1");
										if(webBean.getCode() != null){
											handler.sendEmptyMessage(0);
										}else{
											handler.sendEmptyMessage(3);
										}
									}
								} else {
									handler.sendEmptyMessage(1);
								}
							}else{
								handler.sendEmptyMessage(2);
							}
						}
			}).start();
			break;
		}
	}
	/*判断网络*/
	private boolean isNetOk() {
		// Returns true if either Wi-Fi or mobile data is connected or connecting.
		ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi | internet) {
			return true;
		} else {
			return false;
		}
	}
}
