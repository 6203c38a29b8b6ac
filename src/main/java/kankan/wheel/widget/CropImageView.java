/*
 * Keeps two rectangles in view coordinates. frame is set by placeFrame from the view size and the
 * crop proportions; image is where the drawable is drawn. A move shifts image by the change in the
 * average pointer position and, with two pointers, scales it around that point by the change in
 * their distance. keepFrameCovered then slides it back so no gap shows inside frame.
 * getCroppedBitmap maps frame onto a cropWidth x cropHeight bitmap and draws image there.
 * setDrawable needs positive crop sizes, or nothing is placed and touches are refused.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture under a fixed crop frame with the proportions of the wanted size. The picture
 * is moved with one finger and zoomed with two; it always covers the frame.
 * {@link #getCroppedBitmap()} gives the part inside the frame at the wanted size.
 */
public class CropImageView extends View {

	/**
	 * Fraction of each view side kept clear around the frame, so the frame takes at most 80% of
	 * the width and height.
	 */
	private static final float FRAME_MARGIN = 0.1f;
	/**
	 * The zoom limit, relative to the smallest scale that still covers the frame.
	 */
	private static final float MAX_ZOOM = 4f;

	private Drawable drawable;
	private int cropWidth;
	private int cropHeight;

	/** The frame and the picture's place, in view coordinates. */
	private final RectF frame = new RectF();
	private final RectF image = new RectF();

	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The focus point and pointer distance of the previous event; each move is measured from them.
	 */
	private float lastX;
	private float lastY;
	private float lastSpan;

	public CropImageView(Context context) {
		super(context);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		shadePaint.setColor(0x99000000);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/** Shows drawable under a frame for a crop of cropWidth x cropHeight pixels. */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		this.drawable = drawable;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		// Before layout the size is 0 and placeFrame returns early; onSizeChanged places the frame
		// once the size is known.
		placeFrame(getWidth(), getHeight());
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size re-centres the frame and refits the picture, dropping the current pan and
		// zoom.
		placeFrame(w, h);
	}

	/** Centres the largest frame of the crop's proportions that fits the view, and fits the picture to it. */
	private void placeFrame(int viewWidth, int viewHeight) {
		if (drawable == null || viewWidth == 0 || viewHeight == 0 || cropWidth <= 0 || cropHeight <= 0) {
			return;
		}
		float maxW = viewWidth * (1 - 2 * FRAME_MARGIN);
		float maxH = viewHeight * (1 - 2 * FRAME_MARGIN);
		// For a 1000x800 view, the limits are 800x640. A 300x200 crop gives min(2.667, 3.2) =
		// 2.667, so the frame is 800x533.
		float scale = Math.min(maxW / cropWidth, maxH / cropHeight);
		float fw = cropWidth * scale;
		float fh = cropHeight * scale;
		frame.set((viewWidth - fw) / 2, (viewHeight - fh) / 2, (viewWidth + fw) / 2, (viewHeight + fh) / 2);

		float iw = Math.max(drawable.getIntrinsicWidth(), 1);
		float ih = Math.max(drawable.getIntrinsicHeight(), 1);
		// The larger ratio makes the picture cover the frame: a 400x400 drawable on an 800x533
		// frame fits at 2, to 800x800, overhanging the top and bottom.
		float fit = Math.max(fw / iw, fh / ih);
		float w = iw * fit;
		float h = ih * fit;
		image.set(frame.centerX() - w / 2, frame.centerY() - h / 2, frame.centerX() + w / 2, frame.centerY() + h / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawable == null || frame.isEmpty()) {
			return;
		}
		drawable.setBounds(Math.round(image.left), Math.round(image.top), Math.round(image.right),
				Math.round(image.bottom));
		drawable.draw(canvas);
		int w = getWidth();
		int h = getHeight();
		// Four bands shade everything outside the frame and leave its inside clear.
		canvas.drawRect(0, 0, w, frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, w, h, shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable == null || frame.isEmpty()) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// When a pointer lifts, it is left out, so the next move measures from the remaining
			// fingers and the picture does not jump.
			remember(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
			break;
		case MotionEvent.ACTION_MOVE: {
			float x = focusX(event, -1);
			float y = focusY(event, -1);
			if (event.getPointerCount() > 1) {
				float span = span(event, -1);
				// lastSpan is 0 when fewer than two pointers were remembered, so the first
				// two-finger move only records a span.
				if (lastSpan > 0) {
					zoom(span / lastSpan, x, y);
				}
				lastSpan = span;
			}
			// The pan follows the zoom, so a two-finger drag moves and scales the picture at once.
			image.offset(x - lastX, y - lastY);
			// For example, image.left 10 pixels right of frame.left shifts the image left by 10.
			// Because zoom keeps the image at least as large as the frame, at most one side per
			// axis can be inside it.
			keepFrameCovered();
			lastX = x;
			lastY = y;
			invalidate();
			break;
		}
		default:
			break;
		}
		return true;
	}

