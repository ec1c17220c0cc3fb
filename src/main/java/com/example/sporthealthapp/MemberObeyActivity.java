/*
 * Shows a two-page swipeable screen: a report-subject list and a course-study list, fed by one web
 * search run on a background thread. initView builds both list pages, starts initData, then wires
 * the ViewPager and its underline. The worker thread stores the reply in bean and posts a code to
 * handler, which on success splits the items into the two lists on the main thread. Page changes,
 * from a swipe or a title tap, go through pageChangeListener, which slides the underline and
 * restyles the titles.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceBookItemSearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.MemberObeyBean;
import com.garvario.ListviewAdapter.MemberObeyCourseAdapter;
import com.garvario.ListviewAdapter.MemberObeySubjectAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberObeyActivity extends Activity implements OnClickListener{

	/*
	 * 成员变量
	 */
	private TextView backBt;//返回按钮
	private TextView RStv;//报告课题
	private TextView CStv;//课程学习
	private ImageView navigationBar;//下划线
	private ViewPager viewPager;//页面滑动
	private List<View> views = new ArrayList<View>();//存放各页面
	private int screenWidth;//屏幕宽度
	/**
	 * Set to the selected page index on every page change.
	 */
	private int position = 0;
	private ListView CSlistview;
	private ListView RSlistView;
	private List<MemberObeyBean> CSdata;
	private List<MemberObeyBean> RSdata;
	private WebServiceBookItemSearch web;
	/**
	 * Written by the worker thread in initData just before it posts message 2, and read only by
	 * handler afterwards.
	 */
	private WebServiceBookItemSearch.WebBeanBookItemSearch bean;
	private MemberObeyCourseAdapter CSadapter;
	private MemberObeySubjectAdapter RSadapter;
	private ProgressBar pb;//显示更新请求
	/**
	 * Created on the main thread, so its messages run there and may touch views. Code 0 means no
	 * network, 1 means a reply with a null code, and 2 means success.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(MemberObeyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(MemberObeyActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				for (int i = 0; i < bean.getData().size(); i++) {						
					// An item goes to the course list only if its category equals this label;
					// every other category, null included, goes to the subject list.
					if("课程学习".equals(bean.getData().get(i).getCategory())) {
						CSdata.add(new MemberObeyBean(bean.getData().get(i).getId(), bean.getData().get(i).getCategory(), bean.getData().get(i).getImgUrl(),
								bean.getData().get(i).getName(), bean.getData().get(i).getIntro(), bean.getData().get(i).getPrice()));
					} else {
						RSdata.add(new MemberObeyBean(bean.getData().get(i).getId(), bean.getData().get(i).getCategory(), bean.getData().get(i).getImgUrl(),
								bean.getData().get(i).getName(), bean.getData().get(i).getIntro(), bean.getData().get(i).getPrice()));
					}
				}
				// New adapters are built over the filled lists, so the list views show data only
				// once the reply arrives.
				CSadapter = new MemberObeyCourseAdapter(MemberObeyActivity.this, CSdata);
				RSadapter = new MemberObeySubjectAdapter(MemberObeyActivity.this, RSdata);
				CSlistview.setAdapter(CSadapter);
				RSlistView.setAdapter(RSadapter);
				break;
			}
			// Runs after every message code, even an unknown one, so the spinner is always hidden
			// once a result comes back.
			pb.setVisibility(View.GONE);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView; asking for a window feature after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_obey_view);
		initView();
		
	}

	private void initView() {

		LayoutInflater inflater = LayoutInflater.from(this);
		
		//返回按钮
		backBt = (TextView)findViewById(R.id.obeyBackID);
		backBt.setOnClickListener(this);
		
		//页面滑动
		viewPager = (ViewPager)findViewById(R.id.obeyViewPager);
		
		//标题
		RStv = (TextView)findViewById(R.id.reportSubject);
		RStv.setOnClickListener(this);
		CStv = (TextView)findViewById(R.id.courseStudy);
		CStv.setOnClickListener(this);
		
		//下划线
		navigationBar = (ImageView)findViewById(R.id.obeyIv);
		
		pb = (ProgressBar)findViewById(R.id.MOpb);
		
		// Both pages inflate the same layout, so each ListView is found through its own page view
		// rather than the activity, since the two share an id.
		View subjectPage = inflater.inflate(R.layout.member_obey_listview, null);
		View coursePage = inflater.inflate(R.layout.member_obey_listview, null);
		RSlistView = (ListView)subjectPage.findViewById(R.id.memberListview);
		CSlistview = (ListView)coursePage.findViewById(R.id.memberListview);
		// Starts the request before the pager is wired; the reply reaches the already-created list
		// views later through handler.
		initData();
		
		// The add order fixes the page indices: subject is 0 and course is 1, matching onClick and
		// onPageSelected.
		views.add(subjectPage);
		views.add(coursePage);
		
		viewPager = (ViewPager)findViewById(R.id.obeyViewPager);
		viewPager.setAdapter(pagerAdapter);
		
		viewPager.setOnPageChangeListener(pageChangeListener);
		//初始化下划线
		initNavigationBar();
	
	}
	
	private void initData() {
		web = new WebServiceBookItemSearch();
		CSdata = new ArrayList<MemberObeyBean>();
		RSdata = new ArrayList<MemberObeyBean>();
		
		new Thread(new Runnable() {
			public void run() {
				if(isNetOk()) {
					bean = web.GetResult("", "", "", "1000", "");
					
					if(bean.getCode() == null) {
						handler.sendEmptyMessage(1);						
					} else {
						handler.sendEmptyMessage(2);
					}
					
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	private void initNavigationBar(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// The underline is a quarter of the screen and is shifted by an eighth, which centers it
		// under the first half. On a 1080-pixel screen it is 270 wide and moved 135, so it spans
		// 135 to 405 with its center at 270.
		int NBarWidth = screenWidth/4;
				
		ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NBarWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		navigationBar.setLayoutParams(layoutParams);
		
		Animation animation = new TranslateAnimation(0,screenWidth/8,0,0);
		// setFillAfter keeps the view at its moved position after the animation ends.
		animation.setFillAfter(true);
		navigationBar.startAnimation(animation);
	}
	
	/*
	 * ViewPager的adapter
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// This works because instantiateItem returns the page view itself as its key.
			return view == object;
		}
		
		@Override
		public int getCount() {
			return views.size();
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(views.get(position));
			return views.get(position);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(views.get(position));
		}
	};
	
	/**
	 * The page the underline currently sits under; it starts at 0 to match the offset applied in
	 * initNavigationBar.
	 */
	protected int currIndex = 0;

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int page) {
			viewPager.getCurrentItem();
			Animation animation = null;
			int one = screenWidth/2;//右移宽度
			// Each page owns half the screen, plus the same eighth-screen offset used at startup.
			// On a 1080-pixel screen, going from page 0 to 1 moves the bar from 135 to 675.
			int currentPosition = one*currIndex + screenWidth / 8;
			int nextPosition = one*page + screenWidth/8 ;
			animation = new TranslateAnimation(currentPosition, nextPosition, 0, 0);
			// Updated only after the start position is computed, so the next move begins where
			// this one ends.
			currIndex = page;
			animation.setFillAfter(true);
			animation.setDuration(300);
			navigationBar.startAnimation(animation);
			position = page;
			// Both titles are first reset to the idle style, and then the selected one is set to
			// the highlight color and a larger size.
			resetTitleColor();
			switch (page) {
			case 0:
				RStv.setTextColor(Color.parseColor("#00AE32"));
				RStv.setTextSize(20f);
				break;
			case 1:
				CStv.setTextColor(Color.parseColor("#00AE32"));
				CStv.setTextSize(20f);
				break;
			}
		}
		
		@Override
		public void onPageScrolled(int page, float offset, int offsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	
	private void resetTitleColor() {
		RStv.setTextColor(Color.parseColor("#969696"));
		RStv.setTextSize(19f);
		CStv.setTextColor(Color.parseColor("#969696"));
		CStv.setTextSize(19f);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.obeyBackID:
			this.finish();
			break;
		case R.id.reportSubject:
			// Changing the current item fires onPageSelected, which moves the underline and styles
			// the titles, so this method only chooses the page.
			viewPager.setCurrentItem(0);
			break;
		case R.id.courseStudy:
			viewPager.setCurrentItem(1);
			break;
		}
		
		
	}
	
		/**
		 * Called from the worker thread in initData. It returns true if Wi-Fi or mobile data is
		 * connected or connecting.
		 */
		private boolean isNetOk() {	
			ConnectivityManager con = (ConnectivityManager)
					getSystemService(Context.CONNECTIVITY_SERVICE);		
			// 设备可能没有某种网络类型，此时返回null
			NetworkInfo wifiInfo = con.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI);
			boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
			NetworkInfo mobileInfo = con.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE);
			boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
			return (wifi || internet);
		}


}
