package kankan.wheel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.peldetra.R;

/**
 * A menu that opens in a half circle. The first child is the menu button, placed at the left or
 * right edge ({@code position}) at {@code archeight} from the top (or where {@link #setButtonTop(int)} puts
 * it); the other children are the menu items, shown on an arc of radius {@code arcradius} around
 * the button while the menu is open. A tap on the button opens or closes the menu, a tap on an
 * item closes it and is passed to {@link #onItemClick(View, int)}, and opening a menu closes the
 * menu linked to it with {@link #setLinkedMenu(ArcMenu)}.
 */
public abstract class ArcMenu extends ViewGroup {

	public static final int POSITION_LEFT = 0;
	public static final int POSITION_RIGHT = 1;

	private static final long ANIMATION_TIME = 250;

	private int position = POSITION_LEFT;
	private int radius;
	private int buttonTop;
	private boolean open;
	private ArcMenu linked;

	public ArcMenu(Context context) {
		this(context, null);
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcMenu, defStyle, 0);
		position = a.getInt(R.styleable.ArcMenu_position, POSITION_LEFT);
		radius = a.getDimensionPixelSize(R.styleable.ArcMenu_arcradius, (int) (100 * density));
		buttonTop = a.getDimensionPixelSize(R.styleable.ArcMenu_archeight, 0);
		a.recycle();
	}

	/** Called when the item-th menu item (0 for the first after the button) is tapped. */
	protected abstract void onItemClick(View item, int index);

	/** Puts the menu button top pixels below the top of this view. */
	public void setButtonTop(int top) {
		if (buttonTop != top) {
			buttonTop = top;
			requestLayout();
		}
	}

	/** Links another menu that is closed whenever this one opens. */
	public void setLinkedMenu(ArcMenu other) {
		linked = other;
	}

	public boolean isOpen() {
		return open;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() == 0) {
			return;
		}
		getChildAt(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		for (int i = 1; i < getChildCount(); i++) {
			final View item = getChildAt(i);
			final int index = i - 1;
			item.setVisibility(View.GONE);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					close();
					onItemClick(item, index);
				}
			});
		}
	}

	public void toggle() {
		if (open) {
			close();
		} else {
			open();
		}
	}

	public void open() {
		if (open) {
			return;
		}
		if (linked != null) {
			linked.close();
		}
		open = true;
		View button = getChildAt(0);
		for (int i = 1; i < getChildCount(); i++) {
			View item = getChildAt(i);
			item.setVisibility(View.VISIBLE);
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(new TranslateAnimation(centerX(button) - centerX(item), 0,
					centerY(button) - centerY(item), 0));
			set.addAnimation(new AlphaAnimation(0f, 1f));
			set.setDuration(ANIMATION_TIME);
			item.startAnimation(set);
		}
	}

	public void close() {
		if (!open) {
			return;
		}
		open = false;
		for (int i = 1; i < getChildCount(); i++) {
			View item = getChildAt(i);
			item.clearAnimation();
			item.setVisibility(View.GONE);
		}
	}

	private static float centerX(View v) {
		return (v.getLeft() + v.getRight()) / 2f;
	}

	private static float centerY(View v) {
		return (v.getTop() + v.getBottom()) / 2f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (open && event.getAction() == MotionEvent.ACTION_DOWN) {
			close();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() == 0) {
			return;
		}
		int width = r - l;
		View button = getChildAt(0);
		int bw = button.getMeasuredWidth();
		int bh = button.getMeasuredHeight();
		int bl = position == POSITION_RIGHT ? width - bw : 0;
		button.layout(bl, buttonTop, bl + bw, buttonTop + bh);

		int cx = bl + bw / 2;
		int cy = buttonTop + bh / 2;
		int count = getChildCount() - 1;
		for (int i = 0; i < count; i++) {
			View item = getChildAt(i + 1);
			// items are spread over a half circle from straight up to straight down, on the inner side
			double angle = count == 1 ? Math.PI / 2 : Math.PI * i / (count - 1);
			int dx = (int) (radius * Math.sin(angle));
			int dy = (int) (-radius * Math.cos(angle));
			int x = position == POSITION_RIGHT ? cx - dx : cx + dx;
			int y = cy + dy;
			int iw = item.getMeasuredWidth();
			int ih = item.getMeasuredHeight();
			item.layout(x - iw / 2, y - ih / 2, x - iw / 2 + iw, y - ih / 2 + ih);
		}
	}
}
