/*
 * Provides date helpers for a whole-day index over a fixed range, date formatting and parsing, and
 * one ListView sizing helper. When the class loads, a static block fixes the range: from the
 * current moment twenty years back up to the same time tomorrow. getPositionForDay and
 * getDayForPosition convert between a Calendar and a whole-day offset from the start of that
 * range, consistent with DAYS_OF_TIME. The formatting methods build a new SimpleDateFormat on
 * every call, using the default locale and time zone, and the parsing methods return null when
 * parsing fails instead of throwing.
 */
package com.callevex.torvaren.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torvaren.apps.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	
	public static final String TAG = TimeUtils.class.getSimpleName();
	
	/**
	 * Starts as the current moment and is moved back twenty years in the static block, keeping its
	 * time of day; both day-index methods measure from it.
	 */
	public static Calendar FIRST_DAY_OF_TIME = Calendar.getInstance();
	public static int TODAY_YEAR = FIRST_DAY_OF_TIME.get(Calendar.YEAR);
	public static int TODAY_MONTH = FIRST_DAY_OF_TIME.get(Calendar.MONTH);
	public static int TODAY_DAY = FIRST_DAY_OF_TIME.get(Calendar.DAY_OF_MONTH);
	public static Calendar LAST_DAY_OF_TIME;
	/**
	 * Whole days in the range, set only in the static block: roughly 20 × 365 plus the leap days
	 * in between, plus one for tomorrow, so about 7305.
	 */
	public static int DAYS_OF_TIME;
	
	static
	{
		// Range covers the last 20 years up to tomorrow
		FIRST_DAY_OF_TIME.set(TODAY_YEAR - 20, TODAY_MONTH, TODAY_DAY);
		LAST_DAY_OF_TIME = Calendar.getInstance();
		// TODAY_DAY + 1 can exceed the month length, and the lenient default Calendar rolls it
		// over: day 32 of a 31-day month becomes day 1 of the next month, or of the next year in
		// the last month.
		LAST_DAY_OF_TIME.set(TODAY_YEAR, TODAY_MONTH, TODAY_DAY + 1);
		DAYS_OF_TIME = (int) ((LAST_DAY_OF_TIME.getTimeInMillis() - FIRST_DAY_OF_TIME.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
	}
	
	public static int getPositionForDay(Calendar day)
	{
		// Whole days from the range start, truncated toward zero, so any time on the start's
		// calendar day gives 0 and the next day gives 1; a null day also maps to 0, and a day
		// before the start gives zero or a negative number.
		return  day != null ? (int) ((day.getTimeInMillis() - FIRST_DAY_OF_TIME.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS) : 0;
	}
	
	/**
	 * Inverse of getPositionForDay: copies the range start and adds position calendar days, so
	 * position 0 is the start day at its stored time of day; positions past DAYS_OF_TIME are not
	 * rejected and just give later days.
	 */
	public static Calendar getDayForPosition(int position) throws IllegalArgumentException
	{
		if (position < 0)
		{
			throw new IllegalArgumentException("position cannot be negative");
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(FIRST_DAY_OF_TIME.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, position);
		return cal;
	}
	
	/** True when date is the calendar day before today, also across month and year ends. */
	public static boolean isYesterday(Date today, Date date)
	{
		Calendar yesterday = Calendar.getInstance();
		yesterday.setTime(today);
		yesterday.add(Calendar.DATE, -1);
		Date y = yesterday.getTime();
		// Only day of month, month and year are compared, in the default time zone, so the times
		// of day of both dates do not matter.
		return y.getDate() == date.getDate() && y.getMonth() == date.getMonth()
				&& y.getYear() == date.getYear();
	}

	/**
	 * Pattern comes from R.string.date_format. It falls back to yyyy-MM-dd when there is no
	 * context or the pattern is rejected. "Today" and "Yesterday" compare the day of month, the
	 * month and the year.
	 */
	public static String getFormattedDate(Context context, long date)
	{
		SimpleDateFormat dateFormat;
		String dateFormatPattern = null;
		if(context != null) {
			 dateFormatPattern =  context.getString(R.string.date_format);
		}
		if (dateFormatPattern == null) {
			dateFormatPattern = "yyyy-MM-dd";
		}
		
		try
		{
			dateFormat = new SimpleDateFormat(dateFormatPattern);
		}
		catch (IllegalArgumentException e)
		{
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		}
	
		  Calendar c = Calendar.getInstance();
	        c.setTimeInMillis(date);
	        
	        if (Calendar.getInstance().getTime().getDate() == c.getTime().getDate()) {
	            if (Calendar.getInstance().getTime().getMonth() == c.getTime().getMonth() && Calendar.getInstance().getTime().getYear() == c.getTime().getYear()) {
	                return "Today";
	            }
	        }

	        if (Calendar.getInstance().getTime().getDate() - 1 == c.getTime().getDate()) {
	            if (Calendar.getInstance().getTime().getMonth() == c.getTime().getMonth() && Calendar.getInstance().getTime().getYear() == c.getTime().getYear()) {
	                return "Yesterday";
	            }
	        }
		// Every instant that is neither Today nor Yesterday, including future ones, is formatted
		// with the chosen pattern.
		return dateFormat.format(new Date(date));
	}
	
	
	/**
	 * Formats epoch milliseconds with the caller's pattern; an invalid pattern makes the
	 * constructor throw IllegalArgumentException, which is not caught here.
	 */
	public static String getStringDate(String formate, long time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(formate);
		return sdf.format(new Date(time)).toString();
	}
	
	public static String getCurrentDate(String formate)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(formate);
		return sdf.format(new Date()).toString();
	}
	
	/**
	 * The input must match yyyy-MM-dd HH:mm:ss and is rewritten with formate; a parse failure
	 * prints the stack trace and returns null, while an invalid output pattern throws before the
	 * try.
	 */
	public static String getStringDate(String date, String formate)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(formate);
		
		String dts=null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			Date d = dateFormat.parse(date);
			dts = sdf.format(d);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return dts;
	}
	
	/**
	 * Any exception inside the try, including one from a null or non-matching string, is swallowed
	 * and null is returned.
	 */
	public static Date getDate(String date, String formate)
	{
		Date date1=null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(formate);
		try
		{
			date1 = dateFormat.parse(date);
		}
		catch (Exception ex)
		{
	
		}
		return date1;
	}
	
	/**
	 * Parses with currentformat, then formats and re-parses with outPutformat, which resets the
	 * fields missing from the output pattern; with yyyy-MM-dd the time becomes midnight. A
	 * ParseException gives null.
	 */
	public static Date getDate(String date, String currentformat, String outPutformat)
	{
		SimpleDateFormat format1 = new SimpleDateFormat(currentformat);
	    SimpleDateFormat format2 = new SimpleDateFormat(outPutformat);
	    Date dumydate=null;
		    
	    try {
	         Date d=format1.parse(date);
	         String sdate=format2.format(d);
	         dumydate=format2.parse(sdate);
	        
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    
		return dumydate;
	}
	
	/**
	 * Cuts a Date down to the precision of formate by formatting and re-parsing it, so yyyy-MM-dd
	 * drops the time; any exception, such as one from a null date, yields null.
	 */
	public static Date getDate(Date date, String formate)
	{
		Date date1=null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(formate);
		try
		{
			String d=dateFormat.format(date);
			date1 = dateFormat.parse(d);
		}
		catch (Exception ex)
		{
	
		}
		return date1;
	}
	
	/**
	 * Sums the heights of all rows, adds one divider between each pair and 200 extra pixels, and
	 * sets the list to that height: 3 rows of 100 px with a 2 px divider give 300 + 200 + 4 = 504.
	 * With zero rows the height is 200 minus one divider; with no adapter nothing changes.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) 
	{
        ListAdapter listAdapter = listView.getAdapter(); 
        if (listAdapter != null)
        {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++)
            {
                View listItem = listAdapter.getView(i, null, listView);
                // A measure spec of 0 is UNSPECIFIED with size 0, so each freshly created row
                // takes its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight(); 
            }
            // The list must already have layout params from its parent, or setting the height
            // fails.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + 200 + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
	}
}
