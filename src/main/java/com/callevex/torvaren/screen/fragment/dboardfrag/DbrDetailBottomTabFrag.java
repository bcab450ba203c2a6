/*
 * Shows the four dashboard detail fragments under a tab host built in code, with no layout file.
 * Each tab spec pairs a tag and a label with a fragment class, which the tab host creates through
 * this fragment's child manager.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;

public class DbrDetailBottomTabFrag extends BaseFragment {

	View v;

	/**
	 * Guards the extra setup in onResume so it runs once per fragment instance; onDestroyView does
	 * not reset it.
	 */
	private boolean createdTab = false;

	private FragmentTabHost mTabHost;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mTabHost = new FragmentTabHost(getActivity());

		// Uses the child fragment manager so the tab fragments belong to this fragment and go away
		// with it.
		mTabHost.setup(mActivity, getChildFragmentManager(), R.layout.dbrdetailbottomtab_xml);
		// Each tab passes null arguments, so its fragment starts without a Bundle.
		mTabHost.addTab(mTabHost.newTabSpec("simple").setIndicator("Steps"),
				DBoardStepsDetailFragment.class, null);		
		mTabHost.addTab(mTabHost.newTabSpec("contacts").setIndicator("Calorie"),
				DBoardCalorieDetailFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("sleep").setIndicator("Sleep"),
		 DBoardSleepDetailFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("activeminute").setIndicator("ActiveMinute"),
				DBoardActiveMInDetailFragment.class, null);

		return mTabHost;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!createdTab) {
			createdTab = true;
			// Runs setup a second time, now with the fragment resumed, using the same manager and
			// layout as in onCreateView.
			mTabHost.setup(mActivity, getChildFragmentManager(),
					R.layout.dbrdetailbottomtab_xml);		
		}
	}

	 @Override
	 public void onDestroyView() {	
		 super.onDestroyView();
		 // Drops the reference so the destroyed view hierarchy is not kept alive.
		 mTabHost = null;
	 }

}
