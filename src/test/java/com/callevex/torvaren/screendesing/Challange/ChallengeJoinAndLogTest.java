/*
 * Joins upcoming challenges and logs values in active ones through the challenge screens, then
 * checks the server store and what the graph and ranking tabs show. The sign-up paths are
 * accepting an invitation, enrolling alone, creating a team, joining a team, and becoming captain
 * of a team that has none. Logging covers a weight, a yes/no answer and steps through the exercise
 * screen. The field me holds the signed-in user's id for enrolled, so a test signing in as someone
 * else sets it first.
 */
package com.callevex.torvaren.screendesing.Challange;

import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.log;
import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.search;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.screendesing.frag.ChallengeTestBase;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Join upcoming challenges by invitation, alone, in a new team, in a team and as a team's captain; log a
 * weight, an answer or an activity from a challenge's graph tab, and the graph and totals follow.
 */
public class ChallengeJoinAndLogTest extends ChallengeTestBase {

    /**
     * Read once; every date the tests build is an offset from it.
     */
    static final LocalDate TODAY = LocalDate.now();
    /**
     * The user id that enrolled checks; in these tests 5 is Anna, 6 Ben and 8 Finn.
     */
    long me = 5;

    @Test
    public void acceptsSignsUpCreatesATeamAndBecomesCaptain() {
        NavigationDrawerActivity home = challenges("anna", "walk1234");

        // Accepting the invitation enrols Anna in challenge 4 with no team, and the invitation's
        // status becomes Accept.
        enrolled(tap(home, "Water Wise", R.id.user_indi_Chall_accept_btn), 4, null);
        assertEquals("Accept", server.store().find("invitations", "challengeInvitaionId", 1).optString("status"));

        // Mindful Minutes closed its enrolment yesterday: the app refuses before asking the server.
        tap(home, "Mindful Minutes", R.id.admin_indi_Chall_enroll_btn);
        // Enrolment ran from 12 days ago to yesterday, so the app shows its alert and no signup
        // for challenge 12 is stored.
        assertEquals("You can not signup before " + TODAY.minusDays(12) + " date and after " + TODAY.minusDays(1) + " date!", alert());
        assertNull(signup(5, 12));

        // Fit by Summer counts weight: the starting weight is asked for and stored as the first log.
        UpcommingChallangePreviewFrag preview = tap(home, "Fit by Summer", R.id.admin_indi_Chall_enroll_btn);
        Dialog weight = ShadowDialog.getLatestDialog();
        // Logging with an empty weight is refused with a toast, and the dialog stays open for the
        // second try.
        weight.findViewById(R.id.user_indi_weightchallenge_dialog_log_btn).performClick();
        assertEquals(" Please enter weight! ", ShadowToast.getTextOfLatestToast());
        ((EditText) weight.findViewById(R.id.user_indi_weightchallenge_dialog_et)).setText("71.5");
        weight.findViewById(R.id.user_indi_weightchallenge_dialog_log_btn).performClick();
        enrolled(preview, 11, null);
        // The starting weight, 71.5, becomes the challenge's first log.
        assertEquals(71.5, server.store().find("challengeLogs", "challengeId", 11).optDouble("logsValue"), 0);

        // Summer Steps League lets members found teams.
        preview = tap(home, "Summer Steps League", R.id.admin_team_Chall_enroll_btn);
        Dialog team = teams();
        ((EditText) team.findViewById(R.id.admin_createteam_weightchallenge_dialog_teamname_et)).setText("Lunch Striders");
        team.findViewById(R.id.admin_createteam_weightchallenge_dialog_log_btn).performClick();
        // Creating the team enrols Anna in challenge 5 in the new team 7, which she created.
        enrolled(preview, 5, 7);
        JSONObject striders = server.store().find("teams", "challengeTeamId", 7);
        assertEquals("Lunch Striders 5", striders.optString("teamName") + " " + striders.optLong("createdBy"));

        // Stair Climb Squads' teams are set; Lift Skippers has no captain, so Anna joins it as captain.
        preview = tap(home, "Stair Climb Squads", R.id.admin_team_Chall_enroll_btn);
        team = teams();
        pick(team, "Lift Skippers");
        // Joining Lift Skippers enrols her in team 6, and the team becomes ACTIVE with her as
        // creator.
        enrolled(preview, 10, 6);
        JSONObject skippers = server.store().find("teams", "challengeTeamId", 6);
        assertEquals("5 ACTIVE", skippers.optLong("createdBy") + " " + skippers.optString("teamStatus"));
    }