	private void remember(MotionEvent event, int skipIndex) {
		lastX = focusX(event, skipIndex);
		lastY = focusY(event, skipIndex);
		lastSpan = span(event, skipIndex);
	}

	private void zoom(float factor, float px, float py) {
		float iw = Math.max(drawable.getIntrinsicWidth(), 1);
		// The same cover scale placeFrame uses, recomputed from the current frame.
		float minScale = Math.max(frame.width() / iw, frame.height() / Math.max(drawable.getIntrinsicHeight(), 1));
		float scale = image.width() / iw;
		// With minScale 2, scale 7.5 and factor 1.2, the result of 9 is capped at 8, so f = 8 /
		// 7.5.
		float target = Math.max(minScale, Math.min(scale * factor, minScale * MAX_ZOOM));
		float f = target / scale;
		// Each edge is scaled about (px, py), so the point between the fingers stays put.
		image.set(px - (px - image.left) * f, py - (py - image.top) * f, px + (image.right - px) * f,
				py + (image.bottom - py) * f);
	}

	private void keepFrameCovered() {
		float dx = 0;
		float dy = 0;
		if (image.left > frame.left) {
			dx = frame.left - image.left;
		} else if (image.right < frame.right) {
			dx = frame.right - image.right;
		}
		if (image.top > frame.top) {
			dy = frame.top - image.top;
		} else if (image.bottom < frame.bottom) {
			dy = frame.bottom - image.bottom;
		}
		image.offset(dx, dy);
	}

	private static float focusX(MotionEvent e, int skip) {
		float sum = 0;
		int n = 0;
		for (int i = 0; i < e.getPointerCount(); i++) {
			if (i != skip) {
				sum += e.getX(i);
				n++;
			}
		}
		// n is 0 only when the single pointer is the skipped one; then its own x is used.
		return n == 0 ? e.getX() : sum / n;
	}

	private static float focusY(MotionEvent e, int skip) {
		float sum = 0;
		int n = 0;
		for (int i = 0; i < e.getPointerCount(); i++) {
			if (i != skip) {
				sum += e.getY(i);
				n++;
			}
		}
		return n == 0 ? e.getY() : sum / n;
	}

	/** The distance between the first two pointers left, or 0 with fewer than two. */
	private static float span(MotionEvent e, int skip) {
		float[] xs = new float[2];
		float[] ys = new float[2];
		int n = 0;
		for (int i = 0; i < e.getPointerCount() && n < 2; i++) {
			if (i != skip) {
				xs[n] = e.getX(i);
				ys[n] = e.getY(i);
				n++;
			}
		}
		if (n < 2) {
			return 0;
		}
		float dx = xs[0] - xs[1];
		float dy = ys[0] - ys[1];
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** The part of the picture inside the frame, cropWidth x cropHeight pixels. */
	public Bitmap getCroppedBitmap() {
		if (drawable == null || frame.isEmpty()) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The frame width maps to cropWidth: an 800-wide frame and a 300-pixel crop give 0.375.
		// The height maps the same way because the frame has the crop's proportions.
		float scale = cropWidth / frame.width();
		canvas.scale(scale, scale);
		canvas.translate(-frame.left, -frame.top);
		// Uses the same bounds as onDraw, so the output matches what the frame shows.
		drawable.setBounds(Math.round(image.left), Math.round(image.top), Math.round(image.right),
				Math.round(image.bottom));
		drawable.draw(canvas);
		return bitmap;
	}
}
