/*
 * Loading and sending both run on worker threads. Each stores the service reply in searchBean or
 * addBean, then posts a code to handler, which applies it on the main thread. A successful send
 * clears the input and reloads the conversation instead of appending locally. ChatAdapter renders
 * listData, which only handler case 0 changes.
 */
package com.example.sporthealthapp;

import GarteLin.WebServiceMsgAdd;
import GarteLin.WebServiceMsgSearch;
import GarteLin.WebServiceMsgSearch.WebBeanMsgSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with the expert given in the intent ("name", "imgurl", "expertId"): the messages between
 * the logged-in user and that expert, oldest first, the expert's on the left and the user's on
 * the right, and a box to send one more.
 */
public class ChatActivity extends Activity implements View.OnClickListener {
	private TextView backTv;
	private TextView nameTv;
	private ProgressBar pb;
	private ListView listview;
	private EditText inputEt;
	private Button sendBt;
	private SharedPreferences sp;
	private DisplayImageOptions options;
	private ImageLoader loader;
	/**
	 * Both are read from the intent once. expertId decides which side a message is drawn on, and
	 * imgurl is the avatar for every expert message.
	 */
	private String expertId;
	private String imgurl;
	/**
	 * Set on the main thread before the send thread starts, then read inside that thread.
	 */
	private String msgText;
	/**
	 * Cleared and refilled only in handler case 0 on the main thread, so it stays consistent with
	 * what the adapter reports.
	 */
	private List<WebBeanMsgSearch.data> listData = new ArrayList<WebBeanMsgSearch.data>();
	private ChatAdapter mAdapter;
	/**
	 * Written by the worker threads just before they post to handler, which reads them there.
	 */
	private WebBeanMsgSearch searchBean;
	private WebServiceMsgAdd.WebBeanMsgAdd addBean;

	// 0 消息已加载，1 网络异常，2 加载失败，3 已发送，4 发送失败
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pb.setVisibility(View.GONE);
				listData.clear();
				// Replaces rather than appends, since each load returns the first page of up to
				// 100 messages.
				listData.addAll(searchBean.getData());
				mAdapter.notifyDataSetChanged();
				// Jumps to the last row so the newest message shows after each load.
				listview.setSelection(listData.size() - 1);
				break;
			case 1:
				pb.setVisibility(View.GONE);
				Toast.makeText(ChatActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				pb.setVisibility(View.GONE);
				Toast.makeText(ChatActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// The progress bar stays visible here. The reload started next hides it when its
				// result arrives as code 0, 1 or 2.
				inputEt.setText("");
				loadMessages();
				break;
			case 4:
				pb.setVisibility(View.GONE);
				// A null bean means there was no usable reply, so a fixed text is shown; otherwise
				// the server's own message explains the refusal.
				Toast.makeText(ChatActivity.this,
						addBean == null ? "发送失败" : addBean.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_main);
		// The user id sent in every request is read from this store under the key userId,
		// defaulting to an empty string.
		sp = getSharedPreferences("loginData", MODE_PRIVATE);
		Intent intent = getIntent();
		expertId = intent.getStringExtra("expertId");
		imgurl = intent.getStringExtra("imgurl");
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_pictrue)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		loader = ImageLoader.getInstance();

		backTv = (TextView) findViewById(R.id.chatBack);
		backTv.setOnClickListener(this);
		nameTv = (TextView) findViewById(R.id.chatFromName);
		nameTv.setText(intent.getStringExtra("name"));
		pb = (ProgressBar) findViewById(R.id.chatPB);
		listview = (ListView) findViewById(R.id.message_chat_listview);
		mAdapter = new ChatAdapter();
		listview.setAdapter(mAdapter);
		inputEt = (EditText) findViewById(R.id.input_sms);
		sendBt = (Button) findViewById(R.id.send_sms);
		sendBt.setOnClickListener(this);
		loadMessages();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chatBack:
			finish();
			break;
		case R.id.send_sms:
			msgText = inputEt.getText().toString();
			// Whitespace-only input is refused, but a message with content is sent with its spaces
			// as typed.
			if (msgText.trim().length() == 0) {
				Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			pb.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (isNetOk()) {
						// Sends the user id, the expert id, the text and an empty last argument. A
						// code of 0000 is the only outcome treated as sent.
						addBean = new WebServiceMsgAdd().GetResult(
								sp.getString("userId", ""), expertId, msgText, "");
						if (addBean != null && "0000".equals(addBean.getCode())) {
							handler.sendEmptyMessage(3);
						} else {
							handler.sendEmptyMessage(4);
						}
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}).start();
			break;
		}
	}

	// 查询与该专家之间的全部消息
	private void loadMessages() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isNetOk()) {
					searchBean = new WebServiceMsgSearch().GetResult(
							sp.getString("userId", ""), expertId, "", "", "1", "100", "");
					// A reply without a data list counts as a failure, which also keeps case 0
					// from adding a null list.
					if (searchBean == null || searchBean.getData() == null) {
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(0);
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	/**
	 * A connection that is still being set up counts as usable. A request can still fail later,
	 * which the callers report through codes 2 and 4.
	 */
	private boolean isNetOk() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		return wifi || internet;
	}

	// 专家发来的消息在左边，用户发出的在右边
	private class ChatAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_lv_item, null);
				vh = new ViewHolder();
				vh.time = (TextView) convertView.findViewById(R.id.chat_time);
				vh.fromLL = (LinearLayout) convertView.findViewById(R.id.chart_from_container);
				vh.fromIcon = (OvalImageview) convertView.findViewById(R.id.chatfrom_icon);
				vh.fromContent = (TextView) convertView.findViewById(R.id.chatfrom_content);
				vh.toContent = (TextView) convertView.findViewById(R.id.chatto_content);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			WebBeanMsgSearch.data item = listData.get(position);
			vh.time.setText(item.getMsgTime());
			// Messages sent by the expert fill the left container with the avatar. Anything else,
			// including every message when expertId is null, goes on the right. Both branches set
			// both visibilities because a recycled row may still carry the other layout.
			if (expertId != null && expertId.equals(item.getUserIdFrom())) {
				vh.fromLL.setVisibility(View.VISIBLE);
				vh.toContent.setVisibility(View.GONE);
				loader.displayImage(imgurl, vh.fromIcon, options);
				vh.fromContent.setText(item.getMsgText());
			} else {
				vh.fromLL.setVisibility(View.GONE);
				vh.toContent.setVisibility(View.VISIBLE);
				vh.toContent.setText(item.getMsgText());
			}
			return convertView;
		}
	}

	/**
	 * Caches the row's views in its tag, so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		private TextView time;
		private LinearLayout fromLL;
		private OvalImageview fromIcon;
		private TextView fromContent;
		private TextView toContent;
	}
}
