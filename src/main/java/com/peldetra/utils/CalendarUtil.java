package com.peldetra.utils;

import java.util.Calendar;

public class CalendarUtil {

	/** Number of days of month (1 to 12) in year. */
	public int daysInMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month - 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
