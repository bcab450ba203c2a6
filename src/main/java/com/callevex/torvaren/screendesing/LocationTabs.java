/*
 * Supplies the leaderboard location tab with a fixed list: four identical User entries shown
 * through a Leaderboardadapter. Nothing is fetched, so the list is rebuilt with the same content
 * each time the view is created.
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

public class LocationTabs extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the fragment manager attaches the view to the container.
        View v = inflater.inflate(R.layout.lbfrag_friend_tab_xml, container, false);
        // Construct the data source
        ArrayList<User> arrayOfUsers = new ArrayList<User>();
        // Create the adapter to convert the array to views
        Leaderboardadapter adapter = new Leaderboardadapter(getActivity(), arrayOfUsers);
        // Add item to adapter
        User newUser = new User("Jordan", "San Diego");
        // Each add also grows arrayOfUsers, the list the adapter wraps, until it holds four
        // entries.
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
