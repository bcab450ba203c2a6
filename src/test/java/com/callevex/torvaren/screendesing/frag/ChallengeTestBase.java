package com.callevex.torvaren.screendesing.frag;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.ActiveChallangeTb;
import com.callevex.torvaren.screendesing.Challange.FinishChallangeTb;
import com.callevex.torvaren.screendesing.Challange.UpcommingChallangeTb;
import com.callevex.torvaren.screendesing.Challange.challangegraphTb;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.torvaren.apps.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Steps shared by the challenge tests: the tabs of the challenge list and the pages of one challenge. */
public abstract class ChallengeTestBase extends AppTestBase {

    /** The app's HTTP tasks of this test not yet done; they still run one after another on AsyncTask's serial executor. */
    private static AtomicInteger requests;

    private static Executor counting;

    @Before
    public void countRequests() {
        AtomicInteger running = new AtomicInteger();
        requests = running;
        counting = task -> {
            running.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        };
        ShadowPausedAsyncTask.overrideExecutor(counting);
    }

    /** Keeps the HTTP tasks started from now on from running, so their answers are on their way until release. */
    protected static List<Runnable> hold() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held tasks, and those started later, as before, and waits for their answers. */
    protected static void release(List<Runnable> held) {
        ShadowPausedAsyncTask.overrideExecutor(counting);
        held.forEach(counting::execute);
        answered();
    }

    /** Waits until every request has been answered on the main thread, and none started from an answer is still out. */
    protected static void answered() {
        waitFor("the answers", () -> {
            boolean none = requests.get() == 0;
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return none && requests.get() == 0;
        });
    }

    /** The shown instance of a page, in the activity's manager (which also keeps pages of screens left earlier) or nested in a screen's own. */
    protected static <T extends Fragment> T find(NavigationDrawerActivity home, Class<T> type) {
        return find(home.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) {
                return type.cast(f);
            }
            T nested = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /** Signs in and opens the challenges from the bottom bar. */
    protected static NavigationDrawerActivity challenges(String name, String password) {
        NavigationDrawerActivity home = signIn(name, password);
        home.findViewById(R.id.btm_chall_icon).performClick();
        return home;
    }

    protected static <T extends Fragment> T page(NavigationDrawerActivity home, Class<T> type, Predicate<T> ready) {
        waitFor(type.getSimpleName(), () -> find(home, type) != null && ready.test(find(home, type)));
        return find(home, type);
    }

    protected static <T extends Fragment> T screen(NavigationDrawerActivity home, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container_body))
                && home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView() != null);
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.container_body));
    }

    /** The loaded list of a tab of the challenge screen: 0 active, 1 upcoming, 2 completed. */
    protected static ListView tab(NavigationDrawerActivity home, int index) {
        ((ViewPager) screen(home, ChallangeFragment.class).getView().findViewById(R.id.pager)).setCurrentItem(index);
        Class<? extends Fragment> type = index == 0 ? ActiveChallangeTb.class : index == 1 ? UpcommingChallangeTb.class : FinishChallangeTb.class;
        return list(page(home, type, f -> list(f, R.id.challange_fragment_xml_lv).getAdapter() != null), R.id.challange_fragment_xml_lv);
    }

    protected static List<String> rows(ListView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String s = "";
            for (int id : ids) {
                s += (s.isEmpty() ? "" : " ") + ((TextView) row.findViewById(id)).getText();
            }
            out.add(s);
        }
        return out;
    }

    protected static void open(NavigationDrawerActivity home, int tab, String name) {
        ListView list = tab(home, tab);
        int i = rows(list, R.id.active_challange_challangename).indexOf(name);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /**
     * Turns the open challenge to a page: 0 snapshot, 1 graph, then participants or teams, last the wall. Each answer of
     * the challenge's participants or teams sets the pager's adapter again, which turns it back to the first page.
     */
    protected static void turnTo(NavigationDrawerActivity home, int index) {
        screen(home, ChallangeActivityFragment.class);
        answered();
        ChallangeActivityFragment.pager.setCurrentItem(index);
    }

    protected static ListView list(Fragment f, int id) {
        return (ListView) f.getView().findViewById(id);
    }

    protected static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    protected static int shown(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The message of the newest alert other than the progress dialog, which is then closed. */
    protected static String alert() {
        waitFor("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.dismiss();
        return Shadows.shadowOf(d).getMessage().toString();
    }

    /** The graph's bars as {label=value, ...}, once its first label is the given one. */
    protected static String bars(NavigationDrawerActivity home, String first) {
        BarData data = chart(page(home, challangegraphTb.class, g -> chart(g) != null && chart(g).getXVals().get(0).equals(first)));
        Map<String, Float> out = new LinkedHashMap<>();
        for (BarEntry e : data.getDataSets().get(0).getYVals()) {
            out.put(data.getXVals().get(e.getXIndex()), e.getVal());
        }
        return out.toString();
    }

    protected static BarData chart(challangegraphTb g) {
        BarData data = ((BarChart) g.getView().findViewById(R.id.chart1)).getData();
        return data == null || data.getXVals().isEmpty() ? null : data;
    }

    /** The rows of a participants or teams page (rank, name, value), once it has that many. */
    protected static List<String> people(NavigationDrawerActivity home, Class<? extends Fragment> type, int count) {
        return rows(list(page(home, type, p -> list(p, R.id.challange_list).getCount() == count), R.id.challange_list),
                R.id.chlnge_participent_urank, R.id.chlnge_participent_uname, R.id.chlnge_participent_val);
    }

    protected JSONObject signup(long userId, int challengeId) {
        for (JSONObject s : server.store().where("signups", "challengeId", challengeId)) {
            if (s.optLong("userId") == userId) {
                return s;
            }
        }
        return null;
    }
}
