/*
 * Lists bills in me_my_bill_item rows showing the time, a minus-prefixed price, the name and the
 * payment status, and opens MyBillContentActivity with the bill's order number when a row is
 * tapped. Rows are recycled through a ViewHolder kept in each view's tag. The status text turns
 * grey when it equals the paid label and orange for any other value.
 */
package com.garvario.ListviewAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sporthealthapp.MyBillContentActivity;
import com.example.sporthealthapp.R;
import com.garvario.HomeBean.MyBillBean;

import java.util.List;

//----- 我的账单适配器-------
public class MyBillAdapter extends BaseAdapter {

	private List<MyBillBean> listData; // 展示的数据
	private LayoutInflater inflater; // 填充器对象,负责解析布局文件
	private SharedPreferences sp;
	private Context context;
	private String userName;

	// 动态绑定数据
	public MyBillAdapter(Context context, List<MyBillBean> listData) {
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count follows the caller's list, read live.
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is returned as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		// A new row is inflated and its five views looked up once. Later binds reuse them through
		// the tag.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			// 通过inflate()实例化布局到当前view,根据需要和父view可以从xml布局引用了相关属性的地方实例化.
			convertView = inflater.inflate(R.layout.me_my_bill_item, null);
			holder = new ViewHolder();
			holder.MBll = (LinearLayout) convertView.findViewById(R.id.MBll);
			holder.MBtime = (TextView) convertView.findViewById(R.id.MBtime);
			holder.MBprice = (TextView) convertView.findViewById(R.id.MBprice);
			holder.MBname = (TextView) convertView.findViewById(R.id.MBname);
			holder.MBpayStatus = (TextView) convertView
					.findViewById(R.id.MBpayStatus);

			// 把holder放入conView中
			convertView.setTag(holder);
		} else {
			// 把convertView中的holder取出来
			holder = (ViewHolder) convertView.getTag();
		}
		holder.MBtime.setText(listData.get(position).getTime());
		// The minus sign is text only: a price of 30 shows "-30", and the value is never parsed.
		holder.MBprice.setText("-" + listData.get(position).getPrice());
		holder.MBname.setText(listData.get(position).getName());
		// An exact string match on the paid label. Any other value, null included, gets orange.
		// Both branches set a color, so a recycled row never keeps the previous status color.
		if ("已支付".equals(listData.get(position).getPayStatus())) {
			holder.MBpayStatus.setTextColor(Color.parseColor("#969696"));
		} else {
			holder.MBpayStatus.setTextColor(Color.parseColor("#F09A2A"));
		}
		holder.MBpayStatus.setText(listData.get(position).getPayStatus());
		holder.MBll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyBillContentActivity.class);
				// Only the order number is passed. The detail screen gets nothing else from this
				// row.
				intent.putExtra("orderNo", listData.get(position).getOrderNo());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Static holder for the row container and its four text views.
	 */
	static class ViewHolder {
		private TextView MBtime,MBprice,MBname,MBpayStatus;
		private LinearLayout MBll;
	}

}
