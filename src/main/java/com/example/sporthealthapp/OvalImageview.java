package com.example.sporthealthapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to the oval of its bounds, for experts' portraits.
 */
public class OvalImageview extends ImageView {
	private final Path path = new Path();

	public OvalImageview(Context context) {
		super(context);
	}

	public OvalImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addOval(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
