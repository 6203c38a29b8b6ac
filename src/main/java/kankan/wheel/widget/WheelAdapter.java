package kankan.wheel.widget;

/**
 * The items of a {@link WheelView}.
 */
public interface WheelAdapter {

	int getItemsCount();

	/** The text of the item at index, or null when there is none. */
	String getItem(int index);
}
