/*
 * Shows one challenge's detail screen. onCreateView copies the challenge fields from the fragment
 * arguments into public static fields, loads the header image, and binds a five-tab pager to its
 * adapter. It then starts one or two authenticated GET requests, chosen by user type. Each reply
 * comes back through onResult, which parses it by request index into static parallel arrays plus a
 * count, sets that page's ready flag in its page class, and gives the adapter to the pager again
 * so the pages are rebuilt. The static fields and the shared progress dialog are reached by other
 * classes through static access, so onCreateView must run before they are read, and each new
 * challenge overwrites the previous one's values.
 */
package com.callevex.torvaren.screendesing.frag;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.manuelpeinado.fadingactionbar.extras.actionbarcompat.FadingActionBarHelper;
import com.torvaren.apps.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.challangeAllTeam;
import com.callevex.torvaren.screendesing.Challange.challangeIndparticipent;
import com.callevex.torvaren.screendesing.Challange.challangeMyTeam;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.screendesing.CustomViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CallBack so each HTTPAsyncTask started here reports back through onResult, onError,
 * onNetworkEroor or onCancel, with the request index it was given.
 */
public class ChallangeActivityFragment extends BaseFragment implements
		CallBack {
	/**
	 * Tag for every log call, including those in the static helpers, which is why it is static.
	 */
	public static String TAG = ChallangeActivityFragment.class
			.getSimpleName();
	Toolbar toolbar;
	/*
	 * Sliding Tab
	 */
	CharSequence Titles[] = { "Active", "Upcomming", "Completed", "user", "log" };
	/**
	 * Equals the number of entries in Titles, five.
	 */
	int Numboftabs = 5;
	PagerSlidingTabStrip tabs;
	/**
	 * Static so onResult can hand the adapter to it again after each reply; it is assigned in
	 * onCreateView, which must run before any reply arrives.
	 */
	public static CustomViewPager pager;
	/**
	 * The same adapter instance is given to the pager again after each reply, so the pager
	 * rebuilds its pages against the updated static arrays.
	 */
	public static ChallangeActivityViewpagerAdapter adapter;
	private FadingActionBarHelper mFadingHelper;
	ImageView challange_header_image;
	TextView challange_header_name;

	WellnessPrefrences wellnessPrefrences;
	/**
	 * Static so the static showpDialog and hidepDialog can reach it; it is only created in
	 * onCreateView, so those helpers need that to have run first.
	 */
	public static ProgressDialog pDialog;
	ImageLoader imageloader;

	/**
	 * Holds the arguments of the most recently created instance; a new instance replaces it.
	 */
	public static Bundle bundle;
	/**
	 * These static strings are copied from the arguments in onCreateView and keep the last
	 * challenge's values until the next one overwrites them.
	 */
	public static String ChallengeName;
	public static String goalType;
	public static String headerImage;
	public static String ChallengeAbout;
	public static String prize;
	public static String point;
	public static String userType;
	public static String unitMeasurement;
	public static String challengeGoal;
	public static String startDate;
	public static String endDate;
	public static String challengeDuration;
	public static String isSignedup;
	public static String createByUser;
	public static String enrollmentStartDate;
	public static String enrollmentEndDate;
	public static String displayCategory;
	public static String manualActivityLogs;

	/**
	 * Appended to every request URL built below.
	 */
	public static String challengeId_;
	/**
	 * Used only by the my-team request, as the value of its challengeTeamid query parameter.
	 */
	public static String challengeTeamId;
	public static String createdBy;

	// Individual Challange Page
	public static String[] ind_challange_username;
	/**
	 * Parallel arrays: index i in each holds the same participant, and every array has length
	 * number_of_participent.
	 */
	public static String[] ind_challange_rank;
	public static String[] ind_challange_userpic;
	public static String[] ind_challange_logtype;
	public static String[] ind_challange_val;
	public static String[] ind_challange_goaltype;
	/**
	 * Row count for the individual page. Set to 0 on a missing data field or a parse failure.
	 */
	public static int number_of_participent;

	// All team Details
	public static String[] all_team_uname;
	/**
	 * Parallel arrays, one entry per team, all of length number_of_team.
	 */
	public static String[] all_team_logstype;
	public static String[] all_team_teammeber;
	public static String[] all_team_val;
	/**
	 * Team count; 0 when the reply has no data or fails to parse.
	 */
	public static int number_of_team;

	// My team Details
	public static String[] my_team_detail_uname;
	/**
	 * Parallel arrays, one entry per member of the user's own team, all of length
	 * number_of_my_team_meber.
	 */
	public static String[] my_team_detail_userpic;
	public static String[] my_team_detail_val;
	public static String[] my_team_detail_logstype;
	/**
	 * Member count for the user's own team; 0 when the reply has no data or fails to parse.
	 */
	public static int number_of_my_team_meber;

	/**
	 * The universal image loader's process-wide singleton, separate from the project ImageLoader
	 * held in imageloader.
	 */
	com.nostra13.universalimageloader.core.ImageLoader univerimageloadr;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The first two branches keep a matched screen name, rewritten in its canonical case. For
		// example, "dash_board_screen_ch" becomes "DASH_BOARD_SCREEN_CH". Any other value becomes
		// "CHALLANGE_ACTIVITYFRAG".
		if (NavigationDrawerActivity.CURRENT_SCREEN
				.equalsIgnoreCase("DASH_BOARD_SCREEN_CH")) {
			NavigationDrawerActivity.CURRENT_SCREEN = "DASH_BOARD_SCREEN_CH";
		} else if (NavigationDrawerActivity.CURRENT_SCREEN
				.equalsIgnoreCase("PROFILE_SCREEN_MAIN_CH")) {
			NavigationDrawerActivity.CURRENT_SCREEN = "PROFILE_SCREEN_MAIN_CH";
		} else
			NavigationDrawerActivity.CURRENT_SCREEN = "CHALLANGE_ACTIVITYFRAG";
		// Inflated with no parent, so the root's layout params come from the container when the
		// fragment attaches it.
		final View v = inflater
				.inflate(R.layout.challangeactivity_xml, null);

		wellnessPrefrences = new WellnessPrefrences(
				mActivity);
		imageloader = new ImageLoader(
				mActivity);

		challange_header_image = (ImageView) v.findViewById(R.id.challange_header_image);
		challange_header_name = (TextView) v.findViewById(R.id.challange_header_name);

		// The arguments must be present, and they must hold displayCategory and userType, because
		// equals is called on both below.
		bundle = getArguments();
		challengeId_ = bundle.getString("challengeId_");
		challengeTeamId = bundle.getString("challengeTeamId");
		ChallengeAbout = bundle.getString("ChallengeAbout");
		challengeGoal = bundle.getString("challengeGoal");
		ChallengeName = bundle.getString("ChallengeName");
		goalType = bundle.getString("goalType");
		headerImage = bundle.getString("headerImage");
		prize = bundle.getString("prize");
		point = bundle.getString("point");
		startDate = bundle.getString("challengeStartDate");
		endDate = bundle.getString("challengeEndDate");
		userType = bundle.getString("userType");
		unitMeasurement = bundle.getString("unitMeasurement");
		isSignedup = bundle.getString("isSignedup");
		createByUser = bundle.getString("createByUser");
		createdBy = bundle.getString("createdBy");
		enrollmentEndDate = bundle.getString("enrollmentEndDate");
		enrollmentStartDate = bundle.getString("enrollmentStartDate");
		displayCategory = bundle.getString("displayCategory");
		challengeDuration = bundle.getString("challengeDuration");
		// The match is case-sensitive. Only "Current" gives ACTIVE_CHALLANGE_TAB, and every other
		// category gives COMPLETED_CHALLANGE_TAB.
		if (displayCategory.equals("Current")) {
			ChallangeFragment.UPCOMMINGTAB = ChallangeFragment.ACTIVE_CHALLANGE_TAB;
		} else {
			ChallangeFragment.UPCOMMINGTAB = ChallangeFragment.COMPLETED_CHALLANGE_TAB;
		}
		try {
			// getString returns null for a missing key, and null is kept as is; only the literal
			// text "null" and an exception become "false".
			manualActivityLogs = bundle.getString("manualActivityLogs");
			if ("null".equals(manualActivityLogs)) {
				manualActivityLogs = "false";
			}
		} catch (Exception e) {
			manualActivityLogs = "false";
		}

		// Built here but not shown; showpDialog shows it and hidepDialog dismisses it.
		pDialog = new ProgressDialog(
				mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		// Defaults for loads made with this configuration: cached on disk and in memory, stretched
		// to the exact target size, and faded in over 300 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// The disk cache size is 100 * 1024 * 1024 = 104,857,600 bytes. The memory cache holds
		// bitmaps through weak references.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mActivity).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache())
				.discCacheSize(100 * 1024 * 1024).build();
		univerimageloadr = com.nostra13.universalimageloader.core.ImageLoader
				.getInstance();
		// The singleton is configured here each time the view is created, before any load below
		// uses it.
		univerimageloadr.init(config);
		String urlprefix = wellnessPrefrences
				.getWellness_ImageUrlPrefix();
		String url = "https://" + urlprefix + ".s3.amazonaws.com/challenge/header/"
				+ headerImage;

		ViewTreeObserver vto = challange_header_image.getViewTreeObserver();
		// Removes itself on its first call, so the header's measured size is logged once.
		// Returning true lets that first frame draw.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				challange_header_image.getViewTreeObserver()
						.removeOnPreDrawListener(this);
				int finalHeight = challange_header_image.getMeasuredHeight();
				int finalWidth = challange_header_image.getMeasuredWidth();
				Log.d(TAG, "Height: " + finalHeight + " Width: " + finalWidth);
				return true;
			}
		});


		// Applies to loads that pass no listener of their own. Its completion handler only looks
		// up the header view again, so it leaves the image unchanged.
		univerimageloadr.setDefaultLoadingListener(new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String arg0, View arg1) {

			}

			@Override
			public void onLoadingFailed(String arg0, View arg1,
										FailReason arg2) {
			}

			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
				challange_header_image = (ImageView) v.findViewById(R.id.challange_header_image);

			}

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {

			}

		});


		// This load passes its own listener, and that listener puts the bitmap on the header view.
		univerimageloadr.loadImage(url, new SimpleImageLoadingListener() {

			@Override
			public void onLoadingComplete(String imageUri, View view,
										  Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// Built with the activity's resources so the drawable uses the screen density.
				BitmapDrawable ob = new BitmapDrawable(mActivity.getResources(), loadedImage);
				// Set as the background rather than the image content, so the bitmap is stretched
				// to the view's bounds.
				challange_header_image.setBackgroundDrawable(ob);
			}
		});
		challange_header_name.setText(ChallengeName);
		// SCROLL Viewpager set here
		adapter = new ChallangeActivityViewpagerAdapter(getChildFragmentManager());
		pager = (CustomViewPager) v.findViewById(R.id.pager);
		pager.setAdapter(adapter);

		// Adding the Sliding Tab using PagerSlidingTab library

		tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
		// Bound to the pager after the pager has its adapter.
		tabs.setViewPager(pager);


		// The comparison is case-sensitive. Individual challenges make one request, and all others
		// make two; each request index chooses its branch in onResult. Each page's flag is cleared
		// first, so the page shows its progress bar, not the previous challenge's list, until this
		// challenge's reply sets the flag again.
		if (userType.equals("Individual")) {
			challangeIndparticipent.challangepartic_boolean = false;
			getInduvidualChallange(HTTPConstantUtil.REQUEST_INDEX_ONE);
		} else {
			challangeAllTeam.hidingprogressbar_allteam = false;
			challangeMyTeam.hidingprogressbar = false;
			getNumberOfTeamData(HTTPConstantUtil.REQUEST_INDEX_TWO);
			getNumberOfMyTeamMemberDate(HTTPConstantUtil.REQUEST_INDEX_THREE);
		}

		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Adds nothing; every menu item goes to the base class.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fetches the individual participant list. It sets the shared auth string from the stored
	 * username and password, then runs a GET with an empty JSON body. The URL is
	 * getChallengeLogList followed by challengeId_, and the request index goes as the second
	 * string so onResult can choose the branch.
	 */
	public void getInduvidualChallange(final int requestIndex) {
		JSONObject postData = new JSONObject();
		final String usepwd = wellnessPrefrences
				.getWellness360_userpwd();
		final String username = wellnessPrefrences
				.getWellness_me_data_username();
		// The auth string is static and shared, so it is set again before every request.
		HttpUtility.setAuthString(username, usepwd);
		final HTTPAsyncTask asyncTask = new HTTPAsyncTask(
				mActivity, this, null, postData,
				HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(new String[]{Url.getChallengeLogList
				+ challengeId_, requestIndex + ""});
	}

	/**
	 * Fetches the team list for the challenge in the same way, with URL getNumberOfTeamdata
	 * followed by challengeId_.
	 */
	public void getNumberOfTeamData(final int requestIndex) {
		JSONObject postData = new JSONObject();
		final String usepwd = wellnessPrefrences
				.getWellness360_userpwd();
		final String username = wellnessPrefrences
				.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		final HTTPAsyncTask asyncTask = new HTTPAsyncTask(
				mActivity, this, null, postData,
				HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(new String[]{Url.getNumberOfTeamdata
				+ challengeId_, requestIndex + ""});
	}

	/**
	 * Fetches the members of the user's own team.
	 */
	public void getNumberOfMyTeamMemberDate(final int requestIndex) {
		JSONObject postData = new JSONObject();
		final String usepwd = wellnessPrefrences
				.getWellness360_userpwd();
		final String username = wellnessPrefrences
				.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		final HTTPAsyncTask asyncTask = new HTTPAsyncTask(
				mActivity, this, null, postData,
				HTTPConstantUtil.GET, 0, "", true);
		// The challenge id is appended straight after the base URL, then the team id as a second
		// parameter. For example, id "12" and team "7" give base + "12&challengeTeamid=7".
		String url = Url.getNumberOfMyTeamMemberData
				+ challengeId_ + "&challengeTeamid=" + challengeTeamId;
		Log.d(TAG, "Checking here urlll......" + url);
		asyncTask.execute(new String[]{url, requestIndex + ""});
	}

	/**
	 * Parses text as yyyy-MM-dd and formats it as dd-MMM-yyyy, with the month abbreviated in the
	 * default locale. Text that does not start with that pattern throws ParseException to the
	 * caller.
	 */
	public static String convertintoDateformat(String date)
			throws ParseException {
		Log.d(TAG, "printing...date...why....????exception  " + date);
		SimpleDateFormat simpledatefomat = new SimpleDateFormat("yyyy-MM-dd");
		Date formateddate = simpledatefomat.parse(date);
		SimpleDateFormat returnformat = new SimpleDateFormat("dd-MMM-yyyy");

		return returnformat.format(formateddate);

	}

	/**
	 * Does nothing while the drawer activity is finishing or when the dialog is already up. The
	 * show is posted to the UI thread, so this can be called from any thread.
	 */
	public static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (!pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object
						.runOnUiThread(new Runnable() {
							public void run() {
								pDialog.show();
							}
						});
			}
		}
	}

	/**
	 * Does nothing while the drawer activity is finishing or when the dialog is not showing. The
	 * dismiss is posted to the UI thread.
	 */
	public static void hidepDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object
				.isFinishing()) {
			if (pDialog.isShowing()) {
				if (pDialog != null) {
					NavigationDrawerActivity.NavigationDrawerActivity_Object
							.runOnUiThread(new Runnable() {
								public void run() {
									pDialog.dismiss();
								}
							});
				}
			}
		}
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();

	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);

		// The status code is parsed as a number and passed to erorMessagemethod, which chooses the
		// message.
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG, "here you are checking...401 status " + statuscode);

		// 401 means unauthorized
		erorMessagemethod(st_code);

	}

	@Override
	public void onNetworkEroor(int requestIndex) {
		hidepDialog();
		DialogBoxUtil.showDialogOK(
				NavigationDrawerActivity.NavigationDrawerActivity_Object,
				DialogBoxUtil.DIALOG_INFO_MESSAG,
				DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}

	/**
	 * 401 gets DIALOG_NETWORK_MESSAG2; every other status gets DIALOG_NETWORK_MESSAG3.
	 */
	public void erorMessagemethod(int st_code) {
		if (st_code == 401) {
			DialogBoxUtil.showDialogOK(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		} else {
			DialogBoxUtil.showDialogOK(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					DialogBoxUtil.DIALOG_INFO_MESSAG,
					DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}

	/**
	 * Routes each reply by request index. A parse error is logged and sets that reply's count to
	 * 0, so the tabs show no entries instead of partial data.
	 */
	@Override
	public void onResult(String result, final int requestIndex) {
		JSONObject jsonObject = null;

		Log.d(TAG, "Checking..here challenge data" + result);
		// Index one is the individual participant list.
		if (HTTPConstantUtil.REQUEST_INDEX_ONE == requestIndex) {
			try {
				jsonObject = new JSONObject(result);
				String name;
				String userpic;
				String logtype;
				String val;
				String goaltype;

				// A missing or null "data" sets the count to 0 and empties the name array, which
				// gives the page its row count, so no previous challenge's participants show.
				if (!jsonObject.isNull("data")) {

					JSONArray jsonArray = jsonObject.getJSONArray("data");

					// The count and arrays are set before the loop. If an entry fails to parse,
					// the count is reset to 0 in the catch below.
					number_of_participent = jsonArray.length();
					Log.d(TAG, "Checking here challange   no of participent...."
							+ number_of_participent);

					ind_challange_username = new String[number_of_participent];
					ind_challange_rank = new String[number_of_participent];
					ind_challange_logtype = new String[number_of_participent];
					ind_challange_userpic = new String[number_of_participent];
					ind_challange_val = new String[number_of_participent];
					ind_challange_goaltype = new String[number_of_participent];

					// Each field that is missing or JSON null is stored as the text "null" rather
					// than as a Java null.
					for (int i = 0; i < jsonArray.length(); i++) {
						if (!jsonArray.getJSONObject(i).isNull("val")) {
							val = jsonArray.getJSONObject(i).getString("val");

						} else {

							val = "null";
						}
						if (!jsonArray.getJSONObject(i).isNull("goalType")) {
							goaltype = jsonArray.getJSONObject(i).getString(
									"goalType");

						} else {

							goaltype = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull(
								"challengeDuration")) {
							jsonArray.getJSONObject(i).getString(
									"challengeDuration");
						}

						if (!jsonArray.getJSONObject(i).isNull("uname")) {
							name = jsonArray.getJSONObject(i).getString("uname");

						} else {

							name = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull("userPic")) {
							userpic = jsonArray.getJSONObject(i).getString(
									"userPic");

						} else {

							userpic = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull("challengeGoal")) {
							jsonArray.getJSONObject(i)
									.getString("challengeGoal");
						}

						if (!jsonArray.getJSONObject(i).isNull("logsType")) {
							logtype = jsonArray.getJSONObject(i).getString(
									"logsType");

						} else {

							logtype = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull("userId")) {
							jsonArray.getJSONObject(i)
									.getString("userId");
						}

						ind_challange_username[i] = name;
						// The rank is the 1-based position in reply order. For example, the entry
						// at i = 0 gets "1", so the rank follows the server's ordering.
						ChallangeActivityFragment.ind_challange_rank[i] = new StringBuilder(
								String.valueOf(i + 1)).toString();
						ind_challange_logtype[i] = logtype;
						ind_challange_userpic[i] = userpic;
						ind_challange_val[i] = val;
						ind_challange_goaltype[i] = goaltype;

					}

				} else {
					number_of_participent = 0;
					ind_challange_username = new String[0];
				}
			} catch (Exception e) {
				Log.e(TAG, "Failed to parse participant data", e);
				number_of_participent = 0;
			}
			// Set after the try, so the page stops waiting even when parsing failed and the count
			// is 0.
			challangeIndparticipent.challangepartic_boolean = true;
			// Handing the same adapter to the pager again rebuilds its pages, so they read the new
			// arrays and count.
			pager.setAdapter(adapter);
		} else if (HTTPConstantUtil.REQUEST_INDEX_TWO == requestIndex) {
			try {
				jsonObject = new JSONObject(result);
				String name;
				// Starts as "", but each pass of the loop overwrites it before use.
				String logtype = "";
				String val;
				String teammem;
				if (!jsonObject.isNull("data")) {

					JSONArray jsonArray = jsonObject.getJSONArray("data");

					number_of_team = jsonArray.length();
					Log.d(TAG, "Checking here challange   team member...."
							+ number_of_team);

					all_team_uname = new String[number_of_team];
					all_team_logstype = new String[number_of_team];
					all_team_teammeber = new String[number_of_team];
					all_team_val = new String[number_of_team];

					// The loop runs up to the count just taken from the array, so every slot of
					// the four arrays is filled.
					for (int i = 0; i < number_of_team; i++) {
						if (!jsonArray.getJSONObject(i).isNull("uname")) {
							name = jsonArray.getJSONObject(i).getString(
									"uname");

						} else {

							name = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull("logsType")) {
							logtype = jsonArray.getJSONObject(i).getString(
									"logsType");

						} else {

							logtype = "null";
						}
						if (!jsonArray.getJSONObject(i).isNull("teamMember")) {
							teammem = jsonArray.getJSONObject(i).getString(
									"teamMember");

						} else {

							teammem = "null";
						}
						if (!jsonArray.getJSONObject(i).isNull("val")) {
							val = jsonArray.getJSONObject(i).getString("val");

						} else {

							val = "null";
						}
						all_team_uname[i] = name;
						all_team_logstype[i] = logtype;
						all_team_teammeber[i] = teammem;
						all_team_val[i] = val;
					}

				} else {
					number_of_team = 0;
					all_team_uname = new String[0];
				}
			} catch (Exception e) {
				Log.e(TAG, "Failed to parse team data", e);
				number_of_team = 0;
			}
			// Set whether or not parsing succeeded, so the all-team page stops waiting on failure
			// too.
			challangeAllTeam.hidingprogressbar_allteam = true;
			pager.setAdapter(adapter);
		}

		else if (HTTPConstantUtil.REQUEST_INDEX_THREE == requestIndex) {
			try {
				jsonObject = new JSONObject(result);
				String name;
				String logtype;
				String val;
				String userpic;

				if (!jsonObject.isNull("data")) {

					JSONArray jsonArray = jsonObject.getJSONArray("data");

					number_of_my_team_meber = jsonArray.length();
					Log.d(TAG, "Checking here challange my team member...."
							+ number_of_my_team_meber);

					my_team_detail_uname = new String[number_of_my_team_meber];
					my_team_detail_val = new String[number_of_my_team_meber];
					my_team_detail_userpic = new String[number_of_my_team_meber];
					my_team_detail_logstype = new String[number_of_my_team_meber];

					// Missing or null fields become "null" here as well, matching the other two
					// branches.
					for (int i = 0; i < number_of_my_team_meber; i++) {
						if (!jsonArray.getJSONObject(i).isNull("uname")) {
							name = jsonArray.getJSONObject(i).getString(
									"uname");

						} else {

							name = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull("val")) {
							val = jsonArray.getJSONObject(i).getString(
									"val");

						} else {

							val = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull("logsType")) {
							logtype = jsonArray.getJSONObject(i).getString(
									"logsType");

						} else {

							logtype = "null";
						}

						if (!jsonArray.getJSONObject(i).isNull("userPic")) {
							userpic = jsonArray.getJSONObject(i).getString(
									"userPic");

						} else {

							userpic = "null";
						}

						// Logs each member's values joined with no separator.
						Log.d(TAG, "Checking here challange my team member...."
								+ name + val + logtype + userpic);

						my_team_detail_uname[i] = name;
						my_team_detail_val[i] = val;
						my_team_detail_userpic[i] = userpic;
						my_team_detail_logstype[i] = logtype;
					}
				} else {
					number_of_my_team_meber = 0;
					my_team_detail_uname = new String[0];
				}
			} catch (Exception e) {
				Log.e(TAG, "Failed to parse my team data", e);
				number_of_my_team_meber = 0;
			}
			// Set even after a parse failure, and then the adapter is given to the pager again so
			// the page reads the updated arrays.
			challangeMyTeam.hidingprogressbar = true;
			pager.setAdapter(adapter);
		}
	}
}
