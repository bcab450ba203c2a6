/*
 * Shows a date-picker dialog for a date of birth that is kept in the static fields of
 * DateOfBirthVar. onCreateDialog opens the picker at the stored year, month and day. The listener
 * writes the picked values back and puts them as a dash-joined year-month-day string into
 * PersonalFragment.set_per_dob_et. DateOfBirthVar holds the month 1-based while DatePicker uses
 * 0-based months, so the listener adds one and onCreateDialog subtracts one.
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

public class challangeDatefragment extends DialogFragment {
	public static String TAG = challangeDatefragment.class.getSimpleName();

	Calendar c = Calendar.getInstance();

	private DatePickerDialog.OnDateSetListener monDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			int dofm = monthOfYear + 1;
			DateOfBirthVar.setDOB_dayOfMonth(dayOfMonth);
			DateOfBirthVar.setDOB_monthOfYear(dofm);
			DateOfBirthVar.setDOB_year(year);
			// Month and day pass through AddZeroInHourOrMinute.addzero before joining; the year is
			// used as given.
			String date = year + "-" + AddZeroInHourOrMinute.addzero(dofm + "") + "-"
					+ AddZeroInHourOrMinute.addzero(dayOfMonth + "");
			Log.i(TAG,"Printing...............Date inside Date fragmnet "+date);
			Log.i(TAG,"Checking $$$$$$ Dob month : "+DateOfBirthVar.DOB_year+
					 "-"+DateOfBirthVar.DOB_monthOfYear+
					 "-"+DateOfBirthVar.DOB_dayOfMonth);
			
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-mm-dd");
			Date d1=new Date();
			try {
				d1= sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		    // The form field is reached through a static reference, so it must be set whenever a
		    // date is picked.
		    PersonalFragment.set_per_dob_et.setText(date);
		}
	};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.i(TAG,"Checking............... for Dob month : "+DateOfBirthVar.DOB_year+
				 "-"+DateOfBirthVar.DOB_monthOfYear+
				 "-"+DateOfBirthVar.DOB_dayOfMonth);

		// Builds the dialog on the activity held in NavigationDrawerActivity_Object rather than
		// this fragment's host, so that field must be set before the dialog is shown.
		return new DatePickerDialog(NavigationDrawerActivity.NavigationDrawerActivity_Object,monDateSetListener, DateOfBirthVar.DOB_year,
				DateOfBirthVar.DOB_monthOfYear-1, DateOfBirthVar.DOB_dayOfMonth);
	}
}
