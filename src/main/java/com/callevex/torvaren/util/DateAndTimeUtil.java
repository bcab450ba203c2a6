/*
 * Computes month-long date ranges as "yyyy-MM-dd" string pairs from a shared, stepping calendar. A
 * static GregorianCalendar starts at the current date with its month set to August. preDateEvent
 * and nextDateEvent move it one month back or forward, then pass the resulting instant to
 * getDateRange. getDateRange builds two new calendars for that instant: one set to the first day
 * of the month at 00:00:00.000 and one set to the last day at 23:59:59.999. Because the cursor is
 * static state, each call changes the month that the next call starts from.
 */
package com.callevex.torvaren.util;

import android.support.v4.util.Pair;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateAndTimeUtil {

	/**
	 * Shared month cursor: it is changed in place by every preDateEvent and nextDateEvent call and
	 * is never reset.
	 */
	public static GregorianCalendar calendar;

	public static String TAG = DateAndTimeUtil.class.getSimpleName();

	public static final String[] monthname = { "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };

	static {

		calendar = new GregorianCalendar();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH); // Note: zero based!
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
		int weekofyear = calendar.get(Calendar.WEEK_OF_YEAR);
		int weekofmonth = calendar.get(Calendar.WEEK_OF_MONTH);

		int hour = calendar.get(Calendar.HOUR);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millisecond = calendar.get(Calendar.MILLISECOND);

		// The event calendar starts in August
		calendar.set(Calendar.MONTH, Calendar.AUGUST);
	}

	/**
	 * Only the date part is printed, so the times of day set in getDateRange do not appear in the
	 * returned strings.
	 */
	static SimpleDateFormat simpledateformate = new SimpleDateFormat(
			"yyyy-MM-dd");

	public static Pair<String, String> preDateEvent() {
		// Starting from August, one call gives July and a second gives June; add rolls the year
		// back when it crosses January.
		calendar.add(Calendar.MONTH, -1);
		Date date = calendar.getTime();
		return getDateRange(date);
	}

	public static Pair<String, String> nextDateEvent() {

		calendar.add(Calendar.MONTH, 1);

		Date date = calendar.getTime();

		return getDateRange(date);

	}
	
	public static Pair<String, String> getDateRange(Date t) {
		String beginning_Str;

		Calendar calendar = getCalendarForNow(t);
		// getActualMinimum is 1 for every month, while getActualMaximum depends on the month and
		// year, for example 29 for February in a leap year.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		setTimeToBeginningOfDay(calendar);

		Date beginning = calendar.getTime();
		int r = calendar.get(Calendar.DAY_OF_MONTH);
		Log.d(TAG, "Checking Here..." + r);

		beginning_Str = simpledateformate.format(beginning);

		String end_Str;

		// A new calendar is built so the end of the range comes from the original instant, not
		// from the calendar already moved to the first day.
		calendar = getCalendarForNow(t);
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		setTimeToEndofDay(calendar);

		Date end = calendar.getTime();
		int q = calendar.get(Calendar.DAY_OF_MONTH);
		Log.d(TAG, "Checking Here..." + q);

		end_Str = simpledateformate.format(end);

		return Pair.create(beginning_Str, end_Str);
	}

	private static Calendar getCalendarForNow(Date t) {
		Calendar calendar = GregorianCalendar.getInstance();

		calendar.setTime(t);
		return calendar;
	}

	private static void setTimeToBeginningOfDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	private static void setTimeToEndofDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
	}

}
