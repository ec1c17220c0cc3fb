/*
 * Shows member subject entries in member_oby_subject_item rows: a name, a yen-prefixed price and
 * an image. Tapping a row sends the whole bean to MemberObeyContentActivity. Each inflated row
 * keeps its looked-up views in a ViewHolder in its tag, so recycled rows skip inflation and
 * findViewById. Images load asynchronously through the shared image loader, and the tapped bean is
 * passed as a Serializable extra, so each MemberObeyBean must implement Serializable.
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

//--------- 会员私教项目首页适配器 ------
public class MemberObeySubjectAdapter extends BaseAdapter {

	private List<MemberObeyBean> listData; // 展示的数据
	private LayoutInflater inflater; // 填充器对象，负责解析布局文件
	private Context context;
	private DisplayImageOptions options;
	private ImageLoader loader;
	// 动态绑定数据
	public MemberObeySubjectAdapter(Context context, List<MemberObeyBean> listData) {
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
		// One options object for all rows: a placeholder while loading, an error drawable on
		// failure, caching in memory and on disk, and RGB_565 pixels that take half the memory of
		// ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_pictrue)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Calls on this singleton require it to have been initialized with a configuration first.
		loader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// The caller's list is read directly, so the size follows the list at the moment of the
		// call.
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		
		if (convertView == null) {
			// 把布局文件解析成view对象
			inflater = LayoutInflater.from(context); //创建布局改造器对象
			// 通过inflate()实例化布局到当前view,根据需要和父view可以从xml布局引用了相关属性的地方实例化.
			convertView = inflater.inflate(R.layout.member_oby_subject_item, null);
			holder = new ViewHolder();
			holder.RL = (RelativeLayout) convertView.findViewById(R.id.obeyRL);//获取布局组件
			holder.name = (TextView) convertView.findViewById(R.id.obeyName);
			holder.price = (TextView) convertView.findViewById(R.id.obeyPrice);
			holder.iv = (ImageView) convertView.findViewById(R.id.obeyIv);
			// 把holder加入convertView中，之所以把view的内容和holder绑在一起，是为了让convertView的作用不仅仅是做了一个缓存，
			// 而且我们还可以让它保存一些与它相关的数据，如此一来可以简化代码.
			convertView.setTag(holder);
		} else {
			// 把convertView中的holder取出来 (这样就实现了：机械滚动条多少个，就只new了多少个view对象)
			holder = (ViewHolder) convertView.getTag();
		}
		// 向界面展示每条数据
		holder.name.setText(listData.get(position).getName()); 
		// The yen sign is prepended to the raw value. A price of 88 shows "¥88", and null shows
		// "¥null".
		holder.price.setText("¥" + listData.get(position).getPrice());
		String imgURL = listData.get(position).getImgUrl();
		// Only an empty string falls back to the logo background, after the row's last load is
		// cancelled and its image cleared. Null and all other values are sent to the loader.
		if("".equals(imgURL)) {
			loader.cancelDisplayTask(holder.iv);
			holder.iv.setImageDrawable(null);
			holder.iv.setBackgroundResource(R.drawable.logo);
		} else {
			// This branch takes any URL that is not empty, null included. The loader swaps in the
			// error drawable if loading fails.
			loader.displayImage(listData.get(position).getImgUrl(), holder.iv, options);
		}
		holder.RL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MemberObeyContentActivity.class);
				Bundle bundle = new Bundle();
				// The listener captures the final position and reads the bean when the row is
				// tapped. A bean that is not Serializable makes this cast throw.
				bundle.putSerializable("data", (Serializable) listData.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;

	}

	/**
	 * One holder per inflated row, kept in that row's tag. It is static so it holds no adapter
	 * reference.
	 */
	static class ViewHolder {
		private RelativeLayout RL;
		private TextView name, price;
		private ImageView iv;
	}
}
