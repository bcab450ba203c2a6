/*
 * Standalone activity that shows the same fixed leaderboard list as the fragment tabs. It wraps
 * four identical User entries in a UsersAdapter and binds them to the list in the friend-tab
 * layout.
 */
package com.callevex.torvaren.screendesing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.torvaren.apps.R;

import java.util.ArrayList;

public class LeaderBoardActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, because that lookup searches this content view for
        // lb_board_friend_list.
        setContentView(R.layout.lbfrag_friend_tab_xml);
        ArrayList<User> arrayOfUsers = new ArrayList<User>();
        // Create the adapter to convert the array to views
        UsersAdapter adapter = new UsersAdapter(this, arrayOfUsers);
        // Add item to adapter
        User newUser = new User("Jordan", "San Diego");
        // UsersAdapter appends each user to arrayOfUsers, which it wraps, so the list ends with
        // four equal rows.
        adapter.add(newUser);
        User newUser1 = new User("Jordan", "San Diego");
        adapter.add(newUser1);
        User newUser2 = new User("Jordan", "San Diego");
        adapter.add(newUser2);
        User newUser3 = new User("Jordan", "San Diego");
        adapter.add(newUser3);
        // Attach the adapter to a ListView
        ListView listView = (ListView) findViewById(R.id.lb_board_friend_list);
        listView.setAdapter(adapter);
    }
}
