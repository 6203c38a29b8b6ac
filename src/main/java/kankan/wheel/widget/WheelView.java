/*
 * Draws a vertical picker that shows an adapter's items around the current one and lets them be
 * dragged and flung. scrollingOffset holds the sub-item shift. doScroll turns the drag into
 * whole-item changes of currentItem and a remainder. A Scroller drives both flings and the settle
 * to the nearest item: scrollStep reads it on each animation frame and passes the movement to
 * doScroll, and justify snaps at the end. Change listeners hear each change of current item.
 * Scroll listeners hear one start when dragging begins and one finish once the wheel has settled.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.peldetra.R;

import java.util.LinkedList;
import java.util.List;

/**
 * A picker wheel: the items of a {@link WheelAdapter} in a column, the current one in the
 * middle under a frame. It is dragged and flung up and down, always comes to rest on an item,
 * and can run round from the last item to the first ({@link #setCyclic(boolean)}).
 */
public class WheelView extends View {

	/**
	 * Rows the measured height is made for. The current item sits in the middle one.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int TEXT_SIZE_DP = 18;
	private static final int ITEM_PADDING_DP = 8;
	private static final int SIDE_PADDING_DP = 10;
	private static final int LABEL_GAP_DP = 6;
	private static final int ITEM_COLOR = 0xFF888888;
	private static final int VALUE_COLOR = 0xFF222222;
	/**
	 * Both fades run from near-opaque white at the edge to fully transparent toward the middle.
	 */
	private static final int[] SHADOW_COLORS = { 0xDDFFFFFF, 0x00FFFFFF };
	private static final int JUSTIFY_DURATION = 200;

	private WheelAdapter adapter;
	private String label;
	private boolean cyclic;
	private int currentItem;
	private float maxItemWidth;

	/** How far the items are moved down from their resting place, in pixels. */
	private int scrollingOffset;
	/**
	 * True between the first drag or fling and the end of settling. It makes scroll listeners hear
	 * exactly one start and one finish per gesture.
	 */
	private boolean scrollingPerformed;
	/**
	 * True while the Scroller is running a settle from justify rather than a fling. scrollStep
	 * reads it to tell which kind of animation just ended.
	 */
	private boolean justifying;
	/**
	 * The Scroller position already passed to doScroll. Each frame only the difference is applied.
	 */
	private int lastScrollY;

