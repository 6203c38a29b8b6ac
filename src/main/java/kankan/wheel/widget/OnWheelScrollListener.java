package kankan.wheel.widget;

/**
 * Hears when a wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	/** Called once the wheel has come to rest on its current item. */
	void onScrollingFinished(WheelView wheel);
}
