/*
 * The constructor prepares the mark and registers the view as its own text watcher. onTextChanged
 * then shows or hides the mark, and onTouchEvent clears the text when a release lands on it.
 */
package com.MyView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.example.sporthealthapp.R;

/**
 * An EditText showing a clear mark at its right end while it holds text; touching the mark empties
 * it.
 */
public class ClearEditText extends EditText implements TextWatcher {
	private Drawable clear;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clear = getResources().getDrawable(R.drawable.search_clear_normal);
		// setCompoundDrawables draws a drawable at its own bounds, so without this line the mark
		// would have no size.
		clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
		showClear(false);
		addTextChangedListener(this);
	}

	private void showClear(boolean show) {
		Drawable[] d = getCompoundDrawables();
		// Keeps the left, top and bottom drawables and swaps only slot 2, the right one.
		setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The mark sits in the right padding area. With a width of 400 and a total right padding
		// of 60, a release at x above 340 clears the text. Emptying the text fires onTextChanged,
		// which hides the mark.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		showClear(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
