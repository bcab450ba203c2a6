/*
 * Fills the friend list of the leaderboard screen with four identical hard-coded User rows through
 * a Leaderboardadapter. No request or saved state is involved, so every fresh view shows the same
 * fixed content.
 */
package com.callevex.torvaren.screendesing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvaren.apps.R;

import java.util.ArrayList;

public class FirendTab extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.lbfrag_friend_tab_xml, container, false);
        // Construct the data source
        ArrayList<User> arrayOfUsers = new ArrayList<User>();
        // Create the adapter to convert the array to views
        Leaderboardadapter adapter = new Leaderboardadapter(getActivity(), arrayOfUsers);
        // Add item to adapter
        User newUser = new User("Jordan", "San Diego");
        // Adding through the adapter appends to arrayOfUsers, the list it wraps, so the ListView
        // later shows four rows.
        adapter.add(newUser);
        User newUser1 = new User("Jordan", "San Diego");
        adapter.add(newUser1);
        User newUser2 = new User("Jordan", "San Diego");
        adapter.add(newUser2);
        User newUser3 = new User("Jordan", "San Diego");
        adapter.add(newUser3);
        // Attach the adapter to a ListView
        ListView listView = (ListView) v.findViewById(R.id.lb_board_friend_list);
        listView.setAdapter(adapter);
        return v;
    }
}
