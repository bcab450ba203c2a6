package com.callevex.torvaren.screendesing.Challange;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void acceptsSignsUpCreatesATeamAndBecomesCaptain() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();

        // The invitation to Water Wise.
        UpcommingChallangePreviewFrag preview = preview(home, "Water Wise");
        preview.getView().findViewById(R.id.user_indi_Chall_accept_btn).performClick();
        assertEquals(ENROLLED, alert());
        assertEnrolled(preview, 4, null);
        assertEquals("Accept", server.store().find("invitations", "challengeInvitaionId", 1).optString("status"));

        // Mindful Minutes closed its enrolment yesterday: the app refuses before asking the server.
        preview = preview(home, "Mindful Minutes");
        preview.getView().findViewById(R.id.admin_indi_Chall_enroll_btn).performClick();
        assertEquals("You can not signup before " + LocalDate.now().minusDays(12) + " date and after " + LocalDate.now().minusDays(1) + " date!", alert());
        assertEquals(null, signup(12));

        // Fit by Summer counts weight: the starting weight is asked for and stored as the first log.
        preview = preview(home, "Fit by Summer");
        preview.getView().findViewById(R.id.admin_indi_Chall_enroll_btn).performClick();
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
        preview.getView().findViewById(R.id.admin_team_Chall_enroll_btn).performClick();
        Dialog team = teams(2);
        ((EditText) team.findViewById(R.id.admin_createteam_weightchallenge_dialog_teamname_et)).setText("L");
        team.findViewById(R.id.admin_createteam_weightchallenge_dialog_log_btn).performClick();
        assertEquals(" Please enter team name! ", ShadowToast.getTextOfLatestToast());
        ((EditText) team.findViewById(R.id.admin_createteam_weightchallenge_dialog_teamname_et)).setText("Lunch Striders");
        team.findViewById(R.id.admin_createteam_weightchallenge_dialog_log_btn).performClick();
        assertEquals(ENROLLED, alert());
        JSONObject striders = server.store().find("teams", "teamName", "Lunch Striders");
        assertEquals(5, striders.optLong("createdBy"));
        assertEnrolled(preview, 5, striders.opt("challengeTeamId"));

        // In Stair Climb Squads Lift Skippers has no captain: Anna joins it as its captain.
        preview = preview(home, "Stair Climb Squads");
        preview.getView().findViewById(R.id.admin_team_Chall_enroll_btn).performClick();
        team = teams(2);
        assertEquals(View.GONE, team.findViewById(R.id.admin_createteam_normorweight_challenge_ll).getVisibility());
        pick(team, "Lift Skippers");
        assertEquals(ENROLLED, alert());
        assertEnrolled(preview, 10, 6);
        JSONObject skippers = server.store().find("teams", "challengeTeamId", 6);
        assertEquals(5, skippers.optLong("createdBy"));
        assertEquals("ACTIVE", skippers.optString("teamStatus"));

        // Opened again, a joined challenge shows the user as enrolled and offers no button.
        preview = preview(home, "Summer Steps League");
        assertEquals(View.VISIBLE, preview.getView().findViewById(R.id.chlng_snpshot_challenge_singup_success_txt).getVisibility());
        assertEquals(View.GONE, preview.getView().findViewById(R.id.admin_team_Chall_enroll_btn).getVisibility());
    }

    @Test
    public void joinsATeamThatHasACaptainOnly() {
        NavigationDrawerActivity home = signIn("finn", "hike1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        UpcommingChallangePreviewFrag preview = preview(home, "Summer Steps League");
        preview.getView().findViewById(R.id.admin_team_Chall_enroll_btn).performClick();
        pick(teams(2), "Night Owls");
        assertEquals("This team has no captain yet", alert());
        assertEquals(null, signupOf(8, 5));

        preview.getView().findViewById(R.id.admin_team_Chall_enroll_btn).performClick();
        pick(teams(2), "Early Birds");
        assertEquals(ENROLLED, alert());
        assertEquals(3, signupOf(8, 5).optLong("challengeTeamId"));
        assertEquals(View.VISIBLE, preview.getView().findViewById(R.id.chlng_snpshot_challenge_singup_success_txt).getVisibility());
    }

    /** Goes back to the challenge list if needed and opens an upcoming challenge. */
    static UpcommingChallangePreviewFrag preview(NavigationDrawerActivity home, String name) {
        if (home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof UpcommingChallangePreviewFrag) {
            home.onBackPressed();
        }
        open(home, 1, name);
        return screen(home, UpcommingChallangePreviewFrag.class);
    }

    /** The team dialog once its list of the challenge's teams has come. */
    static Dialog teams(int count) {
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner s = (Spinner) d.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
        waitFor("the teams", () -> s.getAdapter() != null && s.getAdapter().getCount() == count);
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
        JSONObject s = signup(challengeId);
        assertEquals("ACTIVE", s.optString("status"));
        assertEquals(String.valueOf(teamId), String.valueOf(s.isNull("challengeTeamId") ? null : s.opt("challengeTeamId")));
    }

    JSONObject signup(int challengeId) {
        return signupOf(5, challengeId);
    }

    JSONObject signupOf(long userId, int challengeId) {
        for (JSONObject s : server.store().where("signups", "challengeId", challengeId)) {
            if (s.optLong("userId") == userId) {
                return s;
            }
        }
        return null;
    }
}
