/*
 * Image loading goes through the shared ImageLoader singleton, with options built once per
 * adapter. Row views are recycled through a holder kept in the view's tag. The context passed in
 * both inflates rows and starts the web screen.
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

import com.example.sporthealthapp.NoticeWebActivity;
import com.example.sporthealthapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvario.HomeBean.NoticeBean;

import java.util.List;

/**
 * Lists notices with time, image and title. Tapping a row opens its link in NoticeWebActivity.
 */
public class NoticeAdapter extends BaseAdapter {
	private List<NoticeBean> listData;
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoader loader;

	public NoticeAdapter(List<NoticeBean> listData, Context context) {
		super();
		this.listData = listData;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Rows show a loading image until the picture arrives and an error image if loading fails;
		// bitmaps are cached in memory and on disk and decoded as RGB_565, at two bytes a pixel
		// instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_pictrue)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The singleton must be initialized with a configuration before the first displayImage
		// call, or loading fails.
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
		// This fresh holder is used only for a new row; for a recycled row it is replaced by the
		// one from the tag.
		ViewHolder vp = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reconmend_item, null);
			vp.time = (TextView) convertView.findViewById(R.id.reconmendTime);
			vp.title = (TextView) convertView.findViewById(R.id.reconmendTitle);
			vp.img = (ImageView) convertView.findViewById(R.id.reconmendIv);
			vp.NoticeLL = (LinearLayout) convertView.findViewById(R.id.NoticeLL);
			convertView.setTag(vp);
		} else {
			vp = (ViewHolder) convertView.getTag();
		}
		vp.time.setText(listData.get(position).getTime());
		loader.displayImage(listData.get(position).getImgUrl(), vp.img, options);
		vp.title.setText(listData.get(position).getTitle());
		// A new listener is set on every bind, so a recycled row opens the link of the position it
		// now shows, not the one it first held.
		vp.NoticeLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent NoticeIntent = new Intent(context, NoticeWebActivity.class);
				NoticeIntent.putExtra("notice", listData.get(position).getLink());
				context.startActivity(NoticeIntent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private TextView time;
		private ImageView img;
		private TextView title;
		private LinearLayout NoticeLL;
	}
}
