package com.callevex.torvaren.util;

/**
 * Process-wide holder for the chosen date of birth, with months from 1 to 12. All fields are 0
 * until set, and they are public, so they can change without the setters.
 */
public class DateOfBirthVar {

	public static int DOB_year = 0;
	public static int DOB_monthOfYear = 0;
	public static int DOB_dayOfMonth = 0;
	/**
	 * @return the dOB_year
	 */
	public static int getDOB_year() {
		return DOB_year;
	}
	/**
	 * @param dOB_year the dOB_year to set
	 */
	public static void setDOB_year(int dOB_year) {
		DOB_year = dOB_year;
	}
	/**
	 * @return the dOB_monthOfYear
	 */
	public static int getDOB_monthOfYear() {
		return DOB_monthOfYear;
	}
	/**
	 * @param dOB_monthOfYear the dOB_monthOfYear to set
	 */
	public static void setDOB_monthOfYear(int dOB_monthOfYear) {
		DOB_monthOfYear = dOB_monthOfYear;
	}
	/**
	 * @return the dOB_dayOfMonth
	 */
	public static int getDOB_dayOfMonth() {
		return DOB_dayOfMonth;
	}
	/**
	 * @param dOB_dayOfMonth the dOB_dayOfMonth to set
	 */
	public static void setDOB_dayOfMonth(int dOB_dayOfMonth) {
		DOB_dayOfMonth = dOB_dayOfMonth;
	}

	
	
	
	
	
	
}
