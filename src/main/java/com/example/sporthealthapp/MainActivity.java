/*
 * Runs the app's main four-tab screen: a ViewPager holds four fragments supplied through
 * TabAdapter, and four TextView tabs show which page is selected by switching their backgrounds.
 * onCreate must call findId before init and initHomeOnclick, because both use the views that
 * findId looks up. A tab click only moves the pager, and the pager's page listener redraws the tab
 * backgrounds, so a swipe and a click end in the same highlight code. When the activity is created
 * it checks for a network and either starts an update check or shows a dialog. Exiting takes two
 * back presses within one second.
 */
package com.example.sporthealthapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.FragmentAdapter.TabAdapter;
import com.garvario.Util.UpdateManager;
import com.garvario.fragment.HomeFragment;
import com.garvario.fragment.MeFragment;
import com.garvario.fragment.QuetionFragment;
import com.garvario.fragment.RecommendFragment;
import com.garvario.systemstatus.MySystemStatus;

import java.util.ArrayList;
import java.util.List;

import util.ConnectionChangeReceiver;

public class MainActivity extends FragmentActivity {
	private TextView homeTv,quetionTv,recommendTv,meTv;
	private ViewPager homeVp;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private HomeFragment homeragment;
	private QuetionFragment quetionFragment;
	private RecommendFragment recommendFragment;
	private MeFragment meFragment;
	private TabAdapter tabAdapter;
	private int screenWidth;
	/**
	 * Set by the page listener to the last selected page, 0 to 3.
	 */
	private int currentIndex;
	private MySystemStatus mySystemStatus;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	 * the first press always shows the toast.
	 */
	private long firstTime=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉程序标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity);
	    // Must run first, because init and initHomeOnclick use the views this method finds.
	    findId();
	    init();
	    initHomeOnclick();
	    //检查网络是否正常
	    if(isNetOk()==true){
			UpdateManager updateManager = new UpdateManager(this);
			updateManager.checkUpdate(true);
	    }else{
	    	// A single-item list dialog; tapping the item only closes it.
	    	CharSequence[] items = { "确  定" };
	    	new AlertDialog.Builder(this)
	    				.setTitle("亲，请检查你的网络是否正常链接")
	    				.setItems(items, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 仅关闭对话框
							}
						})
						.create()
						.show();
	    }
	}
	
	
	
	/**
	 * 对主页各个Id进行初始化
	 * */
	public void findId(){
		// The tab order home, question, recommend, me gives positions 0 to 3, which the fragment
		// list, the click listeners and the page switch all share.
		homeVp = (ViewPager) findViewById(R.id.homeVp);
		homeTv = (TextView) findViewById(R.id.id_activity_tv);
		quetionTv = (TextView) findViewById(R.id.id_vip_tv);
		recommendTv = (TextView) findViewById(R.id.id_expert_tv);
		meTv = (TextView) findViewById(R.id.id_sportShop_tv);
	}
	/**
	 * 
	 * 对homeVp进行初始化
	 * */
	@SuppressLint("NewApi") 
	private void init(){
		homeragment = new HomeFragment();
		quetionFragment = new QuetionFragment();
		recommendFragment = new RecommendFragment();
		meFragment = new MeFragment();
		//取出启动本页面时传递来的用户id
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("userId",intent.getStringExtra("userId"));
		manager = getSupportFragmentManager();
		transaction = manager.beginTransaction(); 
		// Only the question fragment gets the user id argument.
		quetionFragment.setArguments(bundle);
		// The order of insertion fixes each fragment's page position, and it has to match the
		// indices passed to MyClickListener and the cases in onPageSelected.
		mFragmentList.add(homeragment);
		mFragmentList.add(quetionFragment);
		mFragmentList.add(recommendFragment);
		mFragmentList.add(meFragment);
	    tabAdapter = new TabAdapter(manager, mFragmentList);
	    homeVp.setAdapter(tabAdapter);
	    // The listener is attached afterwards, so this call does not reach onPageSelected and the
	    // starting tab backgrounds are not set here.
	    homeVp.setCurrentItem(0);
	    transaction.commit();
	    homeVp.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Every tab is reset to its unselected drawable first, so only one tab ends up
				// highlighted. Example: selecting page 2 sets all four tabs to their *1 drawables,
				// then sets recommendTv to recommend2.
				resetHomeTextView();
                switch (position) {
                case 0:
                	homeTv.setBackground(getResources().getDrawable(R.drawable.home2));
                	break;
                case 1:
                	quetionTv.setBackground(getResources().getDrawable(R.drawable.question2));
                    break;
                case 2:
                	recommendTv.setBackground(getResources().getDrawable(R.drawable.recommend2));
                    break;
                case 3:
                	meTv.setBackground(getResources().getDrawable(R.drawable.me2));
                	break;    
                }
                currentIndex = position;
			}
			
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	    
	}
	/**
	 * 
	 * 恢复界面为默认状态的函数
	 * */
	private void resetHomeTextView(){
		// Each tab's unselected drawable, the *1 counterpart of the *2 drawables used in
		// onPageSelected.
		homeTv.setBackground(getResources().getDrawable(R.drawable.home1));
    	quetionTv.setBackground(getResources().getDrawable(R.drawable.question1));
    	recommendTv.setBackground(getResources().getDrawable(R.drawable.recommend1));
    	meTv.setBackground(getResources().getDrawable(R.drawable.me1));
	}
	/**
	 * 
	 * 为Home页面的控件设置点击监听
	 * */
	public void initHomeOnclick(){
		// Each index is a page position in mFragmentList.
		homeTv.setOnClickListener(new MyClickListener(0));
		quetionTv.setOnClickListener(new MyClickListener(1));
		recommendTv.setOnClickListener(new MyClickListener(2));
		meTv.setOnClickListener(new MyClickListener(3));
	}
	/**
	 * 
	 * 对应Home页面控件的Clicklistener监听器
	 * */
	class MyClickListener implements OnClickListener{
		private int index = 0;
		public MyClickListener(int i){
			index = i;
		}
		@SuppressLint("NewApi") @Override
		public void onClick(View v){
			homeVp.setCurrentItem(index);
		}
	}
	// 点返回键有提示
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: with firstTime 0, a press at 5000 ms shows the toast and stores 5000. A press
		// at 5600 (a gap of 600) ends the process. A gap of exactly 1000 also exits, because the
		// test is strictly greater than.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 1000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;
				// Returning true consumes the press, so the activity is not closed by the default
				// back handling.
				return true;
			} else {
				System.exit(0);
			}
		}
		// Other keys, and the back key on the exit path, fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 判断网络是否为链接状态
	 * @return 是否联网的bool值
	 * */
	private boolean isNetOk() {
		// Checks only the Wi-Fi and mobile network types. A null NetworkInfo for either type
		// counts as not connected.
		ConnectivityManager con = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi | internet) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void onStart() {
		ConnectionChangeReceiver c = new ConnectionChangeReceiver();
		super.onStart();
	}

}
