/*
 * Row views are inflated from report_listview_item once and then recycled through a holder in the
 * view's tag. Every bind rewrites both texts and replaces the row's click listener. The adapter's
 * context both inflates rows and starts the web screen.
 */
package com.garvario.ListviewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sporthealthapp.NoticeWebActivity;
import com.example.sporthealthapp.R;
import com.garvario.HomeBean.ReportListtBean;

import java.util.List;

/**
 * Lists reports with title and time. Tapping a row opens its link in NoticeWebActivity.
 */
public class ReportListAdapter extends BaseAdapter {
	private Context context;
	private List<ReportListtBean> listData;
	private LayoutInflater inflater;

	public ReportListAdapter(Context context, List<ReportListtBean> listData) {
		super();
		this.context = context;
		this.listData = listData;
		this.inflater = LayoutInflater.from(context);
	}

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
		// The position doubles as the row id.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Kept only for a newly inflated row; a recycled row swaps it for the holder stored in its
		// tag.
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.report_listview_item, null);
			vh.reportListLL = (LinearLayout) convertView.findViewById(R.id.reportListLL);
			vh.reportListTitle = (TextView) convertView.findViewById(R.id.reportListTitle);
			vh.reportListTime = (TextView) convertView.findViewById(R.id.reportListTime);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.reportListTitle.setText(listData.get(position).getTitle());
		vh.reportListTime.setText(listData.get(position).getTime());
		// Set again on each bind, so the captured final position always matches the record the row
		// now shows. The link goes under the same "notice" extra that NoticeAdapter uses, so both
		// lists share one web screen.
		vh.reportListLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NoticeWebActivity.class);
				intent.putExtra("notice", listData.get(position).getLink());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private LinearLayout reportListLL;
		private TextView reportListTitle, reportListTime;
	}
}
