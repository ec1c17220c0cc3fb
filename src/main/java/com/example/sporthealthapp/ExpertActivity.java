/*
 * Shows experts in three swipeable pages (all, sport, health), each a pull-up XListView filled
 * from WebServiceExpertSearch, with a search box that filters the current page. Every network call
 * runs on a new background thread, stores its response in a field, and posts a numbered message to
 * the main-thread handler. The handler turns the response into ExpertBean lists, sets adapters and
 * shows toasts. Codes: 0 first load, 1 no network, 2 empty result, 3 search result, 4 restore
 * after deleting, 5 next page. The field position, set on each page change, picks the list,
 * category and paging slot for search, paging and onLoad.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceExpertSearch;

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
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.ExpertBean;
import com.garvario.ListviewAdapter.ExpertAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * Acts as the click listener for the back button, the three titles and the search button, and as
 * the XListView listener for all three lists, so load-more callbacks do not say which list fired
 * and position is used instead.
 */
public class ExpertActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener {
	
	//View的集合
	private List<View> views = new ArrayList<View>();
	//ViewPage切换的View
	private ViewPager viewPager;
	//ProgressBar
	private ProgressBar expertPb;
	//导航条
	private ImageView navigationBar;
	//获取屏幕的宽度
	private int screenWidth;
	//三个标题和返回键
	private TextView backBt;
	/**
	 * The three titles also act as tab buttons: onClick switches the pager, and onPageSelected
	 * recolours the selected one green and the others grey.
	 */
	private TextView allExperts,expSportID,expHealthID;
	
	//搜索框和搜索按钮
	private EditText searchEt;
	private Button searchBt;
	
	//创建每个view里面的listView
	private XListView allList;
	private XListView sportList;
	private XListView healthList;
	
	/**
	 * The per-category lists stay untouched by a search, so message 4 can put them back; paging
	 * appends to them in place.
	 */
	private List<ExpertBean> allData;
	private List<ExpertBean> heanlthData;
	private List<ExpertBean> sportData;
	/**
	 * One shared list that is cleared at each search and handed to whichever page was current when
	 * the results arrived.
	 */
	private List<ExpertBean> searchData;
	private ExpertAdapter mAdapter1;
	private ExpertAdapter mAdapter2;
	private ExpertAdapter mAdapter3;
	
