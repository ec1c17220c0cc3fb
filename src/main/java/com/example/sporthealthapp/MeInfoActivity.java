/*
 * Shows and edits the logged-in user's profile. initData reads the user id from the "loginData"
 * preferences and queries WebServiceUserSearch on a worker thread. Each outcome is posted to the
 * Handler as a code from 0 to 5, and the Handler then fills the six EditTexts, shows a toast, or
 * offers login. Pressing ok validates the phone number, sends an update, reloads the record and
 * closes the screen, all through the same Handler. webBean and updateBean are written by the
 * worker threads and read by the Handler after the matching message is posted. Tapping the
 * birthday field opens a date picker that writes the picked date back into that field.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceUserInfoUpdate;
import GarteLin.WebServiceUserSearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import util.IsPhoneNumber;

public class MeInfoActivity extends Activity implements OnClickListener{
	private TextView meBackID,ok;
	private EditText phone,email,nickName,company,address,birthday;
	private SharedPreferences sp;
	private ProgressBar pb;
	private Calendar c = null;
	private IsPhoneNumber isPhone;
	private WebServiceUserSearch.WebBeanUserSearch webBean;
	private WebServiceUserSearch webService;
	private WebServiceUserInfoUpdate update;
	private WebServiceUserInfoUpdate.WebBeanUserInfoUpdate updateBean;
	private String userId;
	/**
	 * Created as a field, so it delivers messages on the thread that builds the activity. Its
	 * codes mean: 0 not logged in, 1 no network, 2 profile loaded, 3 request failed, 4 invalid
	 * phone number, 5 saved.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			//尚未登录的信息弹窗提示
			case 0:
				CharSequence[] items = { "确  定", "取  消" };
				new AlertDialog.Builder(MeInfoActivity.this)
					.setTitle("你还没有登录，是否选择登录？")
					.setItems(items,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Index 0 is the confirm item. The cancel item only
										// dismisses the dialog and leaves this screen open.
										if (which == 0) {
											Intent intent = new Intent(MeInfoActivity.this,LoginActivity.class);
											startActivity(intent);
											// Closes this screen so that going back from the login
											// screen does not return to it.
											finish();
										}
									}
								})
					.create()
					.show();
				break;
			case 1:
				pb.setVisibility(View.GONE);
				Toast.makeText(MeInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				pb.setVisibility(View.GONE);
				// Expects getData() to hold at least one record, and shows the first one.
				phone.setText(webBean.getData().get(0).getTel());
				email.setText(webBean.getData().get(0).getMail());
				nickName.setText(webBean.getData().get(0).getNickName());
				company.setText(webBean.getData().get(0).getCompany());
				address.setText(webBean.getData().get(0).getAddress());
				birthday.setText(webBean.getData().get(0).getBirthday());
				break;
			case 3:
				pb.setVisibility(View.GONE);
				Toast.makeText(MeInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				pb.setVisibility(View.GONE);
				Toast.makeText(MeInfoActivity.this,"请填入正确的电话号码",Toast.LENGTH_SHORT).show();
				break;
			//保存成功后的重新加载信息
			case 5:
				pb.setVisibility(View.GONE);
				phone.setText(webBean.getData().get(0).getTel());
				email.setText(webBean.getData().get(0).getMail());
				nickName.setText(webBean.getData().get(0).getNickName());
				company.setText(webBean.getData().get(0).getCompany());
				address.setText(webBean.getData().get(0).getAddress());
				birthday.setText(webBean.getData().get(0).getBirthday());
				Toast.makeText(MeInfoActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
				// After a save, the screen closes once the reloaded values and toast have been
				// shown.
				finish();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, because window features cannot be
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 此句去掉程序的头部
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_info_view);
		// initView runs before initData so that the views exist before the worker thread can post
		// a message that touches them.
		initView();
		initData();
		setOnClick();
	}
	/**
	 * 初始化控件
	 * */
	private void initView(){
		meBackID = (TextView) findViewById(R.id.meBackID);
		ok = (TextView) findViewById(R.id.ok);
		phone = (EditText) findViewById(R.id.phone);
		email = (EditText) findViewById(R.id.email);
		nickName = (EditText) findViewById(R.id.nickName);
		company = (EditText) findViewById(R.id.company);
		address = (EditText) findViewById(R.id.address);
		birthday = (EditText) findViewById(R.id.birthday);
		pb = (ProgressBar) findViewById(R.id.infoPB);
	}
	/**
	 * 设置控件的监听事件
	 * */
	private void setOnClick(){
		meBackID.setOnClickListener(this);
		ok.setOnClickListener(this);
		birthday.setOnClickListener(this);
	}
	/**
	 * 初始化数据
	 * */
	private void initData(){
		isPhone = new IsPhoneNumber();
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		//拿到该用户的id
		userId = sp.getString("userId", "");
		webService = new WebServiceUserSearch();
		update = new WebServiceUserInfoUpdate();
		new Thread(new Runnable(){
			@Override
			public void run(){
				if(isNetOk()){
					if("".equals(userId)){
						handler.sendEmptyMessage(0);
					}else{
						// A blocking web call, which is why it runs off the UI thread. The user id
						// is the only filter; the other five arguments are empty.
						webBean = webService.GetResult(userId,"","","","","");
						// A null code is taken as a failed request.
						if(webBean.getCode()  == null){
							handler.sendEmptyMessage(3);
						}else{
							handler.sendEmptyMessage(2);
						}
					}
				}else{
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}
	
	/**
	 * 判断网络是否为链接状态
	 * @return 是否联网的bool值
	 * */
	private boolean isNetOk(){
		ConnectivityManager con = (ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		// True when either Wi-Fi or mobile is connected or connecting.
		if(wifi | internet){
			return true;
		}else{
			return false;
		}
	}
	
	/* 创建对话框以显示日期时钟 */
	protected Dialog onCreateDialog(int flag) {
		Dialog dialog = null;
		// The picker opens on the current date. The flag is not read, so any dialog id produces
		// this date picker.
		c = Calendar.getInstance();
		dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker dp, int year, int month,int dayOfMonth) {
					// DatePicker months start at 0, so picker month 2 is written as 3月.
					MeInfoActivity.this.birthday.setText(new StringBuilder()
					.append(year).append("年").append((month + 1)).append("月")
					.append(dayOfMonth).append("日").toString());
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return dialog;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.meBackID:
			finish();
			break;
		case R.id.ok:
			// Each message the worker can post (1, 3, 4, 5) hides this bar again.
			pb.setVisibility(View.VISIBLE);
			new Thread(new Runnable(){
				@Override
				public void run(){
					if(isNetOk()){
						//拿到页面编辑完成后的信息
						String UserTel = phone.getText().toString();
						String UserMail = email.getText().toString();
						String UserNickName = nickName.getText().toString();
						String UserCompany = company.getText().toString();
						String UserAddress = address.getText().toString();
						String UserBirthday = birthday.getText().toString();
						//若输入的电话号码不符合规范,让用户重输
						if(isPhone.isPhoneNumber(phone.getText().toString())){
							// The seventh and ninth arguments are sent as empty strings.
							updateBean = update.GetResult(userId, UserTel,UserMail,UserNickName,UserCompany,UserAddress,"",UserBirthday,"");
							if(updateBean.getCode()  == null){
								handler.sendEmptyMessage(3);
							}else{
								//更新信息成功后重新加载信息
								webBean = webService.GetResult(userId,"","","","","");
								handler.sendEmptyMessage(5);
							}
						}else{
							handler.sendEmptyMessage(4);
						}
						
					}else{
						handler.sendEmptyMessage(1);
					}
				}
			}).start();
			break;
		case R.id.birthday:
			// showDialog builds the dialog through onCreateDialog on first use and reuses it after
			// that, so the starting date is the one from its first creation.
			showDialog(0);
			break;
		}
	}
}
