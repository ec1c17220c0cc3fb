/*
 * Supplies reservation rows to a ListView from a caller-owned list of MyReservationBean, binding
 * each bean's phone, times, hospital, name, content and state to the my_reservation_tem layout.
 * The constructor reads the "user" entry from the "loginData" preferences once, so every row shows
 * that one user name, and a later change to the stored name is only seen by a new adapter. getView
 * inflates a row only when no recycled view is passed in, keeps its TextViews in a ViewHolder tag,
 * and then rebinds every field on each call.
 */
package com.garvario.ListviewAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sporthealthapp.R;
import com.garvario.HomeBean.MyReservationBean;

import java.util.List;

public class MyReservationAdapter extends BaseAdapter {
	private Context context;
	private List<MyReservationBean> listData;
	private LayoutInflater inflater;
	private SharedPreferences sp;
	private String userName;
	public MyReservationAdapter(Context context, List<MyReservationBean> listData) {
		super();
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
		sp=context.getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		// Read once here; when no user is stored the default empty string is used, so every row
		// shows a blank user name.
		userName=sp.getString("user", "");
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
		// The position doubles as the id, so a row's id changes whenever items are inserted or
		// removed before it.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		// A recycled view already carries its ViewHolder as a tag, so only a brand-new view needs
		// inflating and the findViewById lookups.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.my_reservation_tem, null);
			vh = new ViewHolder();
			vh.userName=(TextView) convertView.findViewById(R.id.MRuser);
			vh.tel=(TextView) convertView.findViewById(R.id.MRtel);
			vh.time1=(TextView) convertView.findViewById(R.id.MRaddtime);
			vh.hospital=(TextView) convertView.findViewById(R.id.MRhospital);
			vh.time2=(TextView) convertView.findViewById(R.id.MRdate);
			vh.name=(TextView) convertView.findViewById(R.id.MRname);
			vh.content=(TextView) convertView.findViewById(R.id.MRcontent);
			vh.state=(TextView) convertView.findViewById(R.id.MRstate);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.userName.setText(userName);
		vh.tel.setText(listData.get(position).getTel1());
		vh.time1.setText(listData.get(position).getAddTime());
		vh.hospital.setText(listData.get(position).getHospital());
		vh.time2.setText(listData.get(position).getDate());
		vh.name.setText(listData.get(position).getName());
		vh.content.setText(listData.get(position).getContent());
		// Comparing from the literal side keeps a null state out of a NullPointerException and
		// sends it to the else branch, which would show "null(备注：null)" when the finish mark is
		// also null. Both branches set the color and the text, so a recycled row never keeps the
		// previous row's look.
		if("未处理".equals(listData.get(position).getState())){
			vh.state.setTextColor(Color.parseColor("#CF1E18"));
			vh.state.setText(listData.get(position).getState());
		}else{
			vh.state.setTextColor(Color.parseColor("#006CB9"));
			vh.state.setText(listData.get(position).getState()+"(备注："+listData.get(position).getFinishMark()+")");	
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView userName;
		private TextView tel;
		private TextView time1;
		private TextView hospital;
		private TextView time2;
		private TextView name;
		private TextView content;
		private TextView state;
	}
}
