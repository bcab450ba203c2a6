/*
 * Builds a list screen in a fragment. It inflates the friend-list layout, fills a
 * Leaderboardadapter with four User rows that all carry the same two values, and attaches the
 * adapter to the list view inside that layout before returning the view.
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

public class ComapanyTabs extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View  v=inflater.inflate(R.layout.lbfrag_friend_tab_xml, container, false);
		ArrayList<User> arrayOfUsers = new ArrayList<User>();
		
		// Create the adapter to convert the array to views
		Leaderboardadapter adapter = new Leaderboardadapter(getActivity(), arrayOfUsers);
		// add initial users 
		User newUser = new User("Nathan", "San Diego");
		adapter.add(newUser);
		
		User newUser1 = new User("Nathan", "San Diego");
		adapter.add(newUser1);

		User newUser2 = new User("Nathan", "San Diego");
		adapter.add(newUser2);
		
		User newUser3 = new User("Nathan", "San Diego");
		adapter.add(newUser3);
		
		// The list view is looked up in the inflated v, not in the activity, so it must exist in
		// this layout.
		ListView listView = (ListView) v.findViewById(R.id.lb_board_friend_list);
        listView.setAdapter(adapter);
		
		return v;
	}
	
	

}
