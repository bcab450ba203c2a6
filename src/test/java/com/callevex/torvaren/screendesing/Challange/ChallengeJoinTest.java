package com.callevex.torvaren.screendesing.Challange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ChallengeTestBase;
import com.torvaren.apps.R;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25: join upcoming challenges by invitation, alone, in a new team, in a team and as a team's captain. */
public class ChallengeJoinTest extends ChallengeTestBase {

    static final String ENROLLED = "You have been successfully enrolled.";
    long me = 5;

    @Test
    public void acceptsSignsUpCreatesATeamAndBecomesCaptain() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();

        UpcommingChallangePreviewFrag preview = preview(home, "Water Wise");
        tap(preview, R.id.user_indi_Chall_accept_btn);
        assertEquals(ENROLLED, alert());
        assertEnrolled(preview, 4, null);
        assertEquals("Accept", server.store().find("invitations", "challengeInvitaionId", 1).optString("status"));

        // Mindful Minutes closed its enrolment yesterday: the app refuses before asking the server.
        tap(preview(home, "Mindful Minutes"), R.id.admin_indi_Chall_enroll_btn);
        assertEquals("You can not signup before " + LocalDate.now().minusDays(12) + " date and after " + LocalDate.now().minusDays(1) + " date!", alert());
        assertNull(signup(5, 12));

        // Fit by Summer counts weight: the starting weight is asked for and stored as the first log.
        preview = preview(home, "Fit by Summer");
        tap(preview, R.id.admin_indi_Chall_enroll_btn);
        Dialog weight = ShadowDialog.getLatestDialog();
        weight.findViewById(R.id.user_indi_weightchallenge_dialog_log_btn).performClick();
        assertEquals(" Please enter weight! ", ShadowToast.getTextOfLatestToast());
        ((EditText) weight.findViewById(R.id.user_indi_weightchallenge_dialog_et)).setText("71.5");
        weight.findViewById(R.id.user_indi_weightchallenge_dialog_log_btn).performClick();
        assertEquals(ENROLLED, alert());
        assertEnrolled(preview, 11, null);
        assertEquals(71.5, server.store().find("challengeLogs", "challengeId", 11).optDouble("logsValue"), 0);

        // Summer Steps League lets members found teams; a one-letter name is refused.
        preview = preview(home, "Summer Steps League");
        tap(preview, R.id.admin_team_Chall_enroll_btn);
        Dialog team = teams();
        EditText name = (EditText) team.findViewById(R.id.admin_createteam_weightchallenge_dialog_teamname_et);
        name.setText("L");
        team.findViewById(R.id.admin_createteam_weightchallenge_dialog_log_btn).performClick();
        assertEquals(" Please enter team name! ", ShadowToast.getTextOfLatestToast());
        name.setText("Lunch Striders");
        team.findViewById(R.id.admin_createteam_weightchallenge_dialog_log_btn).performClick();
        assertEquals(ENROLLED, alert());
        JSONObject striders = server.store().find("teams", "teamName", "Lunch Striders");
        assertEquals(5, striders.optLong("createdBy"));
        assertEnrolled(preview, 5, striders.opt("challengeTeamId"));

        // Stair Climb Squads' teams are set; Lift Skippers has no captain, so Anna joins it as captain.
        preview = preview(home, "Stair Climb Squads");
        tap(preview, R.id.admin_team_Chall_enroll_btn);
        team = teams();
        assertEquals(View.GONE, team.findViewById(R.id.admin_createteam_normorweight_challenge_ll).getVisibility());
        pick(team, "Lift Skippers");
        assertEquals(ENROLLED, alert());
        assertEnrolled(preview, 10, 6);
        assertEquals(5, server.store().find("teams", "challengeTeamId", 6).optLong("createdBy"));
        assertEquals("ACTIVE", server.store().find("teams", "challengeTeamId", 6).optString("teamStatus"));

        // Opened again, a joined challenge shows the user as enrolled and offers no button.
        preview = preview(home, "Summer Steps League");
        assertEquals(View.VISIBLE, preview.getView().findViewById(R.id.chlng_snpshot_challenge_singup_success_txt).getVisibility());
        assertEquals(View.GONE, preview.getView().findViewById(R.id.admin_team_Chall_enroll_btn).getVisibility());
    }

    @Test
    public void joinsATeamOnlyWhenItHasACaptain() {
        me = 8;
        NavigationDrawerActivity home = signIn("finn", "hike1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        UpcommingChallangePreviewFrag preview = preview(home, "Summer Steps League");
        tap(preview, R.id.admin_team_Chall_enroll_btn);
        pick(teams(), "Night Owls");
        assertEquals("This team has no captain yet", alert());
        assertNull(signup(8, 5));

        tap(preview, R.id.admin_team_Chall_enroll_btn);
        pick(teams(), "Early Birds");
        assertEquals(ENROLLED, alert());
        assertEnrolled(preview, 5, 3);
    }

    /** Goes back to the challenge list if needed and opens an upcoming challenge. */
    static UpcommingChallangePreviewFrag preview(NavigationDrawerActivity home, String name) {
        if (home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof UpcommingChallangePreviewFrag) {
            home.onBackPressed();
        }
        open(home, 1, name);
        return screen(home, UpcommingChallangePreviewFrag.class);
    }

    static void tap(UpcommingChallangePreviewFrag preview, int button) {
        assertEquals(View.VISIBLE, preview.getView().findViewById(button).getVisibility());
        preview.getView().findViewById(button).performClick();
    }

    /** The team dialog once the challenge's two teams have come. */
    static Dialog teams() {
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner s = (Spinner) d.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
        waitFor("the teams", () -> s.getAdapter() != null && s.getAdapter().getCount() == 2);
        return d;
    }

    /** Chooses the team in the dialog's list and taps join. */
    static void pick(Dialog team, String name) {
        Spinner s = (Spinner) team.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (name.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
            }
        }
        team.findViewById(R.id.admin_jointeam_weightchallenge_dialog_log_btn).performClick();
    }

    void assertEnrolled(UpcommingChallangePreviewFrag preview, int challengeId, Object teamId) {
        assertEquals(View.VISIBLE, preview.getView().findViewById(R.id.chlng_snpshot_challenge_singup_success_txt).getVisibility());
        JSONObject s = signup(me, challengeId);
        assertEquals("ACTIVE", s.optString("status"));
        assertEquals(String.valueOf(teamId), s.isNull("challengeTeamId") ? "null" : s.optString("challengeTeamId"));
    }
}
