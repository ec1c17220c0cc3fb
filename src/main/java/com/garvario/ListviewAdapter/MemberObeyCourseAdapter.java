/*
 * Shows member course entries in member_oby_course_item rows: a name, a yen-prefixed price and an
 * image. Tapping a row opens MemberObeyContentActivity with the whole bean. Rows are recycled
 * through a ViewHolder kept in each view's tag, and images come from the shared image loader with
 * memory and disk caching. The bean travels to the next screen in a Bundle as a Serializable, so
 * every MemberObeyBean in the list must implement Serializable or the click throws.
 */
package com.garvario.ListviewAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sporthealthapp.MemberObeyContentActivity;
import com.example.sporthealthapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvario.HomeBean.MemberObeyBean;

import java.io.Serializable;
import java.util.List;

//--------- 会员私教课程首页适配器 ------
public class MemberObeyCourseAdapter extends BaseAdapter {

	private List<MemberObeyBean> listData; // 展示的数据
	private LayoutInflater inflater; // 填充器对象，负责解析布局文件
	private Context context;
	private DisplayImageOptions options;
	private ImageLoader loader;

	// 动态绑定数据
	public MemberObeyCourseAdapter(Context context, List<MemberObeyBean> listData) {
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
		// Shared by every row: a loading placeholder, an error image, memory and disk caching, and
		// RGB_565 decoding at 2 bytes per pixel.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_pictrue)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The singleton must have been given a configuration before displayImage runs.
		loader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// The size is read live from the caller's list each time.
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift if items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		
		if (convertView == null) {
			// 把布局文件解析成view对象
			inflater = LayoutInflater.from(context);
			// 通过inflate()实例化布局到当前view,根据需要和父view可以从xml布局引用了相关属性的地方实例化.
			convertView = inflater.inflate(R.layout.member_oby_course_item, null);
			holder = new ViewHolder();
			holder.RL = (RelativeLayout) convertView.findViewById(R.id.obeyCourseRL);
			holder.name = (TextView) convertView.findViewById(R.id.obeyCourseName);
			holder.price = (TextView) convertView.findViewById(R.id.obeyCoursePrice);
			holder.iv = (ImageView) convertView.findViewById(R.id.obeyCourseIv);
			// 把holder加入convertView中，之所以把view的内容和holder绑在一起，是为了让convertView的作用不仅仅是做了一个缓存，
			// 而且我们还可以让它保存一些与它相关的数据，如此一来可以简化代码.
			convertView.setTag(holder);
		} else {
			// 把convertView中的holder取出来 (这样就实现了：机械滚动条多少个，就只new了多少个view对象)
			holder = (ViewHolder) convertView.getTag();
		}
		// 向界面展示每条数据
		holder.name.setText(listData.get(position).getName()); 
		// The price is concatenated as it is: 199 shows "¥199", and a null price shows "¥null".
		holder.price.setText("¥" + listData.get(position).getPrice());
		String imgURL = listData.get(position).getImgUrl();
		// An empty URL cancels the row's last load, clears its image and sets logo as the
		// background. Any other value, null included, goes to the async loader.
		if("".equals(imgURL)) {
			loader.cancelDisplayTask(holder.iv);
			holder.iv.setImageDrawable(null);
			holder.iv.setBackgroundResource(R.drawable.logo);
		} else {
			// This path is reached only for a URL that is not empty, null included. The loader
			// shows the placeholder first and the error drawable if loading fails.
			loader.displayImage(listData.get(position).getImgUrl(), holder.iv, options);
		}
		holder.RL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MemberObeyContentActivity.class);
				Bundle bundle = new Bundle();
				// The cast throws ClassCastException at click time if the bean is not
				// Serializable. The bean is stored under the key "data".
				bundle.putSerializable("data", (Serializable) listData.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;

	}

	/**
	 * Static holder for the four views looked up once per inflated row. It keeps no reference to
	 * the adapter.
	 */
	static class ViewHolder {
		private RelativeLayout RL;
		private TextView name, price;
		private ImageView iv;
	}
}
