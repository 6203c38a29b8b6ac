/*
 * Turns downward drags at the top of the list into a taller header, and turns a scroll that stops
 * at the end, or a footer tap, into a paging request. onTouchEvent grows or shrinks the header's
 * layout height by each finger step divided by PULL_RATIO. setHeaderState keeps the arrow, spinner
 * and hint in step with that height. Lifting the finger either starts a refresh or closes the
 * header. The refreshing and loading flags stay set until the caller clears them with stopRefresh
 * or stopLoadMore, and while set they keep a second request of the same kind from starting.
 */
package com.peldetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldetra.R;

/**
 * A ListView that is refreshed by pulling its top down and pages in more rows from its footer.
 * Pulling the list down past its header and letting go calls
 * {@link OnLoadMoreListener#onRefresh()}; coming to rest at the end of the list, or tapping the
 * footer, calls {@link OnLoadMoreListener#onLoadMore()}. Each is on only while enabled, and shows
 * its progress until {@link #stopRefresh()} or {@link #stopLoadMore()}.
 * The header takes list position 0, so the rows start at position 1.
 */
public class OneListView extends ListView implements AbsListView.OnScrollListener {

	/** Hears the pull to refresh and the requests for more rows. */
	public interface OnLoadMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Finger travel is divided by this before it is added to the header, so a 90-pixel drag opens
	 * the header by 50 pixels.
	 */
	private static final float PULL_RATIO = 1.8f;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private OnLoadMoreListener listener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled;
	private boolean refreshing;
	private boolean loading;
	/**
	 * Raw Y of the previous touch event, or -1 between gestures, so the first move of a gesture
	 * measures from itself.
	 */
	private float lastY = -1;

	private LinearLayout headerContent;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView headerHint;
	/**
	 * Natural height of the header content, measured once in init. Pulling past it arms a refresh,
	 * and a running refresh holds the header open at exactly this height.
	 */
	private int headerContentHeight;
	/**
	 * -1 matches no state, so the first setHeaderState(STATE_NORMAL) in init is not skipped by its
	 * same-state check.
	 */
	private int headerState = -1;

	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;

	public OneListView(Context context) {
		super(context);
		init(context);
	}

	public OneListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OneListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int pad = dp(10);

		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.HORIZONTAL);
		headerContent.setGravity(Gravity.CENTER);
		headerContent.setPadding(pad, pad, pad, pad);
		headerArrow = new ImageView(context);
		headerArrow.setImageResource(R.drawable.xlistview_arrow);
		headerContent.addView(headerArrow, new LinearLayout.LayoutParams(dp(24), dp(24)));
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerContent.addView(headerProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
		headerHint = new TextView(context);
		headerHint.setPadding(pad, 0, 0, 0);
		headerContent.addView(headerHint);
		// The content is measured with unspecified specs before any layout, so its wanted height
		// is known even though its layout height is 0.
		headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerContentHeight = headerContent.getMeasuredHeight();
		LinearLayout header = new LinearLayout(context);
		// The header content starts at zero height, which hides it until pulled; onTouchEvent
		// changes this height.
		header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		setHeaderState(STATE_NORMAL);
		addHeaderView(header, null, false);

		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(pad, pad, pad, pad);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerContent.addView(footerProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
		footerHint = new TextView(context);
		footerHint.setPadding(pad, 0, 0, 0);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		footerContent.addView(footerHint);
		// The footer stays hidden until setLoadMoreEnabled(true).
		footerContent.setVisibility(View.GONE);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);

		// The list is its own scroll listener, so onScrollStateChanged can spot a stop at the end.
		super.setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}

	/** Whether pulling the top of the list down refreshes it. */
	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
		// While a refresh runs, the open header is left for stopRefresh to close.
		if (!enabled && !refreshing) {
			setHeaderHeight(0);
		}
	}

	/** Whether the footer is shown and more rows can be asked for. */
	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		footerContent.setVisibility(enabled ? View.VISIBLE : View.GONE);
		if (!enabled) {
			stopLoadMore();
		}
	}

	/** Ends a refresh: the header closes. */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
			setHeaderState(STATE_NORMAL);
		}
	}

	/** Ends a request for more rows: the footer can be used again. */
	public void stopLoadMore() {
		// The flag is cleared without a check, so this can be called when no load is pending.
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// A footer tap and a scroll stop can both arrive; only the first starts a request until
		// stopLoadMore.
		if (!loadMoreEnabled || loading) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_header_hint_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderState(STATE_LOADING);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private int headerHeight() {
		// The height is read from the layout params rather than getHeight, so it reflects the
		// newest value even before layout has run.
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// Clamped at 0 because upward drags subtract from the height: a height of 10 with dy -36
		// gives 10 - 20 = -10, which is stored as 0.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		if (state == headerState) {
			return;
		}
		headerState = state;
		headerArrow.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		// The arrow turns 180 degrees once letting go would refresh.
		headerArrow.setRotation(state == STATE_READY ? 180 : 0);
		if (state == STATE_READY) {
			headerHint.setText(R.string.xlistview_header_hint_ready);
		} else if (state == STATE_LOADING) {
			headerHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			headerHint.setText(R.string.xlistview_header_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE: {
			// With no recorded down event, the step is measured from this event, so it is zero.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Dragging takes over only when position 0 is the first visible one and either the
			// header is already open or the finger moves down. Otherwise the move falls through to
			// normal scrolling.
			if (refreshEnabled && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				// For example, a height of 0 and dy of 45 give a height of 25.
				setHeaderHeight((int) (headerHeight() + dy / PULL_RATIO));
				if (!refreshing) {
					// While refreshing, the state stays LOADING. Otherwise it is READY past the
					// natural height: with a content height of 60, a height of 70 is READY.
					setHeaderState(headerHeight() > headerContentHeight ? STATE_READY : STATE_NORMAL);
				}
				// Keeps the list pinned to the header as it grows, so rows slide down instead of
				// the list scrolling.
				setSelection(0);
				// Consuming the move keeps ListView from scrolling as well.
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (headerHeight() > 0) {
				// A header released past its natural height starts a refresh. It then settles at
				// its natural height while refreshing, and otherwise closes to 0.
				if (refreshEnabled && !refreshing && headerHeight() > headerContentHeight) {
					startRefresh();
				}
				setHeaderHeight(refreshing ? headerContentHeight : 0);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount counts the header and footer too, so the last position is the footer row;
		// coming to rest there asks for more.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private int dp(int value) {
		// Rounded to the nearest pixel: 10 dp at density 1.5 gives 15.5, which truncates to 15.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
