/*
 * Binds HomeBean entries to home_item rows that show a rounded image. The image is loaded from the
 * bean's path by the image loader, or, when the path is empty, taken from a bundled drawable
 * chosen by row position. The title and subtitle views are looked up and the title gets a shadow,
 * but getView sets no text on either.
 */
package com.garvario.ListviewAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sporthealthapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvario.HomeBean.HomeBean;

import java.util.List;

import util.RoundCornerImageView;

//--------- 首页适配器 ------
public class HomeAdapter extends BaseAdapter {

	private List<HomeBean> listData;
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions options;
	private ImageLoader loader;
	// 动态绑定数据
	public HomeAdapter(Context context,List<HomeBean> listData) {
		this.context = context;
		this.listData = listData;
		// These options apply only to rows whose path is not empty: a placeholder while loading,
		// an error image on failure, caching in memory and on disk, and 2-byte RGB_565 pixels.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_pictrue)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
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
		// The id is the position itself.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		// Inflation and view lookup happen only for new rows. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			// 把布局文件解析成view对象
			inflater = LayoutInflater.from(context);
			// 通过inflate()实例化布局到当前view,根据需要和父view可以从xml布局引用了相关属性的地方实例化.
			convertView = inflater.inflate(R.layout.home_item, null);
			holder = new ViewHolder();
			holder.actIV = (RoundCornerImageView) convertView
					.findViewById(R.id.actItemIv);
			holder.titleTv = (TextView) convertView.findViewById(R.id.actItemTv);
			holder.subtitleTv = (TextView) convertView.findViewById(R.id.subTitleTv);
			// Radius 10, offset 11 to the right and 6 down, in black. It is set once at inflation
			// because it never varies per row.
			holder.titleTv.setShadowLayer(10f, 11f, 6f,
					 android.graphics.Color.BLACK);//android:shadowColor阴影颜色
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String imgURL = listData.get(position).getImagePath();
		// An empty path picks a drawable by position: rows 0 to 4 get notice, member, expert,
		// sportmall and placeunion. Position 5 or higher reaches default and sets nothing, so a
		// recycled row there can keep its old image.
		if ("".equals(imgURL)) {
		switch (position) {
		case 0:
			holder.actIV.setImageResource(R.drawable.notice);
			break;
		case 1:
			holder.actIV.setImageResource(R.drawable.member);
			break;
		case 2:
			holder.actIV.setImageResource(R.drawable.expert);
			break;
		case 3:
			holder.actIV.setImageResource(R.drawable.sportmall);
			// Row 3 then replaces that resource with a bitmap decoded from the same drawable.
			holder.actIV.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.sportmall));
			break;
		case 4:
			holder.actIV.setImageResource(R.drawable.placeunion);
			break;

		default:
			break;
		}
		} else {
			// A null path also ends up here, because only the exact empty string takes the
			// drawable branch.
			loader.displayImage(
					listData.get(position).getImagePath(),
					holder.actIV, options);
		}
		return convertView;
	}

	static class ViewHolder {
		private RoundCornerImageView actIV;
		private TextView titleTv, subtitleTv;
	}
	
}
