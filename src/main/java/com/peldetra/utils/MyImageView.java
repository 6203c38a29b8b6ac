/*
 * Draws a stroked rectangle on top of the normal image. The two setters change the colour and
 * width of one shared paint, and each calls invalidate() so that the next onDraw shows the new
 * frame.
 */
package com.peldetra.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a coloured frame drawn along its edges.
 */
public class MyImageView extends ImageView {

	private final Paint borderPaint = new Paint();
	private int borderWidth;

	public MyImageView(Context context) {
		super(context);
		init();
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	/** The frame's width in pixels; 0 draws none. */
	public void setBorderWidth(int width) {
		borderWidth = width;
		borderPaint.setStrokeWidth(width);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (borderWidth > 0) {
			// A stroke is centred on its path, so insetting the rectangle by half the width keeps
			// the whole frame inside the view. For a width of 4 the rectangle runs from 2 to
			// getWidth() - 2.
			float half = borderWidth / 2f;
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
		}
	}
}
