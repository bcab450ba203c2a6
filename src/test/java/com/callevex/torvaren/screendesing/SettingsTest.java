/*
 * Robolectric UI tests open the drawer's Settings screen, switch tabs, edit personal, body,
 * privacy and password fields, and check both the test server's stored user and what the screen
 * shows when reopened. openTab goes through the drawer and the tab strip to the selected page's
 * fragment; small helpers type into fields, choose spinner items by label and read the latest
 * message box. Saves are confirmed by waiting on the stored user JSON and then on the preferences
 * that the app reloads. Unit conversions are checked through exact stored numbers in centimetres
 * and kilograms.
 */
package com.callevex.torvaren.screendesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.callevex.torvaren.screen.activity.LoginPageActivity;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.SettingFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.torvaren.apps.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Personal and body settings, privacy, the password: the tabs of drawer Settings. */
public class SettingsTest extends AppTestBase {

    /**
     * Text of the message box shown after a successful save on the personal and privacy tabs.
     */
    private static final String SAVED = "Your account information has been updated successfully";

    /** Drawer Settings, then the tab with that title; returns the page's fragment. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T openTab(NavigationDrawerActivity home, int tab, Class<T> page) {
        // Each call goes through the drawer again, so reopening a tab rebuilds its page from
        // stored values.
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        home.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.nav_setting_fragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingFragment settings = (SettingFragment) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // The tab strip is the first child of the tabs view; its child at index tab is the tab to
        // press.
        ViewGroup strip = (ViewGroup) ((ViewGroup) settings.getView().findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : settings.getChildFragmentManager().getFragments()) {
            // Among the settings fragment's child fragments, the first of the wanted class whose
            // user-visible hint is set is returned, so an attached page that is not selected is
            // passed over.
            if (page.isInstance(f) && f.getUserVisibleHint()) {
                return (T) f;
            }
        }
        // Reached when no selected page of that class exists after the click.
        throw new AssertionError("no visible " + page.getSimpleName());
    }

    private static <V extends View> V view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) view(f, id)).setText(text);
    }

    private static String shownText(Fragment f, int id) {
        return ((EditText) view(f, id)).getText().toString();
    }

    private static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compared with equals against each item, so the label must match the adapter's item
            // exactly.
            if (label.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // Idling lets the spinner's selection listener run before the caller reads any
                // fields it updates.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** The message of the last message box shown (progress dialogs aside), or null. */
    private static String lastMessage() {
        String message = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is itself an AlertDialog, so it is excluded by name; later dialogs
            // overwrite earlier ones, leaving the last one shown.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                // String.valueOf turns a missing message into "null" rather than throwing.
                message = String.valueOf(shadowOf((AlertDialog) d).getMessage()).trim();
            }
        }
        return message;
    }

    /**
     * Saves personal fields and body measures with changed units, then reopens the tab to see them
     * restored.
     */
    @Test
    public void personalAndBodySettingsAreSavedAndShownAgain() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        PersonalFragment p = openTab(home, 0, PersonalFragment.class);
        assertEquals("Berg", shownText(p, R.id.set_per_ln_et));
        assertEquals("168", shownText(p, R.id.setting_pi_height_et_cm));

        type(p, R.id.set_per_fn_et, "Annie");
        type(p, R.id.set_per_address_et, "2 Harbour Road");
        view(p, R.id.set_per_dob_et).performClick();
        waitFor("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 5 is June and the field shows 1990-06-03.
        picker.updateDate(1990, 5, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-06-03", shownText(p, R.id.set_per_dob_et));
        select(view(p, R.id.set_per_country_spinner), "Norway");
        ((RadioButton) view(p, R.id.set_per_gender_male)).performClick();
        view(p, R.id.set_per_save_btnfirst).performClick();

        JSONObject anna = server.store().user("anna");
        waitFor("the personal info", () -> "Annie".equals(anna.optString("firstName")));
        JSONObject personal = anna.getJSONObject("personal");
        assertEquals("1990-06-03", personal.getString("dob"));
        // The country is picked by its label, Norway, and stored as the code NO.
        assertEquals("NO", personal.getString("country"));
        assertEquals("Male", personal.getString("gender"));
        assertEquals("2 Harbour Road", personal.getString("address"));
        waitFor("the reloaded user", () -> "Annie".equals(new WellnessPrefrences(home).getWellness_me_data_firstName()));
        assertEquals(SAVED, lastMessage());

        // A height past the screen's limit is refused before anything is sent.
        EditText height = view(p, R.id.setting_pi_height_et_cm);
        height.setText("400");
        view(p, R.id.update_profile_button).performClick();
        // 400 cm is over the upper limit of 333, so the field shows an error and the stored height
        // stays 168.
        assertEquals("This value should be between 30 and 333", String.valueOf(height.getError()));
        assertEquals(168, anna.getJSONObject("body").getInt("height"));

        height.setText("172");
        type(p, R.id.setting_pi_std_lnght_et_cm, "72");
        select(view(p, R.id.stride_pi_wght_kb_lbs_spinner), "Lbs");
        // Switching the weight spinner to pounds converts the stored weight and shows it as 141.
        assertEquals("141", shownText(p, R.id.setting_pi_wght_lbs_et));
        type(p, R.id.setting_pi_wght_lbs_et, "150");
        select(view(p, R.id.stride_pi_distance_spinner), "Miles");
        view(p, R.id.update_profile_button).performClick();
        waitFor("the body settings", () -> anna.optJSONObject("body").optInt("height") == 172);
        assertEquals(72, anna.getJSONObject("body").getInt("strideLength"));
        // 150 lb reaches the store as about 68 kg; the assertion accepts anything from 67.99 to
        // 68.01.
        assertEquals(68.0, anna.getJSONObject("body").getDouble("weight"), 0.01);
        assertEquals("LBS", anna.getJSONObject("preferences").getString("weightUnit"));
        assertEquals("MILES", anna.getJSONObject("preferences").getString("distanceUnit"));
        waitFor("the reloaded units", () -> "MILES".equals(new WellnessPrefrences(home).getWellness_me_data_up_distanceUnit()));

        PersonalFragment again = openTab(home, 0, PersonalFragment.class);
        assertEquals("Annie", shownText(again, R.id.set_per_fn_et));
        assertEquals("1990-06-03", shownText(again, R.id.set_per_dob_et));
        assertEquals("Norway", ((Spinner) view(again, R.id.set_per_country_spinner)).getSelectedItem());
        assertTrue(((RadioButton) view(again, R.id.set_per_gender_male)).isChecked());
        assertEquals("172", shownText(again, R.id.setting_pi_height_et_cm));
        assertEquals("150", shownText(again, R.id.setting_pi_wght_lbs_et));
        assertEquals("Lbs", ((Spinner) view(again, R.id.stride_pi_wght_kb_lbs_spinner)).getSelectedItem());
        assertEquals("Miles", ((Spinner) view(again, R.id.stride_pi_distance_spinner)).getSelectedItem());
    }

    /**
     * Heights and strides entered in feet and inches are stored in centimetres and shown again in
     * feet and inches.
     */
    @Test
    public void feetAndInchesTravelAsFeetDotInchesAndComeBackFromCentimetres() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        PersonalFragment p = openTab(home, 0, PersonalFragment.class);
        select(view(p, R.id.setting_pi_inch_cm_spinner), "Ft/In");
        // 168 cm is 66.1 in: whole feet, inches rounded up; 70 cm of stride is 2 ft 4 in.
        assertEquals("5", shownText(p, R.id.setting_pi_height_et_ft));
        // 66.1 in is 5 ft 6.1 in, and the inches round up to 7; likewise 70 cm (27.6 in) shows as
        // 2 ft 4 in.
        assertEquals("7", shownText(p, R.id.setting_pi_height_ft_et));
        assertEquals("4", shownText(p, R.id.setting_pi_std_lnght_ft_et));
        type(p, R.id.setting_pi_rn_std_lnght_et_ft, "3");
        type(p, R.id.setting_pi_rn_std_lnght_ft_et, "1");
        EditText inches = view(p, R.id.setting_pi_height_ft_et);
        inches.setText("12");
        view(p, R.id.update_profile_button).performClick();
        // 12 inches is outside 1 to 11, so the save is stopped with an error on that field.
        assertEquals("This value should be between 1 and 11", String.valueOf(inches.getError()));

        inches.setText("11");
        view(p, R.id.update_profile_button).performClick();
        JSONObject anna = server.store().user("anna");
        waitFor("the body settings", () -> "FEET".equals(anna.optJSONObject("preferences").optString("heightUnit")));
        // 5 ft 11 in is 71 in, about 180.3 cm, stored as 180.
        assertEquals(180, anna.getJSONObject("body").getInt("height"));
        // The stride left at 2 ft 4 in is 28 in, about 71.1 cm, stored as 71, one more than the 70
        // it was read from because the inches were rounded up.
        assertEquals(71, anna.getJSONObject("body").getInt("strideLength"));
        waitFor("the reloaded unit", () -> "FEET".equals(new WellnessPrefrences(home).getWellness_me_data_up_heightUnit()));

        PersonalFragment again = openTab(home, 0, PersonalFragment.class);
        assertEquals("Ft/In", ((Spinner) view(again, R.id.setting_pi_inch_cm_spinner)).getSelectedItem());
        assertEquals("5", shownText(again, R.id.setting_pi_height_et_ft));
        assertEquals("11", shownText(again, R.id.setting_pi_height_ft_et));
    }

    @Test
    public void feetAreSavedWithTheRunningStrideLeftEmpty() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        PersonalFragment p = openTab(home, 0, PersonalFragment.class);
        select(view(p, R.id.setting_pi_inch_cm_spinner), "Ft/In");
        view(p, R.id.update_profile_button).performClick();
        JSONObject anna = server.store().user("anna");
        waitFor("the body settings", () -> "FEET".equals(anna.optJSONObject("preferences").optString("heightUnit")));
    }

    @Test
    public void privacyChoicesAreSavedAndShownAgain() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        PrivacyFragment p = openTab(home, 1, PrivacyFragment.class);
        // The starting choices are read first, so the later asserts prove the save changed them.
        assertEquals(R.id.set_pri_aboutme_public_rb, ((RadioGroup) view(p, R.id.set_pri_aboutme_rgroup)).getCheckedRadioButtonId());
        assertEquals(R.id.set_pri_sleep_private_rb, ((RadioGroup) view(p, R.id.set_pri_sleep_rgroup)).getCheckedRadioButtonId());

        view(p, R.id.set_pri_aboutme_private_rb).performClick();
        view(p, R.id.set_pri_sleep_friends_rb).performClick();
        view(p, R.id.set_pri_Badges_friends_rb).performClick();
        view(p, R.id.set_pri_mybod_public_rb).performClick();
        view(p, R.id.set_pri_save_button).performClick();

        JSONObject privacy = server.store().user("anna").getJSONObject("privacy");
        // Waits on the last choice made; the other fields are read once it has arrived.
        waitFor("the privacy settings", () -> "FRIENDS".equals(privacy.optString("badges")));
        // The private button is stored as YOU and the public one as ANY_ONE.
        assertEquals("YOU", privacy.getString("aboutMe"));
        assertEquals("FRIENDS", privacy.getString("sleep"));
        assertEquals("FRIENDS", privacy.getString("location"));
        assertEquals("ANY_ONE", privacy.getString("myBody"));
        waitFor("the reloaded user", () -> "FRIENDS".equals(new WellnessPrefrences(home).getWellness_me_data_ups_badges()));
        assertEquals(SAVED, lastMessage());

        PrivacyFragment again = openTab(home, 1, PrivacyFragment.class);
        assertEquals(R.id.set_pri_aboutme_private_rb, ((RadioGroup) view(again, R.id.set_pri_aboutme_rgroup)).getCheckedRadioButtonId());
        assertEquals(R.id.set_pri_sleep_friends_rb, ((RadioGroup) view(again, R.id.set_pri_sleep_rgroup)).getCheckedRadioButtonId());
        assertEquals(R.id.set_pri_Badges_friends_rb, ((RadioGroup) view(again, R.id.set_pri_Badges_rgroup)).getCheckedRadioButtonId());
        assertEquals(R.id.set_pri_mybod_public_rb, ((RadioGroup) view(again, R.id.set_pri_mybod_rgroup)).getCheckedRadioButtonId());
    }

    /**
     * Checks that a new password containing "&" is stored with everything after the sign intact.
     */
    @Test
    public void aNewPasswordWithAnAmpersandIsSavedWhole() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        PassowordFragment p = openTab(home, 2, PassowordFragment.class);
        type(p, R.id.setting_pwd_current_pwd_et, "walk1234");
        type(p, R.id.setting_pwd_new_pwd_et, "walk&talk12");
        type(p, R.id.setting_pwd_confirm_pwd_et, "walk&talk12");
        view(p, R.id.setting_pwd_changepwd_btnn).performClick();
        waitFor("the confirmation", () -> "Password Changed Successfully".equals(lastMessage()));
        assertEquals("walk&talk12", server.store().user("anna").getString("password"));
    }

    /**
     * Bad input is caught on the screen, a valid change is stored, and after signing out only the
     * new password gets in.
     */
    @Test
    public void changedPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        PassowordFragment p = openTab(home, 2, PassowordFragment.class);
        EditText current = view(p, R.id.setting_pwd_current_pwd_et);
        type(p, R.id.setting_pwd_current_pwd_et, "walk9999");
        type(p, R.id.setting_pwd_new_pwd_et, "stroll5678");
        EditText confirm = view(p, R.id.setting_pwd_confirm_pwd_et);
        confirm.setText("stroll567");
        view(p, R.id.setting_pwd_changepwd_btnn).performClick();
        // A wrong current password and a mismatched confirmation are both flagged by one click,
        // and the stored password is unchanged.
        assertEquals("Invalid password", String.valueOf(current.getError()));
        assertEquals("Password does not match", String.valueOf(confirm.getError()));
        assertEquals("walk1234", server.store().user("anna").getString("password"));

        type(p, R.id.setting_pwd_current_pwd_et, "walk1234");
        type(p, R.id.setting_pwd_new_pwd_et, "stroll5678");
        type(p, R.id.setting_pwd_confirm_pwd_et, "stroll5678");
        view(p, R.id.setting_pwd_changepwd_btnn).performClick();
        waitFor("the confirmation", () -> "Password Changed Successfully".equals(lastMessage()));
        assertEquals("stroll5678", server.store().user("anna").getString("password"));
        // The new password also replaces the one kept in the app's preferences.
        assertEquals("stroll5678", new WellnessPrefrences(home).getWellness360_userpwd());

        // Sign out, then the old password gets the 401 message and the new one signs in.
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        home.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.icon_signout).performClick();
        // Sign-out asks for confirmation; pressing the positive button clears the stored username
        // and starts the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", new WellnessPrefrences(home).getWellness_me_data_username());
        assertEquals(LoginPageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        LoginPageActivity old = typeAndSignIn("anna", "walk1234");
        // The old password gets the login-failed message, and no further screen is started.
        waitFor("the message", () -> DialogBoxUtil.DIALOG_LOGING_FAILED_MESSAGE_WRONG_INPUT.equals(lastMessage()));
        assertNull(shadowOf(old).getNextStartedActivity());
        // The new password leads on to the navigation drawer screen.
        Intent next = nextScreen(typeAndSignIn("anna", "stroll5678"));
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
    }
}
