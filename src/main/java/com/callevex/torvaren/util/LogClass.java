/*
 * Holds compile-time flags; IS_DEBUGGING is fixed to true through DEBUG_TRUE.
 */
package com.callevex.torvaren.util;

public class LogClass {
	
	public static final boolean DEBUG_TRUE = true;
	public static final boolean DEBUG_FALSE = false;

	public static final boolean IS_DEBUGGING = DEBUG_TRUE;
}
