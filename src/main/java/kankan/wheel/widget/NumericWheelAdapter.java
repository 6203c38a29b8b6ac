package kankan.wheel.widget;

/**
 * Wheel items for the whole numbers from min to max, written with a String.format pattern.
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int min;
	private final int max;
	private final String format;

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = min + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}
}
