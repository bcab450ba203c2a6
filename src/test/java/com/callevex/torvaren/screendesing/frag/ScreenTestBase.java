package com.callevex.torvaren.screendesing.frag;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Button;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.torvaren.apps.R;

import java.util.ArrayList;
import java.util.List;

/** Tests from the home screen: its drawer rows, its floating menu, and the rows of a screen's list. */
public abstract class ScreenTestBase extends AppTestBase {

    /** Opens the drawer from the bottom bar's title icon and taps the row with this id. */
    protected static void drawerRow(NavigationDrawerActivity home, int rowId) {
        home.findViewById(R.id.btm_title_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment drawer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        drawer.getView().findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the floating menu and taps the item that shows this icon. */
    protected static void floatingMenuItem(NavigationDrawerActivity home, int iconId) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        find(decor, FloatingActionButton.class).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (SubActionButton item : find(decor, SubActionButton.class)) {
            if (shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId() == iconId) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no floating menu item with that icon");
    }

    protected static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** The screen in the home screen's body. */
    protected static Fragment screen(NavigationDrawerActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Waits until that kind of screen shows and its list has its rows. */
    protected static ListView loaded(NavigationDrawerActivity home, Class<? extends Fragment> type, int listId) {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen(home)) && screen(home).getView() != null
                && ((ListView) screen(home).getView().findViewById(listId)).getAdapter() != null);
        return (ListView) screen(home).getView().findViewById(listId);
    }

    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(row(list, i)));
        }
        return out;
    }

    /** Row i of the list as its adapter draws it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts of the shown text views of a row, joined by "|". */
    protected static String text(View row) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : find(row, TextView.class)) {
            if (shown(t, row) && t.getText().length() > 0 && !(t instanceof Button)) {
                sb.append(sb.length() == 0 ? "" : "|").append(t.getText());
            }
        }
        return sb.toString();
    }

    private static boolean shown(View v, View root) {
        for (; v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return root.getVisibility() == View.VISIBLE;
    }
}
