/*
 * Shows a list of banners as pictures in a pager that turns itself every three seconds and wraps
 * from the last page to the first, with a row of dots at the bottom marking the page shown.
 * setImageResources copies the items, rebuilds the dots, sets a fresh adapter and starts the
 * timer. The timer is a self-reposting task on a Handler. Touches pause it between finger down and
 * up. Attaching to a window restarts it, and detaching stops it. The items list is shared by the
 * timer, the dot code and the adapter, and setImageResources replaces it as a whole.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldetra.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner carousel: one picture per banner in a pager that turns to the next page by itself
 * every few seconds (and from the last back to the first), with a row of dots that marks the
 * page shown. The caller's {@link ImageCycleViewListener} loads each picture and hears the taps on them.
 */
public class ImageCycleView extends FrameLayout {

	/** Loads the banner pictures and handles taps on them. */
	public interface ImageCycleViewListener {
		/** A tap on the picture of item, the position-th banner. */
		void onImageClick(BannerItem item, int position, View imageView);

		/** Shows the picture at imageUrl (the banner's image path) in imageView. */
		void displayImage(String imageUrl, ImageView imageView);
	}

	/**
	 * Time in milliseconds between two automatic page turns, and also before the first one.
	 */
	private static final long CYCLE_DELAY = 3000;
	private static final int DOT_SIZE_DP = 7;
	private static final int DOT_MARGIN_DP = 4;

	private final ViewPager pager;
	private final LinearLayout dotsLayout;
	/**
	 * Handler used to run cycleTask later on the thread that built the view.
	 */
	private final Handler handler = new Handler();
	private List<BannerItem> items = new ArrayList<BannerItem>();
	private ImageCycleViewListener listener;
	/**
	 * True while a cycleTask chain has been posted by startCycle. onAttachedToWindow reads it so
	 * it does not restart a running chain.
	 */
	private boolean cycling;

	/**
	 * Turns one page and posts itself again, so once started it keeps repeating until stopCycle
	 * removes it. With 4 banners on page 3, (3 + 1) % 4 gives page 0, so the last page wraps to
	 * the first.
	 */
	private final Runnable cycleTask = new Runnable() {
		@Override
		public void run() {
			// With one banner or none there is nowhere to turn to, and the modulo would be by zero
			// for an empty list.
			if (items.size() > 1) {
				int next = (pager.getCurrentItem() + 1) % items.size();
				pager.setCurrentItem(next, true);
			}
			// Reposting here, rather than from the caller, is what makes the timer repeat.
			handler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dotsLayout = new LinearLayout(context);
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The dot row gets twice the dot margin as padding on every side, keeping it clear of the
		// banner's edges.
		int pad = dp(DOT_MARGIN_DP * 2);
		dotsLayout.setPadding(pad, pad, pad, pad);
		addView(dotsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// Keeps the dots in step with the page, whether it was swiped by hand or turned by
		// cycleTask.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	/**
	 * Shows the banners of list (BannerItem objects), first page first, and starts turning the
	 * pages.
	 */
	public void setImageResources(ArrayList list, ImageCycleViewListener listener) {
		// The listener is read later by the adapter, both for loading pictures and for taps, so it
		// must be set before the new adapter is installed.
		this.listener = listener;
		items = new ArrayList<BannerItem>();
		if (list != null) {
			for (Object item : list) {
				items.add((BannerItem) item);
			}
		}
		dotsLayout.removeAllViews();
		int size = dp(DOT_SIZE_DP);
		int margin = dp(DOT_MARGIN_DP);
		// The size check makes a single banner get no dots at all. selectDot then finds no
		// children and does nothing.
		for (int i = 0; i < items.size() && items.size() > 1; i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = margin;
			lp.rightMargin = margin;
			dotsLayout.addView(dot, lp);
		}
		// A new adapter, rather than a change notice, makes the pager drop its old pages and read
		// the new items from the start.
		pager.setAdapter(new BannerAdapter());
		// Goes back to the first page without animation whenever the list is replaced.
		pager.setCurrentItem(0, false);
		// Called directly because onPageSelected need not fire for a page that is already current.
		selectDot(0);
		startCycle();
	}

	private void selectDot(int position) {
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// The dot at the shown page is white, and the others get the fixed semi-transparent
			// color. A new drawable is made per dot on every page change.
			dot.setColor(i == position ? Color.WHITE : 0x80888888);
			dotsLayout.getChildAt(i).setBackgroundDrawable(dot);
		}
	}

	private void startCycle() {
		// Removing any pending run first keeps at most one cycleTask chain alive. Without it, each
		// call would add another chain and the pages would turn faster and faster.
		handler.removeCallbacks(cycleTask);
		// Only more than one banner starts the timer, so cycling stays false for zero or one item.
		cycling = items.size() > 1;
		if (cycling) {
			handler.postDelayed(cycleTask, CYCLE_DELAY);
		}
	}

	private void stopCycle() {
		cycling = false;
		handler.removeCallbacks(cycleTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The mask strips the pointer index, so only the action kind is compared.
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			stopCycle();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			startCycle();
		}
		// The touch is still passed on, so the pager can swipe and the pictures can be tapped
		// while the timer is paused.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After a detach, stopCycle has cleared the flag, so reattaching resumes the timer. If the
		// timer is already running it is left alone.
		if (!cycling) {
			startCycle();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer before detaching so the pending runnable does not keep turning pages of
		// a view that is no longer shown.
		stopCycle();
		super.onDetachedFromWindow();
	}

	private int dp(int value) {
		// Converts dp to whole pixels, rounding to nearest. For example, 7 dp at density 1.5 gives
		// 10.5 + 0.5 = 11 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so a page matches its
			// key only by identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final BannerItem item = items.get(position);
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The listener captures this page's item and position. Taps report the banner index as
			// it was when the page was built.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onImageClick(item, position, v);
					}
				}
			});
			container.addView(imageView);
			// With no listener the page stays an empty ImageView that still takes taps.
			if (listener != null) {
				listener.displayImage(item.getImageUrl(), imageView);
			}
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The key is the ImageView from instantiateItem, so the cast and removal undo exactly
			// what was added.
			container.removeView((View) object);
		}
	}
}