    @Test
    public void joinsATeamOnlyWhenItHasACaptain() {
        // Finn signs in, so the checks below use id 8.
        me = 8;
        NavigationDrawerActivity home = challenges("finn", "hike1234");
        UpcommingChallangePreviewFrag preview = tap(home, "Summer Steps League", R.id.admin_team_Chall_enroll_btn);
        pick(teams(), "Night Owls");
        // Night Owls has no captain, so joining is refused and no signup is stored.
        assertEquals("This team has no captain yet", alert());
        assertNull(signup(8, 5));

        click(preview, R.id.admin_team_Chall_enroll_btn);
        pick(teams(), "Early Birds");
        // Early Birds has a captain, and Finn joins it as team 3.
        enrolled(preview, 5, 3);
    }

    @Test
    public void logsAWeightAndAnActivity() {
        NavigationDrawerActivity home = challenges("anna", "walk1234");
        open(home, 0, "Healthy Weight");
        turnTo(home, 1);
        // The weights logged 14, 7 and 1 days ago; a weight challenge has the daily graph only.
        Map<String, Float> bars = new LinkedHashMap<>();
        for (int i = 14; i >= 0; i--) {
            // 66.0 kg 14 days ago, 65.2 a week ago and 64.5 yesterday; every other day is 0.
            bars.put(TODAY.minusDays(i).toString(), i == 14 ? 66.0f : i == 7 ? 65.2f : i == 1 ? 64.5f : 0.0f);
        }
        // The map is filled from the oldest day to today, and its toString keeps that order for
        // the comparison.
        assertEquals(bars.toString(), bars(home, TODAY.minusDays(14).toString()));
        challangegraphTb graph = find(home, challangegraphTb.class);
        // A weight challenge hides the weekly graph button.
        assertEquals(View.GONE, shown(graph, R.id.challange_graph_weekly));
        assertEquals("Log Weight", text(graph, R.id.log_data));
        click(graph, R.id.log_data);

        // A weight with no date is not sent.
        ChallangeLogFragment log = screen(home, ChallangeLogFragment.class);
        ((EditText) log.getView().findViewById(R.id.cld_weight)).setText("64.1");
        click(log, R.id.savechallnaglog);
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        click(log, R.id.cld_datebutton);
        // Picks today in the date dialog the button opened, then saves again.
        choose(TODAY);
        click(log, R.id.savechallnaglog);

        screen(home, ChallangeActivityFragment.class);
        assertEquals("Weight log successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(64.1, server.store().find("challengeLogs", "logDate", TODAY.toString()).optDouble("logsValue"), 0);
        turnTo(home, 1);
        bars.put(TODAY.toString(), 64.1f);
        assertEquals(bars.toString(), bars(home, TODAY.minusDays(14).toString()));
        home.onBackPressed();
        // 66.0 kg at the start less today's 64.1 kg gives 1.9 kg lost, shown in the third row of
        // the active list.
        assertEquals("Healthy Weight 1.9 KG lost (Anna Berg )",
                rows(tab(home, 0), R.id.active_challange_challangename, R.id.active_challange_yourscore).get(2));

        // A steps challenge is logged as an activity on the exercise screen.
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        click(page(home, challangegraphTb.class, g -> text(g, R.id.log_data).equals("Log Activity")), R.id.log_data);
        screen(home, ExcerciesFragment.class);
        assertEquals("Exercise", NavigationDrawerActivity.tool_bar_text_view.getText().toString());
        // 4,000 steps logged there join the tracker's 3,400 today and the 61,250 synced or logged since the start.
        waitFor("the stored activities", () -> ExcerciesFragment.temp_normal_activity_array != null);
        // Logs 4,000 in the only result of the "step" search.
        log(search(home, "step", "steps; "), 0, "4000");
        day(home);
        assertEquals(TODAY.toString(), server.store().find("activityLogs", "steps", 4000).optString("logDate"));
        home.findViewById(R.id.btm_chall_icon).performClick();
        // 61,250 + 4,000 = 65,250 for the challenge.
        assertEquals("Spring Step Sprint 65,250 Steps (Anna Berg)",
                rows(tab(home, 0), R.id.active_challange_challangename, R.id.active_challange_yourscore).get(0));
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        // Today's bar is 3,400 + 4,000 = 7,400, and yesterday's stays 11,300.
        assertTrue(bars(home, TODAY.minusDays(10).toString()).endsWith(TODAY.minusDays(1) + "=11300.0, " + TODAY + "=7400.0}"));
    }

    @Test
    public void anLbsUsersWeightsAreKeptInKilogramsAndReadInEachUsersUnit() {
        // Ben's unit is LBS: in Healthy Weight he logs 185 lb a week ago and 180 lb today, 2.268 kg lost.
        me = 6;
        // Ben gets an ACTIVE signup for challenge 3, dated 14 days back, before he signs in.
        server.store().insert("signups", "signupId", new JSONObject(Map.of("challengeId", 3, "userId", me, "status", "ACTIVE",
                "signupDate", TODAY.minusDays(14).toString())));
        NavigationDrawerActivity home = challenges("ben", "run12345");
        open(home, 0, "Healthy Weight");
        // Each pair is a weight in pounds and how many days ago it is logged: 185 a week ago, 180
        // today.
        for (String[] weight : new String[][] {{"185", "7"}, {"180", "0"}}) {
            turnTo(home, 1);
            click(page(home, challangegraphTb.class, g -> text(g, R.id.log_data).equals("Log Weight")), R.id.log_data);
            ChallangeLogFragment log = screen(home, ChallangeLogFragment.class);
            ((EditText) log.getView().findViewById(R.id.cld_weight)).setText(weight[0]);
            click(log, R.id.cld_datebutton);
            choose(TODAY.minusDays(Long.parseLong(weight[1])));
            click(log, R.id.savechallnaglog);
            screen(home, ChallangeActivityFragment.class);
        }
        JSONObject today = server.store().find("challengeLogs", "logDate", TODAY.toString());
        // 180 lb is stored as 180 / 2.20462 kg, about 81.65, under Ben's id.
        assertEquals(me + " " + 180 / 2.20462, today.optLong("userId") + " " + today.optDouble("logsValue"));
        turnTo(home, 1);
        // The graph shows Ben's weights back in pounds, with 0 on the days between.
        assertTrue(bars(home, TODAY.minusDays(14).toString()).endsWith(TODAY.minusDays(7) + "=185.0, " + TODAY.minusDays(6) + "=0.0, "
                + TODAY.minusDays(5) + "=0.0, " + TODAY.minusDays(4) + "=0.0, " + TODAY.minusDays(3) + "=0.0, " + TODAY.minusDays(2) + "=0.0, "
                + TODAY.minusDays(1) + "=0.0, " + TODAY + "=180.0}"));
        turnTo(home, 2);
        // Ben lost 185 - 180 = 5 lb; Anna's 66.0 - 64.5 = 1.5 kg reads as 3.3 lb, so Ben ranks
        // first.
        assertEquals(Arrays.asList("1 Ben Okafor 5 lbs lost", "2 Anna Berg 3.3 lbs lost"), people(home, challangeIndparticipent.class, 2));

        // Anna's unit is KG: she reads Ben's loss, and her own, in kilograms.
        home = challenges("anna", "walk1234");
        open(home, 0, "Healthy Weight");
        turnTo(home, 2);
        // Ben's 5 lb is 2.268 kg, shown as 2.3; Anna's 1.5 kg is shown as it is.
        assertEquals(Arrays.asList("1 Ben Okafor 2.3 kg lost", "2 Anna Berg 1.5 kg lost"), people(home, challangeIndparticipent.class, 2));
    }

    @Test
    public void answersTheQuestionOfTheDay() {
        NavigationDrawerActivity home = challenges("carla", "swim1234");
        open(home, 0, "Veggie Week");
        turnTo(home, 1);
        click(page(home, challangegraphTb.class, g -> text(g, R.id.log_data).equals("Log Answer")), R.id.log_data);
        ChallangeLogFragment log = page(home, ChallangeLogFragment.class,
                l -> text(l, R.id.cdl_asked_question).equals("Did you eat five portions of fruit and vegetables today?"));
        click(log, R.id.cdl_yes_rb);
        click(log, R.id.savechallnagloganswer);
        // Saving with an answer but no date is refused.
        assertEquals("please select date", ShadowToast.getTextOfLatestToast());
        click(log, R.id.cld_answer_datebutton);
        choose(TODAY);
        click(log, R.id.savechallnagloganswer);

        // Healthy answers count: Carla's earlier Yes, No and today's Yes make 2.
        screen(home, ChallangeActivityFragment.class);
        assertEquals("Answer log successfully", ShadowToast.getTextOfLatestToast());
        turnTo(home, 1);
        // A Yes counts 1 and a No 0: the earlier Yes three days ago and today's Yes are the two
        // 1.0 bars.
        assertEquals("{" + TODAY.minusDays(4) + "=0.0, " + TODAY.minusDays(3) + "=1.0, " + TODAY.minusDays(2) + "=0.0, "
                + TODAY.minusDays(1) + "=0.0, " + TODAY + "=1.0}", bars(home, TODAY.minusDays(4).toString()));
        turnTo(home, 2);
        // Carla's 2 healthy answers put her above Ben's 1.
        assertEquals(Arrays.asList("1 Carla Reyes 2", "2 Ben Okafor 1"), people(home, challangeIndparticipent.class, 2));
    }

    @Test
    public void anAnswerIsNotSavedUntilOneIsChosen() {
        NavigationDrawerActivity home = challenges("carla", "swim1234");
        open(home, 0, "Veggie Week");
        turnTo(home, 1);
        click(page(home, challangegraphTb.class, g -> text(g, R.id.log_data).equals("Log Answer")), R.id.log_data);
        ChallangeLogFragment log = screen(home, ChallangeLogFragment.class);
        click(log, R.id.cld_answer_datebutton);
        choose(TODAY);
        click(log, R.id.savechallnagloganswer);
        // With a date but no answer the save is refused, and nothing is logged for today.
        assertEquals("please select an answer", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("challengeLogs", "logDate", TODAY.toString()));
    }

    /** Back on the list if needed, opens an upcoming challenge and taps its sign-up button. */
    static UpcommingChallangePreviewFrag tap(NavigationDrawerActivity home, String name, int button) {
        // When a preview is already shown, back returns to the challenge list before the next
        // challenge is opened.
        if (home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof UpcommingChallangePreviewFrag) {
            home.onBackPressed();
        }
        // Tab 1 holds the upcoming challenges.
        open(home, 1, name);
        UpcommingChallangePreviewFrag preview = screen(home, UpcommingChallangePreviewFrag.class);
        preview.getView().findViewById(button).performClick();
        return preview;
    }

    /** The team dialog once the challenge's two teams have come. */
    static Dialog teams() {
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner s = (Spinner) d.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
        // The wait ends once the spinner holds both of the challenge's teams.
        waitFor("the teams", () -> s.getAdapter() != null && s.getAdapter().getCount() == 2);
        return d;
    }

    /** Chooses the team in the dialog's list and taps join. */
    static void pick(Dialog team, String name) {
        Spinner s = (Spinner) team.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
        // If the name appears more than once the last match is selected; if it is absent the
        // selection is left alone and join is still tapped.
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (name.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
            }
        }
        team.findViewById(R.id.admin_jointeam_weightchallenge_dialog_log_btn).performClick();
    }

    /** The success message, then the preview and the server show the user enrolled (in the team). */
    void enrolled(UpcommingChallangePreviewFrag preview, int challengeId, Object teamId) {
        // The success alert, the preview's success text and an ACTIVE signup row must all agree.
        assertEquals("You have been successfully enrolled.", alert());
        assertEquals(View.VISIBLE, shown(preview, R.id.chlng_snpshot_challenge_singup_success_txt));
        JSONObject s = signup(me, challengeId);
        // isNull turns a JSON null team into a Java null, so a signup with no team reads "ACTIVE
        // null", as does the expected string built from a null teamId.
        assertEquals("ACTIVE " + teamId, s.optString("status") + " " + (s.isNull("challengeTeamId") ? null : s.opt("challengeTeamId")));
    }

    /** Picks the day in the date dialog that the date button opened. */
    static void choose(LocalDate day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker counts months from 0, hence the minus one.
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the button's click queued before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
