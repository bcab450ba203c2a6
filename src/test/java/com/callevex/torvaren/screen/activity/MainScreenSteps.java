package com.callevex.torvaren.screen.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Steps the main-screen tests share: opening the drawer, waiting for the app's requests, finding views. */
abstract class MainScreenSteps extends AppTestBase {

    /** Taps the bottom bar's title icon and returns the drawer's dialog. */
    static Dialog openDrawer(NavigationDrawerActivity home) {
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    /** Waits until every HTTP task the app started has finished and its result is laid out. */
    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor("the app's requests", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            NavigationDrawerActivity home = NavigationDrawerActivity.NavigationDrawerActivity_Object;
            return pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle()
                    && (home == null || !home.getWindow().getDecorView().isLayoutRequested());
        });
    }

    /** Every view of the given type under group, depth first. */
    static <T extends View> List<T> views(ViewGroup group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof ViewGroup) {
                found.addAll(views((ViewGroup) child, type));
            }
        }
        return found;
    }
}
