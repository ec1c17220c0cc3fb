/*
 * Lists recommended articles from a caller-owned ReconmendBean list, each row showing a time, a
 * title and an image that the bean already holds as a Bitmap. Tapping a row's NoticeLL opens
 * ReconmendWebActivity with the bean's link under the "web" extra. The inflater is created once in
 * the constructor, and getView inflates only when no recycled view is given, reusing the
 * ViewHolder tag otherwise.
 */
package com.garvario.ListviewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sporthealthapp.R;
import com.example.sporthealthapp.ReconmendWebActivity;
import com.garvario.HomeBean.ReconmendBean;
import com.garvario.HomeBean.reconmendContextBean;

import java.util.List;

public class ReconmendAdapter extends BaseAdapter {
	private List<ReconmendBean> listData;
	private Context context;
	private LayoutInflater inflater;
	private reconmendContextBean intentData;
	
	public ReconmendAdapter(List<ReconmendBean> listData, Context context) {
		super();
		this.listData = listData;
		this.context = context;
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
		return position;
	}


	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vp = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reconmend_item, null);
			vp.time = (TextView) convertView.findViewById(R.id.reconmendTime);
			vp.title1 = (TextView) convertView.findViewById(R.id.reconmendTitle);
			vp.img1 = (ImageView) convertView.findViewById(R.id.reconmendIv);
			vp.lookTv = (TextView) convertView.findViewById(R.id.lookTv);
			vp.NoticeLL = (LinearLayout) convertView.findViewById(R.id.NoticeLL);
							
			
			convertView.setTag(vp);
		} else {
			vp = (ViewHolder) convertView.getTag();
		}
		vp.time.setText(listData.get(position).getTime());
		// The Bitmap is already in memory, so no loading step is needed; a null bitmap clears the
		// view, so a recycled row never shows the old picture.
		vp.img1.setImageBitmap(listData.get(position).getImagePhth());
		vp.title1.setText(listData.get(position).getTitle1());
		// Set again on each bind, replacing the listener from the view's previous row; the link is
		// read from listData when the tap happens, not when the row is bound.
		vp.NoticeLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					Intent NoticeIntent = new Intent(context,ReconmendWebActivity.class);
					NoticeIntent.putExtra("web", listData.get(position).getLink());
				  	context.startActivity(NoticeIntent);	
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private TextView time;
		private ImageView img1;
		private TextView title1;
		private TextView lookTv;
		private LinearLayout NoticeLL;
	}
}
