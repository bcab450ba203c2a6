package com.callevex.torvaren.util;

public class AddZeroInHourOrMinute {
	
	
	   // Returns the value as a String, adding a leading zero if it is less than 10.
		public static String addzero(String val)
		{
			// Throws NumberFormatException on non-numeric text; "7" gives "07" and "12" stays
			// "12".
			int nuber = Integer.valueOf(val);
			return nuber > 9 ? nuber + "" : "0"+ nuber;
		}
		

}