	/*异步加载定义的参数**/
	//WebService服务的实例
	private WebServiceExpertSearch webService;
	/**
	 * Latest response for each category; a load-more overwrites it, so it holds only the newest
	 * page, not the whole list.
	 */
	private WebServiceExpertSearch.WebBeanExpertSearch allBean = null;
	private WebServiceExpertSearch.WebBeanExpertSearch sprotBean = null;
	private WebServiceExpertSearch.WebBeanExpertSearch healthBean = null;
	private WebServiceExpertSearch.WebBeanExpertSearch searchBean = null;
	/**
	 * Points at whichever category response load-more just fetched, so one null check covers all
	 * three.
	 */
	private WebServiceExpertSearch.WebBeanExpertSearch bean = null;
	//搜索内容
	private String searchKey = "";
	/**
	 * Selected page: 0 all, 1 sport, 2 health. Search, paging (as its fetch starts) and onLoad use it
	 * to pick the list, the request category and the pageIndex and moreFlag slot.
	 */
	private int position =0;
	//自定义的属性
	String name = "";
	/**
	 * Scratch values reused by every copy loop in the handler; after a loop they hold the last
	 * item copied.
	 */
	String imgurl = "";
	String goodAt = "";
	String expertId = "";
	String sex = "";
	String category = "";
	//设置分页的起始参数
	int[] pageIndex = {1,1,1};
	/**
	 * Index 0, 1, 2 matches position. pageIndex is the last page requested per category, starting
	 * at 1 because the first load asks for no page. moreFlag is the first expertId of the last
	 * page accepted; a new page starting with the same id counts as "no more data".
	 */
	String[] moreFlag = {"","",""};
	
	
	//异步调用WebService方法
    private Handler handler = new Handler(){
    	// Runs on the main thread, since the Handler is created with the Activity. Background
    	// threads write the response fields before sending, and this method reads them here.
    	@Override
    	public void handleMessage(Message msg){
    		switch(msg.what){
    		// Rebuilds all three lists from the first-load responses and puts a fresh adapter on
    		// each list, dropping any rows loaded earlier.
    		case 0://数据正常
    			expertPb.setVisibility(View.GONE);
    			allData = new ArrayList<ExpertBean>();
    			for(int i=0;i<allBean.getData().size();i++){
    				// Only the all list filters out entries whose category is 客服. moreFlag[0]
    				// still takes the id of raw entry 0 even when that entry is filtered out.
    				if(!"客服".equals(allBean.getData().get(i).getCategory())){  //不显示客服
    					name = allBean.getData().get(i).getName();
    					imgurl = allBean.getData().get(i).getImgurl();
    					goodAt = allBean.getData().get(i).getGoodAt();
    					expertId = allBean.getData().get(i).getExpertId();
    					sex = allBean.getData().get(i).getSex();
    					category = allBean.getData().get(i).getCategory();
        				allData.add(new ExpertBean(name, sex, goodAt, imgurl, expertId, category));
        				moreFlag[0] = allBean.getData().get(0).getExpertId();
    				}
    			}
    			mAdapter1 = new ExpertAdapter(ExpertActivity.this, allData);
    			allList.setAdapter(mAdapter1);
    			
    			sportData = new ArrayList<ExpertBean>();
    			for(int i=0;i<sprotBean.getData().size();i++){
    				name = sprotBean.getData().get(i).getName();
					imgurl = sprotBean.getData().get(i).getImgurl();
					goodAt = sprotBean.getData().get(i).getGoodAt();
					expertId = sprotBean.getData().get(i).getExpertId();
					sex = sprotBean.getData().get(i).getSex();
					category = sprotBean.getData().get(i).getCategory();
    				sportData.add(new ExpertBean(name, sex, goodAt, imgurl, expertId, category));
    				moreFlag[1] = sprotBean.getData().get(0).getExpertId();
    			}
    			mAdapter2 = new ExpertAdapter(ExpertActivity.this, sportData);
    			sportList.setAdapter(mAdapter2);
    			
    			heanlthData = new ArrayList<ExpertBean>();
    			for(int i=0;i<healthBean.getData().size();i++){
    				name = healthBean.getData().get(i).getName();
					imgurl = healthBean.getData().get(i).getImgurl();
					goodAt = healthBean.getData().get(i).getGoodAt();
					expertId = healthBean.getData().get(i).getExpertId();
					sex = healthBean.getData().get(i).getSex();
					category = healthBean.getData().get(i).getCategory();
    				heanlthData.add(new ExpertBean(name, sex, goodAt, imgurl, expertId, category));
    				moreFlag[2] = healthBean.getData().get(0).getExpertId();
    			}
    			mAdapter3 = new ExpertAdapter(ExpertActivity.this, heanlthData);
    			healthList.setAdapter(mAdapter3);
    			break;
    		case 1://网络错误
    			expertPb.setVisibility(View.GONE);
    			Toast.makeText(ExpertActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
    			break;
    		// Reached from the first load (null code), from a search (null data) or from paging
    		// (null data).
    		case 2://返回数据为空
    			expertPb.setVisibility(View.GONE);
    			Toast.makeText(ExpertActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
    			break;
    		// Appends into searchData, which onClick cleared, and swaps only the adapter of the
    		// page shown now. The other pages keep their lists. If the user swiped while the
    		// search ran, the results land on the new page.
    		case 3://搜索
    			expertPb.setVisibility(View.GONE);
				for(int i=0;i<searchBean.getData().size();i++){
					name = searchBean.getData().get(i).getName();
					imgurl = searchBean.getData().get(i).getImgurl();
					goodAt = searchBean.getData().get(i).getGoodAt();
					expertId = searchBean.getData().get(i).getExpertId();
					sex = searchBean.getData().get(i).getSex();
					category = searchBean.getData().get(i).getCategory();
    				searchData.add(new ExpertBean(name, sex, goodAt, imgurl, expertId, category));
				}
				switch(position){
				case 0:
					mAdapter1 = new ExpertAdapter(ExpertActivity.this, searchData);
					allList.setAdapter(mAdapter1);
					break;
				case 1:
					mAdapter2 = new ExpertAdapter(ExpertActivity.this, searchData);
					sportList.setAdapter(mAdapter2);
					break;
				case 2:
					mAdapter3 = new ExpertAdapter(ExpertActivity.this, searchData);
					healthList.setAdapter(mAdapter3);
					break;
				}
				break;
    		// Rebuilds all three adapters from the kept lists once the box is empty, which drops
    		// the search results from whichever page showed them.
    		case 4://退格键清空搜索框后恢复原列表
    			if(searchEt.getText().length()==0){
    				mAdapter1 = new ExpertAdapter(ExpertActivity.this, allData);
        			allList.setAdapter(mAdapter1);
        			mAdapter2 = new ExpertAdapter(ExpertActivity.this, sportData);
        			sportList.setAdapter(mAdapter2);
        			mAdapter3 = new ExpertAdapter(ExpertActivity.this, heanlthData);
        			healthList.setAdapter(mAdapter3);
    			}
    			break;
    		case 5://分页数据
    			// arg1 is the page the pull came from, which may no longer be the page shown.
    			switch(msg.arg1){
    			case 0:
    				
    				// A page is appended only if its first id differs from moreFlag[0]. Otherwise
    				// pageIndex is rolled back so the next pull asks for the same page again.
    				// Example: page 2 returns the same first id as page 1, so pageIndex goes 2→1
    				// and a toast shows. An empty page leaves pageIndex advanced.
    				if(allBean.getData().size()>0){
    					if(!moreFlag[0].equals(allBean.getData().get(0).getExpertId())){
    	    				for(int i=0;i<allBean.getData().size();i++){
    	    					if(!"客服".equals(allBean.getData().get(i).getCategory())){  //不显示客服
    	        					name = allBean.getData().get(i).getName();
    		    					imgurl = allBean.getData().get(i).getImgurl();
    		    					goodAt = allBean.getData().get(i).getGoodAt();
    		    					expertId = allBean.getData().get(i).getExpertId();
    		    					sex = allBean.getData().get(i).getSex();
    		    					category = allBean.getData().get(i).getCategory();
    		        				allData.add(new ExpertBean(name, sex, goodAt, imgurl, expertId, category));
    		        				moreFlag[0] = allBean.getData().get(0).getExpertId();
    	    					}
    	        				mAdapter1.notifyDataSetChanged();
    	    				}
        				}else{
        					Toast.makeText(ExpertActivity.this , "暂无更多的数据", Toast.LENGTH_SHORT).show();
        					pageIndex[0] =pageIndex[0] -1;
        				}
    				}
    				
    				break;
    			case 1:
    				// Same rule as the all page with the test written the other way round, and
    				// without the 客服 filter.
    				if(sprotBean.getData().size()>0){
    					if(moreFlag[1].equals(sprotBean.getData().get(0).getExpertId())){
        					Toast.makeText(ExpertActivity.this , "暂无更多的数据", Toast.LENGTH_SHORT).show();
        					pageIndex[1] =pageIndex[1] -1;
        				}else{
        					for(int i=0;i<sprotBean.getData().size();i++){
        						name = sprotBean.getData().get(i).getName();
    	    					imgurl = sprotBean.getData().get(i).getImgurl();
    	    					goodAt = sprotBean.getData().get(i).getGoodAt();
    	    					expertId = sprotBean.getData().get(i).getExpertId();
    	    					sex = sprotBean.getData().get(i).getSex();
    	    					category = sprotBean.getData().get(i).getCategory();
        	    				sportData.add(new ExpertBean(name, sex, goodAt, imgurl, expertId, category));
        	    				moreFlag[1] = sprotBean.getData().get(0).getExpertId();
        	    			}
        					mAdapter2.notifyDataSetChanged();
        				}
    				}
    				break;
    			case 2:
    				if(healthBean.getData().size()>0){
    					if(moreFlag[2].equals(healthBean.getData().get(0).getExpertId())){
        					Toast.makeText(ExpertActivity.this , "暂无更多的数据", Toast.LENGTH_SHORT).show();
        					pageIndex[2] =pageIndex[2] -1;
        				}else{
        					for(int i=0;i<healthBean.getData().size();i++){
        						name = healthBean.getData().get(i).getName();
    	    					imgurl = healthBean.getData().get(i).getImgurl();
    	    					goodAt = healthBean.getData().get(i).getGoodAt();
    	    					expertId = healthBean.getData().get(i).getExpertId();
    	    					sex = healthBean.getData().get(i).getSex();
    	    					category = healthBean.getData().get(i).getCategory();
        	    				heanlthData.add(new ExpertBean(name, sex, goodAt, imgurl, expertId, category));
        	    				moreFlag[2] = healthBean.getData().get(0).getExpertId();
        	    			}
        					mAdapter3.notifyDataSetChanged();
        				}
    				}
    				break;
    			}
    			break;
    		}
    	}
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.expert_view);
		initView();
	}

	/**
	 * The lists are found and their listeners set before initData starts, so the handler has views
	 * to fill. initNavigationBar runs last and sets screenWidth, which onPageSelected needs.
	 */
	private void initView() {
		//网络请求
		webService = new WebServiceExpertSearch();
		//加载进度条
		expertPb = (ProgressBar) findViewById(R.id.expertPB);
		// 三个标题
		allExperts = (TextView) findViewById(R.id.allExperts);
		expSportID = (TextView) findViewById(R.id.expSportID);
		expHealthID = (TextView) findViewById(R.id.expHealthID);
		// 后退键
		backBt = (TextView) findViewById(R.id.expBackID);
		backBt.setOnClickListener(this);
		//搜索框
		searchEt = (EditText) findViewById(R.id.expertSearchEt);
		searchEt.setOnClickListener(this);
		//键盘事件
		searchEt.setOnKeyListener(new View.OnKeyListener(){

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts only to the delete key's down event and returns false, so the EditText
				// still handles the key itself.
				if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
					handler.sendEmptyMessage(4);
				}
				return false;
			}
			
		});		
		//搜索按钮
		searchBt = (Button) findViewById(R.id.expertSearchOK);
		searchBt.setOnClickListener(this);
				
