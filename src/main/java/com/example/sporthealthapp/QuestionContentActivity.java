/*
 * Shows one question passed in by the starting Intent and, when an expert has answered it, that
 * expert's reply. onCreate looks up the views, then initData fills them from the QuestionBean
 * stored under "data". Tapping the expert name starts a worker thread that checks the network,
 * searches the expert service by that name, and opens ReservationActivity with the first match's
 * details. Failures are posted back to the main thread through handler, which shows a toast.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceExpertSearch;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvario.HomeBean.QuestionBean;

/*问题回复内容界面*/
public class QuestionContentActivity extends Activity implements View.OnClickListener {
	/**
	 * backTv closes the screen. The four expert views are either hidden or filled, depending on
	 * whether the question has an answer.
	 */
	private TextView backTv, timeTv, title, content, expertName, expertContent,
			expertTitle, expertTime;
	/**
	 * Set once in initData from the Intent extras. Each click thread reads it again later to get
	 * the expert name.
	 */
	private QuestionBean data;
	private ListView listview;
	/**
	 * Holds the latest lookup result. Each tap's worker thread overwrites it, and webService is
	 * also created anew on each tap.
	 */
	private WebServiceExpertSearch.WebBeanExpertSearch webBean;
	private WebServiceExpertSearch webService;
	/**
	 * Created on the main thread, so worker threads post here to show toasts. Message 0 means no
	 * network was found, 1 that the search found no expert of that name.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(QuestionContentActivity.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(QuestionContentActivity.this, "未找到该专家",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_content_view);
		// initView must run first, because initData writes into the views it looks up.
		initView();
		initData();
	}

	private void initView() {
		backTv = (TextView) findViewById(R.id.BackID);
		backTv.setOnClickListener(this);
		timeTv = (TextView) findViewById(R.id.time);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.context);
		expertTime = (TextView) findViewById(R.id.expertTime);
		expertTitle = (TextView) findViewById(R.id.expertTitle);
		expertContent = (TextView) findViewById(R.id.expertContent);
		expertName = (TextView) findViewById(R.id.expertName);
	}

	private void initData() {
		Intent intent = getIntent();
		// The caller must supply extras holding a serializable QuestionBean under the key "data".
		data = (QuestionBean) intent.getExtras().getSerializable("data");
		String time = data.getTime();
		timeTv.setText(time);
		title.setText(data.getTitle());
		content.setText(data.getContent());
		// A null expert means the question is unanswered. Only the time line shows a notice, and
		// the other expert views are hidden.
		if (data.getExpert() == null) {
			expertTime.setText("很抱歉，尚未有专家回答您的问题");
			expertTitle.setVisibility(View.GONE);
			expertContent.setVisibility(View.GONE);
			expertName.setVisibility(View.GONE);
		} else {
			// Each "T" becomes two spaces and the last four characters are dropped. For example,
			// "xTy.123" becomes "x  y.123" and then "x  y".
			String anwserTime = data.getAnswerTime().replaceAll("T", "  ");
			anwserTime = anwserTime.substring(0, anwserTime.length() - 4);
			expertTime.setText(anwserTime);
			expertTitle.setVisibility(View.VISIBLE);
			expertTitle.setText(data.getAnswerTitle());
			expertContent.setVisibility(View.VISIBLE);
			expertContent.setText(data.getAnswerContent());
			expertName.setVisibility(View.VISIBLE);
			expertName.setText("---" + data.getExpert() + "(点击交流)");
			// 点击名字时
			expertName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The search is network I/O, so it runs off the main thread. Toasts go through
					// handler, while startActivity is called straight from this worker.
					new Thread(new Runnable() {

						@Override
						public void run() {
							if (isNetOk()) {
								webService = new WebServiceExpertSearch();
								// Searches by expert name only and uses the first result; when
								// none is found, message 1 says so.
								webBean = webService.GetResult("", data
										.getExpert(), "", "", "");
								if (webBean.getData() == null || webBean.getData().isEmpty()) {
									handler.sendEmptyMessage(1);
									return;
								}
								Intent intent = new Intent(
										QuestionContentActivity.this,
										ReservationActivity.class);
								// Strips <p> and </p> tags first, then any leftover '<', '>' or
								// '/' characters, so "<p>run</p>" becomes "run".
								String goodAt = webBean.getData().get(0)
										.getGoodAt().replaceAll("</?p>", "")
										.replaceAll("<", "")
										.replaceAll(">", "")
										.replaceAll("/", "");
								// All six extras come from the first search result.
								intent.putExtra("name", webBean.getData().get(0)
										.getName());
								intent.putExtra("imgurl", webBean.getData()
										.get(0).getImgurl());
								intent.putExtra("goodAt", goodAt);
								intent.putExtra("expertId", webBean.getData()
										.get(0).getExpertId());
								intent.putExtra("category", webBean.getData()
										.get(0).getCategory());
								intent.putExtra("sex", webBean.getData().get(0)
										.getSex());
								startActivity(intent);
							} else {
								handler.sendEmptyMessage(0);
							}
						}
					}).start();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back view uses this listener; the expert name has its own.
		switch (v.getId()) {
		case R.id.BackID:
			this.finish();
			break;
		}
	}

	/* 判断网络 */
	private boolean isNetOk() {
		// Returns true if either the Wi-Fi or the mobile network is connected or connecting. A
		// missing NetworkInfo counts as not connected.
		ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		if (wifi | internet) {
			return true;
		} else {
			return false;
		}
	}
}
