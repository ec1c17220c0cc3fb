/*
 * Stand-in for the XListView library (outside code that no registry serves): a ListView whose
 * header asks for a refresh when the list is pulled down and whose footer asks for more when it
 * is tapped or the list is pulled up at its end. Only the members the app calls are here.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	/** Told when the list is pulled down (refresh) or the footer asks for more (load more). */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final float PULL_RATIO = 2f;

	private final TextView header;
	private final TextView footer;
	private final int threshold;
	private IXListViewListener listener;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime = "";
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, threshold / 4, 0, threshold / 4);
		footer.setText("查看更多");
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0) {
				downY = ev.getRawY();
			}
			float pulled = (ev.getRawY() - downY) / PULL_RATIO;
			if (!refreshing && getFirstVisiblePosition() == 0 && pulled > 0) {
				setHeaderHeight((int) pulled);
				header.setText((pulled > threshold ? "松开刷新数据" : "下拉刷新") + "\n上次更新时间：" + refreshTime);
				return true;
			}
			break;
		default:
			if (downY < 0) {
				break;
			}
			float distance = (ev.getRawY() - downY) / PULL_RATIO;
			downY = -1;
			if (!refreshing) {
				if (distance > threshold && getFirstVisiblePosition() == 0 && listener != null) {
					refreshing = true;
					setHeaderHeight(threshold);
					header.setText("正在加载...");
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (-distance > threshold && getLastVisiblePosition() >= getCount() - 1) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		header.setLayoutParams(header.getLayoutParams());
	}
}
