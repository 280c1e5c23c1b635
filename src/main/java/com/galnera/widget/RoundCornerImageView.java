/*
 * Clips an ImageView's drawing to a rectangle with rounded corners before ImageView paints the
 * image. Each corner is a quadratic curve whose control point is the view's own corner, so it
 * bends over radius px of both edges.
 */
package com.galnera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可以设置圆角的ImageView
 */
public class RoundCornerImageView extends AppCompatImageView {

	private int radius;
	private Path path;

	public RoundCornerImageView(Context context) {
		this(context, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
	
		int width  = getWidth();
		int height = getHeight();

		// A side not longer than the radius skips the clip entirely; radius 0, the default, clips
		// to the plain bounds.
		if (width  > radius
		&&  height > radius
		) {
			this. path.reset();
			this. path.moveTo(radius, 0);
			this. path.lineTo(width - radius, 0);
			this. path.quadTo(width, 0, width, radius);
			this. path.lineTo(width, height - radius);
			this. path.quadTo(width, height, width - radius, height);
			this. path.lineTo(radius, height);
			this. path.quadTo(0, height, 0, height - radius);
			this. path.lineTo(0, radius);
			this. path.quadTo(0, 0, radius, 0);
			canvas.clipPath(path);
		}

		super.onDraw(canvas);
	}

	/**
	 * No redraw is requested, so the new radius shows at the next draw.
	 */
	public void setRadius(int radius) {
		this.radius = radius;
	}

}
