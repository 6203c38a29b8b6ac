/*
 * Holds one timeline month as year and month strings with three flags, all of which are false
 * until set.
 */
package com.peldetra.model;

/**
 * A month on the growth track timeline.
 */
public class MonthItem {
	private String year;
	private String month;
	private boolean checked;
	private boolean tracked;
	private boolean sameYear;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Reads the tracked field, which setHasTrack writes.
	 */
	public boolean hasTrack() {
		return tracked;
	}

	public void setHasTrack(boolean tracked) {
		this.tracked = tracked;
	}

	/**
	 * False until setSameYear(true) is called.
	 */
	public boolean isSameYear() {
		return sameYear;
	}

	public void setSameYear(boolean sameYear) {
		this.sameYear = sameYear;
	}
}
