/*
 * Presents the app's navigation menu as a full-screen dialog and swaps the host activity's main
 * fragment when the user picks a destination. onCreateView inflates the menu, fills the header
 * with the stored user picture, name and app version, and routes each row's click through onClick
 * to displayView. displayView records the chosen screen in NavigationDrawerActivity's static
 * CURRENT_SCREEN, updates the activity's toolbar, calls changeview to recolour the icons from that
 * value, replaces the fragment in container_body and dismisses the dialog. The fragment reads and
 * writes several static fields of NavigationDrawerActivity instead of going through its own
 * context, so that activity must have set NavigationDrawerActivity_Object before newInstance or
 * any lifecycle method here runs. A separate sign-out icon opens confirmLogout, which clears
 * stored credentials and returns to the login screen.
 */
package com.callevex.torvaren.screen.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.apps.NotificationsFragment;
import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.shamanland.fonticon.FontIconTypefaceHolder;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.event.EventFragment;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.screen.fragment.appanddev.AppAndDevicesFragmentAT;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screen.fragment.foodlog.Food_log_fragment;
import com.callevex.torvaren.screen.fragment.leaderboardfragment.LeaderBoardFragment;
import com.callevex.torvaren.screendesing.Challange.ProfileFragment;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeFragment;
import com.callevex.torvaren.screendesing.frag.CoachesFragment;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.screendesing.frag.PointsFragment;
import com.callevex.torvaren.screendesing.frag.SettingFragment;
import com.callevex.torvaren.util.DeviceInfo;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

/**
 * Extends the support-library DialogFragment so that the menu covers the activity as a dialog
 * rather than sliding in as a drawer; the class is itself the click listener for the thirteen
 * navigation rows, so every row click arrives at one onClick and is told apart by view id.
 */
