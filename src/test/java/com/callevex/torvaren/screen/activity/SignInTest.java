/*
 * Signs in through LoginPageActivity and checks what it leaves behind: the account, the server's
 * lists and the activity ids in WellnessPrefrences, and the intent to NavigationDrawerActivity. A
 * sign-in page built later goes on by itself with the stored account. Wrong or empty input starts
 * nothing and stores no account.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.torvaren.apps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign in with a typed name and password, and again by itself with the stored account. */
public class SignInTest extends AppTestBase {

    @Test
    public void signsInStoresTheAccountAndOpensTheDashboard() {
        // The name is typed with a capital letter and stored in lower case.
        LoginPageActivity login = typeAndSignIn("Anna", "walk1234");
        Intent next = nextScreen(login);
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());

        WellnessPrefrences prefs = new WellnessPrefrences(login);
        assertEquals("anna", prefs.getWellness_me_data_username());
        assertEquals("walk1234", prefs.getWellness360_userpwd());
        // The stored timezone and country lists must be as long as the server's tables.
        assertEquals(server.store().table("timezones").size(), prefs.getTimeZoneList(login).size());
        assertEquals(server.store().table("countries").size(), prefs.getCountryCodeList(login).size());
        // 823 is the activity id that the steps test logs by hand.
        assertTrue(prefs.getArray("NormalActivityId").contains("823"));

        NavigationDrawerActivity home = Robolectric.buildActivity(NavigationDrawerActivity.class, next).setup().get();
        waitFor("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof DashBoardFragmentDateTab);

        // Takes out the activity starts the dashboard recorded, so they are not read as the new
        // sign-in page's next screen.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the dashboard's permission request
        }
        // Built with no intent, the sign-in page moves on by itself to the home screen using the
        // stored account.
        LoginPageActivity again = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        assertEquals(NavigationDrawerActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsThe401Message() {
        LoginPageActivity login = typeAndSignIn("anna", "nope");
        // A failed sign-in first shows a progress dialog; once the latest dialog is something
        // else, it carries the error message.
        waitFor("the message", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(DialogBoxUtil.DIALOG_LOGING_FAILED_MESSAGE_WRONG_INPUT,
                shadowOf(dialog).getMessage().toString().trim());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Nothing is stored on failure: the user name stays empty.
        assertEquals("", new WellnessPrefrences(login).getWellness_me_data_username());
    }

    @Test
    public void emptyFieldsGetTheirErrors() {
        LoginPageActivity login = typeAndSignIn("", "");
        assertNotNull(((EditText) login.findViewById(R.id.login_page_uname_et)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.login_page_upwd_et)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
