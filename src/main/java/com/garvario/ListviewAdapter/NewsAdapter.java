/*
 * Shows news rows from a caller-owned NewsBean list, each row holding a time, three images and
 * three titles in the news_item layout. The images are drawable resource ids stored in each bean,
 * so they are resolved from the app's resources with no loading step. The inflater is created once
 * in the constructor; getView inflates only when no recycled view is given, keeps the found views
 * in a ViewHolder tag and rebinds all seven views on every call.
 */
package com.garvario.ListviewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sporthealthapp.R;
import com.garvario.HomeBean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private List<NewsBean> listData;
	private Context context;
	private LayoutInflater inflater;

	public NewsAdapter(List<NewsBean> listData, Context context) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vp = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_item, null);
			vp.time = (TextView) convertView.findViewById(R.id.newsTimeID);
			vp.img1 = (ImageView) convertView.findViewById(R.id.news1IMGID);
			vp.img2 = (ImageView) convertView.findViewById(R.id.news2IMGID);
			vp.img3 = (ImageView) convertView.findViewById(R.id.news3IMGID);
			vp.title1 = (TextView) convertView.findViewById(R.id.news1TitleID);
			vp.title2 = (TextView) convertView.findViewById(R.id.news2TitleID);
			vp.title3 = (TextView) convertView.findViewById(R.id.news3TitleID);
			convertView.setTag(vp);
		} else {
			vp = (ViewHolder) convertView.getTag();
		}
		vp.time.setText(listData.get(position).getTime());
		// The bean supplies a resource id; an id with no matching drawable makes getDrawable throw
		// Resources.NotFoundException. setBackground needs API level 16 or later, and a background
		// is stretched to fill the view.
		vp.img1.setBackground(context.getResources().getDrawable(
				listData.get(position).getImagePhth1()));
		vp.img2.setBackground(context.getResources().getDrawable(
				listData.get(position).getImagePhth2()));
		vp.img3.setBackground(context.getResources().getDrawable(
				listData.get(position).getImagePhth3()));
		vp.title1.setText(listData.get(position).getTitle1());
		// Alpha runs from 0 to 255, so 125 leaves the title background about half opaque. This
		// relies on the layout giving title1 a background; without one getBackground returns null
		// and this call throws.
		vp.title1.getBackground().setAlpha(125);	//设置标题背景透明度
		vp.title2.setText(listData.get(position).getTitle2());
		vp.title3.setText(listData.get(position).getTitle3());
		return convertView;
	}



	static class ViewHolder {
		private TextView time;

		private ImageView img1;
		private ImageView img2;
		private ImageView img3;

		TextView title1;
		TextView title2;
		TextView title3;
	}
}
