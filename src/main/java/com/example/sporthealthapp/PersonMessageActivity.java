/*
 * Loads a web page into a WebView: a worker thread asks the by-time notice service for the "个人中心"
 * category with a fixed user id argument, then takes the link of the first returned item. The page
 * is loaded on the main thread while a progress bar follows the load and hides at 100. Without
 * network or data nothing is loaded and no message is shown.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceNoticeSearchByTime;
import GarteLin.WebServiceNoticeSearchByTime.WebBeanSearchByTime;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PersonMessageActivity extends Activity implements OnClickListener{
	private WebView webview;
	private ProgressBar pb;
	private TextView backBt;
	private WebServiceNoticeSearchByTime webService;
	private WebBeanSearchByTime webBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_message);
		initView();
		backBt.setOnClickListener(this);
	}

	private void initView() {
		webview = (WebView) findViewById(R.id.personWebview);
		// JavaScript, zoom controls and wide-viewport fitting are set here, before any URL is
		// loaded.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		backBt = (TextView) findViewById(R.id.personBackID);
		pb = (ProgressBar) findViewById(R.id.personMSGPB);
		// The web service call runs off the main thread, and only the resulting URL is handed back
		// through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					webService = new WebServiceNoticeSearchByTime();
					webBean = webService.GetResult("123456", "个人中心", "", "",
							"", "", "");
					// Only the first item's link is used, and other items are ignored; with null
					// or empty data the progress bar stays visible.
					if (webBean.getData() != null
							&& webBean.getData().size() > 0) {
						final String url = webBean.getData().get(0).getLink();
						// The WebView is used on the main thread only.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 设置WebChromeClient，监听webview加载进度
								webview.setWebChromeClient(new WebChromeClient() {
									@Override
									public void onProgressChanged(WebView view,
											int newProgress) {
										pb.setProgress(newProgress);
										// WebChromeClient reports progress from 0 to 100, and the
										// bar is hidden only when a load reaches 100.
										if (newProgress == 100) {
											pb.setVisibility(View.GONE);
										}
									}
								});
								webview.loadUrl(url);
							}
						});
					}
				}
			}
		}).start();
	}

	// 判断网络情况
	private boolean isNetOk() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi || internet) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personBackID:
			finish();
			break;
		default:
			break;
		}
	}
}
