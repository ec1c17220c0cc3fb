/*
 * Lists answered questions for the logged-in user in the "会员" category. A worker thread stores the
 * service result in the questionBean field and sends only a status code. The handler then reads
 * that field on the main thread to build the QuestionBean list and its adapter. Code 0 means data,
 * 1 means no network, 2 means an empty result, and 4 means a null result, which falls to the
 * default failure toast. Every path hides the progress bar.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceAnswerSearch;
import GarteLin.WebServiceAnswerSearch.WebBeanAnswerSearch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.QuestionBean;
import com.garvario.ListviewAdapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionAndAnwserActivity extends Activity implements
		OnClickListener {
	private QuestionAdapter mAdapter;
	private ListView listview;
	private List<QuestionBean> listData;
	private TabHost th;
	private TextView backBt;
	private ProgressBar pb;
	private WebServiceAnswerSearch questionSearch;
	private WebBeanAnswerSearch questionBean;
	private SharedPreferences sp;
	private ImageView historyIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_listview);
		// sp must be set before getWebData, because the worker thread reads userId from it.
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		initView();
		getWebData();
		setOnclick();
	}

	private void initView() {
		listview = (ListView) findViewById(R.id.questionListview);
		backBt = (TextView) findViewById(R.id.questionBackID);
		pb = (ProgressBar) findViewById(R.id.qaaPB);
	}

	private void setOnclick() {
		backBt.setOnClickListener(this);
	}

	/**
	 * Passes a fixed start value as the third argument. Checking for null comes first, so the size
	 * checks after it never run on null data.
	 */
	private void getWebData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					questionSearch = new WebServiceAnswerSearch();
					questionBean = questionSearch.GetResult(
							sp.getString("userId", ""), "会员", "2016-1-28", "",
							"", "");

					if (questionBean.getData() == null) {
						handler.sendEmptyMessage(4);
					} else if (questionBean.getData().size() > 0) {
						// No payload is sent, because the handler reads the shared questionBean
						// field that this thread assigned just before.
						handler.sendEmptyMessage(0);
					} else if (questionBean.getData().size() == 0) {
						handler.sendEmptyMessage(2);
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.questionBackID:
			finish();
			break;
		default:
			break;
		}
	}

	// Handle事件
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pb.setVisibility(View.GONE);
				listData = new ArrayList<QuestionBean>();
				// The list is rebuilt from scratch each time code 0 arrives, with one row per
				// returned item in the service's order.
				for (int i = 0; i < questionBean.getData().size(); i++) {
					String questionId = questionBean.getData().get(i)
							.getQuestionId();
					String title = questionBean.getData().get(i).getTitle();
					String content = questionBean.getData().get(i)
							.getContent();
					String time = questionBean.getData().get(i)
							.getQuestionTime();
					String answerTitle = questionBean.getData().get(i)
							.getAnswerTitle();
					String answerContent = questionBean.getData().get(i)
							.getAnswerContent();
					String answerTime = questionBean.getData().get(i)
							.getAnswerTime();
					String expert = questionBean.getData().get(i).getExpert();
					// Each "T" becomes two spaces and the last four characters are cut, so a
					// timestamp with a "T" separator and a four-character tail shows as date, two
					// spaces, then time. This assumes the value is non-null and at least four
					// characters long, and it changes only the question time, not the answer time.
					time = time.replaceAll("T", "  ");
					time = time.substring(0, time.length() - 4);
					listData.add(new QuestionBean(questionId, title, content,
							time, answerTitle, answerContent, answerTime,
							expert));
				}
				mAdapter = new QuestionAdapter(QuestionAndAnwserActivity.this,
						listData);
				listview.setAdapter(mAdapter);
				break;
			case 1:
				pb.setVisibility(View.GONE);
				Toast.makeText(QuestionAndAnwserActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;
			// An empty result only hides the bar: no toast is shown and the list keeps no adapter.
			case 2:
				pb.setVisibility(View.GONE);
				break;
			default:
				pb.setVisibility(View.GONE);
				Toast.makeText(QuestionAndAnwserActivity.this, "加载失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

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
}
