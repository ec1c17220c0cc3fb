/*
 * Lets a user submit a question with a title and body, and opens the question-and-answer screen
 * from the history text. Login state comes from the "loginData" preferences, where an empty or
 * missing "user" value counts as logged out and leads to a dialog offering the login screen.
 * Submitting runs the web-service call on a new thread, which then posts a code to the main-thread
 * handler: 0 after the call, 1 when logged out, and 2 when no Wi-Fi or mobile network is connected
 * or connecting. The handler then either clears the fields and opens the Q&A screen, or shows the
 * login dialog or a network notice.
 */
package com.garvario.fragment;

import GarteLin.WebServiceQuestionAdd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sporthealthapp.LoginActivity;
import com.example.sporthealthapp.QuestionAndAnwserActivity;
import com.example.sporthealthapp.R;

public class QuetionFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onCreateView. Both click paths read "user" and "userId" from it, so the view must be
	 * created before any click is handled.
	 */
	private SharedPreferences sp;
	// 控件
	private TextView historyIv;// 历史tv
	private EditText questionEt;// 问题输入框
	private EditText titleEt;// 问题标题
	private Button referBt;// 提交按钮
	private LinearLayout _ll;// 空白区域linearLayout

	private WebServiceQuestionAdd webAdd;
	private WebServiceQuestionAdd.WebBeanQuestionAdd webAddBean;

	/**
	 * FLAG_OK and FLAG_FAIL match handler cases 0 and 1. The no-network code 2 is passed as a
	 * literal.
	 */
	private int FLAG_OK = 0;
	private int FLAG_FAIL = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		sp = getActivity().getSharedPreferences("loginData",
				Activity.MODE_PRIVATE);
		View QuestionView = inflater
				.inflate(R.layout.question_view, container, false);
		// 控件声明
		historyIv = (TextView) QuestionView.findViewById(R.id.questionHistryID);
		questionEt = (EditText) QuestionView.findViewById(R.id.questionsEditID);
		titleEt = (EditText) QuestionView.findViewById(R.id.questionsTitleID);
		referBt = (Button) QuestionView.findViewById(R.id.questionReferID);
		referBt.setOnClickListener(this);
		_ll = (LinearLayout) QuestionView.findViewById(R.id.questionLL);
		// 历史tv点击事件
		historyIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getString falls back to "", so a missing key and an empty value are both treated
				// as logged out.
				if ("".equals(sp.getString("user", ""))) {// 判断是否登录
					CharSequence[] items = { "确  定", "取  消" };
					new AlertDialog.Builder(getActivity())
							.setTitle("登录才能享有该功能，是否登陆？").setItems(items,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// which is the index into items, so 0 is the first
											// entry. It opens login and finishes the host
											// activity, while index 1 only closes the dialog.
											if (which == 0) {
												Intent intent = new Intent(
														getActivity(),
														LoginActivity.class);
												startActivity(intent);
												getActivity().finish();

											}

										}
									}).create().show();

				} else {
					if(isNetOk()){
						Intent intent = new Intent(getActivity(),
								QuestionAndAnwserActivity.class);
						startActivity(intent);
					}else{
						// Uses the same handler code 2 as the submit thread, so both paths show
						// the same network notice.
						handler.sendEmptyMessage(2);
					}
				}

			}
		});

		return QuestionView;

	}

	/**
	 * Each tap starts its own thread and its own request. Login, network and the call itself all
	 * run off the main thread, and the outcome reaches the UI only through handler codes.
	 */
	@Override
	public void onClick(View v) {
		// 提交按钮点击事件
		new Thread(new Runnable() {

			@Override
			public void run() {
				if ("".equals(sp.getString("user", ""))) {
					handler.sendEmptyMessage(FLAG_FAIL);
				} else {
					if(isNetOk()){
						// Title and body are read here on the worker thread. The result is stored
						// in webAddBean before FLAG_OK is sent, which handler case 0 depends on.
						webAdd = new WebServiceQuestionAdd();
						webAddBean = webAdd.GetResult(sp.getString("userId", ""),
								"会员", titleEt.getText().toString(),
								questionEt.getText().toString(), "");
						// Sent whatever the reply; handler case 0 decides success from the reply's
						// code.
						handler.sendEmptyMessage(FLAG_OK);
					}
					else{
						handler.sendEmptyMessage(2);
					}
				}
			}
		}).start();

	}

	/**
	 * Built during field initialisation, so it is bound to the thread that creates the fragment,
	 * normally the main thread. Every view and dialog change after a submit happens here.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The worker thread assigns webAddBean before it sends FLAG_OK. Only code "0000"
				// clears both fields and opens the Q&A screen; any other reply keeps the typed
				// text.
				if ("0000".equals(webAddBean.getCode())) {
					questionEt.setText("");
					titleEt.setText("");
					Intent intent = new Intent(getActivity(),
							QuestionAndAnwserActivity.class);
					startActivity(intent);

				} else {
					Toast.makeText(getActivity(), "请检查你的标题和内容是否都完整填写",
							Toast.LENGTH_SHORT).show();
				}
				break;
			// Same login dialog as the history click, shown when a submit finds no logged-in user.
			case 1:
				CharSequence[] items = { "确  定", "取  消" };
				new AlertDialog.Builder(getActivity())
						.setTitle("登录才能享有该功能，是否登陆？").setItems(items,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (which == 0) {
											Intent intent = new Intent(
													getActivity(),
													LoginActivity.class);
											startActivity(intent);
											getActivity().finish();

										}

									}
								}).create().show();
				break;
			// A single-item dialog whose click does nothing, so it serves only as a notice.
			case 2:
				CharSequence[] item = { "确  定" };
				new AlertDialog.Builder(getActivity())
						.setTitle("亲，请检查你的网络是否已连接").setItems(item,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										
									}
								}).create().show();
				
			default:
				break;
			}
		}
	};
	//判断是否联网
		private boolean isNetOk() {
			// Online means Wi-Fi or mobile is connected or connecting. A null NetworkInfo, for a
			// type the device lacks, counts as off. For example, Wi-Fi null with mobile connecting
			// gives false | true, which is true.
			ConnectivityManager con=(ConnectivityManager)getActivity().getSystemService(Activity.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean wifi=wifiInfo != null && wifiInfo.isConnectedOrConnecting();
			NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean  internet=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
			if(wifi|internet){
				return true;
			}
			else{
				return false;
			}
		}
	
}
