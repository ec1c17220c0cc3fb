/*
 * Full-screen web view with no back control: it loads the link from the launching intent with
 * JavaScript on, keeps navigation inside the WebView and mirrors loading progress on a bar that
 * disappears at 100.
 */
package com.example.sporthealthapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 播放视频：打开调用者放在"video"中的链接，加载完成前显示进度条
 */
public class VideoWebActivity extends Activity {
	private WebView webview;
	private ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_web);
		pb = (ProgressBar) findViewById(R.id.videoPB);
		webview = (WebView) findViewById(R.id.videoWebview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// newProgress runs from 0 to 100 and is copied to the bar unchanged.
				pb.setProgress(newProgress);
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
				}
			}
		});
		webview.loadUrl(getIntent().getStringExtra("video"));
	}
}
