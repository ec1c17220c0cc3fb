/*
 * Shows sport-health rows from a caller-owned sportHWBean list, each row with a time, three images
 * and three titles in the sporthealthways_item layout. The images are drawable resource ids held
 * in each bean and resolved from the app's resources, with no loading step. The inflater is
 * created once in the constructor; getView inflates only when no recycled view is passed, keeps
 * the found views in a ViewHolder tag and rebinds all seven views every call.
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
import com.garvario.HomeBean.sportHWBean;

import java.util.List;

public class sportHWAdapter extends BaseAdapter {

	private List<sportHWBean> listData;
	private Context context;
	private LayoutInflater inflater;

	public sportHWAdapter(List<sportHWBean> listData, Context context) {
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
		// On a recycled row this fresh holder is replaced by the one stored in the tag, so only
		// new views use it.
		ViewHolder vp = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sporthealthways_item, null);
			vp.time = (TextView) convertView.findViewById(R.id.healthWordsTimeID);
			vp.img1 = (ImageView) convertView.findViewById(R.id.healthWords1IMGID);
			vp.img2 = (ImageView) convertView.findViewById(R.id.healthWords2IMGID);
			vp.img3 = (ImageView) convertView.findViewById(R.id.healthWords3IMGID);
			vp.title1 = (TextView) convertView.findViewById(R.id.healthWords1TitleID);
			vp.title2 = (TextView) convertView.findViewById(R.id.healthWords2TitleID);
			vp.title3 = (TextView) convertView.findViewById(R.id.healthWords3TitleID);
			convertView.setTag(vp);
		} else {
			vp = (ViewHolder) convertView.getTag();
		}
		vp.time.setText(listData.get(position).getTime());
		// An id with no matching drawable makes getDrawable throw Resources.NotFoundException;
		// setBackground needs API level 16 or later and stretches the drawable to the view's size.
		vp.img1.setBackground(context.getResources().getDrawable(listData.get(position).getImagePhth1()));
		vp.img2.setBackground(context.getResources().getDrawable(listData.get(position).getImagePhth2()));
		vp.img3.setBackground(context.getResources().getDrawable(listData.get(position).getImagePhth3()));
		vp.title1.setText(listData.get(position).getTitle1());
		// Alpha runs from 0 to 255, so 125 leaves the background about half opaque. The layout
		// must give title1 a background, otherwise getBackground returns null and this line
		// throws.
		vp.title1.getBackground().setAlpha(125); // 设置标题背景透明度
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
