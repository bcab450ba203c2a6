/*
 * Formats a numeric string with thousands commas. The input is first read as a Double: whole
 * values are written without ".0", and anything that fails to parse becomes "0". The method then
 * splits off the last three digits of the integer part and calls itself on the rest, adding a
 * comma at each split. For example, "1234567" becomes insertCommas("1234") + ",567", which gives
 * "1,234,567", and "1234.5" gives "1,234.5".
 */
package com.callevex.torvaren.util;

import android.util.Log;

public class InsertCommaUtil {
	

public static String TAG = InsertCommaUtil.class.getSimpleName();
	
		public static String insertCommas(final String str){       
			String inValue = "0";
			String str1 = str;
			double strtemp;
		try{
			 strtemp = Double.valueOf(str1);
			
			 // A remainder of 0 marks a whole number, so 12.0 is written as "12" rather than
			 // "12.0".
			 if(strtemp % 1 == 0){
					inValue = (long) strtemp + "";
				}else{
					 inValue =  strtemp + "";
					
				}
			 str1 = inValue;
			}catch(Exception e){
				
				// Any input that cannot be parsed, including null, is formatted as "0".
				str1 = inValue;
			}
		
			int indx = str1.indexOf('.');
			Log.d(TAG, "Checking inside str...." + str1);
			Log.d(TAG, "Checking inside str....index"+ indx);
			if (indx > 0) {
				Log.d(TAG, "Checking inside str....index is greated than zero " + indx);

				String actualValue = str1.substring(0, indx);
				String decimalValue = str1.substring(indx);
		
				Log.d(TAG, "Checking inside str....index is actualvalue " + actualValue + " decimalvalue " + decimalValue);

				try {
					if (java.lang.Long.valueOf(actualValue) > 0
							&& actualValue.length() >= 4) {

						// The part before the comma has no decimal point, so the recursive call on
						// it goes through the else branch below.
						str1 = insertCommas(actualValue.substring(0, actualValue.length() - 3)) + "," + actualValue.substring(actualValue.length() - 3, actualValue.length()) + decimalValue;
					} else if (actualValue.length() >= 5) {

						str1 = insertCommas(actualValue.substring(1, actualValue.length() - 4)) + "," + actualValue.substring(actualValue.length() - 4, actualValue.length()) + decimalValue;
						
					}
				} catch (Exception e) {

				}
			

			} else {
				Log.d(TAG, "Checking inside str....index is   lessthan zero " + indx +  " printing str. and its lenght " + str1  + " ** "  + str1.length());
				// Strings of three characters or fewer end the recursion; a negative "-1234"
				// becomes insertCommas("-1") + ",234", which gives "-1,234".
				if (str1.length() >= 4) {
					
				 str1 = insertCommas(str1.substring(0, str1.length()
						- 3 )) +  "," +str1.substring(str1.length() - 3, str1.length());
				}
				
			}

			
			return str1;   
		}}
