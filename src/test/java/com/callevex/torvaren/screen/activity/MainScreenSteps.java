package com.callevex.torvaren.screen.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Steps the main-screen tests share: opening the drawer, waiting for the app's requests, finding views. */
abstract class MainScreenSteps extends AppTestBase {

    /** Taps the bottom bar's title icon and returns the drawer's dialog. */
    static Dialog openDrawer(NavigationDrawerActivity home) {
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    /**
     * Waits until no thread runs an HTTP task of the app (its pool does not count them all), the
     * results are handled and the screen is laid out.
     */
    static void settle() {
        waitFor("the app's requests", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            NavigationDrawerActivity home = NavigationDrawerActivity.NavigationDrawerActivity_Object;
            return Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                    .anyMatch(call -> call.getMethodName().equals("doInBackground")))
                    && shadowOf(Looper.getMainLooper()).isIdle()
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
