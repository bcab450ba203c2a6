/*
 * Multiplies by 1.609344 when fromwhich is "km" (in any case) and by 0.621371192 otherwise, with
 * no rounding; a null fromwhich throws a NullPointerException.
 */
package com.callevex.torvaren.util;

public class KmToMilesVV {

	public static Double kmtomilesOrmilestokm(double val, String fromwhich) {

		Double returnvalue = 0d;

		if (fromwhich.equalsIgnoreCase("km")) {

			try {

				returnvalue =  val * 1.609344 ;
				
				System.out.println("showing return value..." + returnvalue);
			} catch (Exception e) {

			}

		} else {

			try {

				returnvalue =  val * 0.621371192;
		
				System.out.println("showing return value..." + returnvalue);
			} catch (Exception e) {

			}
		}

		return returnvalue;
		
	}
	
}
