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

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J28: log a weight, an answer or an activity from a challenge's graph tab; the graph and totals follow. */
public class ChallengeLogTest extends ChallengeTestBase {

    @Test
    public void logsAWeightAndOpensTheActivityLog() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        open(home, 0, "Healthy Weight");
        turnTo(home, 1);
        List<String> bars = weights(66.0f, 65.2f, 64.5f);
        assertEquals(bars, bars(home, LocalDate.now().minusDays(14).toString()));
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
        choose(LocalDate.now());
        assertEquals(date(LocalDate.now()), text(log, R.id.selected_date_by_user_for_weight));
        log.getView().findViewById(R.id.savechallnaglog).performClick();

        screen(home, ChallangeActivityFragment.class);
        assertEquals("Weight log successfully", ShadowToast.getTextOfLatestToast());
        JSONObject stored = server.store().find("challengeLogs", "logDate", LocalDate.now().toString());
        assertEquals(64.1, stored.optDouble("logsValue"), 0);
        turnTo(home, 1);
        bars.set(bars.size() - 1, LocalDate.now() + "=64.1");
        assertEquals(bars, bars(home, LocalDate.now().minusDays(14).toString()));
        home.onBackPressed();
        assertEquals("Healthy Weight 1.9 KG lost (Anna Berg )",
                rows(tab(home, 0), R.id.active_challange_challangename, R.id.active_challange_yourscore).get(2));

        // A steps challenge is logged as an activity on the exercise screen.
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        graph = page(home, challangegraphTb.class, g -> text(g, R.id.log_data).equals("Log Activity"));
        graph.getView().findViewById(R.id.log_data).performClick();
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
        choose(LocalDate.now());
        log.getView().findViewById(R.id.savechallnagloganswer).performClick();

        screen(home, ChallangeActivityFragment.class);
        assertEquals("Answer log successfully", ShadowToast.getTextOfLatestToast());
        turnTo(home, 1);
        assertEquals(Arrays.asList(LocalDate.now().minusDays(4) + "=0.0", LocalDate.now().minusDays(3) + "=1.0",
                LocalDate.now().minusDays(2) + "=0.0", LocalDate.now().minusDays(1) + "=0.0", LocalDate.now() + "=1.0"),
                bars(home, LocalDate.now().minusDays(4).toString()));
        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Carla Reyes 2", "2 Ben Okafor 1"),
                people(page(home, challangeIndparticipent.class,
                        p -> people(p.getView()).size() == 2).getView()));
    }

    /** Picks the day in the date dialog the date button opened. */
    static void choose(LocalDate day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The date as the log screen writes it: the month padded, the day not. */
    static String date(LocalDate day) {
        return day.getYear() + "-" + String.format("%02d", day.getMonthValue()) + "-" + day.getDayOfMonth();
    }

    /** Anna's Healthy Weight bars: the weights logged 14, 7 and 1 days ago, 0 on the other days. */
    static List<String> weights(float first, float second, float third) {
        List<String> out = new ArrayList<>();
        for (int i = 14; i >= 0; i--) {
            out.add(LocalDate.now().minusDays(i) + "=" + (i == 14 ? first : i == 7 ? second : i == 1 ? third : 0.0f));
        }
        return out;
    }
}
