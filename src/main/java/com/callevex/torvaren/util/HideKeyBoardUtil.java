/*
 * Holds two separate helpers: one hides the soft keyboard for an activity, and one computes an age
 * in whole years from a date string. getAge expects a dash-separated year, month and day, such as
 * the "yyyy-MM-dd" text built elsewhere. A null or empty string gives an age of 0.
 */
package com.callevex.torvaren.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class HideKeyBoardUtil {

	public static String TAG = HideKeyBoardUtil.class.getSimpleName();

	public static void hideSoftKeyboard(Activity activity) {
		if (activity != null) {
			try {
				InputMethodManager inputMethodManager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus returns null when no view has focus; the resulting exception is
				// caught and only logged, so nothing is hidden.
				inputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {

				Log.d(TAG, "Exception is Comming from HideKeyboardUitl.....");
			}
		}
	}

	
	public static int getAge(String date) {
			
		   Log.i(TAG, "Printing AGE INSIDE GET AGE METHOD for date parameter" + date);
				  int age = 0;
					if(date != null && !date.equals("")){				
					// Fewer than three parts, or parts that are not numbers, throw an exception
					// that is not caught here.
					String[] birthdate=date.split("-");
					int year = Integer.parseInt(birthdate[0]);
					int month = Integer.parseInt(birthdate[1]) - 1; // subtract 1 because Calendar months are zero based
					int day = Integer.parseInt(birthdate[2]);
					
					Calendar birthCal = new GregorianCalendar(year, month, day); 
		            Calendar nowCal = new GregorianCalendar(); 
		            // First takes the year difference, then subtracts one if this year's birthday
		            // has not come yet; someone born in November is counted one year younger in
		            // June, while on the birthday itself nothing is subtracted.
		            age = nowCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR); 
		            boolean m1 = birthCal.get(Calendar.MONTH) > nowCal.get(Calendar.MONTH);
		            boolean m2 = (birthCal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH) && birthCal.get(Calendar.DAY_OF_MONTH) > nowCal.get(Calendar.DAY_OF_MONTH)); 
		             if(m1||m2) 
		                 age--;
		            
		            Log.i(TAG, "Printing AGE INSIDE GET AGE METHOD for age " + age);
					}
		            
		           return age;
		     
	
	}
	
	
}