public class NavigationDrawerFragment extends DialogFragment implements
		View.OnClickListener {


	/**
	 * Log tag shared by every Log.d call in this class, taken from the simple class name.
	 */
	public static String TAG = NavigationDrawerFragment.class.getSimpleName();

	/**
	 * Root view inflated in onCreateView; every findViewById in this class runs against it, so it
	 * must be set before any of the icon or row fields are used.
	 */
	View v;

	/**
	 * Close icon in the menu header; its listener dismisses the dialog without changing screens or
	 * touching CURRENT_SCREEN.
	 */
	FontIconView im;

	ImageLoader imageloader;

	ListView listview;

	/**
	 * Font icons drawn beside each menu row; changeview recolours them so that, for a known
	 * screen, exactly one shows the selected colour.
	 */
	FontIconView ndf_challange_fregment,ndf_coach_fragment,ndf_event_fragment,ndf_dashboard_fragment,ndf_device_fragment,ndf_excercies_fragment,ndf_leaderboard_fragment,ndf_news_feed_fregment;
	FontIconView ndf_nutrtion_fragment,ndf_points_fragment,ndf_profile_fragment,ndf_notifications_fragment,ndf_setting_fragment,icon_signout;

	/**
	 * Clickable row containers; each is registered with this fragment as listener, and its view id
	 * is the key that displayView switches on.
	 */
	RelativeLayout  nav_dashboard_for_click,nav_newsfeed_for_click,nav_challange_for_click,nav_excercies_fragment;
	RelativeLayout nav_nutrtion_fragment_for_click,nav_coach_fragment,nav_event_fragment,nav_leaderboard_for_click;
	RelativeLayout nav_points_for_click,nav_device_for_click,nav_settings_fragment_for_click;
	RelativeLayout nav_profile_for_click,nav_notifications_fragment;

	/**
	 * Shows the app's version name, read once when the view is created.
	 */
	TextView versionname_text;
	
	

	/**
	 * Header text holding the user's first and last names on two lines.
	 */
	TextView user_image_name;
	
	/**
	 * Factory used to build the menu; it loads the icon font before returning because the menu
	 * layout contains FontIconView widgets that draw from this typeface, so this must run before
	 * onCreateView inflates the layout.
	 */
	static NavigationDrawerFragment newInstance() {

		NavigationDrawerFragment f = new NavigationDrawerFragment();

		// Reads the font from the activity's assets through the static activity reference, which
		// therefore must be non-null when the factory is called.
		FontIconTypefaceHolder.init(NavigationDrawerActivity.NavigationDrawerActivity_Object.getAssets(),
				"fontawesome-webfont.ttf");

		return f;
	}

	/**
	 * Round avatar in the header, filled asynchronously by the image loader from the stored
	 * picture id.
	 */
	RoundedImageView userimage_icon_navigationmenu;
	
	/**
	 * Preference store giving the signed-in user's name, picture and image prefix here, and
	 * cleared on logout in confirmLogout.
	 */
	WellnessPrefrences wellnessprefrences;

	/**
	 * Builds the menu view; the DialogFragment later installs this returned view as the dialog's
	 * content, replacing the empty placeholder created in onCreateDialog.
	 */
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflates with a null parent, so layout parameters on the layout's root element are not
		// applied; the full-screen size instead comes from the window layout set in
		// onCreateDialog.
		v = inflater.inflate(R.layout.navigat_drawer_fr, null);
		
		// Times the first findViewById call and prints the start time and elapsed milliseconds to
		// standard output; these values are not used anywhere else.
		long systemtime=System.currentTimeMillis();
		System.out.print("printing here system time ....."+systemtime);
		im = (FontIconView) v.findViewById(R.id.close_button_dialog);
		long elaspedtime =System.currentTimeMillis()-systemtime;
		System.out.println("printing elaspedtime..."+elaspedtime);
		systemtime=System.currentTimeMillis();
		System.out.print("printing here system time ....."+systemtime);
		userimage_icon_navigationmenu = (RoundedImageView) v.findViewById(R.id.userimage_icon_navigationmenu);
		
		// A new loader and preference object are created on each view creation, both bound to the
		// activity's static reference rather than to this fragment's own context.
		imageloader = new ImageLoader(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		
		 wellnessprefrences = new WellnessPrefrences(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		
		 user_image_name = (TextView) v.findViewById(R.id.user_image_name);
		
		 // Both values come from stored user data; if either is empty the built address is still
		 // passed to the loader unchanged.
		 String image_id = wellnessprefrences.getWellness_me_data_userPic();
		 String urlprefix = wellnessprefrences.getWellness_ImageUrlPrefix();
		
		 // Builds the picture address from the stored prefix as an Amazon S3 bucket host name
		 // followed by the picture id as the object path, then hands it to the loader together
		 // with the target view.
		 imageloader.DisplayImage("https://" + urlprefix + ".s3.amazonaws.com/" + image_id, userimage_icon_navigationmenu, "userPic");
		 
		 Log.d(TAG,"Checking here name..." +wellnessprefrences.getWellness_me_data_name());
		 
		 // Places first name and last name on separate lines with a newline between them; the full
		 // name fetched just above is only logged, not displayed.
		 user_image_name.setText(wellnessprefrences.getWellness_me_data_firstName() + "\n" + wellnessprefrences.getWellness_me_data_lastName());
		 
		 // Looks up the thirteen row containers; each id here must match a case label in
		 // displayView, or clicking that row will fall through to the default branch and do
		 // nothing.
		 nav_dashboard_for_click = (RelativeLayout) v.findViewById(R.id.nav_dashboard);
		 nav_newsfeed_for_click = (RelativeLayout) v.findViewById(R.id.nav_newsfeed);
		 nav_challange_for_click = (RelativeLayout) v.findViewById(R.id.nav_challange);
		 nav_excercies_fragment = (RelativeLayout) v.findViewById(R.id.nav_excercies_fragment);
		 nav_nutrtion_fragment_for_click = (RelativeLayout) v.findViewById(R.id.nav_nutrtion_fragment);
		 nav_coach_fragment = (RelativeLayout) v.findViewById(R.id.nav_coach_fragment);
		 nav_event_fragment = (RelativeLayout) v.findViewById(R.id.nav_event_fragment);
		 nav_leaderboard_for_click = (RelativeLayout) v.findViewById(R.id.nav_leaderboard);
		 nav_points_for_click = (RelativeLayout) v.findViewById(R.id.nav_points_fragment);
		 nav_device_for_click = (RelativeLayout) v.findViewById(R.id.nav_device);
		 nav_settings_fragment_for_click = (RelativeLayout) v.findViewById(R.id.nav_setting_fragment);
		 nav_profile_for_click = (RelativeLayout) v.findViewById(R.id.nav_profile);
		 nav_notifications_fragment = (RelativeLayout) v.findViewById(R.id.nav_notifications_fragment);
		 
		 
		 
		
		 // Looks up the fourteen icons; thirteen are the row icons that changeview recolours, and
		 // the sign-out icon gets its own listener below.
		 ndf_challange_fregment =(FontIconView)v.findViewById(R.id.ndf_challange_fregment);
		 ndf_coach_fragment =(FontIconView)v.findViewById(R.id.ndf_coach_fragment);
		 ndf_event_fragment =(FontIconView)v.findViewById(R.id.ndf_event_fragment);
		 ndf_dashboard_fragment =(FontIconView)v.findViewById(R.id.ndf_dashboard_fragment);
		 ndf_device_fragment =(FontIconView)v.findViewById(R.id.ndf_device_fragment);
		 ndf_excercies_fragment =(FontIconView)v.findViewById(R.id.ndf_excercies_fragment);
		 ndf_leaderboard_fragment =(FontIconView)v.findViewById(R.id.ndf_leaderboard_fragment);
		 ndf_news_feed_fregment =(FontIconView)v.findViewById(R.id.ndf_news_feed_fregment);
		 ndf_nutrtion_fragment =(FontIconView)v.findViewById(R.id.ndf_nutrtion_fragment);
		 ndf_points_fragment =(FontIconView)v.findViewById(R.id.ndf_points_fragment);
		 ndf_profile_fragment =(FontIconView)v.findViewById(R.id.ndf_profile_fragment);
		 ndf_notifications_fragment =(FontIconView)v.findViewById(R.id.ndf_notifications_fragment);
		 ndf_setting_fragment =(FontIconView)v.findViewById(R.id.ndf_setting_fragment);
		 icon_signout =(FontIconView)v.findViewById(R.id.icon_signout);
		 versionname_text =(TextView)v.findViewById(R.id.versionname_text);
		 
		 
		 // Registers this fragment for all thirteen rows, so each click goes to onClick and then
		 // to displayView with the row's view id.
		 nav_dashboard_for_click.setOnClickListener(this);
		 nav_newsfeed_for_click.setOnClickListener(this);
		 nav_challange_for_click.setOnClickListener(this);
		 nav_excercies_fragment.setOnClickListener(this);
		 nav_nutrtion_fragment_for_click.setOnClickListener(this);
		 nav_coach_fragment.setOnClickListener(this);
		 nav_event_fragment.setOnClickListener(this);
		 nav_leaderboard_for_click.setOnClickListener(this);
		 nav_points_for_click.setOnClickListener(this);
		 nav_device_for_click.setOnClickListener(this);
		 nav_settings_fragment_for_click.setOnClickListener(this);
		 nav_profile_for_click.setOnClickListener(this);
		 nav_notifications_fragment.setOnClickListener(this);

		// Sign-out uses its own listener because it does not navigate to a fragment; it only opens
		// the logout confirmation.
		icon_signout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmLogout();
			}
		});
		 
		 // Closing the menu only dismisses the dialog; the current fragment, CURRENT_SCREEN and
		 // toolbar state stay as they were.
		 im.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {

				 getDialog().dismiss();

			 }
		 });

		 // Runs once at creation so that the menu opens with the current screen's icon already
		 // highlighted, based on the CURRENT_SCREEN value left by the last navigation.
		 changeview();
		 
		 
			// Version name is looked up through DeviceInfo using the activity reference and set as
			// plain text.
			versionname_text.setText(DeviceInfo.getAppVersionName(NavigationDrawerActivity.NavigationDrawerActivity_Object));
			
		return v;
	
	}
	
	
	/**
	 * Builds the dialog window that hosts the menu: a custom theme, no title bar, yellow window
	 * background and a layout that fills the screen in both directions.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		 // Empty full-size placeholder given to setContentView so the dialog has content before
		 // the fragment's own view is attached.
		 RelativeLayout root = new RelativeLayout(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		    root.setLayoutParams(new ViewGroup.LayoutParams(
		            ViewGroup.LayoutParams.MATCH_PARENT,
		            ViewGroup.LayoutParams.MATCH_PARENT));
		final Dialog dialog = new Dialog(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.style.MyCustomTheme);
		// Uses the same style resource as the window animation style, so enter and exit animations
		// come from MyCustomTheme.
		dialog.getWindow().getAttributes().windowAnimations = R.style.MyCustomTheme;
		// The no-title feature is requested before setContentView, which is the order Android
		// requires for window features.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
		// Setting the layout after setContentView stretches the window to the full screen width
		// and height instead of the default wrapped dialog size.
		dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		return dialog;
		
	}


	/**
	 * Single handler for all thirteen navigation rows; it ignores anything but the clicked view's
	 * id and delegates to displayView.
	 */
	@Override
	public void onClick(View v) {

		Log.d(TAG,"Checking...here...in dialog fragment");
		
		int id = v.getId();

		// The id is passed as the parameter named position, but it is a view resource id, not a
		// list index.
		displayView(id);

	}
	
	
	
	
	
	/**
	 * Recolours the activity's three bar icons and the menu's thirteen row icons from the static
	 * CURRENT_SCREEN string. CURRENT_SCREEN must be non-null because equals is called on it. A
	 * value that matches no branch, such as "logout" set by confirmLogout, leaves every colour
	 * unchanged. Each screen string here must match the one written in displayView character for
	 * character, including spellings like "NUTRTION_SCREEN" and "APP_AND_DEVICES", or that
	 * screen's icon will never be highlighted.
	 */
	public void changeview() {
		

		// Dashboard branch: the dashboard icon is selected both in the activity's bar and in the
		// menu, and every other icon is deselected.
		if(NavigationDrawerActivity.CURRENT_SCREEN.equals("DASH_BOARD_SCREEN")) {
			
			// The three bar icons are static views owned by NavigationDrawerActivity; this method
			// colours them too, so the activity's bar and the menu stay in step.
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("NEWSFEED_SCREEN")) {
			
			// Newsfeed branch: the middle bar icon and the menu's newsfeed icon are selected.
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("CHALLANGE_SCREEN")) {
		
			// Challenge is the last screen that has an icon in the activity's bar; its bar icon
			// and menu icon are selected.
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("EXCERCISE_SCREEN")) {
			
			// From this branch on, the screen has no icon in the activity's bar, so all three bar
			// icons are deselected and only the menu row shows the selection.
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// For example, choosing the exercise row sets CURRENT_SCREEN to "EXCERCISE_SCREEN" in
			// displayView, so this branch selects only the exercise icon.
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("NUTRTION_SCREEN")) {

			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Nutrition row: selected after displayView stores "NUTRTION_SCREEN" for the food log
			// fragment.
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("COACH_SCREEN")) {

			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Coach row selected; every other row and all three bar icons are deselected.
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("EVENT_SCREEN")) {
			
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Event row selected for "EVENT_SCREEN".
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("LEADER_BOARD_SCREEN")) {
		
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Leaderboard row selected for "LEADER_BOARD_SCREEN".
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("POINTS_SCREEN")) {
		
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Points row selected for "POINTS_SCREEN".
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("APP_AND_DEVICES")) {
		
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Device row selected; this screen's key is "APP_AND_DEVICES", without the "_SCREEN"
			// suffix the other keys use.
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("SETTINGS_SCREEN")) {
		
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Settings row selected for "SETTINGS_SCREEN".
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("PROFILE_SCREEN")) {

			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Profile row selected for "PROFILE_SCREEN".
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
		
		} else if(NavigationDrawerActivity.CURRENT_SCREEN.equals("NOTIFICATIONS_SCREEN")) {
		
			NavigationDrawerActivity.dash_board_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			NavigationDrawerActivity.dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			
			ndf_dashboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_news_feed_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_challange_fregment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_excercies_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_nutrtion_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_coach_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_event_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_leaderboard_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_points_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_device_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_setting_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			ndf_profile_fragment.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
			// Notifications row selected; this is the last known screen, so any other string falls
			// out of the chain with no change.
			ndf_notifications_fragment.setTextColor(getResources().getColorStateList(R.color.select_button_color));
		
		}
	}

	/**
	 * Maps a clicked row id to a destination. Each case writes CURRENT_SCREEN, creates the
	 * fragment, picks the title and updates the toolbar; the shared tail then recolours icons,
	 * hides the keyboard, swaps the fragment, closes the menu and sets the action bar title. An id
	 * with no case leaves fragment null, so nothing is swapped and the menu stays open.
	 */
	private void displayView(int position) {

		
			
		Fragment fragment = null;
		// App name is only the starting value; every case that creates a fragment overwrites it,
		// so it is never shown.
		String title = getString(R.string.app_name);

		switch (position) {
		case R.id.nav_dashboard:
			
			// Dashboard is the only destination whose toolbar navigation icon is a fully
			// transparent drawable, so no back arrow is visible on that screen.
			NavigationDrawerActivity.CURRENT_SCREEN="DASH_BOARD_SCREEN";
			fragment = new DashBoardFragmentDateTab();
			
			 Log.d(TAG,"Checking...here...dashboardfragment");
			
			title = getString(R.string.title_dashboard);
			
			Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(transparentDrawable);
			
			// Each case shows the action bar again, so returning from a screen that hid it
			// restores it.
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			// Writes the title into the activity's custom toolbar text view; the action bar title
			// is set separately after the transaction.
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			break;
			
		case R.id.nav_newsfeed:
			NavigationDrawerActivity.CURRENT_SCREEN="NEWSFEED_SCREEN";
			
			// Newsfeed content is a class named like an activity, but it is placed into the
			// container as a Fragment.
			fragment = new NewsFeedActivity();
			title = getString(R.string.title_newsfeed);
			
			// Every destination other than the dashboard shows a left-arrow icon, inflated from an
			// XML font-icon description with FontIconDrawable.
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			break;
			
		case R.id.nav_challange:
			// Challenge case: same steps as newsfeed with its own fragment, title and screen key.
			NavigationDrawerActivity.CURRENT_SCREEN="CHALLANGE_SCREEN";
			
			fragment = new ChallangeFragment();
			title = getString(R.string.title_challanges);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			break;
			
		case R.id.nav_excercies_fragment:
			// Key "EXCERCISE_SCREEN" here must match the string tested in changeview for the
			// exercise icon to light up.
			NavigationDrawerActivity.CURRENT_SCREEN="EXCERCISE_SCREEN";
			
			fragment = new ExcerciesFragment();
			title = getString(R.string.title_excercies);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			// Log text names nutrition although this is the exercise case; the same text is reused
			// in several other cases.
			Log.d(TAG,"Checking..here log..of nutrition..");
			
			break;
			
			
		case R.id.nav_nutrtion_fragment:
			
			// Example trace: tapping the nutrition row stores "NUTRTION_SCREEN", builds the food
			// log fragment, and after the switch changeview deselects all three bar icons and
			// selects only the nutrition icon.
			NavigationDrawerActivity.CURRENT_SCREEN="NUTRTION_SCREEN";
			
			fragment = new Food_log_fragment();
			title = getString(R.string.title_nutrition);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			break;
			
		case R.id.nav_coach_fragment:
			
			// Fragment is created before CURRENT_SCREEN is written here; the order inside a case
			// does not matter because changeview runs only after the switch ends.
			fragment = new CoachesFragment();
			
			NavigationDrawerActivity.CURRENT_SCREEN="COACH_SCREEN";
			
			title = getString(R.string.title_coach);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));	

			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			wellnessprefrences.getWellness_memodules();
			
			// Title comes from the coach string resource and is shown in the toolbar text view.
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			break;
			
			
		case R.id.nav_leaderboard:
			
			// Leaderboard case: stores "LEADER_BOARD_SCREEN" and shows the leaderboard fragment
			// with a back arrow.
			NavigationDrawerActivity.CURRENT_SCREEN="LEADER_BOARD_SCREEN";
			
			fragment = new LeaderBoardFragment();
			title = getString(R.string.title_leaderboard);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();

			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			break;
			
			
		case R.id.nav_points_fragment:
			
			// Points case: stores "POINTS_SCREEN" and shows the points fragment.
			NavigationDrawerActivity.CURRENT_SCREEN="POINTS_SCREEN";
			
			fragment = new PointsFragment();
			title = getString(R.string.title_point);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			Log.d(TAG,"Checking..here log..of nutrition..");
			
			break;
			
		case R.id.nav_event_fragment:
			
			// Event case creates its fragment first and then stores "EVENT_SCREEN".
			fragment = new EventFragment();
			
			NavigationDrawerActivity.CURRENT_SCREEN="EVENT_SCREEN";
			title = getString(R.string.title_event);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));	
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			
			break;
			
		case R.id.nav_device:
			
			// Device case stores "APP_AND_DEVICES", the key changeview tests for the device icon.
			NavigationDrawerActivity.CURRENT_SCREEN="APP_AND_DEVICES";
			
			fragment = new AppAndDevicesFragmentAT();
			title = getString(R.string.title_app_and_devices);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));	
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			
			Log.d(TAG,"Checking..here log..of nutrition..");

			
			break;
			
			
		case R.id.nav_setting_fragment:
			// Settings case: stores "SETTINGS_SCREEN" and shows the settings fragment.
			NavigationDrawerActivity.CURRENT_SCREEN="SETTINGS_SCREEN";	
			fragment = new SettingFragment();
			
			title = getString(R.string.title_setting);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));	
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			
			
			
			break;

			
		case R.id.nav_profile:
			
			// Profile case: stores "PROFILE_SCREEN" and shows the profile fragment.
			NavigationDrawerActivity.CURRENT_SCREEN="PROFILE_SCREEN";
			
			fragment = new ProfileFragment();
			title = getString(R.string.title_profile);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));	

			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			
			Log.d(TAG,"Checking..here log..of nutrition..");
			
			
			break;

			
		case R.id.nav_notifications_fragment:
			// Notifications case: stores "NOTIFICATIONS_SCREEN" and shows the notifications
			// fragment with a back arrow.
			fragment = new NotificationsFragment();
			
			NavigationDrawerActivity.CURRENT_SCREEN="NOTIFICATIONS_SCREEN";
			
			title = getString(R.string.title_notifications);
			
			NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.xml.icon_wleftarrow));	
			
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			
			
			NavigationDrawerActivity.tool_bar_text_view.setText(title);
			
			break;
			
		// Unknown ids leave fragment null, so the block below is skipped and the dialog stays open
		// with no state changed.
		default:
			break;
		}

		// Only a matched row reaches this block, so CURRENT_SCREEN has already been set to the new
		// screen.
		if (fragment != null) {
			
			// Must run after the switch so the highlight reflects the screen just chosen rather
			// than the previous one.
			changeview();
			
			// Keyboard hiding is wrapped in a try block so a failure there is only logged and does
			// not stop the fragment swap.
			try {

				HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				
			} catch (Exception e) {
				
				Log.d(TAG,"Exception in ing keyboard",e);
			}
			
			// Uses the activity's support fragment manager, not this dialog's child manager, so
			// the new screen replaces the activity's content area and not anything inside the
			// menu.
			FragmentManager fragmentManager = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			
			// Replace removes whatever fragment currently sits in container_body before adding the
			// new one; the transaction is not added to the back stack.
			fragmentTransaction.replace(R.id.container_body, fragment);

			// Commit schedules the transaction on the main thread rather than running it at once,
			// so the new fragment appears after this method returns.
			fragmentTransaction.commit();
			

			
			// Dismisses the menu only after the transaction is queued, so the chosen screen is
			// already on its way when the dialog closes.
			getDialog().dismiss();

			// Sets the action bar title in addition to the custom toolbar text view set in each
			// case.
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().setTitle(title);

		}

	}

	/**
	 * Shows a confirmation that cannot be dismissed by back or outside touch; only Yes logs out
	 * and only No closes it.
	 */
	public void confirmLogout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		// Message and button labels are given as small HTML snippets rendered through
		// Html.fromHtml for bold serif text.
		builder.setMessage(Html.fromHtml("<b><font face='serif' color='black'>Do you want to logout ?</font></b>")).setCancelable(false)
				.setPositiveButton(Html.fromHtml("<b><font face='serif'>Yes</font></b>"), new DialogInterface.OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog, int id) {
						// Asks the dashboard fragment code to remove the device's push token with
						// request index six; a new, unattached instance of that fragment is
						// created just for this call.
						new DashBoardFragmentDateTab().pushNotification_deleteDeviceToken(HTTPConstantUtil.REQUEST_INDEX_SIX);
						// Blanks the stored password first and then clears the whole preference
						// store, so no credentials remain for the next launch.
						wellnessprefrences.setWellness360_userpwd("");
						wellnessprefrences.clear();
						// Opens the login screen before finishing the current activity, so the app
						// moves straight to login instead of closing.
						Intent back = new Intent(NavigationDrawerActivity.NavigationDrawerActivity_Object, LoginPageActivity.class);
						startActivity(back);
						// Sets a key that matches no branch in changeview, so no icon is
						// highlighted after logout.
						NavigationDrawerActivity.CURRENT_SCREEN = "logout";
						HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
						// Finishing the host activity also removes this menu with it; the
						// transition animations are applied right after.
						NavigationDrawerActivity.NavigationDrawerActivity_Object.finish();
						NavigationDrawerActivity.NavigationDrawerActivity_Object.overridePendingTransition(R.anim.in_animation, R.anim.out_animation);
						String ns = Context.NOTIFICATION_SERVICE;
						// Uses the notification service to cancel every notification this app has
						// posted, so none stay visible after logout.
						NotificationManager Nmang = (NotificationManager) getContext().getSystemService(ns);
						Nmang.cancelAll();
					}
				}).setNegativeButton(Html.fromHtml("<b><font face='serif'>No</font></b>"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// No only cancels the confirmation; the menu and the current screen stay
						// as they were.
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
}
