/*
 * Keeps a one-line text view's text inside its width by lowering the text size, in steps of one
 * pixel. It starts from the size the view had when built and stops at 9 sp. Any change of text or
 * width reruns the fit, and every fit starts again from the starting size, so shorter text can
 * grow back.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text, down to a minimum size, until the whole text fits
 * its width, for names in narrow cells.
 */
public class MyTextView extends TextView {

	/**
	 * Lowest size the fit may reach. Text that is still too wide at this size is left at it.
	 */
	private static final float MIN_TEXT_SIZE_SP = 9f;

	private float maxTextSize;
	private final Paint measurePaint = new Paint();

	public MyTextView(Context context) {
		super(context);
		init();
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The size set at construction, for example from the layout attributes, becomes the
		// ceiling for every later fit. setTextSize calls made by fitText do not change it.
		maxTextSize = getTextSize();
		setSingleLine(true);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// getWidth is 0 before the first layout. fitText then returns, and onSizeChanged does the
		// first real fit.
		fitText(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a width change matters, since height does not affect whether the line fits.
		if (w != oldw) {
			fitText(w);
		}
	}

	private void fitText(int viewWidth) {
		int available = viewWidth - getPaddingLeft() - getPaddingRight();
		// A call made before init has run, for instance from the superclass constructor, finds
		// maxTextSize still 0 and returns before measurePaint is used. Zero or negative room also
		// skips the fit.
		if (available <= 0 || maxTextSize == 0) {
			return;
		}
		float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
				getResources().getDisplayMetrics());
		String text = getText().toString();
		float size = maxTextSize;
		// The copy carries the view's typeface and flags, so widths match what is drawn without
		// touching the view's own paint while sizes are tried.
		measurePaint.set(getPaint());
		measurePaint.setTextSize(size);
		// Shrinks one pixel per pass. For example, text 300 px wide at 40 px in 250 px of room
		// drops through 39, 38 and so on until it measures 250 or less, or reaches minSize.
		while (size > minSize && measurePaint.measureText(text) > available) {
			size -= 1;
			measurePaint.setTextSize(size);
		}
		// Pixels are used because both sizes here are already in pixels. The max also lifts a
		// fractional last step, such as 17.5 against an 18 minimum, back to the minimum.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
	}
}
