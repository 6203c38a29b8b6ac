package kankan.wheel.widget;

/**
 * Hears the changes of a wheel's current item.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
