package com.callevex.torvaren.screendesing.Challange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.PersonalFragment;

/**
 * Profile editing, opened from the profile's edit menu item. The editor is the personal-settings
 * screen itself; only the screen name differs, so that Back returns to the profile.
 */
public class EditProfileFragment extends PersonalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		NavigationDrawerActivity.CURRENT_SCREEN = "PROFILE_EDIT_SCREEN";
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
