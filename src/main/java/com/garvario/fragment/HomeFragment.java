/*
 * Shows a list of home entries built from a web service and sends taps on the first five rows to
 * other screens. onCreateView finds the views, registers the fragment as the row listener and
 * calls init. The worker thread started by init checks the network, turns the service result into
 * HomeBean items and posts them to the handler, which hides the progress bar and binds a new
 * HomeAdapter. Login state comes from the "loginData" preferences, read when a row is tapped.
 */
package com.garvario.fragment;

import GarteLin.WebServiceConfigHome;
import GarteLin.WebServiceConfigHome.WebBeanConfigHome;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.sporthealthapp.ExpertActivity;
import com.example.sporthealthapp.LoginActivity;
import com.example.sporthealthapp.MemberActivity;
import com.example.sporthealthapp.NoticeActivity;
import com.example.sporthealthapp.R;
import com.garvario.HomeBean.HomeBean;
import com.garvario.ListviewAdapter.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Replaced as a whole by the handler on each result, never appended to, so it always matches
	 * the adapter last set on the list.
	 */
	private List<HomeBean> listData; 
	private HomeAdapter homeAdapter;
	/**
	 * Both service fields are written only inside init's worker thread and read right after, in
	 * the same run.
	 */
	private WebBeanConfigHome WebBean;
	private WebServiceConfigHome WebService;
	private ListView homeListview;
	private ProgressBar pb;
	
	private SharedPreferences sp;
	
	/**
	 * Created on the main thread, so handleMessage runs there. The worker thread in init() only
	 * fills its own list and sends it with a code: 0 for service data, 1 for placeholders, 2 for no
	 * network. Only this handler touches the views and sets listData.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			pb.setVisibility(View.GONE);
			listData = (List<HomeBean>) msg.obj;
			// A new adapter is built for each result instead of updating the old one, so the
			// ListView shows exactly the list just sent.
			homeAdapter= new HomeAdapter(getActivity(), listData);
			homeListview.setAdapter(homeAdapter);
			break;
		case 1:
			pb.setVisibility(View.GONE);
			listData = (List<HomeBean>) msg.obj;
			homeAdapter= new HomeAdapter(getActivity(), listData);
			homeListview.setAdapter(homeAdapter);
			break;
		case 2:
			pb.setVisibility(View.GONE);
			// Only the toast is shown; no adapter is set, so on a first load the list stays empty.
			Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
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
		// Must be set before any row can be tapped, because onItemClick reads "userId" from it.
		sp=getActivity().getSharedPreferences("loginData",getActivity().MODE_PRIVATE);
		View actView = inflater.inflate(R.layout.home_lsitview,container, false);
		
		pb=(ProgressBar)actView.findViewById(R.id.progressBar);
		homeListview = (ListView)actView.findViewById(R.id.homeListview);
		homeListview.setOnItemClickListener(this);
		// The handler dereferences pb and homeListview, which are assigned above; its messages run
		// on this main thread only after onCreateView returns.
		init();
		return actView;
	}
	
	/**
	 * The fetch runs on a new thread because Android does not allow network calls on the main
	 * thread. Each call fills a fresh list of its own, so a fetch still running from an earlier
	 * view adds nothing to the list of a newer one.
	 */
	public void init(){
		final List<HomeBean> list = new ArrayList<HomeBean>();
		new Thread(new Runnable() {

			@Override
			public void run() {
				if(isNetOk()){
					WebService = new WebServiceConfigHome();
					WebBean = WebService.GetResult();
					
					// A non-null but empty list still takes this branch: the loop adds nothing and
					// code 0 binds an empty list, while null gives five placeholders.
					if(WebBean.getData()!=null){
						for(int i = 0;i<WebBean.getData().size();i++){
							// Service item i becomes row i, which matters because onItemClick
							// chooses screens by position, not by content.
							list.add(new HomeBean(WebBean.getData().get(i).getImgUrl()));
						}
						handler.obtainMessage(0, list).sendToTarget();
					}else{
						// no data: fill five empty placeholder items
						for(int i = 0;i<5;i++){
							list.add(new HomeBean(""));
						}
						handler.obtainMessage(1, list).sendToTarget();
					}
				}else{
					// No list is attached here, so listData keeps its previous value.
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 4 are handled; with the five placeholders every row maps to a case, and
		// any row past 4 does nothing.
		switch (position) {
		case 0:
			Intent actIntent = new Intent(getActivity(), NoticeActivity.class);
			startActivity(actIntent);
			break;
		case 1:
			// An absent or empty "userId" counts as not logged in, since the default is also "".
			if("".equals(sp.getString("userId", ""))){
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
				    		// The host activity is finished after login starts, so Back does not
				    		// return to this screen.
				    		getActivity().finish();
				    		break;
				    		
				    	default:
				    		break;
				    } 
				} }).create().show();
			}else{
			Intent vipIntent = new Intent(getActivity(), MemberActivity.class);
			startActivity(vipIntent);
			}
			break;
		case 2:
			Intent expIntent = new Intent(getActivity(), ExpertActivity.class);
			startActivity(expIntent);
			break;
		case 3:
			Toast.makeText(getActivity(), "功能尚未开启", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(getActivity(), "功能尚未开启", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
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
        // True when either Wi-Fi or mobile data is connected or connecting; a missing NetworkInfo
        // for a type counts as off.
        return wifi | internet;
    }  

	
}
