/*
 * Listens for connectivity broadcasts, checks the active network and stores the result in the
 * static flag IS_INTERNET_ON_OR_OFF for other code to read. A Wi-Fi or mobile connection hides the
 * offline text views that LoginPageActivity and ForgetPasswordActivity keep in static fields, and
 * having no active network shows them. Any other connected network type leaves both the flag and
 * the views unchanged.
 */
package com.callevex.torvaren.wifielistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.callevex.torvaren.screen.activity.ForgetPasswordActivity;
import com.callevex.torvaren.screen.activity.LoginPageActivity;

/**
 * this class is used for listen if the network connection is on or off
 */
public class WiFiListener extends BroadcastReceiver {
  public static String TAG = WiFiListener.class.getSimpleName();
  public static boolean IS_INTERNET_ON_OR_OFF = true;

  @Override
  public void onReceive(Context context, Intent arg1) {

    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    // getActiveNetworkInfo returns null when no network is active, and that case is treated as
    // offline.
    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

    if (activeNetwork != null) { // connected to the internet
      if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
        setInvisible();
      }

      if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        setInvisible();
      }
    } else {
      setVisible();
    }
  }

  public void setVisible() {
    Log.i(TAG, "Checking wifieListener state net is offff");
    IS_INTERNET_ON_OR_OFF = false;
    // Each screen's view is checked for null, so a screen that has not set its text view is
    // skipped.
    if (LoginPageActivity.internet_on_of_text != null)
      LoginPageActivity.internet_on_of_text.setVisibility(View.VISIBLE);
    if (ForgetPasswordActivity.internet_on_of_text != null)
      ForgetPasswordActivity.internet_on_of_text.setVisibility(View.VISIBLE);
  }

  public void setInvisible() {
    Log.i(TAG, "Checking wifieListener state net is onnnn");
    IS_INTERNET_ON_OR_OFF = true;
    if (LoginPageActivity.internet_on_of_text != null)
      LoginPageActivity.internet_on_of_text.setVisibility(View.INVISIBLE);
    if (ForgetPasswordActivity.internet_on_of_text != null)
      ForgetPasswordActivity.internet_on_of_text.setVisibility(View.INVISIBLE);
  }
}
