/*
 * Holds the app's shared user-facing message strings, shows a single-button alert and checks for a
 * network connection. Some constants are built by joining an empty string to Html.fromHtml output.
 * That join turns the styled result into its plain text, so the tags are gone and only the words
 * remain. showDialogOK styles its title and message as blue HTML. It keeps the dialog in the
 * static alert field and shows it only while the owning activity is not finishing.
 * isNetworkAvailable reports true when Wi-Fi or mobile data is connected or still connecting.
 */
package com.callevex.torvaren.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

public class DialogBoxUtil {



	/**
	 * Holds the dialog most recently built by showDialogOK; each call replaces it.
	 */
	public static AlertDialog alert;
	public static String NETWORK_ERROR_MESSG = "No network found.";
	public static String DEVICE_DIALOG_BLE_MSG = "Please turn on your mobile bluetooth.";
	public static String DEVICE_ERROR_MESSG = "Make sure it’s nearby, charged and turned on. Try turning Bluetooth on and off.";
	public static String DEVICE_SYNCING_GOING_MSG = "your tracker data is syncing";
	public static String DEVICE_NOT_CONNECTED = "your tracker is disconected";
	public static String DIALOG_LOADING_TITLE = "Loading...";
	public static String CON_DIALOG_LOADING_MESSAGE = "Connecting with app...";
	public static String GETAPPLIST_DIALOG_MESSAGE = "Getting app list...";
	public static String WEBVIEW_DIALOG_MESSAGE = "Please wait until page is not loaded...";
	public static String DISCON_LOADING_MESSAGE = "Disconnecting with app...";
	public static String DIALOG_NORMAL_LOADING_MESSAGE = "Loading please wait...";
	public static String DIALOG_LOGING_FAILED_MESSAGE_WRONG_INPUT = "Login failed - invalid username or password";
	/**
	 * Joining with "" turns the styled text into a plain String, so this holds just the words
	 * "Logging in..." with no bold or font.
	 */
	public static String DIALOG_LOGING_MESSAGE = ""
			+ Html.fromHtml("<b><font face='normal'>Logging in...</font></b>");
	public static String DIALOG_NETWORK_MESSAG = "We are experiencing some problem. Please try later !";
	public static String DIALOG_NETWORK_MESSAG2 = "It seems your password has been changed. Please login again";
	public static String DIALOG_NETWORK_MESSAG3 = "We are experiencing some problem. Please try later !";
	public static String DIALOG_INFO_MESSAG = "INFO";
	public static String DIALOG_INFO_FOOD_LOGR_SAVE = "A Food Log record has been saved";
	public static String DIALOG_INFO_EXCERCISE_LOG_SAVE = "Activity has been logged successfully";
	/**
	 * Unlike the fromHtml-built constants, this one keeps its raw markup; if it is passed as a
	 * message to showDialogOK, its tags are read there.
	 */
	public static String DIALOG_INFO_FORGETPWD_EMAIL_MSG = "<b><font face='serif'>Please enter a valid email id</font></b>";
	public static String DIALOG_INFO_OK_MESSAGE = ""
			+ Html.fromHtml("<b><font face='serif'>OK</font></b>");
	public static String DIALOG_INFO_PWD_CHNG_MESSAGE = ""
			+ Html.fromHtml("<b><font face='serif'>Your password is sent to your registered e-mail address.</font></b>");
	public static String DIALOG_INFO_PDIALOG_MESSAGE = ""
			+ Html.fromHtml("<b><font face='serif'>Please wait...</font></b>");
	
	
	public static void showDialogOK(Context context, String title,
		       String message) {
		
		
		  AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
		  CharSequence ch = "OK";
		    // Because the dialog cannot be cancelled, back presses and outside touches do nothing,
		    // and only the OK button closes it.
		    alt_bld.setMessage(Html.fromHtml("<font face='normal' color='blue' >"+message+"</font>"))
		    		.setCancelable(false)
		      .setNegativeButton(ch, new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {

		        dialog.cancel();
		       }
		      });
		    alert = alt_bld.create();
		    alert.setTitle(Html.fromHtml("<b><font face='normal' color='blue' >"+title+"</font></b>"));
		    // An icon id of 0 means no icon is shown.
		    alert.setIcon(0);		  
		       // The context must be an Activity, or this cast throws a ClassCastException; a
		       // finishing activity gets no dialog, since its window may be going away.
		       if(!((Activity) context).isFinishing())
			       {
			        //show dialog
			    	   
			    	   alert.show();
			       }
		    
		    
		 }
	
	public static boolean isNetworkAvailable(Context cc) {
		
			if(cc != null){
				
			ConnectivityManager connMgr = (ConnectivityManager) cc
					.getSystemService(Context.CONNECTIVITY_SERVICE);
				
			// Wi-Fi is checked first, and a connection that is still being set up already counts
			// as available.
			if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED
					|| connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.getState() == NetworkInfo.State.CONNECTING) {

					return true;
				} else if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
						&& (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
						.getState() == NetworkInfo.State.CONNECTED
						|| connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
								.getState() == NetworkInfo.State.CONNECTING)) {
										
					return true;
				} else {

					return false;
				}

			} else {
				// A null context is treated as no network.
				return false;
			}
		}

	
}
