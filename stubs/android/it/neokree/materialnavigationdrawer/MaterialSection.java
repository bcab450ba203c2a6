// Stand-in for neokree's MaterialNavigationDrawer (not served by any registry): only the members this
// app calls. A drawer row: icon, title and a notification text, for one fragment.
package it.neokree.materialnavigationdrawer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSection {

    private final LinearLayout row;
    private final TextView notifications;
    private final Fragment fragment;

    MaterialSection(Context context, String title, int icon, Fragment fragment) {
        this.fragment = fragment;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        titleView.setCompoundDrawablePadding(pad);
        row.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        notifications = new TextView(context);
        row.addView(notifications);
    }

    public MaterialSection setSectionColor(int color) {
        row.setBackgroundColor(color);
        return this;
    }

    public MaterialSection setNotifications(int count) {
        notifications.setText(String.valueOf(count));
        return this;
    }

    public MaterialSection setNotificationsText(String text) {
        notifications.setText(text);
        return this;
    }

    LinearLayout getView() {
        return row;
    }

    Fragment getFragment() {
        return fragment;
    }
}
