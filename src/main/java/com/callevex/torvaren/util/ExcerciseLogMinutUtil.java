/*
 * Checks a new exercise entry against the running total kept in
 * ExcerciesFragment.ex_duration_minute. That total has its commas removed before it is parsed, so
 * "1,200" becomes 1200. For activity 823 the combined value must stay below 100000; for every
 * other activity it must stay below 1440 minutes. The new value must also be above zero. Each
 * rejection shows a Toast and returns false, and a non-numeric value throws NumberFormatException.
 */
package com.callevex.torvaren.util;

import android.content.Context;
import android.widget.Toast;

import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;

public class ExcerciseLogMinutUtil {

	
	public static boolean LogValidExcericiseMinute(Context c, String pass_Duration,String pass_ActivityId){
		boolean flag1 = true;
		
		Long duration = Long.valueOf(ExcerciesFragment.ex_duration_minute.replace(",", ""));
		Long pass_duration_int = Long.valueOf(pass_Duration);
	
		// Activity "823" is logged in steps instead of minutes
		if(pass_ActivityId.equalsIgnoreCase("823")){
						
				if ((pass_duration_int > 0)){
					
					// For example, a total of 99,950 steps plus 50 reaches exactly 100000 and is
					// rejected, because the limit check uses >=.
					if((pass_duration_int + duration 
						) >= 100000)
					 {
			         	 Toast.makeText(c,
								"Please enter steps less than 100,000",
								Toast.LENGTH_SHORT).show();
						 flag1 =  false;
					 }
				}
					 else
					 {
						
			         	 Toast.makeText(c,
								"Please enter steps more than 0",
								Toast.LENGTH_SHORT).show();
					flag1 =  false;
					 }	

		}else{
		
		
			    if ((pass_duration_int > 0))
				 {
			    	// For example, 1,000 minutes already logged plus 500 gives 1500, which is at
			    	// least 1440, so the entry is refused.
			    	if((pass_duration_int + duration 
							) >= 1440)
						 {
				         	 Toast.makeText(c,
									"Please enter minute less than 24 hours",
									Toast.LENGTH_SHORT).show();
							 flag1 =  false;
						 }
				 }
				 else
				 {
		         	 Toast.makeText(c,
							"Please enter minute more than 0",
							Toast.LENGTH_SHORT).show();
				flag1 =  false;
				 }	
		  }
			 
		return flag1;
	}
}
