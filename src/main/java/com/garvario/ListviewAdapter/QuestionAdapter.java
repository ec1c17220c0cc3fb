/*
 * Lists questions from a caller-owned QuestionBean list, showing time, title and content, and
 * switching each row between an unanswered and an answered look depending on whether the bean's
 * expert is null. A tap on the row's LinearLayout opens QuestionContentActivity with the whole
 * bean put in a Bundle under "data". The inflater is fetched inside getView when a new row is
 * needed rather than in the constructor, and recycled rows come back through the ViewHolder tag.
 */
package com.garvario.ListviewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sporthealthapp.QuestionContentActivity;
import com.example.sporthealthapp.R;
import com.garvario.HomeBean.QuestionBean;

import java.io.Serializable;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	private Context context;
	private List<QuestionBean> listData;
	private LayoutInflater inflater;

	public QuestionAdapter(Context context, List<QuestionBean> listData) {
		super();
		this.context = context;
		this.listData = listData;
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
			vh=new ViewHolder();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.question_item, null);
			vh.time=(TextView) convertView.findViewById(R.id.time);
			vh.mark=(ImageView) convertView.findViewById(R.id.mark);
			vh.title=(TextView) convertView.findViewById(R.id.title);
			vh.content=(TextView) convertView.findViewById(R.id.context);
			vh.anwser=(TextView) convertView.findViewById(R.id.anwser);
			vh.LL=(LinearLayout) convertView.findViewById(R.id.questionLL);
			convertView.setTag(vh);
		} else {
			vh=(ViewHolder) convertView.getTag();
		}
		vh.time.setText(listData.get(position).getTime());
		vh.title.setText(listData.get(position).getTitle());
		vh.content.setText(listData.get(position).getContent());
		// A null expert marks the question as unanswered: the answer line is set to GONE so it
		// takes no space, and mark1 is shown. Both branches set visibility and mark, so a recycled
		// row never keeps the previous question's state. The later setBackgroundResource replaces
		// the color set just before it, so the drawable is what appears.
		if(null==listData.get(position).getExpert()){
				vh.anwser.setVisibility(View.GONE);
				vh.mark.setBackgroundColor(Color.parseColor("#FFDC00"));
				vh.mark.setBackgroundResource(R.drawable.mark1);		
		}else{
				vh.anwser.setVisibility(View.VISIBLE);
				// The answer text is concatenated after the prefix, so a null answer content shows
				// as "答:null".
				vh.anwser.setText("答:"+listData.get(position).getAnswerContent());
				vh.mark.setBackgroundColor(Color.parseColor("#7ECE48"));
				vh.mark.setBackgroundResource(R.drawable.mark2);		
		}
		vh.LL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,QuestionContentActivity.class);
				Bundle bundle=new Bundle();
				// The cast requires QuestionBean to implement Serializable, otherwise it throws
				// ClassCastException when the row is tapped. The bean is serialized into the
				// Intent, so the opened activity works on a copy, not on this list's object.
				bundle.putSerializable("data", (Serializable) listData.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Not static, so each holder keeps a reference to its adapter.
	 */
	class ViewHolder {
		private LinearLayout LL;
		private TextView time;
		private ImageView mark;
		private TextView title;
		private TextView content;
		private TextView anwser;
	}

}
