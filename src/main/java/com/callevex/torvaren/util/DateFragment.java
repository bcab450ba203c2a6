/*
 * Shows a date-of-birth picker and writes the chosen date back into the app. The dialog opens on
 * the date held in DateOfBirthVar's static fields, and the latest date it offers is eight years
 * before today. When the user picks a date, the listener stores it in DateOfBirthVar and puts a
 * zero-padded "yyyy-MM-dd" string into PersonalFragment's field. DateOfBirthVar keeps months
 * 1-based while DatePicker uses 0-based months, so one is subtracted on the way in and added back
 * on the way out.
 */
package com.callevex.torvaren.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.DatePicker;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.PersonalFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFragment extends DialogFragment {

	public static String TAG = DateFragment.class.getSimpleName();
	Calendar c = Calendar.getInstance();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.i(TAG,
				"Checking............... for Dob month : "
						+ DateOfBirthVar.getDOB_year() + "-"
						+ DateOfBirthVar.getDOB_monthOfYear() + "-"
						+ DateOfBirthVar.getDOB_dayOfMonth());
		// The dialog is owned by the static NavigationDrawerActivity object rather than this
		// fragment's own activity, so that object must be set before this dialog is created.
		DatePickerDialog dpd = new DatePickerDialog(
				NavigationDrawerActivity.NavigationDrawerActivity_Object, monDateSetListener,
				DateOfBirthVar.getDOB_year(),
				DateOfBirthVar.getDOB_monthOfYear() - 1,
				DateOfBirthVar.getDOB_dayOfMonth());

	
		// Users must be at least 8 years old
		Calendar calander = Calendar.getInstance();
		Date today = new Date();
		calander.setTime(today);
		calander.add(Calendar.YEAR, -8);

		// setMaxDate takes epoch milliseconds, and later days are disabled in the picker.
		dpd.getDatePicker().setMaxDate(calander.getTimeInMillis());
			
		
		
		
		return dpd;
	}

	private DatePickerDialog.OnDateSetListener monDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// Converts the picker's 0-based month back to the 1-based form stored in
			// DateOfBirthVar and shown in the text.
			monthOfYear += 1;

			DateOfBirthVar.setDOB_dayOfMonth(dayOfMonth);
			DateOfBirthVar.setDOB_monthOfYear(monthOfYear);
			DateOfBirthVar.setDOB_year(year);

			// For example, month 3 and day 7 are padded by addzero to "03" and "07".
			String date_dob = year + "-"
					+ AddZeroInHourOrMinute.addzero(monthOfYear + "") + "-"
					+ AddZeroInHourOrMinute.addzero(dayOfMonth + "");
			Log.i(TAG, "Printing...............Date inside Date fragmnet "
					+ date_dob);
			
			Log.i(TAG, "Checking $$$$$$ Dob month : "+ DateOfBirthVar.DOB_year  + "-" +  DateOfBirthVar.DOB_monthOfYear  + "-" +   DateOfBirthVar.DOB_dayOfMonth  );				
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
			Date date1 = new Date();
		
			try {
				 date1=sdf.parse(date_dob);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// The field receives the built string date_dob, not the result of the parse above.
			PersonalFragment.set_per_dob_et.setText(date_dob);
		}
	};

}
