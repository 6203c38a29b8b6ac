package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arc menu of the growth track map that picks the kind of entries shown.
 */
public class ArcMenu_All extends ArcMenu {

	/** Hears the taps on the menu items. */
	public interface OnMenuItemClickListener {
		void onClick(View item, int position);
	}

	private OnMenuItemClickListener listener;

	public ArcMenu_All(Context context) {
		super(context);
	}

	public ArcMenu_All(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArcMenu_All(Context context, AttributeSet attrs, int defStyle) {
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
