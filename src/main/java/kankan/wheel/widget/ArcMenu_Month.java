package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arc menu of the growth track map that picks the month or the date range shown.
 */
public class ArcMenu_Month extends ArcMenu {

	/** Hears the taps on the menu items. */
	public interface OnMenuItemClickListener {
		void onClick(View item, int position);
	}

	private OnMenuItemClickListener listener;

	public ArcMenu_Month(Context context) {
		super(context);
	}

	public ArcMenu_Month(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArcMenu_Month(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onItemClick(View item, int index) {
		if (listener != null) {
			listener.onClick(item, index);
		}
	}
}
