/*
 * Web page screen: onCreate wires the back view, a progress bar and a JavaScript-enabled WebView,
 * then loads the address from the launching intent. A chrome client hides the bar once the page
 * reports full progress, and the back view just finishes the activity.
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

/**
 * Shows the page whose address the caller passes in the "web" extra, with a progress bar until
 * loading completes.
 */
public class ReconmendWebActivity extends Activity implements OnClickListener {
	private WebView webview;
	private ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reconmend_context_webview);
		findViewById(R.id.reconmendBackID).setOnClickListener(this);
		pb = (ProgressBar) findViewById(R.id.reconmendPB);
		webview = (WebView) findViewById(R.id.reconmendWebview);
		webview.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面中打开
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress here only ever hides the bar and never sets its value, so the bar keeps
				// its layout state until the page reaches 100.
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
				}
			}
		});
		webview.loadUrl(getIntent().getStringExtra("web"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reconmendBackID:
			finish();
			break;
		}
	}
}
