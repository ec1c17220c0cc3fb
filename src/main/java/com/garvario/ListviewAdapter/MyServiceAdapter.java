/*
 * Lists experts from a caller-owned ExpertBean list, each row showing a name and an avatar loaded
 * through Universal Image Loader's shared ImageLoader. The display options are built once in the
 * constructor: a placeholder while loading, an error drawable on failure, and memory and disk
 * caching. A tap on a row's RelativeLayout copies that expert's fields into the adapter's fields
 * and opens ChatActivity with name, image URL, id and category as Intent extras. getView reuses
 * recycled rows through a ViewHolder tag and rebinds the image, name and listener on every call.
 */
package com.garvario.ListviewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sporthealthapp.ChatActivity;
import com.example.sporthealthapp.OvalImageview;
import com.example.sporthealthapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvario.HomeBean.ExpertBean;

import java.util.List;

public class MyServiceAdapter extends BaseAdapter {
	private Context context;
	private List<ExpertBean> listData;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoader loader;
	/**
	 * These five fields are written only by a row's click listener, so they hold the values of the
	 * most recently clicked expert.
	 */
	private String imgurl;
	private String name;
	private String expertId;
	private String category;
	private String sex;
	public MyServiceAdapter(Context context, List<ExpertBean> listData) {
		super();
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory at
		// the cost of any transparency in the avatar.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_pictrue)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// getInstance returns the library's process-wide singleton, so the caches are shared with
		// every other adapter that uses it.
		loader = ImageLoader.getInstance();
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
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.my_service_item, null);
			vh = new ViewHolder();
			vh.MSrl=(RelativeLayout) convertView.findViewById(R.id.MSrl);
			vh.MSimage=(OvalImageview) convertView.findViewById(R.id.MSimage);
			vh.MSname=(TextView) convertView.findViewById(R.id.MSname);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		String imgURL=listData.get(position).getImgurl();
		// Only an empty string skips the loader; it cancels the row's last load and clears its image.
		// A null URL still goes to displayImage.
		if("".equals(imgURL)){
			loader.cancelDisplayTask(vh.MSimage);
			vh.MSimage.setImageDrawable(null);
			vh.MSimage.setBackgroundResource(R.drawable.loading_pictrue);
		}else{
			loader.displayImage(imgURL, vh.MSimage, options);
		}
		vh.MSname.setText(listData.get(position).getName());
		// A new listener replaces the one left by the view's previous row on each bind; it reads
		// listData at click time, so it sends whatever bean is then at this position.
		vh.MSrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				name=listData.get(position).getName();
				imgurl=listData.get(position).getImgurl();
				expertId=listData.get(position).getExpertId();
				category=listData.get(position).getCategory();
				sex=listData.get(position).getSex();
				Intent intent=new Intent(context,ChatActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("imgurl",imgurl);
				intent.putExtra("expertId", expertId);
				intent.putExtra("category", category);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private RelativeLayout MSrl;
		private OvalImageview MSimage;
		private TextView MSname;
	}
}
