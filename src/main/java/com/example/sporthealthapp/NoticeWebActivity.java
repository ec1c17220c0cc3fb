/*
 * Shows the page at the address passed in the "notice" intent extra, with a progress bar and a
 * back label that closes the screen. initView turns on JavaScript, zoom and fit-to-width in the
 * WebView and sets the client and the progress callback. It then reads the extra on a worker
 * thread and posts loadUrl back to the UI thread.
 */
package com.example.sporthealthapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

public class NoticeWebActivity extends Activity implements OnClickListener{
	//返回按钮
	private TextView backBt;
	private WebView webview;
	private ProgressBar pb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_change);
		initView();
	}

	//控件初始化
	private void initView() {
		webview = (WebView) findViewById(R.id.noticeWeb);
		// 支持javascript
		webview.getSettings().setJavaScriptEnabled(true);
		// 设置可以支持缩放
		webview.getSettings().setBuiltInZoomControls(true);
		// 设置页面适应屏幕大小
		webview.getSettings().setUseWideViewPort(true);
	    webview.getSettings().setLoadWithOverviewMode(true);
		// With a WebViewClient set, clicked links open inside this WebView. The override only
		// defers to the default behaviour.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		// pb has to be assigned before loading starts, because onProgressChanged uses it.
		pb = (ProgressBar) findViewById(R.id.noticePB);
		// 设置进度加载条
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pb.setProgress(newProgress);
				// The bar is hidden once loading reaches 100. Nothing here makes it visible again
				// for later loads.
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);// 隐藏
				}
			}
		});
		backBt = (TextView) findViewById(R.id.noticeWebBackID);
		backBt.setOnClickListener(this);
		//在新线程中加载传入的链接
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Callers must put the address under the "notice" key. A WebView is used on the
				// main thread only.
				final String url = getIntent().getStringExtra("notice");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webview.loadUrl(url);
					}
				});
			}
		}).start();
		
	}
	//切换activity
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noticeWebBackID:
			finish();
			break;
		}
	}
}