		//ViewPage对应的View
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent, because the PagerAdapter adds and removes these views itself.
		View view1 = inflater.inflate(R.layout.all_experts_view, null);
		View view2 = inflater.inflate(R.layout.expertsport_view, null);
		View view3 = inflater.inflate(R.layout.experthealth_view, null);
		
		//每个view中的listView
		allList = (XListView) view1.findViewById(R.id.allListview);
		sportList = (XListView) view2.findViewById(R.id.expSportListview);
		healthList = (XListView) view3.findViewById(R.id.expHealthListview);
		
		//注册监听事件
		allList.setPullLoadEnable(true);
		allList.setXListViewListener(this);
		sportList.setPullLoadEnable(true);
		sportList.setXListViewListener(this);
		healthList.setPullLoadEnable(true);
		healthList.setXListViewListener(this);
		
		initData();

		views.add(view1);
		views.add(view2);
		views.add(view3);
  
		viewPager = (ViewPager)findViewById(R.id.expertViewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		//三个标题，点击的时候会跳转具体的页面
		TextView allExperts = (TextView)findViewById(R.id.allExperts);
		TextView expSport = (TextView)findViewById(R.id.expSportID);
		TextView expHealth = (TextView)findViewById(R.id.expHealthID);
	
		allExperts.setOnClickListener(this);
		expSport.setOnClickListener(this);
		expHealth.setOnClickListener(this);
		
		navigationBar = (ImageView)findViewById(R.id.navigationBar);
		initNavigationBar();
	}
	
