/*
 * Lets a user send a question, with title and body, to a web service and open the
 * question-and-answer screen. The submit button starts a worker thread that checks login and
 * network, calls the service and posts code 0 for a sent request, 1 for not logged in or 2 for no
 * network. The handler on the main thread then clears the fields and opens the answer screen, or
 * shows a dialog. The history link makes the same checks on the main thread.
 */
package com.garvario.fragment;

import GarteLin.WebServiceQuestionAdd;
import GarteLin.WebServiceQuestionAdd.WebBeanQuestionAdd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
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

public class MsgFragment extends Fragment  implements View.OnClickListener{

	private EditText questionEt;
	private EditText titleEt;
	private Button referBt;
	private TextView historyIv;
	
	/**
	 * Written by the worker thread before FLAG_OK is sent and read by the handler in case 0, so
	 * the handler only sees it after the service call returns.
	 */
	private WebBeanQuestionAdd webAddBean;
	private WebServiceQuestionAdd webAdd;
	
	private LinearLayout _ll;
	
	private SharedPreferences sp;
	

	/**
	 * These codes match handler cases 0 and 1; the no-network code 2 is written as a literal.
	 */
	private int FLAG_OK = 0;
	private int FLAG_FAIL = 1;
	
	private Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0:
			// A reply code of "0000" counts as success; any other code keeps the typed text and
			// shows a toast asking to fill in both title and content.
			if(webAddBean.getCode().equals("0000")){
				questionEt.setText("");
				titleEt.setText("");
				
				Intent intent = new Intent(getActivity(),QuestionAndAnwserActivity.class);
				startActivity(intent);

			}else{
				Toast.makeText(getActivity(), "请检查你的标题和内容是否都完整填写", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			final String[] items = {"确  定","取  消"};
			new AlertDialog.Builder(getActivity())
			.setTitle("登录才能享有该功能，是否登陆？")
			
			// 点击列表中的某一项
			.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    // 点击item事件
			    	switch (which) {
			    	case 0:
			    		Intent intent = new Intent(getActivity(),LoginActivity.class);
			    		startActivity(intent);
			    		// Finishing the host activity keeps Back from returning to this screen
			    		// after login.
			    		getActivity().finish();
			    		break;
			    	default:
			    		break;
			    } 
			} }).create().show();
			break;
		case 2:
			final String[] item = {"确  定"};
			// One-button notice whose click handler does nothing, so tapping it only closes the
			// dialog.
			new AlertDialog.Builder(getActivity())
			.setTitle("亲，请检查你的网络是否已连接")
			.setItems(item, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
				    } 
				} 
			).create().show();

			break;
		default:
			break;
		}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		sp=getActivity().getSharedPreferences("loginData",getActivity().MODE_PRIVATE);
		View MsgView = inflater.inflate(R.layout.msg_view,container, false);
		historyIv = (TextView)MsgView.findViewById(R.id.questionHistryID);
		questionEt = (EditText)MsgView.findViewById(R.id.questionsEditID);
		titleEt = (EditText)MsgView.findViewById(R.id.questionsTitleID);
		referBt =(Button)MsgView.findViewById(R.id.questionReferID);
		// Only this button uses the fragment's onClick, so that method does not check which view
		// was clicked.
		referBt.setOnClickListener(this);
		
		_ll = (LinearLayout)MsgView.findViewById(R.id.questionLL);
		historyIv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Login is judged by the "user" key here and in the submit thread, while the
				// request sends "userId".
				if("".equals(sp.getString("user", ""))){
					
					final String[] items = {"确  定","取  消"};
					new AlertDialog.Builder(getActivity())
					.setTitle("登录才能享有该功能，是否登陆？")
					
					// 点击列表中的某一项
					.setItems(items, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
					    // 点击item事件
					    	switch (which) {
					    	
					    	case 0:
					    		Intent intent = new Intent(getActivity(),LoginActivity.class);
					    		startActivity(intent);
					    		getActivity().finish();
					    		break;
					    		
					    	default:
					    		break;
					    } 
					} }).create().show();
				}else{
					if(isNetOk()){
						Intent intent = new Intent(getActivity(),QuestionAndAnwserActivity.class);
						startActivity(intent);
					}else{
						// Queued to the main-thread handler, so the network dialog appears after
						// this click handler returns.
						handler.sendEmptyMessage(2);
					}
				}
			}
			
		});
		return MsgView;
	}
	
	@Override
	public void onClick(View v) {

		// The service call runs off the main thread because Android forbids network access there.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				if("".equals(sp.getString("user", ""))){
					
					handler.sendEmptyMessage(FLAG_FAIL);
					
				}else{
					if(isNetOk()){
					webAdd = new WebServiceQuestionAdd();
					// Sends the stored user id, a fixed "会员" string, the title, the body and an
					// empty last argument, in that order.
					webAddBean = webAdd.GetResult(sp.getString("userId", ""), "会员", titleEt.getText().toString(), 
																questionEt.getText().toString(), "");
					handler.sendEmptyMessage(FLAG_OK);
					}else{
					handler.sendEmptyMessage(2);
					}
				}

			}
		}).start();
	}
	/**
     * 判断是否有网络
     */
    private boolean isNetOk() {
    	ConnectivityManager con = (ConnectivityManager) (getActivity()
    			    					.getSystemService(Context.CONNECTIVITY_SERVICE));  
    	NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
    	NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        // True when Wi-Fi or mobile data is connected or connecting; a missing NetworkInfo for a
        // type counts as off.
        return wifi | internet;
    }  
}
