package com.callevex.torvaren.httputils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;

/**
 * Base of the app's screens. Every screen lives in NavigationDrawerActivity's container_body, and
 * mActivity is that host. onBackPressed is the screen's own back hook.
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Static, as in CallBackClass: each attach stores the host here, so a screen object that was
	 * never attached still reaches it. Sign-out relies on this when it calls
	 * new DashBoardFragmentDateTab().pushNotification_deleteDeviceToken(...).
	 */
	public static NavigationDrawerActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException for any other host activity.
		mActivity = (NavigationDrawerActivity) activity;
	}

	/**
	 * Returns true when the screen handled Back itself. By default it does not.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
