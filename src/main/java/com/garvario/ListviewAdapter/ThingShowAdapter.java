/*
 * Shows goods rows from a caller-owned ThingShowBean list, binding an image, a name and a price
 * into the thingshow_item layout. The image is a drawable resource id held in the bean. getView
 * fetches the inflater only when a new row is needed and reuses recycled rows through the
 * ViewHolder tag.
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
import com.garvario.HomeBean.ThingShowBean;

import java.util.List;

public class ThingShowAdapter extends BaseAdapter {
	private Context context;
	private List<ThingShowBean> listData;
	private LayoutInflater inflater;

	public ThingShowAdapter(Context context, List<ThingShowBean> listData) {
		super();
		this.context = context;
		this.listData = listData;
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
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			vh = new ViewHolder();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.thingshow_item, null);
			vh.thingIV = (ImageView) convertView.findViewById(R.id.thingImage);
			vh.nameTv = (TextView) convertView.findViewById(R.id.thingName);
			vh.priceTv = (TextView) convertView.findViewById(R.id.thingPrice);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Set as the background, so the drawable is stretched to fill the view; an unknown id
		// makes getDrawable throw Resources.NotFoundException.
		vh.thingIV.setBackground(context.getResources().getDrawable(
				listData.get(position).getImagePath()));
		vh.nameTv.setText(listData.get(position).getName());
		// The price is appended by string concatenation, so a price of 25 shows as "价格¥:25".
		vh.priceTv.setText("价格¥:"+listData.get(position).getPrice());
		return convertView;
	}

	/**
	 * Not static, so each holder keeps a reference to its adapter.
	 */
	class ViewHolder {
		private ImageView thingIV;
		private TextView nameTv;
		private TextView priceTv;
	}
}
