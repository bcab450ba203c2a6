/*
 * Declares an empty class with no fields or methods.
 */
package com.callevex.torvaren.screendesing;

public class CustomNavigationDrawer {
}
