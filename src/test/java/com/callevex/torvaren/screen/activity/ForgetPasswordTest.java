/*
 * Opens the forgotten-password screen the way a user does: tap the link on sign-in, then start the
 * activity from the intent it fired. Addresses are then submitted to it. A known address gets the
 * password-changed message, one mail and a new stored password. An unknown address gets the other
 * message and changes nothing. A malformed address is stopped on the screen with a field error and
 * no mail.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.torvaren.apps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The forgotten-password screen, opened from sign-in. */
public class ForgetPasswordTest extends AppTestBase {

    private ForgetPasswordActivity open() {
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        login.findViewById(R.id.login_page_frgtpwd_tv).performClick();
        // The intent sign-in fired is built into a real activity, so the screen starts from
        // exactly what sign-in sent.
        return Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
    }

    private AlertDialog submit(ForgetPasswordActivity screen, String email) {
        ((EditText) screen.findViewById(R.id.forgetpwd_page_email_et)).setText(email);
        screen.findViewById(R.id.forgetpwd_page_sbmit_btn).performClick();
        // A progress dialog shows while the request runs, so the wait ends at the first alert that
        // is not a ProgressDialog, which is the answer.
        waitFor("the answer", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void knownAddressResetsThePasswordAndReturnsToSignIn() {
        ForgetPasswordActivity screen = open();
        String before = server.store().user("anna").optString("password");
        AlertDialog dialog = submit(screen, "anna@torvaren.test");
        assertEquals(DialogBoxUtil.DIALOG_INFO_PWD_CHNG_MESSAGE, shadowOf(dialog).getMessage().toString());
        assertEquals(1, server.store().where("mails", "to", "anna@torvaren.test").size());
        assertNotEquals(before, server.store().user("anna").optString("password"));

        // The negative button leads back to sign-in. The looper is idled so the click's work runs
        // before the next started activity is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginPageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownAddressGetsTheOtherMessage() {
        AlertDialog dialog = submit(open(), "nobody@torvaren.test");
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Please enter a valid email id"));
        // The stored password is still the original one, so the unknown address reset no one's
        // password.
        assertEquals("walk1234", server.store().user("anna").optString("password"));
    }

    @Test
    public void malformedAddressIsRefusedOnScreen() {
        ForgetPasswordActivity screen = open();
        EditText email = screen.findViewById(R.id.forgetpwd_page_email_et);
        email.setText("anna-at-torvaren");
        screen.findViewById(R.id.forgetpwd_page_sbmit_btn).performClick();
        // The error sits on the field and the mail table stays empty, so the screen sent nothing.
        assertNotNull(email.getError());
        assertEquals(0, server.store().table("mails").size());
    }
}
