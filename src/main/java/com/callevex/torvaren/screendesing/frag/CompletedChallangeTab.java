/*
 * Builds a list of challenge entries by adding four User objects, each made with the same two
 * fixed strings, to a Leaderboardadapter. The adapter is attached to the challange_list ListView
 * inflated from all_team_xml.
 */
package com.callevex.torvaren.screendesing.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvaren.apps.R;
import com.callevex.torvaren.screendesing.Leaderboardadapter;
import com.callevex.torvaren.screendesing.User;

import java.util.ArrayList;

public class CompletedChallangeTab extends Fragment{
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.all_team_xml, container, false);
		
		// Backing list handed to the adapter's constructor; it starts empty and entries are added
		// through adapter.add.
		ArrayList<User> arrayOfUsers = new ArrayList<User>();

		// Create the adapter to convert the array to views
		Leaderboardadapter adapter = new Leaderboardadapter(getActivity(), arrayOfUsers);
		// Add item to adapter
		User newUser = new User("Nathan", "San Diego");
		// Four User objects are added, each built from the same two strings.
		adapter.add(newUser);
		User newUser1 = new User("Nathan", "San Diego");
		adapter.add(newUser1);
		User newUser2 = new User("Nathan", "San Diego");
		adapter.add(newUser2);
		User newUser3 = new User("Nathan", "San Diego");
		adapter.add(newUser3);
		// Attach the adapter to a ListView
		
		ListView listView = (ListView)v.findViewById(R.id.challange_list);
		// The adapter is filled before it is attached, so the list starts with all four entries.
		listView.setAdapter(adapter);
		
		return v;
	}
	
}
