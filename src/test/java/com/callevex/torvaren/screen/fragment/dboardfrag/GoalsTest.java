/*
 * Robolectric tests for the daily-goal dialog that opens from the dashboard's settings menu item
 * under the fragment tag "dialog". They check its default values, the error shown for an empty
 * steps goal, and the goal object the test server stores after saving. The first test also checks
 * that the step detail page then measures today's steps against the new goal. The second checks
 * that a distance typed one character at a time, with a zero after the decimal point, is kept and
 * saved.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.dashboard;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DetailsTest.day;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.callevex.torvaren.screen.activity.DashBoardSettingDialog;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Set the activity goals from the dashboard's settings; the dashboard then measures against them. */
public class GoalsTest extends AppTestBase {

    /**
     * findViewById's generic return type lets the result be used as an EditText without a cast.
     */
    static EditText field(View dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void savesTheGoalsAndTheDayIsMeasuredAgainstThem() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        dashboard(home);
        shadowOf(home).clickMenuItem(R.id.action_setting);
        waitFor("the goals", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DashBoardSettingDialog);
        View v = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("10,000", field(v, R.id.goal_step_et).getText().toString());
        assertEquals("7 h 30", field(v, R.id.goal_sleep_et_h).getText() + " h " + field(v, R.id.goal_sleep_et_m).getText());

        field(v, R.id.goal_step_et).setText("");
        v.findViewById(R.id.save_db_goal).performClick();
        // Saving with an empty steps goal puts an error on that field.
        assertEquals("Enter steps goal", field(v, R.id.goal_step_et).getError().toString());

        field(v, R.id.goal_step_et).setText("8000");
        // 12,000 is above the calorie cap, so the saved value tests the capping rather than a
        // plain copy.
        field(v, R.id.goal_calorie).setText("12000");
        field(v, R.id.goal_am).setText("45");
        field(v, R.id.goal_sleep_et_h).setText("7");
        field(v, R.id.goal_sleep_et_m).setText("0");
        field(v, R.id.goal_water_et_h).setText("10");
        v.findViewById(R.id.save_db_goal).performClick();
        JSONObject goal = server.store().user("anna").optJSONObject("goal");
        // Saving goes to the server asynchronously, so the test polls for the new step goal before
        // reading the other values.
        waitFor("the goals saved", () -> goal.optLong("steps") == 8000);
        // calories are capped at 10,000
        assertEquals("10000 45 420 10", goal.optLong("caloriesBurn") + " " + goal.optLong("activeMinute") + " " + goal.optLong("sleep") + " " + goal.optLong("water"));
        waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your daily goal has been updated".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        dashboard(home).findViewById(R.id.dbfrag_page_steps_detail_ll).performClick();
        // 3,400 / 8,000 is 42.5%, shown truncated as 42%, now measured against the new 8,000 goal
        // rather than the default 10,000.
        assertEquals("3,400 of 8,000 = 42%", day(home, StepsDetailDayFragment.class, R.id.stepdetial_page_completedstep,
                R.id.stepdetial_page_step_percent, R.id.stepdetial_page_step_goal));
    }

    @Test
    public void aDistanceTypedWithAZeroAfterThePointIsKeptAndSaved() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        dashboard(home);
        shadowOf(home).clickMenuItem(R.id.action_setting);
        waitFor("the goals", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DashBoardSettingDialog);
        View v = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        EditText distance = field(v, R.id.goal_distance_et);
        distance.setText("");
        // Appending character by character passes the field through "2", "2." and "2.0", so any
        // formatting applied while typing is exercised on the trailing zero.
        for (char c : "2.05".toCharArray()) {
            distance.append(String.valueOf(c));
        }
        assertEquals("2.05", distance.getText().toString());
        v.findViewById(R.id.save_db_goal).performClick();
        JSONObject goal = server.store().user("anna").optJSONObject("goal");
        // An exact double comparison holds here because both sides are the same decimal literal
        // 2.05 parsed to the same double.
        waitFor("the distance saved", () -> goal.optDouble("distance") == 2.05);
    }
}
