package com.torvaren.apps;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.LoginPageActivity;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;

/**
 * Shows the push notification the user tapped. GCMIntentService puts its text in the "message"
 * extra of the intent that opens LoginPageActivity; that activity stays under the drawer activity,
 * so the text is read back from its intent.
 */
public class NotificationsFragment extends BaseFragment {

    TextView notifications_message_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NavigationDrawerActivity.CURRENT_SCREEN = "NOTIFICATIONS_SCREEN";
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        notifications_message_tv = (TextView) v.findViewById(R.id.notifications_message_tv);
        String message = getNotificationMessage();
        if (message == null || message.trim().equals(""))
            notifications_message_tv.setText(R.string.notifications_empty);
        else
            notifications_message_tv.setText(message);
        return v;
    }

    private String getNotificationMessage() {
        if (LoginPageActivity._context instanceof Activity)
            return ((Activity) LoginPageActivity._context).getIntent().getStringExtra("message");
        return null;
    }
}
