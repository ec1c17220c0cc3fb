/*
 * Shows the signed-in user's name and ID, or guest text, and opens the profile, settings and money
 * screens. onCreateView reads "user" and "userId" from the "loginData" preferences once to choose
 * the labels and the logout button's text and colour, then registers the fragment as the click
 * listener. onClick dispatches by view id. Confirming the logout dialog clears both keys through
 * the shared editor and moves to the login screen.
 */
package com.garvario.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sporthealthapp.LoginActivity;
import com.example.sporthealthapp.MeInfoActivity;
import com.example.sporthealthapp.MoneyBayActivity;
import com.example.sporthealthapp.R;
import com.example.sporthealthapp.SettingActivity;
import com.garvario.HomeBean.meMsgBean;

import util.RoundCornerImageView;

@SuppressWarnings("deprecation")
public class MeFragment extends Fragment implements View.OnClickListener{

	private SharedPreferences sp;
	/**
	 * Created once in onCreateView and used later by the logout dialog, so the view must have been
	 * created before logout is confirmed.
	 */
	private SharedPreferences.Editor editor;
	private RelativeLayout meMsgRL;
	private RoundCornerImageView meIv;
	private TextView meNuberTv;
	private TextView meNameTv;
	private LinearLayout moneyLL;
	private LinearLayout settingLL;
	private Button logoutBt;
	
	private meMsgBean msgData;
	
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				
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
		editor = sp.edit();
		View meView = inflater.inflate(R.layout.me_view, container,false);
		
		logoutBt =(Button)meView.findViewById(R.id.logoutID);
		
		meMsgRL = (RelativeLayout)meView.findViewById(R.id.meMsgRL);
		
		meIv = (RoundCornerImageView)meView.findViewById(R.id.meIMGID);
		
		meNuberTv = (TextView)meView.findViewById(R.id.meNumID);
		meNameTv = (TextView)meView.findViewById(R.id.meNameID);
		// The guest check uses the "user" key, while the money entry below checks "userId"; both
		// are cleared together on logout.
		if("".equals(sp.getString("user", ""))){
			meNameTv.setText("账号:游客");
			meNuberTv.setText("ID:000000");
			logoutBt.setText("退出登录");
			// For a guest the name reads "账号:游客", the ID "ID:000000", and the button shows "退出登录"
			// in red.
			logoutBt.setTextColor(Color.parseColor("#ED0F0C"));
		}else{
			meNameTv.setText("用户名:"+sp.getString("user", ""));
			meNuberTv.setText("ID:"+sp.getString("userId", ""));
			// This label is read back to build the logout dialog's title, so changing it changes
			// that question too.
			logoutBt.setText("注销");
			logoutBt.setTextColor(Color.parseColor("#211E24"));
		}
		
		settingLL = (LinearLayout)meView.findViewById(R.id.settingLL);
		moneyLL = (LinearLayout)meView.findViewById(R.id.moneyLL);
		
		settingLL.setOnClickListener(this);
		moneyLL.setOnClickListener(this);
		meMsgRL.setOnClickListener(this);
		logoutBt.setOnClickListener(this);
		
		return meView;
	}

	@Override
	public void onClick(View v) {
		
		// Exactly four views are registered in onCreateView; any other id falls to the empty
		// default.
		switch (v.getId()) {
		case R.id.meMsgRL:
			Intent msgIntent = new Intent(getActivity(),MeInfoActivity.class);
			getActivity().startActivity(msgIntent);
			break;
		case R.id.settingLL:
			Intent settingIntent = new Intent(getActivity(),SettingActivity.class);
			startActivity(settingIntent);
			break;
		case R.id.moneyLL:
			// Empty or absent "userId" means not logged in; only confirming with the first item
			// goes to login.
			if("".equals(sp.getString("userId", ""))){
				final String[] items1 = {"确  定","取  消"};
				new AlertDialog.Builder(getActivity())
				.setTitle("您尚未登录,是否选择登录?")
				
				// 点击列表中的某一项
				.setItems(items1, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    // 点击item事件
				    	switch (which) {
				    	case 0:
				    		Intent intent = new Intent(getActivity(),LoginActivity.class);
				    		startActivity(intent);
				    		// Finishing the host activity means Back from the login screen does
				    		// not return here.
				    		getActivity().finish();
				    		break;
				    		
				    	default:
				    		break;
				    } 
				} }).create().show();
			}else{
			Intent moneyIntent = new Intent(getActivity(),MoneyBayActivity.class);
			startActivity(moneyIntent);
			}
			break;
		case R.id.logoutID:
        	final String[] items = {"确  定","取  消"};
        	new AlertDialog.Builder(getActivity())
		    .setTitle("是否"+logoutBt.getText().toString()+"?")
		    
		    // 点击列表中的某一项
		    .setItems(items, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        // 点击item事件
		        	switch (which) {
		        	case 0:
		        		// Empty strings are stored instead of removing the keys, which has the
		        		// same effect because every check reads with a "" default.
		        		editor.putString("user", "");
		        		editor.putString("userId", "");
		        		// commit writes synchronously, so the cleared values are stored before
		        		// LoginActivity starts and reads them.
		        		editor.commit();
		        		Intent intent = new Intent(getActivity(),LoginActivity.class);
		        		startActivity(intent);
		        		getActivity().finish();
		        		break;
		        		
		        	default:
		        		break;
		        } 
		    } }).create().show();
			break;
		default:
			break;
		}
	}

}
