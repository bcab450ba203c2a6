package com.callevex.torvaren.screendesing.Challange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.screendesing.frag.ChallengeTestBase;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J28: log a weight, an answer or an activity from a challenge's graph tab; the graph and totals follow. */
public class ChallengeLogTest extends ChallengeTestBase {

    static final LocalDate TODAY = LocalDate.now();

    @Test
    public void logsAWeightAndOpensTheActivityLog() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        open(home, 0, "Healthy Weight");
        turnTo(home, 1);
        // The weights logged 14, 7 and 1 days ago; a weight challenge has the daily graph only.
        List<String> bars = new ArrayList<>();
        for (int i = 14; i >= 0; i--) {
            bars.add(TODAY.minusDays(i) + "=" + (i == 14 ? 66.0f : i == 7 ? 65.2f : i == 1 ? 64.5f : 0.0f));
        }
        assertEquals(bars, bars(home, TODAY.minusDays(14).toString()));
        challangegraphTb graph = find(home, challangegraphTb.class);
        assertEquals(View.GONE, graph.getView().findViewById(R.id.challange_graph_weekly).getVisibility());
        assertEquals("Log Weight", text(graph, R.id.log_data));
        graph.getView().findViewById(R.id.log_data).performClick();

        // A weight with no date is not sent.
        ChallangeLogFragment log = screen(home, ChallangeLogFragment.class);
        ((EditText) log.getView().findViewById(R.id.cld_weight)).setText("64.1");
        log.getView().findViewById(R.id.savechallnaglog).performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        log.getView().findViewById(R.id.cld_datebutton).performClick();
        chooseToday();
        assertEquals(TODAY.getYear() + "-" + String.format("%02d", TODAY.getMonthValue()) + "-" + TODAY.getDayOfMonth(),
                text(log, R.id.selected_date_by_user_for_weight));
        log.getView().findViewById(R.id.savechallnaglog).performClick();

        screen(home, ChallangeActivityFragment.class);
        assertEquals("Weight log successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(64.1, server.store().find("challengeLogs", "logDate", TODAY.toString()).optDouble("logsValue"), 0);
        turnTo(home, 1);
        bars.set(14, TODAY + "=64.1");
        assertEquals(bars, bars(home, TODAY.minusDays(14).toString()));
        home.onBackPressed();
        assertEquals("Healthy Weight 1.9 KG lost (Anna Berg )",
                rows(tab(home, 0), R.id.active_challange_challangename, R.id.active_challange_yourscore).get(2));

        // A steps challenge is logged as an activity on the exercise screen.
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        page(home, challangegraphTb.class, g -> text(g, R.id.log_data).equals("Log Activity")).getView().findViewById(R.id.log_data).performClick();
        screen(home, ExcerciesFragment.class);
        assertEquals("Exercise", NavigationDrawerActivity.tool_bar_text_view.getText().toString());
    }

    @Test
    public void answersTheQuestionOfTheDay() {
        NavigationDrawerActivity home = signIn("carla", "swim1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        open(home, 0, "Veggie Week");
        turnTo(home, 1);
        page(home, challangegraphTb.class, g -> text(g, R.id.log_data).equals("Log Answer")).getView().findViewById(R.id.log_data).performClick();
        ChallangeLogFragment log = page(home, ChallangeLogFragment.class,
                l -> text(l, R.id.cdl_asked_question).equals("Did you eat five portions of fruit and vegetables today?"));
        log.getView().findViewById(R.id.cdl_yes_rb).performClick();
        log.getView().findViewById(R.id.savechallnagloganswer).performClick();
        assertEquals("please select date", ShadowToast.getTextOfLatestToast());
        log.getView().findViewById(R.id.cld_answer_datebutton).performClick();
        chooseToday();
        log.getView().findViewById(R.id.savechallnagloganswer).performClick();

        // Healthy answers count: Carla's earlier Yes, No and today's Yes make 2.
        screen(home, ChallangeActivityFragment.class);
        assertEquals("Answer log successfully", ShadowToast.getTextOfLatestToast());
        turnTo(home, 1);
        assertEquals(Arrays.asList(TODAY.minusDays(4) + "=0.0", TODAY.minusDays(3) + "=1.0", TODAY.minusDays(2) + "=0.0",
                TODAY.minusDays(1) + "=0.0", TODAY + "=1.0"), bars(home, TODAY.minusDays(4).toString()));
        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Carla Reyes 2", "2 Ben Okafor 1"), people(home, challangeIndparticipent.class, 2));
    }

    /** Picks today in the date dialog that the date button opened. */
    static void chooseToday() {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(TODAY.getYear(), TODAY.getMonthValue() - 1, TODAY.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
