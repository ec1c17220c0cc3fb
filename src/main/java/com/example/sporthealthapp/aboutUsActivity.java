/*
 * Sets up one back view that finishes the activity and a WebView whose only hook is a chrome
 * client feeding the progress bar. Unlike the other web screens, it sets no WebViewClient and
 * leaves JavaScript at the WebView default.
 */
package com.example.sporthealthapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvario.WebServiceBase.WebServiceBase;

/**
 * 关于我们: shows the service's about page (download/about.html under the service url) in a
 * WebView, with a progress bar until it has loaded.
 */
public class aboutUsActivity extends Activity implements OnClickListener {
	//返回按钮
	private TextView backBt;
	private WebView webview;
	private ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		backBt = (TextView) findViewById(R.id.usBackID);
		backBt.setOnClickListener(this);
		pb = (ProgressBar) findViewById(R.id.aboutUsPB);
		webview = (WebView) findViewById(R.id.usWebview);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The 0 to 100 progress value is copied to the bar as it is.
				pb.setProgress(newProgress);
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
				}
			}
		});
		// This is plain string concatenation, so the service url must end with a slash for the
		// page path to join onto it correctly.
		webview.loadUrl(WebServiceBase.getServiceUrl() + "download/about.html");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.usBackID:
			finish();
			break;
		}
	}
}
