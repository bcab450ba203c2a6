/*
 * Multiplies or divides a weight by 0.45359237 depending on fromwhich and rounds the result to two
 * decimals. With "LBS", in any case, the value is divided, so 10 gives 22.0462... and then 22.05.
 * Any other fromwhich multiplies, so 10 gives 4.5359237 and then 4.54. Text that cannot be parsed
 * counts as 0.0.
 */
package com.callevex.torvaren.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class KGtoLBSorLBStoKG {

	public static String TAG = KGtoLBSorLBStoKG.class.getSimpleName();

	// 0.45359237 is the number of kilograms in one pound
	public static Double ConvertKGtoLBSordLBStoKG(String value, String fromwhich) {

		Double value_;
		Double returnValue = 0.0;
		Double returnValue_LBStoKG ;
		Double b = 0.0;
		Double b1 = 0.0;
		
		try {
			
			 value_ = Double.valueOf(value);
			
		} catch (Exception e) {
			
			 value_ = 0.0;
			
		}

		Log.d(TAG, "Checking here weight...logging..>0..insid" + value_);
		Log.d(TAG, "HelloPrinting....kgtolbsclass....");

		if (fromwhich.equalsIgnoreCase("LBS")) {

			returnValue = value_ / 0.45359237;
			// BigDecimal(double) takes the exact binary value of the double, so HALF_EVEN only
			// decides the rare case that is exactly halfway.
			b = new BigDecimal(returnValue)
			.setScale(2,RoundingMode.HALF_EVEN).doubleValue();
			
			Log.d(TAG, "Checking here weight...logging..>0..insid" + b);
				
			
		} else {

			returnValue_LBStoKG = value_ * 0.45359237 ;
				
			b1 = new BigDecimal(returnValue_LBStoKG)
				.setScale(2,RoundingMode.HALF_EVEN).doubleValue();
				
			b = b1;

		}
		
		
		
		return b;
	}

	

}
