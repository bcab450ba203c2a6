/*
 * Abstract fragment base that declares the four CallBack methods without implementing CallBack. In
 * onCreate it stores the host activity in the static mActivity shared by every subclass, and that
 * cast throws unless the host is a NavigationDrawerActivity.
 */
package com.callevex.torvaren.httputils;

import android.content.Intent;
import android.os.Bundle;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;

public abstract class CallBackClass extends BaseFragment {

	// HTTP asynchtask return callback methods declaration
	public abstract void onResult(String Result, int requestindex);
	public abstract void onNetworkEroor(int requestindex);
	public abstract void onError(String statuscode, int requestindex);
	public abstract void onCancel();
	
	 public static NavigationDrawerActivity mActivity;
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mActivity = (NavigationDrawerActivity)getActivity();
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	
}
