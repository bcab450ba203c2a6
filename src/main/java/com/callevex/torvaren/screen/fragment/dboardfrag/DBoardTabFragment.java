/*
 * Builds a dashboard detail screen with four image tabs above a content area, showing one detail
 * fragment at a time: calorie, steps, active minutes or sleep. onCreateView inflates the layout,
 * runs init to look up and wire the tab buttons, then opens the tab named by the "Open" argument.
 * Tab clicks go through onClick to one of four change methods. Each change method repeats the same
 * steps: tint the chosen tab, hide the soft keyboard, and swap a new detail fragment into
 * content_container through the child fragment manager held in mFM.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.util.HideKeyBoardUtil;

public class DBoardTabFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Root view inflated in onCreateView; init and onResume find their views through it, so it
	 * must be set before either runs.
	 */
	View v, v1, v2;
	Intent m_Intent;
	public static String TAG=DBoardTabFragment.class.getSimpleName();
	LinearLayout content_container,content_container2;
	private FragmentManager mFM = null;
	private View last,now;
	private ImageView mSelBg,tab_cal_btn,tab_step_btn,tab_am_btn,tab_sleep_btn;
	private int mSelectIndex = 0;
	private LinearLayout mTab_item_container;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		
		v = inflater.inflate(R.layout.nested_fragment_xml, null);
		// Static marker on the drawer activity, set so that activity can tell the internal
		// dashboard is showing.
		NavigationDrawerActivity.CURRENT_SCREEN = "DASHBOARD_INTERNAL";
		mActivity.getSupportActionBar().hide();
		
		// init must come before the tab switch below, because the change methods tint buttons that
		// init looks up.
		init();
		// An unknown "Open" value matches no branch, so no detail fragment is added; a null value
		// throws on equals and lands in the catch.
		String openfragment=	getArguments().getString("Open");
        try {
        	if(openfragment.equals("calorie"))
        	{
        		changeCalorie();
        	}        
        	else if(openfragment.equals("steps"))
        	{
        		changeSteps();
        	}
        	else if(openfragment.equals("activemin"))
        	{
        		changeActiveMine();
        	}
        	else if(openfragment.equals("sleep"))
        	{
        		changeSleepDetail();
        	}
        } catch (Exception e) {
        	// Any exception while opening the requested tab falls back to the calorie tab, so the
        	// screen is not left empty.
        	changeCalorie();
        }
      
		return v;
		
	}	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}



	/**
	 * Looks up the four tab buttons and both content containers in v, registers this fragment as
	 * their click listener, and sizes and tints the selection background.
	 */
	private void init() {
		mTab_item_container = (LinearLayout)v.findViewById(R.id.tab_item_container);
		tab_cal_btn = (ImageView) v.findViewById(R.id.tab_cal_detail);
		tab_step_btn = (ImageView) v.findViewById(R.id.tab_step_detail);
		tab_am_btn = (ImageView) v.findViewById(R.id.tab_am_detail);
		tab_sleep_btn = (ImageView) v.findViewById(R.id.tab_sl_detail);
		
		content_container =(LinearLayout)v.findViewById(R.id.content_container);
		content_container2 =(LinearLayout)v.findViewById(R.id.content_container2);
		

		tab_cal_btn.setOnClickListener(this);
		tab_step_btn.setOnClickListener(this);
		tab_am_btn.setOnClickListener(this);
		tab_sleep_btn.setOnClickListener(this);
		mSelBg = (ImageView)v.findViewById(R.id.tab_bg_view);
		// width 조절
		android.view.ViewGroup.LayoutParams lp = mSelBg.getLayoutParams();
		// One quarter because there are four tab buttons; for example, a 1080 px container gives a
		// 270 px background.
		lp.width = mTab_item_container.getWidth()/4;
		
		// Gives the selection background the same tint the change methods use for unselected tabs.
		mSelBg.setColorFilter(Color.argb(255, 127, 219, 255));
	}

	
	
	@Override
	public void onResume() {
		super.onResume();
		v.requestFocus();
		// Sizes the selection background again on resume, so it uses the container width the view
		// has at that point.
		android.view.ViewGroup.LayoutParams lp = mSelBg.getLayoutParams();
		lp.width = mTab_item_container.getWidth()/4;
	}

	

	@Override
	public void onClick(View arg0) {
	
		// Click ids other than the four tab buttons fall through the switch and do nothing.
		switch (arg0.getId()) {
		
		case R.id.tab_cal_detail:
			changeCalorie();	
			break;
		case R.id.tab_step_detail:
			changeSteps();
			break;
		
		case R.id.tab_am_detail:
			changeActiveMine();
			break;
		case R.id.tab_sl_detail:
			changeSleepDetail();
			break;
		
		}
		
	}
	
	/**
	 * Shows the calorie detail; changeSteps, changeActiveMine and changeSleepDetail repeat the
	 * same steps with their own button and fragment.
	 */
	private  void changeCalorie()
	{
		
		// The selected tab turns fully white, and the other three get the unselected tint, so
		// exactly one tab looks active.
		tab_cal_btn.setColorFilter(Color.argb(255, 255, 255, 255));
		tab_step_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_am_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_sleep_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		
		Fragment f = new DBoardCalorieDetailFragment();			
		
		
		// Fetched lazily from this fragment's child manager, since content_container lies in this
		// fragment's own view; the detail fragment goes and is restored with this fragment.
		if(mFM ==null){			
			mFM =getChildFragmentManager();
		}
		
		// Failures from the keyboard helper are only logged, so a tab switch still goes ahead.
		try { 
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) { 
			Log.d(TAG, "Exception in ing keyboard", e); 
		} 
		
		
		FragmentTransaction ft = mFM.beginTransaction();	
		
		// replace removes whatever fragment the container holds, so the detail fragments never
		// stack.
		ft.replace(R.id.content_container, f);
				
		// commit schedules the transaction instead of running it at once, so the new fragment
		// appears on a later pass of the main thread.
		ft.commit();
		
	}
	
	/**
	 * Shows the steps detail and marks the steps tab as selected.
	 */
	public void changeSteps()
	{
		tab_step_btn.setColorFilter(Color.argb(255, 255, 255, 255));
		tab_cal_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_am_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_sleep_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		
		Fragment f = new DBoardStepsDetailFragment();			
		
		
		if(mFM ==null){			
			mFM =getChildFragmentManager();
		}
		
		try { 
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) { 
			Log.d(TAG, "Exception in ing keyboard", e); 
		} 
		
		
		FragmentTransaction ft = mFM.beginTransaction();	
		
		ft.replace(R.id.content_container, f);
				
		ft.commit();
				
	}
	
	
	/**
	 * Shows the active-minutes detail and marks its tab as selected.
	 */
	public void changeActiveMine()
	{
		tab_am_btn.setColorFilter(Color.argb(255, 255, 255, 255));
		tab_cal_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_step_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_sleep_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		
		Fragment f = new DBoardActiveMInDetailFragment();	
		
		
		if(mFM ==null){			
			mFM =getChildFragmentManager();
		}
		
		try { 
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) { 
			Log.d(TAG, "Exception in ing keyboard", e); 
		} 
		
		
		FragmentTransaction ft = mFM.beginTransaction();			
		
		ft.replace(R.id.content_container, f);
		ft.commit();
		
	}
		
	
	/**
	 * Shows the sleep detail and marks the sleep tab as selected.
	 */
	public void changeSleepDetail() {
		
		tab_sleep_btn.setColorFilter(Color.argb(255, 255, 255, 255));
		tab_step_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_am_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		tab_cal_btn.setColorFilter(Color.argb(255, 127, 219, 255));
		
		Fragment f = new DBoardSleepDetailFragment();			
		
		
		if(mFM ==null){			
			mFM =getChildFragmentManager();
		}
		
		try {
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(TAG, "Exception in ing keyboard", e);
		}
		
		
		FragmentTransaction ft = mFM.beginTransaction();	
		
		ft.replace(R.id.content_container, f);
		ft.commit();
		
	}
	
	

}