	// 初始化数据,使用线程异步加载
	private void initData() {
		// Created once here; each search clears and refills it.
		searchData = new ArrayList<ExpertBean>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The three category requests run one after another on one thread, and only
				// allBean's code decides between message 0 and message 2.
				if (isNetOk()) {
					allBean = webService.GetResult("", "", "", "","");
					sprotBean = webService.GetResult("运动专家", "", "", "","");
					healthBean = webService.GetResult("健康专家", "", "", "","");
	                //未获得任何数据                
	                if(allBean.getCode() == null){                    
	                    handler.sendEmptyMessage(2);                
	                }else{                    
	                    handler.sendEmptyMessage(0);                
	                }            
	            } else {                
	            	handler.sendEmptyMessage(1);            
	            }        
	        }    
		}).start();
		
	}
	
	//ViewPage引入数据
	private PagerAdapter pagerAdapter = new PagerAdapter(){
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so checking identity is
			// enough.
			return view == object;
		}

		@Override
		public int getCount() {
			return views.size();
		}
		
		// Pages are the three fixed views in views: instantiateItem adds one to the pager and
		// destroyItem only detaches it, so list state survives swiping.
		@Override
		public Object instantiateItem(View container,int position){
			((ViewPager)container).addView(views.get(position));
			return views.get(position);
		}
		
		@Override
		public void destroyItem(View container,int position,Object object){
			((ViewPager)container).removeView(views.get(position));
		}
		
	};
	
	//ViewPager
	protected int currIndex = 0;
	/**
	 * currIndex is the page the bar last moved to, kept so the next animation can start from
	 * there.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int page, float offset, int offsetPixels) {
		}

		@Override
		public void onPageSelected(int page) {
			viewPager.getCurrentItem();
            // Each title is a third of the screen wide, and the bar is inset by 1/24 of the width.
            // With screenWidth 720, moving from page 0 to page 2 animates from 30 to 510 pixels.
            int beginPosition = screenWidth / 3 * currIndex +  (screenWidth / 24);
            int endPosition = screenWidth / 3 * page + (screenWidth / 24);
            TranslateAnimation animation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
            currIndex = page;
            // Without fillAfter the bar would jump back to its layout position once the animation
            // ends.
            animation.setFillAfter(true);
            animation.setDuration(300);
            navigationBar.startAnimation(animation);
            // The only place position changes, so search, paging and onLoad follow the page last
            // selected.
            position = page;
			resetTitleColor();
			switch (page) {
			case 0:
				allExperts.setTextColor(Color.parseColor("#00AE32"));
				break;
			case 1:
				expSportID.setTextColor(Color.parseColor("#00AE32"));
				break;
			case 2:
				expHealthID.setTextColor(Color.parseColor("#00AE32"));
				break;
			}
		}

	};
	
	private void resetTitleColor() {
		allExperts.setTextColor(Color.parseColor("#969696"));
		expSportID.setTextColor(Color.parseColor("#969696"));
		expHealthID.setTextColor(Color.parseColor("#969696"));
	}

	// 导航条
	private void initNavigationBar() {
		// 获取屏幕的宽度,导航条的距离
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// 获取分辨率宽度
		int navigationBar_width = screenWidth / 4;
		ViewGroup.LayoutParams cursor_Params = new RelativeLayout.LayoutParams(navigationBar_width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		navigationBar.setLayoutParams(cursor_Params);

		// Moves the bar by the same screenWidth/24 inset that onPageSelected uses for page 0, so
		// the first swipe starts from where the bar is.
		TranslateAnimation animation = new TranslateAnimation(0,
				(screenWidth / 24), 0, 0);

		animation.setFillAfter(true);
		navigationBar.startAnimation(animation);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.expBackID:
			finish();
			break;
		case R.id.allExperts:
			viewPager.setCurrentItem(0);
			break;
		case R.id.expSportID:
			viewPager.setCurrentItem(1);
			break;
		case R.id.expHealthID:
			viewPager.setCurrentItem(2);
			break;
		case R.id.expertSearchOK:
			// The progress bar stays visible until the handler gets message 1, 2 or 3.
			expertPb.setVisibility(View.VISIBLE);
			// The text is copied on the main thread before the thread starts, and the thread reads
			// only this copy.
			searchKey = searchEt.getText().toString();
			searchData.clear();
			new Thread(new Runnable(){
				public void run(){
					if(isNetOk()){
						// The category follows the current page, and the page parameter is empty,
						// so only the first page of matches comes back.
						switch(position){
						case 0:
							searchBean = webService.GetResult("", searchKey, "", "","");
							break;
						case 1:
							searchBean = webService.GetResult("运动专家", searchKey, "", "","");
							break;
						case 2:
							searchBean = webService.GetResult("健康专家", searchKey, "", "","");
							break;
						}
						if(searchBean.getData() != null){
							handler.sendEmptyMessage(3);
						}else{
							handler.sendEmptyMessage(2);
						}
					}else{
						handler.sendEmptyMessage(1);
					}
				}
			}).start();
			break;
		}
	}
	//加载更多的数据完成之后，再停止加载动画
	private void onLoad() {
		// Stops both the load-more and refresh indicators on the current page's list and stamps it
		// with the current time.
		switch(position){
		case 0:
			allList.stopLoadMore();
			allList.stopRefresh();
			allList.setRefreshTime(now());
			break;
		case 1:
			sportList.stopLoadMore();
			sportList.stopRefresh();
			sportList.setRefreshTime(now());
			break;
		case 2:
			healthList.stopLoadMore();
			healthList.stopRefresh();
			healthList.setRefreshTime(now());
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// After a 2-second delay on the main thread, the fetch is started and the indicator
		// stopped at once. New rows come later through message 5, not before the indicator stops.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 加载更多数据
				onMoreData();
				onLoad();
			}
		}, 2000);
	}
    private void onMoreData(){
    	// The page is taken as the fetch starts, so a swipe while the page loads changes nothing.
    	final int page = position;
    	new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					switch(page){
					case 0:
						// The page number goes up before the request; the handler lowers it again
						// if the page repeats the last one.
						pageIndex[0] = pageIndex[0]+1;
						allBean = webService.GetResult("", "", pageIndex[0]+"", "","");
						bean = allBean;
						break;
					case 1:
						pageIndex[1] = pageIndex[1]+1;
						sprotBean = webService.GetResult("运动专家", "", pageIndex[1]+"", "","");
						bean = sprotBean;
						break;
					case 2:
						pageIndex[2] = pageIndex[2]+1;
						healthBean = webService.GetResult("健康专家", "", pageIndex[2]+"", "","");
						bean = healthBean;
						break;
					}
	                //未获得任何数据                
	                if(bean.getData() ==null){                    
	                    handler.sendEmptyMessage(2);                
	                }else{                    
	                    // arg1 carries the page taken at the start, so the handler appends to the
	                    // list that asked for it.
	                    handler.obtainMessage(5, page, 0).sendToTarget();                
	                }            
	            } else {                
	            	handler.sendEmptyMessage(1);            
	            }        
	        }    
		}).start();
	}
	//下拉刷新
	@Override
	public void onRefresh() {
		// Refresh reloads no data; after 2 seconds it only stops the indicators and updates the
		// time.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}
	//判断网络是否连接
	private boolean isNetOk(){
		// True when Wi-Fi or mobile data is connected or connecting. getNetworkInfo may return
		// null on devices without that network type, so both checks test for null first.
		boolean netState =false;
		//连接管理器，提供了异步网络连接状态事件的监听及相关的网络操作
		ConnectivityManager con=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);  
		//获取相关网络连接的信息
		NetworkInfo wifiInfo=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi=wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi | internet) {
			netState=true;
		}
		return netState;
	}

	/**
	 * Formats the current time in the Asia/Hong_Kong zone as year-month-day hour:minute:second for
	 * the list's refresh label.
	 */
	public static String now() {
		Time now = new Time("Asia/Hong_Kong");
		now.setToNow();
		return now.format("%Y-%m-%d %H:%M:%S");
	}
}
