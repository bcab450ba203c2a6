/*
 * Binds a leaderboard list in which each row shows a user's picture, name, step total and a rank
 * taken from the row position. The adapter holds four parallel lists from the caller, and getCount
 * follows friends_name, so imageId and total_steps need at least as many entries. getView inflates
 * a fresh row for each call and fetches the picture through ImageLoader, using a host built from a
 * prefix stored in WellnessPrefrences.
 */
package com.callevex.torvaren.listadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.ArrayList;

public class LeaderBoardScreenRowAdapter extends ArrayAdapter<String>
{
	public static String TAG = LeaderBoardScreenRowAdapter.class.getSimpleName();
	private final Activity context;
	public ImageLoader imageLoader; 
	ArrayList<String> friends_name;
	ArrayList<String> friends_id;
	ArrayList<String> imageId;
	ArrayList<String> total_steps;
	WellnessPrefrences wellnessprefences_;
	/**
	 * The lists are stored by reference, so changes the caller makes show up on the next getView;
	 * index i in every list describes the same user.
	 */
	public LeaderBoardScreenRowAdapter(Activity context,ArrayList<String> imageId,ArrayList<String> friends_name,ArrayList<String> total_steps,ArrayList<String> friends_id)
	{
		// friends_name is also the ArrayAdapter's backing list, and getCount below reads its size
		// directly.
		super(context, R.layout.lboardfrag_row_xml, friends_name);
		this.context = context;
		this.friends_name=friends_name;
		this.imageId=imageId;
		this.total_steps=total_steps;
		this.friends_id=friends_id;
		// Built from the static NavigationDrawerActivity_Object rather than from the context
		// argument.
		imageLoader=new ImageLoader(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		wellnessprefences_ =new WellnessPrefrences(context);
	}
	@Override
	public int getCount() 
	{
		return friends_name.size();
	}
	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View view, ViewGroup parent) 
	{
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the recycled view argument is ignored, which is
		// why the ViewHolder lint warning is suppressed.
		View rowView= inflater.inflate(R.layout.lboardfrag_row_xml, null, true);
		
		RoundedImageView imageViewUser=(RoundedImageView) rowView.findViewById(R.id.ldrb_row_user_image);
		
		TextView txtTitle = (TextView) rowView.findViewById(R.id.ldrb_row_name_tv);
		TextView total_stepsTV = (TextView) rowView.findViewById(R.id.ldrb_row_steps_tv);
		TextView rankingtv = (TextView) rowView.findViewById(R.id.ldrb_row_rank_tv);
		String Wellness_ImageUrlpassPrefix =wellnessprefences_.getWellness_ImageUrlPrefix();
		
		imageLoader.DisplayImage("https://"+Wellness_ImageUrlpassPrefix+".s3.amazonaws.com/"+imageId.get(position), imageViewUser, "userPic");
		txtTitle.setText(friends_name.get(position));
		String totalstep=String.valueOf(total_steps.get(position));
		total_stepsTV.setText(totalstep+" Steps");
		// The rank is the list position plus one, so the order of the lists is the ranking order;
		// position 0 shows rank 1.
		int new_postion=position+1;
		String rankpos=String.valueOf(new_postion);
		rankingtv.setText(""+rankpos);
		return rowView;
	}
}
