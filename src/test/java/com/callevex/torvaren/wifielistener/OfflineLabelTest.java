/*
 * Drives the app's connectivity receiver by setting the active network on Robolectric's shadow and
 * broadcasting the change, then checks the offline label and the sign-in screen's response.
 */
package com.callevex.torvaren.wifielistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.callevex.torvaren.screen.activity.LoginPageActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The manifest's WiFiListener shows the offline label on sign-in and hides it again. */
public class OfflineLabelTest extends AppTestBase {

    /**
     * Sets the network that ConnectivityManager reports, null meaning none, then broadcasts the
     * change and runs the main looper so the receiver handles it.
     */
    private void connectivityChanges(Context context, NetworkInfo network) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void labelFollowsTheConnection() {
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        View label = login.findViewById(R.id.internet_on_of_text);

        connectivityChanges(login.getApplicationContext(), null);
        assertEquals(View.VISIBLE, label.getVisibility());
        // While offline, tapping Sign in shows an alert dialog.
        login.findViewById(R.id.login_page_signin_btn).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        connectivityChanges(login.getApplicationContext(), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The label becomes invisible, not gone, so it keeps its space.
        assertEquals(View.INVISIBLE, label.getVisibility());
        // The receiver also records the state in a static flag.
        assertTrue(WiFiListener.IS_INTERNET_ON_OR_OFF);
    }
}
