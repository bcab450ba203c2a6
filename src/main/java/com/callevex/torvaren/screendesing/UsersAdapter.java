/*
 * Adapts a list of User objects to Android's built-in two-line list rows, reusing rows it is
 * handed back.
 */
package com.callevex.torvaren.screendesing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * User rows for the prototype leaderboard tabs (Tab1-Tab3, Monthtab, LeaderBoardActivity): the
 * name on the first line, the hometown on the second.
 */
public class UsersAdapter extends ArrayAdapter<User> {

    public UsersAdapter(Context context, ArrayList<User> users) {
        // The row resource is 0 because getView inflates its own two-line row instead of relying
        // on ArrayAdapter's.
        super(context, 0, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User user = getItem(position);
        // Only a null convertView is inflated; a recycled row already holds text1 and text2 and
        // just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        TextView hometown = (TextView) convertView.findViewById(android.R.id.text2);
        name.setText(user.getName());
        hometown.setText(user.getHometown());
        return convertView;
    }
}