	private final TextPaint itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private Drawable centerDrawable;
	private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			SHADOW_COLORS);
	private final GradientDrawable bottomShadow = new GradientDrawable(
			GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);

	/**
	 * The Scroller is driven by hand through scrollStep rather than through computeScroll.
	 */
	private GestureDetector gestureDetector;
	private Scroller scroller;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = dp(TEXT_SIZE_DP);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(ITEM_COLOR);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(VALUE_COLOR);
		valuePaint.setFakeBoldText(true);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(textSize);
		labelPaint.setColor(VALUE_COLOR);
		labelPaint.setFakeBoldText(true);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
		setBackgroundResource(R.drawable.wheel_bg);
		gestureDetector = new GestureDetector(context, new WheelGestureListener());
		// Long press is turned off so that holding the wheel still does not break the drag
		// sequence.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Widths are measured with the bold value paint, the widest style drawn, and onMeasure
		// sizes the view to fit the widest item.
		maxItemWidth = 0;
		for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
			String text = adapter.getItem(i);
			if (text != null) {
				maxItemWidth = Math.max(maxItemWidth, valuePaint.measureText(text));
			}
		}
		// Any drag or settle in progress is dropped, with no finish callback, because its offset
		// belonged to the old items.
		stopScrolling();
		// Keeps the current index only while it still exists in the new adapter.
		if (adapter == null || currentItem >= adapter.getItemsCount()) {
			currentItem = 0;
		}
		requestLayout();
		invalidate();
	}

	/** A text drawn to the right of the current item. */
	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	/** Whether the wheel runs round from the last item to the first and back. */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item at once. On a cyclic wheel an index out of range counts round;
	 * on another it is ignored.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Counts round for a cyclic wheel. For example, with 5 items, -1 gives ((-1 % 5) + 5)
			// % 5 = 4, and 7 gives 2.
			index = ((index % count) + count) % count;
		}
		stopScrolling();
		changeCurrentItem(index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void changeCurrentItem(int index) {
		// Setting the same item still redraws, since a reset offset may have moved the items, but
		// listeners are not told.
		if (index == currentItem) {
			invalidate();
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	private int itemHeight() {
		Paint.FontMetricsInt fm = valuePaint.getFontMetricsInt();
		// One row is the value font's height plus item padding above and below. The padding is cut
		// to whole pixels before it is doubled.
		return fm.descent - fm.ascent + 2 * (int) dp(ITEM_PADDING_DP);
	}

	private float labelWidth() {
		if (label == null || label.length() == 0) {
			return 0;
		}
		return labelPaint.measureText(label) + dp(LABEL_GAP_DP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Widest item, plus label and gap, plus side padding on both sides, plus the view's own
		// padding.
		int width = (int) (maxItemWidth + labelWidth() + 2 * dp(SIDE_PADDING_DP)) + getPaddingLeft()
				+ getPaddingRight();
		int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		width = Math.max(width, getSuggestedMinimumWidth());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	private String itemText(int index) {
		int count = adapter.getItemsCount();
		if (count == 0) {
			return null;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return null;
			}
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int itemHeight = itemHeight();
		int centerY = getHeight() / 2;
		if (adapter != null) {
			float labelWidth = labelWidth();
			float textX = (width - labelWidth) / 2f;
			Paint.FontMetrics fm = valuePaint.getFontMetrics();
			// Moves the baseline so the text is centred on the row's middle line instead of
			// sitting on it.
			float baselineShift = -(fm.ascent + fm.descent) / 2f;
			// With 5 visible rows this gives 3, so rows -3 to 3 are drawn. The extra row on each
			// side is what slides into view while the wheel is dragged.
			int half = VISIBLE_ITEMS / 2 + 1;
			for (int i = -half; i <= half; i++) {
				String text = itemText(currentItem + i);
				if (text != null) {
					// The row's resting centre is shifted by scrollingOffset, so all rows move
					// together as the wheel is dragged.
					float y = centerY + i * itemHeight + scrollingOffset + baselineShift;
					canvas.drawText(text, textX, y, i == 0 ? valuePaint : itemPaint);
				}
			}
			if (labelWidth > 0) {
				// The label sits just right of the widest item's right edge at the middle row, and
				// stays there while the items scroll past it.
				canvas.drawText(label, textX + maxItemWidth / 2f + dp(LABEL_GAP_DP), centerY + baselineShift,
						labelPaint);
			}
		}
		if (centerDrawable != null) {
			// The frame covers the middle row only, centred on the view.
			centerDrawable.setBounds(0, centerY - itemHeight / 2, width, centerY + itemHeight / 2);
			centerDrawable.draw(canvas);
		}
		// Each fade covers one and a half rows at its edge, fading out the outer rows.
		topShadow.setBounds(0, 0, width, itemHeight * 3 / 2);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - itemHeight * 3 / 2, width, getHeight());
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		// Stops a scrolling parent from taking the drag over once the finger is down on the wheel.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// A fling started by this same up event leaves the scroller running, and scrollStep will
		// settle after it. Otherwise the wheel settles at once.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	/** Moves the items down by delta pixels (up when negative), turning the current item as they pass. */
	private void doScroll(int delta) {
		int itemHeight = itemHeight();
		int count = adapter.getItemsCount();
		// For example, with rows 60 px high, current item 5, offset 20 and delta 50: offset 70
		// passes one row, item 4 becomes current, and 10 px remain. Division truncates toward
		// zero, so -70 gives item 6 and -10 px.
		int offset = scrollingOffset + delta;
		int passed = offset / itemHeight;
		int position = currentItem - passed;
		if (cyclic) {
			position = ((position % count) + count) % count;
		} else if (position < 0) {
			passed = currentItem;
			position = 0;
		} else if (position >= count) {
			passed = currentItem - count + 1;
			position = count - 1;
		}
		// Only the remainder within the current row is kept in scrollingOffset.
		offset -= passed * itemHeight;
		// Stops pulling past the ends. For example, at item 0 with offset 70, nothing is passed
		// and the offset is reset to 0, so the first item cannot move below the middle.
		if (!cyclic && ((position == 0 && offset > 0) || (position == count - 1 && offset < 0))) {
			offset = 0;
		}
		scrollingOffset = offset;
		changeCurrentItem(position);
	}

	private void startScrolling() {
		// Only the first scroll of a gesture notifies listeners. The flag stays set until
		// finishScrolling.
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/** Brings the nearest item to the middle. */
	private void justify() {
		// Picks the nearest resting place. With rows 60 px high, an offset of 40 is past half a
		// row, so it moves 20 more and doScroll crosses to the previous item. An offset of 20
		// moves back by 20 to the same item.
		int itemHeight = itemHeight();
		int distance = -scrollingOffset;
		if (scrollingOffset > itemHeight / 2) {
			distance = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2) {
			distance = -itemHeight - scrollingOffset;
		}
		if (distance == 0) {
			finishScrolling();
			return;
		}
		justifying = true;
		// The settle starts from Scroller position 0, so lastScrollY must start there too, or the
		// first frame would jump.
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
		// Removing first keeps only one scrollStep chain running.
		removeCallbacks(scrollStep);
		postOnAnimation(scrollStep);
	}

	private void finishScrolling() {
		justifying = false;
		// Listeners hear a finish only if a start was reported for this gesture.
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	private void stopScrolling() {
		removeCallbacks(scrollStep);
		scroller.forceFinished(true);
		// Unlike finishScrolling, this resets the offset and flags with no listener calls, for
		// cases where the items or position were set from code.
		scrollingOffset = 0;
		justifying = false;
		scrollingPerformed = false;
	}

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// Advances the Scroller to the current time. more is false once it has reached its
			// end.
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			// Movement passes through doScroll, so a fling changes items and keeps to the ends the
			// same way a drag does.
			if (delta != 0) {
				doScroll(delta);
			}
			// Schedules the next frame while the animation is running.
			if (more && !scroller.isFinished()) {
				postOnAnimation(this);
			} else if (justifying) {
				finishScrolling();
			} else {
				justify();
			}
		}
	};

	private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// A touch during a fling or settle stops it where it is, so the finger catches the
			// wheel. A later up event settles it again.
			if (!scroller.isFinished()) {
				removeCallbacks(scrollStep);
				scroller.forceFinished(true);
				justifying = false;
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// GestureDetector reports the distance as last minus current position, so it is
			// negated to give the downward movement of the content.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			int itemHeight = itemHeight();
			// A cyclic wheel gets very wide bounds that still leave headroom against int overflow
			// inside the Scroller.
			int min = Integer.MIN_VALUE / 2;
			int max = Integer.MAX_VALUE / 2;
			// Non-cyclic bounds let a fling go only as far as the first or last item. For example,
			// with 10 items, current item 3, rows 60 px and offset 0, max is 180 (item 0) and min
			// is -360 (item 9).
			if (!cyclic) {
				min = -(adapter.getItemsCount() - 1 - currentItem) * itemHeight - scrollingOffset;
				max = currentItem * itemHeight - scrollingOffset;
			}
			lastScrollY = 0;
			justifying = false;
			// Only the vertical axis moves. The fling starts at 0 so that scrollStep's differences
			// give the movement directly.
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, min, max);
			removeCallbacks(scrollStep);
			postOnAnimation(scrollStep);
			return true;
		}
	}

	private float dp(int value) {
		// Gives unrounded pixels. Callers cast or add them as needed.
		return value * getResources().getDisplayMetrics().density;
	}
}
