/*
 * List adapter for account records: each row shows one record's amount and time, and rows reuse
 * recycled views through a ViewHolder stored in the view's tag.
 */
package com.garvario.ListviewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sporthealthapp.R;
import com.garvario.HomeBean.MyAccountBean;

import java.util.List;

//----- 我的账户适配器-------
public class MyAccountAdapter extends BaseAdapter {

	private List<MyAccountBean> listData; // 展示的数据
	private LayoutInflater inflater;

	public MyAccountAdapter(Context context, List<MyAccountBean> listData) {
		this.listData = listData;
		inflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its two TextViews are looked up once; a recycled row gets them
		// back from its tag, which saves findViewById on every scroll.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.me_my_account_item, null);
			holder = new ViewHolder();
			holder.MMAPrice = (TextView) convertView.findViewById(R.id.MMAPrice);
			holder.MMAtime = (TextView) convertView.findViewById(R.id.MMAtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, because a recycled row still shows the values of the
		// record it last displayed.
		holder.MMAPrice.setText(listData.get(position).getPrice());
		holder.MMAtime.setText(listData.get(position).getTime());
		return convertView;
	}

	static class ViewHolder {
		private TextView MMAPrice, MMAtime;
	}

}
