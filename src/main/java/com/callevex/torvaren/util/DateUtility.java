/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings and Date objects, and reformats such strings as
 * "dd-MM-yyyy". Each method creates its own SimpleDateFormat. The methods handle failed parsing in
 * different ways: ConevertIntoDate and CurrentDatefromServer fall back to the current time, while
 * DateForUploadingonServerDDMMYYYY returns an empty string.
 */
package com.callevex.torvaren.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtility {

	static String TAG = DateUtility.class.getSimpleName();

	
	public static Date ConevertIntoDate(String CurrentServerDateL) {

		Log.i(TAG, "Checking date what is comming inside " + CurrentServerDateL);
		Date datte;

			// An empty string (in any case) gives the current time, and so does a string that
			// cannot be parsed; a null argument throws a NullPointerException here.
			if (!CurrentServerDateL.equalsIgnoreCase("")) {
				try{SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					datte = sdf.parse(CurrentServerDateL);
				}catch(ParseException e){e.printStackTrace();
					datte = new Date();
				}
				
			}
			else{
				 datte = new Date();
				}
			
		return datte;
	}
	
	
	/**
	 * Despite the name, the output includes the time as well as the date.
	 */
	public static String ConvertIntoformatyyyymmdd(Date date){
		
		DateFormat fromFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return fromFormatter.format(date);
	}

	
	
	@SuppressLint("SimpleDateFormat")
	public static String DateForUploadingonServerDDMMYYYY(String DateString) {
		DateFormat fromFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String returnDateString = "";
		try {
			// The time part of the input is dropped; only day, month and year are kept, in that
			// order.
			Date uploaddate = fromFormatter.parse(DateString);
			DateFormat UploadServerDateFormat = new SimpleDateFormat("dd-MM-yyyy");
			Log.i(TAG, "Check Date while uploading on server in each case " + UploadServerDateFormat.format(uploaddate));
			returnDateString = UploadServerDateFormat.format(uploaddate);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnDateString;
	}

	
	public static Date CurrentDatefromServer(String date) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date t = new Date();
		
		try {
			Log.d(TAG, "Checking...hre...currentdate of server inside method.." + date);
					t = sdf.parse(date);

		} catch (ParseException e1) {
			// On a parse failure the caller gets the current device time instead of an exception.
			t = new Date();
			e1.printStackTrace();
		}
		
		return t;
		
	}

}
