package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arc menu of the growth track map that picks the kind of entries shown.
 */
public class ArcMenu_All extends ArcMenu {

	/** Hears the taps on the menu items. */
	public interface a_2 {
		void a(View item, int position);
	}

	private a_2 listener;

	public ArcMenu_All(Context context) {
		super(context);
	}

	public ArcMenu_All(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArcMenu_All(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	@Override
	protected void onItemClick(View item, int index) {
		if (listener != null) {
			listener.a(item, index);
		}
	}
}
