/*
 * Checks the quit question on the dashboard. Back opens an AlertDialog that the dialog's own Back
 * leaves open. The negative button closes it, with the activity still running and the screen name
 * unchanged. A second Back builds a new dialog whose positive button finishes the activity.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back on the dashboard asks before quitting; Return stays, Quit leaves. */
public class QuitDialogTest extends MainScreenSteps {

    @Test
    public void backOnTheDashboardAsksBeforeQuitting() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        settle();

        home.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to quit ?", shadowOf(quit).getMessage().toString());
        quit.onBackPressed();
        assertTrue("Back leaves the question open", quit.isShowing());
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the dialog and the activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShowing());
        assertFalse(home.isFinishing());
        assertEquals("DASH_BOARD_SCREEN", NavigationDrawerActivity.CURRENT_SCREEN);

        home.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog instance is built for each Back press.
        assertTrue(again != quit && again.isShowing());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
