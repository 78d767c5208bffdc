/*
 * Every frame reapplies a circular clip and a rotation around the view's centre. setDegree stores
 * the angle in a volatile field and posts an invalidate, and onDraw reads that field on the UI
 * thread. The radius is the smaller half-dimension, so a 100x60 view gets radius 30 centred at
 * (50,30).
 */
package com.elnevan.cpuplus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its image clipped to a circle and turned by getDegree() degrees about its centre.
 */
public class CircleImageView extends ImageView {

	private Path mClip = new Path();
	private volatile int mDegree;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getDegree() {
		return mDegree;
	}

	/**
	 * Keeps the angle and redraws; safe to call from any thread.
	 */
	public void setDegree(int degree) {
		this.mDegree = degree;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The path is reused across draws, so it must be reset; otherwise circles from earlier
		// sizes would pile up in the clip.
		mClip.reset();
		mClip.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
		// Saving and restoring bracket the clip and rotation so they do not carry over to later
		// drawing on the same canvas.
		canvas.save();
		canvas.clipPath(mClip);
		canvas.rotate(mDegree, cx, cy);
		super.onDraw(canvas);
		canvas.restore();
	}
}
