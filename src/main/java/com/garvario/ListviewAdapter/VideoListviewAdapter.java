/*
 * Lists videos from a caller-owned VideoBean list, each row showing a thumbnail, a name and a time
 * in the video_item layout. Thumbnails are loaded by Universal Image Loader's shared ImageLoader
 * with options built once in the constructor: a placeholder while loading, an error drawable on
 * failure, memory and disk caching. Tapping a row's LinearLayout opens VideoWebActivity with the
 * bean's link under the "video" extra. getView inflates only when no recycled view is given and
 * rebinds image, texts and listener on every call.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sporthealthapp.R;
import com.example.sporthealthapp.VideoWebActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvario.HomeBean.VideoBean;

import java.util.List;

/***
 * 视频ListView适配器
 */
public class VideoListviewAdapter extends BaseAdapter {
	private Context context;
	private List<VideoBean> listData;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoader loader;

	public VideoListviewAdapter(Context context, List<VideoBean> listData) {
		super();
		this.context = context;
		this.listData = listData;
		// RGB_565 stores 2 bytes per pixel instead of 4, halving thumbnail memory but dropping
		// transparency.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_pictrue)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// getInstance returns the library's process-wide singleton, so its caches are shared with
		// the other adapters that use it.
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
			convertView = inflater.inflate(R.layout.video_item, null);
			vh = new ViewHolder();
			vh.videoIMGIV = (ImageView) convertView
					.findViewById(R.id.videoIMGID);
			vh.videoNameTv = (TextView) convertView
					.findViewById(R.id.videoNameID);
			vh.videoTimeTv = (TextView) convertView.findViewById(R.id.videoTime);
			vh.videoLL = (LinearLayout) convertView.findViewById(R.id.videoLL);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Every path, including an empty or null one, is handed to the loader; no empty check is
		// made here.
		String imageUrl = listData.get(position).getImagePath();
		// The loader ties the request to this ImageView, so when the row is recycled a newer call
		// replaces the earlier request for the same view.
		loader.displayImage(imageUrl, vh.videoIMGIV, options);
		vh.videoNameTv.setText(listData.get(position).getVideoName());
		vh.videoTimeTv.setText(listData.get(position).getTime());
		// Replaces the listener from the view's previous row on each bind; the link is read from
		// listData when the tap happens.
		vh.videoLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent vidoeIntent = new Intent(context,
						VideoWebActivity.class);
				vidoeIntent.putExtra("video", listData.get(position).getLink());
				context.startActivity(vidoeIntent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private ImageView videoIMGIV;
		private TextView videoNameTv;
		private TextView videoTimeTv;
		private LinearLayout videoLL;// 整个视频LinearLayout
	}
}
