/*
 * Shows the comments of one news-feed group in the friend-list layout. It first attaches a
 * Commenttabadaper with four identical User rows, then replaces it with a
 * NewsFeedChildCommentAdapter built from CommentLikesActivity's static header list and group
 * position. Finally it selects the last row. Those two static fields must be set before this view
 * is created.
 */
package com.callevex.torvaren.screendesing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedChildCommentAdapter;

import java.util.ArrayList;

public class CommentsTab extends BaseFragment {
	LinearLayout progressbar_leaderboard;
	ProgressBar Loading_progress_bar;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View  v=inflater.inflate(R.layout.lbfrag_friend_tab_xml, container, false);
		ArrayList<User> arrayOfUsers = new ArrayList<User>();
		
		// Create the adapter to convert the array to views
		Commenttabadaper adapter = new Commenttabadaper(getActivity(), arrayOfUsers);
		// add initial users 
		User newUser = new User("Nathan", "San Diego");
		adapter.add(newUser);
		
		User newUser1 = new User("Nathan", "San Diego");
		adapter.add(newUser1);

		User newUser2 = new User("Nathan", "San Diego");
		adapter.add(newUser2);
		
		User newUser3 = new User("Nathan", "San Diego");
		adapter.add(newUser3);
		
		// The progress layout is shown here and hidden again further down in this same method,
		// before the view is returned.
		progressbar_leaderboard=(LinearLayout)v.findViewById(R.id.progressbar_leaderboard);
		progressbar_leaderboard.setVisibility(View.VISIBLE);
		Loading_progress_bar=(ProgressBar)v.findViewById(R.id.Loading_progress_bar);
		
		ListView listView = (ListView) v.findViewById(R.id.lb_board_friend_list);
        listView.setAdapter(adapter);
        progressbar_leaderboard.setVisibility(View.GONE);
        // mActivity comes from BaseFragment. This adapter replaces the Commenttabadaper set just
        // above, so only the comment adapter's rows appear in the list.
        NewsFeedChildCommentAdapter newfs=new NewsFeedChildCommentAdapter(CommentLikesActivity._listDataHeader,mActivity,CommentLikesActivity._grouposition);
        listView.setAdapter(newfs);
        // The listener body is empty, so tapping a row does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
        // scroll to the last comment
        listView.setSelection(listView.getAdapter().getCount()-1);
		
		return v;
	}

}
