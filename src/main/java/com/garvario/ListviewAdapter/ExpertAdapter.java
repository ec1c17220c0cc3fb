/*
 * Turns a list of ExpertBean items into list rows. getView inflates expert_item only when there is
 * no row to recycle, keeps the row's widgets in a ViewHolder stored in its tag, and fills in the
 * name, the specialty with tags stripped, and an image loaded by the shared Universal Image
 * Loader. Tapping a row reads that position's bean again and starts ReservationActivity with six
 * string extras. The adapter holds the caller's list by reference, so its size and contents are
 * read again on every call.
 */
package com.garvario.ListviewAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sporthealthapp.OvalImageview;
import com.example.sporthealthapp.R;
import com.example.sporthealthapp.ReservationActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvario.HomeBean.ExpertBean;

import java.util.List;

//--------- 专家首页适配器 ------
public class ExpertAdapter extends BaseAdapter {

	private List<ExpertBean> listData;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Scratch fields shared by all rows. Each click handler overwrites them before putting them
	 * into its intent, so their values only matter inside one onClick.
	 */
	private String goodAt;
	private String imgurl;
	private String name;
	private String category;
	private String sex;
	private String expertId;
	private DisplayImageOptions options;
	private ImageLoader loader;
	// 动态绑定数据
	public ExpertAdapter(Context context,List<ExpertBean> listData) {
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
		// Built once for every row: a loading placeholder, an error image on failure, memory and
		// disk caching, and RGB_565 decoding, which uses 2 bytes per pixel instead of the 4 used
		// by ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_pictrue)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// This is the process-wide singleton. It must be initialized with a configuration before
		// displayImage is called on it.
		loader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// The count always follows the list's current size. A null list throws here.
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// views looked up once. A recycled row brings back its holder through getTag.
		if (convertView == null) {
			inflater = LayoutInflater.from(context); 
			// 通过inflate()实例化布局到当前view,根据需要和父view可以从xml布局引用了相关属性的地方实例化.
			convertView = inflater.inflate(R.layout.expert_item, null);// 把布局文件解析成view对象
			holder = new ViewHolder();
			holder.expLL = (LinearLayout) convertView.findViewById(R.id.expLL);
			holder.expIMGIV = (OvalImageview) convertView.findViewById(R.id.expsSportIMGID);
			holder.expNameTv = (TextView) convertView.findViewById(R.id.expSportNameID);
			holder.expGoodAtTv = (TextView) convertView.findViewById(R.id.expGoodAtID);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		goodAt = listData.get(position).getGoodAt();
		// This removes the paragraph tags, then every '<', '>' and '/' character left. For example,
		// "<p>Yoga</p>" becomes "Yoga". A null goodAt throws NullPointerException here.
		goodAt = goodAt.replaceAll("</?p>", "");
		goodAt = goodAt.replaceAll("<", "");
		goodAt = goodAt.replaceAll(">", "");
		goodAt = goodAt.replaceAll("/", "");
		String imgURL = listData.get(position).getImgurl();
		// Only an exact empty string gets the placeholder background, after the row's last load is
		// cancelled and its image cleared. Any other value, including null, is passed to the loader.
		if("".equals(imgURL)) {
			loader.cancelDisplayTask(holder.expIMGIV);
			holder.expIMGIV.setImageDrawable(null);
			holder.expIMGIV.setBackgroundResource(R.drawable.loading_pictrue);
		} else {
		loader.displayImage(imgURL, holder.expIMGIV, options);
		}
		// Text is set on every bind because a recycled row still shows the values from its
		// previous position.
		holder.expNameTv.setText(listData.get(position).getName());
		holder.expGoodAtTv.setText(goodAt);
		// 设置监听事件
		holder.expLL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click reads the bean at the captured position again instead of using the
				// shown text, and applies the same tag stripping. The intent therefore carries the
				// list's data as it is at click time.
				goodAt = listData.get(position).getGoodAt();
				goodAt = goodAt.replaceAll("</?p>", "");
				goodAt = goodAt.replaceAll("<", "");
				goodAt = goodAt.replaceAll(">", "");
				goodAt = goodAt.replaceAll("/", "");
				name = listData.get(position).getName();
				imgurl = listData.get(position).getImgurl();
				expertId = listData.get(position).getExpertId();
				category = listData.get(position).getCategory();
				sex = listData.get(position).getSex();
				Intent intent = new Intent(context,ReservationActivity.class);
				// imgurl is passed without changes, so an empty URL reaches the next screen as
				// empty. goodAt is passed as the cleaned text.
				intent.putExtra("name", name);
				intent.putExtra("imgurl", imgurl);
				intent.putExtra("goodAt", goodAt);
				intent.putExtra("expertId", expertId);
				intent.putExtra("sex", sex);
				intent.putExtra("category", category);
				context.startActivity(intent);
			}

		});
		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter. One instance lives in the tag of each
	 * inflated row.
	 */
	static class ViewHolder {
		private LinearLayout expLL;
		private TextView expNameTv, expGoodAtTv;
		private OvalImageview expIMGIV;

	}
}
