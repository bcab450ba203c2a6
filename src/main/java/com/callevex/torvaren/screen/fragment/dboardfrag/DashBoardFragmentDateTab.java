/*
 * Shows one day's activity dashboard, the user's current challenges and a news feed, and has
 * methods that post health data arrays to the server. onCreateView binds the views, connects one
 * health data store for steps and exercise and one for food intake when their stored switches are
 * "ON", and starts the challenge, feed and device-token requests; onResume then requests the
 * dashboard for requested_date. Every HTTP task reports to the CallBack methods here, and onResult
 * splits replies by index: ONE fills the dashboard, TWO the feed, THREE the challenges, SIX the
 * token reply. The calendar c, temp_date, current_date and requested_date carry the shown day into
 * goalrequest.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.NotificationsFragment;
import com.torvaren.apps.PushNotificationPrefrences;
import com.torvaren.apps.R;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDataStore.ConnectionListener;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionResult;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType;
import com.samsung.android.sdk.healthdata.HealthResultHolder.ResultListener;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPAsyncTaskJsonArray;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.samsung.android.health.FoodIntakeReporter;
import com.callevex.torvaren.samsung.android.health.StepCountReporter;
import com.callevex.torvaren.screen.activity.DashBoardSettingDialog;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.DashboradNewsFeedParrentFeedAdapter;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedClassItem;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedCommentClassItem;
import com.callevex.torvaren.screendesing.Challange.Utility;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.screendesing.frag.PointsFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateUtility;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.OnSwipeTouchListenerr;
import com.callevex.torvaren.util.TimeUtils;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the CallBack for every request it builds with this, so the replies, errors, cancels and
 * network failures of the goal, challenge, feed, token and hit-count requests all land in the four
 * callback methods below; the two upload methods go through the wrapper from afterUpload instead.
 */
public class DashBoardFragmentDateTab  extends BaseFragment implements CallBack {

	/**
	 * Tag for the log lines about the health data connection and permissions.
	 */
	public static final String APP_TAG = "SimpleHealth";

	/**
	 * Bundle key under which newInstance stores the date in milliseconds.
	 */
	private static final String KEY_DATE = "date";


	/**
	 * The framework recreates fragments through a public no-argument constructor, so values travel
	 * in the arguments Bundle set by newInstance rather than as constructor parameters.
	 */
	public DashBoardFragmentDateTab(){}
	public static String TAG = DashBoardFragmentDateTab.class.getSimpleName();

	public static String step_goal = null;
	public static String sleep_goal =  null;
	public static String calory_goal =  null;
	public static String activeminute_goal =  null;

	/**
	 * Day sent as the date parameter of goalrequest, in yyyy-MM-dd form once the server date has
	 * parsed. It is static, so all instances share it; each date handler writes it before calling
	 * goalrequest.
	 */
	static String requested_date = null;

	/**
	 * Created anew in each onConnected of the step store and started only once every key in
	 * mKeySet is granted, either at once or later from mPermissionListener.
	 */
	private StepCountReporter mReporter = null;

	private final int MENU_ITEM_PERMISSION_SETTING = 1;
	Calendar c ;
	SimpleDateFormat df;
	/**
	 * Shown day in dd-MMM-yyyy form, written to the date label whenever the label is not replaced
	 * by Today or Yesterday.
	 */
	String formattedDate;

	/**
	 * One progress dialog shared by every instance through this static field; onCreateView
	 * rebuilds it, goalrequest and getChallangeActiveTabData show it, and any reply hides it, so
	 * with two requests in flight the first reply hides it for both.
	 */
	public static ProgressDialog pDialog;
	String server_response = null;
	ProgressBar points_circleview = null;
	ImageView dbrd_pre_date ;
	ImageView dbrd_next_date;
	TextView dbrd_today_date;
	TextView earned_points;
	TextView max_points;
	TextView health_tips;
	/**
	 * Assigned only inside the try that parses the server date in onCreateView, so preDateEvent,
	 * nextDateEvent and the Today click all depend on that parse having succeeded.
	 */
	SimpleDateFormat simpleDateFormat; // "yyyy-MM-dd"
	GestureDetector gesture;
	TextView dbfrag_page_steps_tv;
	TextView dbfrag_page_calories_tv;
	TextView dbfrag_page_activemin_hr_tv;
	TextView dbfrag_page_activemin_min_tv;
	TextView dbfrag_page_sleep_hr_tv;
	TextView dbfrag_page_sleep_min_tv;
	LinearLayout dbfrag_page_steps_detail_ll;
	LinearLayout dbfrag_page_calorie_detail_ll;
	LinearLayout dbfrag_page_activemindetail_ll;
	LinearLayout dbfrag_page_sleepmindetail_ll;
	/**
	 * Day currently on screen, copied from the calendar after each move; the Today and Yesterday
	 * checks compare it with current_date.
	 */
	Date temp_date;
	/**
	 * Server's current time as parsed in onCreateView and again on each Today click; it is the
	 * reference day for the Today and Yesterday labels.
	 */
	Date current_date;
	LinearLayout Db_HealthTip_LL;
	FrameLayout points_screen_layout;
	LinearLayout bst;
	/**
	 * Preference reader for credentials, units, names and health sync settings; several request
	 * methods replace it with a fresh instance before reading credentials.
	 */
	WellnessPrefrences wellnesprefrences_;
	int status_code;
	String res_status =null;

	ScrollView scroll_view;

	/**
	 * Start of the step sync window in epoch milliseconds: midnight of the stored last-sync day,
	 * or today's midnight when none is stored. It is public and static, so it holds the value from
	 * the latest onCreateView of any instance, and a stored date that fails to parse leaves the
	 * previous value in place.
	 */
	public static long syncStartDateTime;

	/**
	 * Read keys for step count and exercise; built before mStore connects because onConnected
	 * reads it.
	 */
	private Set<PermissionKey> mKeySet;
	/**
	 * Error kept in a field so the OK button of the failure dialog can still resolve it after the
	 * dialog method has returned.
	 */
	private HealthConnectionErrorResult mConnError;
	/**
	 * Step and exercise store; connected in connectSHealthStepCount, then disconnected and cleared
	 * in onDestroyView.
	 */
	private HealthDataStore mStore;

	// Nutrition
	public static long nutritionsyncStartDateTime;
	/**
	 * Read key set for food intake, built before nutriStore connects for the same reason as
	 * mKeySet.
	 */
	private Set<PermissionKey> nutriKeySet;
	private HealthConnectionErrorResult nutriConnError;
	private HealthDataStore nutriStore;
	/**
	 * Created in each onConnected of the food store and started only when every requested key is
	 * granted.
	 */
	private FoodIntakeReporter nutriReporter ;
	
	/**
	 * Reacts to the step store's connection: on connect it checks the keys and either starts the
	 * reporter or asks the user for them, and on failure it shows a dialog.
	 */
	private final ConnectionListener mConnectionListener = new ConnectionListener() {

		@Override
		public void onConnected() {
			Log.d(APP_TAG, "Health data service is connected.");
			// The permission manager and the reporter are built per connection, on the store that
			// has just connected.
			HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
			mReporter = new StepCountReporter(mStore);

			Log.d("TAGCHECKING", "printing here mKeySet...."+mKeySet.toString());
			try {
				// Check whether the permissions that this application needs are acquired
				Map<PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(mKeySet);

				// A FALSE value means at least one key is not granted; the request then shows the
				// consent screen, and its answer arrives in mPermissionListener, which decides
				// whether the reporter starts, so no reading starts here in that case.
				if (resultMap.containsValue(Boolean.FALSE)) {
					// Request the permission for reading step counts if it is not acquired
					pmsManager.requestPermissions(mKeySet, mActivity).setResultListener(mPermissionListener);
				} else {
					// Get the current step count and display it

					mReporter.start();

				}
			} catch (Exception e) {
				// A failing permission check is only logged; the reporter then stays unstarted
				// until the next connection.
				Log.e(APP_TAG, e.getClass().getName() + " - " + e.getMessage());
				Log.e(APP_TAG, "Permission setting fails.");

			}
		}

		@Override
		public void onConnectionFailed(HealthConnectionErrorResult error) {
			Log.d(APP_TAG, "Health data service is not available.");
			// The error goes to a dialog that may offer to resolve it.
			showConnectionFailureDialog(error);

		}

		@Override
		public void onDisconnected() {
			// Nothing is reset here; onDestroyView is where the store is released.
			Log.d(APP_TAG, "Health data service is disconnected.");

		}
	};

	/**
	 * Receives the user's answer to the step permission request; if any key is still refused it
	 * shows a notice and does not start reading.
	 */
	private final ResultListener<PermissionResult> mPermissionListener =
			new ResultListener<PermissionResult>() {

		@Override
		public void onResult(PermissionResult result) {
			Log.d(APP_TAG, "Permission callback is received.");

			Map<PermissionKey, Boolean> resultMap = result.getResultMap();
			Log.d("kkkkkk...............",""+resultMap);
			if (resultMap.containsValue(Boolean.FALSE)) {
				showPermissionAlarmDialog();
			} else {
				mReporter.start();
			}

		}
	};

	// nutrition functionality
	
	private final ConnectionListener nutriConnectionListener = new ConnectionListener() {

		@Override
		public void onConnected() {
			Log.d(APP_TAG, "Health data service is connected.");
			// Same flow as the step listener, but on nutriStore with nutriKeySet and the food
			// reporter; its permission answer arrives in nutriPermissionListener.
			HealthPermissionManager pmsManager = new HealthPermissionManager(nutriStore);
			nutriReporter = new FoodIntakeReporter(nutriStore);
			Log.d("TAGCHECKING", "printing here mKeySet...."+nutriKeySet.toString());
			try {
				// Check whether the permissions that this application needs are acquired
				Map<PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(nutriKeySet);

				if (resultMap.containsValue(Boolean.FALSE)) {
					// Request the permission for reading food intake if it is not acquired
					pmsManager.requestPermissions(nutriKeySet, mActivity).setResultListener(nutriPermissionListener);
				} else {
					// Start reading the food intake data

					nutriReporter.start();

				}
				
			} catch (Exception e) {
				Log.e(APP_TAG, e.getClass().getName() + " - " + e.getMessage());
				Log.e(APP_TAG, "Permission setting fails.");

			}
		}

		@Override
		public void onConnectionFailed(HealthConnectionErrorResult error) {
			Log.d(APP_TAG, "Health data service is not available.");
			// Shows the nutrition variant of the failure dialog, which keeps its own error in
			// nutriConnError.
			shownutriConnectionFailureDialog(error);

		}

		@Override
		public void onDisconnected() {
			Log.d(APP_TAG, "Health data service is disconnected.");

		}
	};

	/**
	 * Starts the food reporter only when the user granted every requested key; otherwise shows the
	 * permission notice.
	 */
	private final ResultListener<PermissionResult> nutriPermissionListener =
			new ResultListener<PermissionResult>() {

		@Override
		public void onResult(PermissionResult result) {
			Log.d(APP_TAG, "Permission callback is received.");

			Map<PermissionKey, Boolean> resultMap = result.getResultMap();
			Log.d("kkkkkk...............",""+resultMap);
			if (resultMap.containsValue(Boolean.FALSE)) {
				shownutriPermissionAlarmDialog();
			} else {
				nutriReporter.start();
			}

		}
	};




	

	/**
	 * Builds an instance with the date stored under KEY_DATE in its arguments, so the value
	 * survives recreation by the framework.
	 */
	public static DashBoardFragmentDateTab newInstance(long date) {
		Log.i(TAG, "DashBoard Fragment Checking how many times instance created");
		DashBoardFragmentDateTab fragmentFirst = new DashBoardFragmentDateTab();
		Bundle args = new Bundle();
		args.putLong(KEY_DATE, date);
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Root view inflated in onCreateView and returned to the framework.
	 */
	View view ;
	ListView newsfeed_listView;
	DashboradNewsFeedParrentFeedAdapter dashboradNewsFeedParrentFeedAdapter;
	ArrayList<NewsFeedClassItem> newsFeedClassMain;
	NewsFeedClassItem nfclassitem;
	NewsFeedCommentClassItem nfcommentclassitem;
	ArrayList<NewsFeedCommentClassItem> alnfc;
	TextView emptyNewsfeed;
	ListView challange_fragment_xml_lv;
	/**
	 * Current-category challenges from the THREE reply, one map of string fields per row; the
	 * adapter and the item click both index into it by position. It stays null until the first
	 * reply, which getCount treats as zero rows.
	 */
	ArrayList<HashMap<String, String>> Current_challange_list;
	ImageView imageview1;
	ImageView imageview2;
	ImageView imageview3;
	ImageView imageview4;
	/**
	 * Created in onCreateView and used by the challenge adapter to load each row's thumbnail.
	 */
	ImageLoader imageloader;
	TextView empty_textview;

	/**
	 * Order matters here: preferences come first because both health connections read their
	 * switches and sync dates, then views are bound, pDialog is built before any request can show
	 * it, and the date state is set from the server date before any date handler can run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both connect methods below read their switches and last-sync dates from this reader, so
		// it has to exist before them.
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		Log.d(TAG, "Checking here..authstringwellnessprefrences " +wellnesprefrences_.getWellness_me_data_sHealthactiveApp());
		Log.d(TAG, "Checking here..authstringwellnessprefrences  "+wellnesprefrences_.getWellness_me_data_sHealthLastSyncDate());
		// Each connection happens only when its stored switch reads ON; see
		// connectSHealthStepCount and connectSHealthNutrition.
		connectSHealthStepCount(wellnesprefrences_);
		connectSHealthNutrition(wellnesprefrences_);

		mActivity.getSupportActionBar().show();
		imageloader  = new ImageLoader(mActivity);
		Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
		// A transparent icon hides the toolbar's navigation icon on this screen; the handlers that
		// leave for other screens set the back arrow instead.
		NavigationDrawerActivity.mToolbar.setNavigationIcon(transparentDrawable);
		// Needed for onCreateOptionsMenu below to be called for this fragment.
		setHasOptionsMenu(true);

		view = inflater.inflate(R.layout.dashboard_frag_xml, container, false);
		scroll_view = (ScrollView)view.findViewById(R.id.scroll_view);
		points_circleview = (ProgressBar)view.findViewById(R.id.points_circleview_hori);
		challange_fragment_xml_lv = (ListView)view.findViewById(R.id.challange_fragment_xml_lv);
		empty_textview = (TextView)view.findViewById(android.R.id.empty); 
		// The empty view shows while the challenge adapter reports zero rows, which includes the
		// time before the first challenge reply.
		challange_fragment_xml_lv.setEmptyView(empty_textview);


		// Sizes the list from its current children; onResult repeats this once challenge rows have
		// arrived.
		Utility.setListViewHeightBasedOnChildren(challange_fragment_xml_lv);

		dbfrag_page_steps_detail_ll = (LinearLayout)view.findViewById(R.id.dbfrag_page_steps_detail_ll);
		dbfrag_page_sleepmindetail_ll = (LinearLayout)view.findViewById(R.id.dbfrag_page_sleepmindetail_ll);
		dbfrag_page_calorie_detail_ll = (LinearLayout)view.findViewById(R.id.dbfrag_page_calorie_detail_ll);
		dbfrag_page_activemindetail_ll = (LinearLayout)view.findViewById(R.id.dbfrag_page_activemindetail_ll);
		bst = (LinearLayout)view.findViewById(R.id.bst);
		earned_points = (TextView)view.findViewById(R.id.earned_points);
		max_points = (TextView)view.findViewById(R.id.maxpoint);
		health_tips = (TextView)view.findViewById(R.id.health_tips);
		dbfrag_page_steps_tv = (TextView)view.findViewById(R.id.dbfrag_page_steps_tv);
		dbfrag_page_calories_tv = (TextView)view.findViewById(R.id.dbfrag_page_calories_tv);
		dbfrag_page_activemin_hr_tv = (TextView)view.findViewById(R.id.dbfrag_page_activemin_hr_tv);
		dbfrag_page_activemin_min_tv = (TextView)view.findViewById(R.id.dbfrag_page_activemin_min_tv);
		dbfrag_page_sleep_hr_tv = (TextView)view.findViewById(R.id.dbfrag_page_sleep_hr_tv);
		dbfrag_page_sleep_min_tv = (TextView)view.findViewById(R.id.dbfrag_page_sleep_min_tv);



		dbrd_pre_date = (ImageView)view.findViewById(R.id.dbrd_pre_date);
		dbrd_today_date = (TextView)view.findViewById(R.id.dbrd_today_date);
		dbrd_next_date = (ImageView)view.findViewById(R.id.dbrd_next_date);
		dbrd_next_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleright);
		dbrd_pre_date.setBackgroundDrawable(NavigationDrawerActivity.icon_bangleleft);

		Db_HealthTip_LL = (LinearLayout)view.findViewById(R.id.Db_HealthTip_LL);
		points_screen_layout = (FrameLayout)view.findViewById(R.id.points_screen_layout);

		// Tints the points bar's progress drawable with a fixed colour, SRC_IN keeping the
		// drawable's shape.
		points_circleview.getProgressDrawable().setColorFilter( Color.parseColor("#ff902b") ,android.graphics.PorterDuff.Mode.SRC_IN );
		newsfeed_listView = (ListView)view.findViewById(R.id.newsfeed_listView);
		emptyNewsfeed = (TextView)view.findViewById(R.id.emptyNewsfeed); 
		newsfeed_listView.setEmptyView(emptyNewsfeed);
		Utility.setListViewHeightBasedOnChildren(newsfeed_listView);

		// Check write permission start
		SharedPreferences permissionStatus = mActivity.getSharedPreferences("permissionStatus",mActivity.MODE_PRIVATE);
		//here check for write_external_storage
		if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// No request is made when the system wants a rationale shown or when the stored flag
			// says the request was made before; the branch body is empty, so no rationale is shown
			// either.
			if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissionStatus.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE,false)) {

			} else {
				ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
			}

			// The flag is written after every denied check, so while it stays stored this code
			// does not ask for the permission again.
			SharedPreferences.Editor editor = permissionStatus.edit();
			editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE,true);
			editor.commit();
		}else {
			Log.i(TAG, "In Else @@@.....");
		}

		// Check write permission end



		newsfeed_listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Records the screen name in the activity's static CURRENT_SCREEN before the
				// fragment is swapped.
				NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
				NewsFeedActivity newsFeedActivity = new NewsFeedActivity();
				FragmentManager fm = mActivity.getSupportFragmentManager();
				try {
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard",e);
				}
				// Replaces whatever sits in container_body with the news feed screen; the toolbar
				// title and back arrow are set after the commit call.
				fm.beginTransaction().replace(R.id.container_body, newsFeedActivity).commit() ;
				String title = getString(R.string.title_newsfeed); 
				NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,R.xml.icon_wleftarrow));
				NavigationDrawerActivity.tool_bar_text_view.setText(title);
			}
		});

		// Built fresh for each view and stored in the static field; it must exist before
		// showpDialog, whose first caller is getChallangeActiveTabData further down.
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		Calendar calendar =  new GregorianCalendar();	

		int year_int_ = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added; month and day are not zero-padded in
		// the string built next.
		int month_int_ = (calendar.get(Calendar.MONTH)) + 1;
		int day_of_month_int_ = calendar.get(Calendar.DAY_OF_MONTH);
		// This device-clock value stays in requested_date only if the server date below fails to
		// parse, since the parse overwrites it.
		requested_date = String.valueOf(year_int_)+"-"+String.valueOf(month_int_)+"-"+String.valueOf(day_of_month_int_);
		Log.d(TAG, "Checking here...requeste date"+requested_date);
		c = Calendar.getInstance();
		// The calendar starts at the server's date rather than the device clock, so the shown day
		// follows the server even when the device clock differs.
		c.setTime(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
		df = new SimpleDateFormat("dd-MMM-yyyy");
		// Label text for that day; onCreateView itself shows Today instead.
		formattedDate = df.format(c.getTime());

		// The server date is formatted and parsed back with this pattern to get current_date; the
		// Today click handler reuses the same local sdf it captures from here.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
		Log.i(TAG, "Current server time ######after changing time" + date_string);
		Date dateObject = null;
		try {
			dateObject = sdf.parse(date_string);
			current_date = dateObject;
			current_date =  dateObject;
			// On success the calendar, temp_date and requested_date all describe the server's day;
			// on a ParseException they keep earlier values, simpleDateFormat stays null and
			// current_date stays as it was, null on a new instance.
			c.setTime(dateObject);
			temp_date = c.getTime();
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Log.d(TAG, "Checking here...requeste date"+requested_date);
			requested_date = simpleDateFormat.format(temp_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Each summary tile opens DBoardTabFragment with its own Open value; see the four
		// listeners further down.
		dbfrag_page_steps_detail_ll.setOnClickListener(dbfrag_page_steps_detail_onclick);
		dbfrag_page_sleepmindetail_ll.setOnClickListener(dbfrag_page_sleep_detail_onclick);
		dbfrag_page_calorie_detail_ll.setOnClickListener(dbfrag_page_calorie_detail_onclick);
		dbfrag_page_activemindetail_ll.setOnClickListener(dbfrag_page_activemin_detail_onclick);
		// The label text doubles as state: nextDateEvent refuses to move forward while it reads
		// Today.
		dbrd_today_date.setText("Today");
		// The points area opens PointsFragment in container_body with the points title and a back
		// arrow in the toolbar.
		points_screen_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NavigationDrawerActivity.CURRENT_SCREEN = "POINTS_SCREEN";
				PointsFragment fragment = new PointsFragment();
				String title = getString(R.string.title_point);
				NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,R.xml.icon_wleftarrow));
				NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
				NavigationDrawerActivity.tool_bar_text_view.setText(title);
				Log.d(TAG, "Checking..here log..of nutrition..");
				FragmentManager fragmentManager = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.container_body, fragment);
				fragmentTransaction.commit();
				NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().setTitle(title);

			}
		});




		dbrd_pre_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				preDateEvent();
			}
		});
		dbrd_today_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jumps back to the server's current day: label, calendar, current_date, temp_date
				// and requested_date are reset, then the dashboard is requested again.
				dbrd_today_date.setText("Today");
				// A new calendar on the device clock; it takes the server time only if the parse
				// below succeeds.
				c = Calendar.getInstance();
				Log.d(TAG, "Checking...server date..."+ DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
				String date_string = sdf.format(DateUtility.CurrentDatefromServer(wellnesprefrences_.getWellness_ServerDate()));
				Date dateObject = null;
				Log.i(TAG, "Current server time ######after changing time" + date_string);
				try {
					dateObject = sdf.parse(date_string);
					current_date =  dateObject;
					current_date = dateObject;
					c.setTime(dateObject);
				} catch (ParseException e) {
				}
				Log.i(TAG, "Current server time ######after changing time" + dateObject);
				temp_date = c.getTime();
				Log.i(TAG, "HomeFragmentContext variable checking perform 4" + mActivity);

				// simpleDateFormat must have been set by the successful parse in onCreateView for
				// this line to work.
				requested_date = simpleDateFormat.format(temp_date);
				Log.i(TAG, "Check requested date " + requested_date);
				goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}
		});
		dbrd_next_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				nextDateEvent();
			}
		});

		// Swipe right shows the previous day, swipe left the next day
		bst.setOnTouchListener(new OnSwipeTouchListenerr(getActivity()) {
			@Override
			public void onSwipeTop() {
			}

			@Override
			public void onSwipeRight() {
				preDateEvent();
			}
			@Override
			public void onSwipeLeft() {
				nextDateEvent();
			}
			@Override
			public void onSwipeBottom() {

			}

		});


		// Challenges (index THREE) and feed (index TWO) are requested back to back; their replies
		// may come in either order and onResult handles each by its index.
		getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_THREE);

		newsfeeddatareqeust(HTTPConstantUtil.REQUEST_INDEX_TWO);


		// Resets the scroll to the top after binding; the challenge reply schedules another reset
		// because the list height changes when its rows arrive.
		scroll_view.smoothScrollTo(0, 0);

		
		
		// Posts the device token under index SIX when a usable one is stored.
		pushNotification_registerDeviceToken(HTTPConstantUtil.REQUEST_INDEX_SIX);

		// Runs last because it may replace this fragment with the notifications screen right away.
		pushNotification_nviget_to();

		return view;

	}

	/**
	 * Opens the notifications screen once when the stored navigation target reads
	 * NotificationsFragment, case ignored; any other non-empty value is left in place and nothing
	 * happens.
	 */
	public void pushNotification_nviget_to(){
		PushNotificationPrefrences pushNotificationPrefrences = new PushNotificationPrefrences(mActivity);
		String nviget_to = pushNotificationPrefrences.getWellness360_pushNotification_naviget();

		if (nviget_to != null && !nviget_to.equals("")) {
			if (nviget_to.equalsIgnoreCase("NotificationsFragment")) {
				// The target is cleared before navigating so the next dashboard view does not open
				// the notifications screen again.
				pushNotificationPrefrences.setWellness360_pushNotification_naviget("");
				NavigationDrawerActivity.CURRENT_SCREEN = "NOTIFICATIONS_SCREEN";
				Fragment fragmnet = new NotificationsFragment();
				FragmentManager fm = mActivity.getSupportFragmentManager();
				String title = getString(R.string.title_notifications); 
				NavigationDrawerActivity.tool_bar_text_view.setText(title);
				try {
					HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				} catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard",e);
				}
				fm.beginTransaction().replace(R.id.container_body, fragmnet).commit() ;
			}
		}

	}

	/**
	 * Registers the stored push token with the server; i is the request index that onResult
	 * receives, SIX when called from onCreateView.
	 */
	public void pushNotification_registerDeviceToken(int i){
		PushNotificationPrefrences pushNotificationPrefrences = new PushNotificationPrefrences(mActivity);
		String registrationId = pushNotificationPrefrences.getWellness360_pushNotification_token();

		// A null, empty or "Do not Allow" token (any case) means there is nothing to register, so
		// no request is sent.
		if (registrationId != null && !registrationId.equals("") && !registrationId.equalsIgnoreCase("Do not Allow")) {


			String url = Url.PUSH_Notification_RegisterDeviceToken;


			wellnesprefrences_ = new WellnessPrefrences(mActivity);
			String usepwd = wellnesprefrences_.getWellness360_userpwd();
			String username = wellnesprefrences_.getWellness_me_data_username();

			// HttpUtility holds the credentials statically; each request method here sets them
			// from preferences just before building its task.
			HttpUtility.setAuthString(username, usepwd);
			HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,
					null, setDeviceToken(),
					HTTPConstantUtil.POST, 4, "", true);
			asyncTask.execute(url,i+"");


		}
	}
	/**
	 * Builds the token body: deviceId holds the push token, a nested id object holds deviceUdid
	 * from the stored imei_number value, and deviceType is ANDROID. A JSONException is printed and
	 * the partly filled object is still returned.
	 */
	private JSONObject setDeviceToken() {

		PushNotificationPrefrences pushNotificationPrefrences = new PushNotificationPrefrences(mActivity);
		String registrationId = pushNotificationPrefrences.getWellness360_pushNotification_token();
		String imei_number = pushNotificationPrefrences.getWellness360_imei_number();
		JSONObject json = new JSONObject();
		try {

			JSONObject id = new JSONObject();
			id.put("deviceUdid", imei_number);
			json.put("deviceId",registrationId);
			json.put("id",id);
			json.put("deviceType","ANDROID");
			Log.d(TAG, "Printing json...."+json);
		} catch (JSONException e) {
			e.printStackTrace();
		}


		return json;

	}

	/**
	 * Sends the same body as registration to the delete URL, under the same token conditions; the
	 * reply comes to onResult under index i.
	 */
	public void pushNotification_deleteDeviceToken(int i){
		PushNotificationPrefrences pushNotificationPrefrences = new PushNotificationPrefrences(mActivity);
		String registrationId = pushNotificationPrefrences.getWellness360_pushNotification_token();

		if (registrationId != null && !registrationId.equals("") && !registrationId.equalsIgnoreCase("Do not Allow")) {
			String url = Url.PUSH_Notification_DeleteDeviceToken;


			wellnesprefrences_ = new WellnessPrefrences(mActivity);
			String usepwd = wellnesprefrences_.getWellness360_userpwd();
			String username = wellnesprefrences_.getWellness_me_data_username();

			HttpUtility.setAuthString(username, usepwd);
			HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,
					null, setDeviceToken(),
					HTTPConstantUtil.POST, 4, "", true);
			asyncTask.execute(url,i+"");
		}
	}

	/**
	 * Inflates the dashboard menu, hides the edit-feed item on this screen and gives the settings
	 * item a font icon.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.dashboard_menuoption, menu);
		menu.findItem(R.id.action_editnewsfeed).setVisible(false);
		menu.findItem(R.id.action_setting).setIcon(FontIconDrawable.inflate(mActivity,R.xml.icon_wsetting));
	}	

	/**
	 * Only the settings item is handled here; every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_setting:
			showDialog();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Hides the keyboard first, then shows DashBoardSettingDialog in a new transaction under the
	 * tag dialog.
	 */
	public void showDialog() {

		HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
		DashBoardSettingDialog.newInstance().show(ft, "dialog");



	}

	@Override
	public void onViewCreated(View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onTouch is overridden to return false, so this listener does not consume touches on the
		// root view.
		view.setOnTouchListener(new OnSwipeTouchListenerr(getActivity()) {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}    

			@Override
			public void onSwipeTop() {
				Toast.makeText(getActivity(), "top", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSwipeRight() {
				Toast.makeText(getActivity(), "right", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSwipeLeft() {
				Toast.makeText(getActivity(), "left", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSwipeBottom() {
				Toast.makeText(getActivity(), "bottom", Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Opens DBoardTabFragment with Open set to steps in container_body; the calorie, active-minute
	 * and sleep listeners below differ only in that value.
	 */
	OnClickListener dbfrag_page_steps_detail_onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Fragment fm = new DBoardTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Open", "steps");
			fm.setArguments(bundle);
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			FragmentManager fragmentManager = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, fm);
			// commitAllowingStateLoss lets the swap go through even after the activity has saved
			// its state, at the cost that the change can be lost if that state is restored.
			fragmentTransaction.commitAllowingStateLoss();
		}
	}	;

	/**
	 * Same as the steps listener with Open set to calorie.
	 */
	OnClickListener dbfrag_page_calorie_detail_onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Fragment fm = new DBoardTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Open", "calorie");
			fm.setArguments(bundle);
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			FragmentManager fragmentManager = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, fm);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}	;
	/**
	 * Same as the steps listener with Open set to activemin.
	 */
	OnClickListener dbfrag_page_activemin_detail_onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Fragment fm = new DBoardTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Open", "activemin");
			fm.setArguments(bundle);
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			FragmentManager fragmentManager = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, fm);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}	;

	/**
	 * Same as the steps listener with Open set to sleep.
	 */
	OnClickListener dbfrag_page_sleep_detail_onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Fragment fm = new DBoardTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Open", "sleep");
			fm.setArguments(bundle);
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			FragmentManager fragmentManager = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, fm);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}	;


	/**
	 * Moves the shown day back by one with no lower limit, updates the label and requests that
	 * day's dashboard. The label first gets the dd-MMM-yyyy text and is then replaced by Today or
	 * Yesterday when temp_date matches current_date or the day before it.
	 */
	public void preDateEvent(){
		// Adding to DAY_OF_MONTH rolls into the previous month or year as needed, so stepping back
		// from the first day of a month lands on the last day of the month before.
		c.add(Calendar.DAY_OF_MONTH, -1);
		formattedDate = df.format(c.getTime());
		dbrd_today_date.setText(formattedDate);
		temp_date = c.getTime();
		requested_date = simpleDateFormat.format(temp_date);
		Log.i(TAG, "contexts variable checking perform 2" + mActivity);
		Log.i(TAG, "Check requested date " + requested_date);
		// The request reads requested_date set just above; the label change below does not affect
		// what is requested.
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
		
		// "Today" compares day-of-month, month and year. "Yesterday" is the calendar day
		// before, also across month and year ends.
		if (current_date.getDate()==temp_date.getDate() && 
				current_date.getMonth()==temp_date.getMonth() &&
				current_date.getYear()==temp_date.getYear() ) {

			dbrd_today_date.setText("Today");
		}else if(TimeUtils.isYesterday(current_date, temp_date)){
			dbrd_today_date.setText("Yesterday");
		}
		
	}
	/**
	 * Moves forward one day, re-labels and requests, but only while the label is not Today, which
	 * keeps the shown day from passing the server's current day.
	 */
	public void nextDateEvent(){
		// The label is trimmed and compared ignoring case, so only Today blocks the move;
		// Yesterday or a dated label lets it go on.
		if(!(dbrd_today_date.getText().toString().trim().equalsIgnoreCase("today"))){
			c.add(Calendar.DAY_OF_MONTH,1);
			formattedDate = df.format(c.getTime());
			dbrd_today_date.setText(formattedDate);
			temp_date = c.getTime();
			requested_date = simpleDateFormat.format(temp_date);
			Log.i(TAG, "contexts variable checking perform 3" + mActivity);
			Log.i(TAG, "Check requested date " + requested_date);

			if (current_date.getDate()==temp_date.getDate() && 
					current_date.getMonth()==temp_date.getMonth() &&
					current_date.getYear()==temp_date.getYear() ) {

				dbrd_today_date.setText("Today");
			}else if(TimeUtils.isYesterday(current_date, temp_date)){
				dbrd_today_date.setText("Yesterday");
			}

			// Here the request follows the label update, unlike preDateEvent; both read
			// requested_date set above.
			goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);

		}
	}

	/**
	 * Requests the dashboard for requested_date each time the fragment resumes, which is also how
	 * the first dashboard load after onCreateView happens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		goalrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Disconnects both health stores and drops them before the view goes, so a later onCreateView
	 * connects fresh ones; the null checks skip a store that was never connected.
	 */
	@Override
	public void onDestroyView() {
		if (mStore != null) {
			mStore.disconnectService();
			mStore = null;
		}
		if (nutriStore != null) {
			nutriStore.disconnectService();
			nutriStore = null;
		}
		super.onDestroyView();
	}

	/**
	 * Asks for the goals and totals of requested_date with GET and shows the shared dialog; the
	 * reply comes to onResult with index i, ONE in every caller here.
	 */
	public void goalrequest(int i) {
		showpDialog();
		JSONObject json = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		// The date is appended as a query parameter as it stands; requested_date is yyyy-MM-dd
		// once the server date has parsed.
		String url = Url.goal_url+"?date="+requested_date;
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,
				null, json, HTTPConstantUtil.GET, 0,
				"", true);

		asyncTask.execute(url,i+"");
	}

	/**
	 * Requests the user's challenges with GET and shows the shared dialog; under index THREE the
	 * reply fills Current_challange_list.
	 */
	public void getChallangeActiveTabData(int i){
		showpDialog();
		JSONObject json = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,
				null, json, HTTPConstantUtil.GET, 0,
				"", true);
		asyncTask.execute(Url.getUserchallenge,i+"");
	}

	/**
	 * Shows the shared dialog on the UI thread unless the activity is finishing or the dialog is
	 * already showing, so a request method may call it from any thread.
	 */
	private static void showpDialog() {
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (!pDialog.isShowing()) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.show();
					}
				});
			}
		}

	}

	/**
	 * Dismisses the shared dialog on the UI thread when it is showing and the activity is not
	 * finishing.
	 */
	private static void hidepDialog() {
		
		if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
			if (pDialog.isShowing() && pDialog!=null) {
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				});
			}
		}

	}






	/**
	 * Fills the four summary tiles and the points bar from the data object. steps, distance, cals,
	 * actmin and sleepmin must be present; a missing key or unparsable number throws into the
	 * catch, which only prints, so tiles set before the failure show new values and the rest keep
	 * the old ones.
	 */
	private void fillDashboard(JSONObject jsobject1) {
		try {

			String steps_lab =   jsobject1.getString("steps").toString();
			String distance_lab  =   jsobject1.getString("distance").toString();
			String calories_lab = jsobject1.getString("cals").toString();
			String total_active_minute_lab  = jsobject1.getString("actmin").toString();
			String sleep_lab = jsobject1.getString("sleepmin");

			Log.e("Dashboard","abcd.........."+steps_lab + "......."+distance_lab + "....."+calories_lab + "...."+total_active_minute_lab + "..."+sleep_lab);


			//Sleep minutes split into hours and minutes
			int actual_sleep_value = Integer.parseInt(sleep_lab);
			// Sleep minutes are split into hours and remaining minutes: 135 gives 2 hours and 15
			// minutes. Active minutes below use the same split.
			int sleepHours = (actual_sleep_value / 60); //calculate Hours 
			int sleepMinutes = actual_sleep_value % 60;
			Log.i(TAG, "Checking actual_sleep_value" + actual_sleep_value );

			//Active minute calculation working start

			int actual_activemin_value = Integer.parseInt(total_active_minute_lab);
			int activemin_Hours = (actual_activemin_value / 60); //calculate Hours 
			int activemin_Minutes = actual_activemin_value % 60;

			//Active minute calculation working end

			int step_int = Double.valueOf(steps_lab).intValue();
			// Steps and calories may arrive as decimal text; Double.valueOf then intValue drops
			// the fraction, so "8421.7" shows as 8421.
			int calorie_int = Double.valueOf(calories_lab).intValue();

			dbfrag_page_steps_tv.setText((InsertCommaUtil.insertCommas(String.valueOf(step_int))).toString());

			dbfrag_page_calories_tv.setText((InsertCommaUtil.insertCommas(String.valueOf(calorie_int))).toString());
			dbfrag_page_activemin_hr_tv.setText((InsertCommaUtil.insertCommas(String.valueOf(activemin_Hours))).toString());
			dbfrag_page_activemin_min_tv.setText((InsertCommaUtil.insertCommas(String.valueOf(activemin_Minutes))).toString());
			dbfrag_page_sleep_hr_tv.setText((InsertCommaUtil.insertCommas(String.valueOf(sleepHours))).toString());
			dbfrag_page_sleep_min_tv.setText((InsertCommaUtil.insertCommas(String.valueOf(sleepMinutes))).toString());


			// A missing or null points field keeps "0.0", which parses to 0 below.
			String maxpoint="0.0" ;
			if(jsobject1.isNull("maxPoints")){

			}else{
				maxpoint=  jsobject1.getString("maxPoints");
			}
			String pointPercentage ="0.0" ;
			if(jsobject1.isNull("pointPercentage")){

			}else{
				pointPercentage = jsobject1.getString("pointPercentage");

			}
			String s = "0.0";
			if(jsobject1.isNull("earnPoints")){

			}else{
				s = jsobject1.getString("earnPoints");
			}

			// The percentage is truncated to an int for the bar, so "67.9" sets progress 67;
			// earned and maximum points are truncated the same way before display.
			int point_per = Float.valueOf(pointPercentage).intValue();
			points_circleview.setProgress(point_per);
			int maxpoint_int = Float.valueOf(maxpoint).intValue();
			int earnPoints_int = Float.valueOf(s).intValue();

			earned_points.setText(InsertCommaUtil.insertCommas(String.valueOf(earnPoints_int)));
			max_points.setText(InsertCommaUtil.insertCommas(String.valueOf(maxpoint_int)));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A cancelled request only hides the shared dialog.
	 */
	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	@Override
	public void onError(String statuscode,int requestindex) {
		Log.d(TAG, "here you are checking...401 status "+statuscode );
		// The status code must be numeric text, since Integer.valueOf throws on anything else.
		int st_code = Integer.valueOf(statuscode);
		hidepDialog();
		erorMessagemethod(st_code);
	}
	/**
	 * A network failure hides the dialog and shows the network info message.
	 */
	@Override
	public void onNetworkEroor(int request_index){
		Log.d(TAG, "We are experience some problem");	
		hidepDialog();
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG);

	}

	/**
	 * Status 401 gets its own message; every other status gets the other generic message.
	 */
	public void erorMessagemethod( int st_code){

		if(st_code==401){
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
		}else{
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}

	/**
	 * Single entry for every reply sent to this fragment; it hides the shared dialog first and
	 * then branches on request_index. Indexes other than ONE, TWO, THREE and SIX only hide the
	 * dialog.
	 */
	@Override
	public void onResult(String result, int request_index) {
		hidepDialog();

		// ONE is the goal reply from goalrequest; it sets the health tip first and then the tiles
		// and points.
		if(HTTPConstantUtil.REQUEST_INDEX_ONE== request_index){
			try {
				final JSONObject response1 = new JSONObject(result);
				// A missing or null status stays as the text "null", which fails the check below,
				// so such a reply changes nothing on screen.
				String status = "null";
				if(response1.isNull("status")){

				}else{
					status = response1.getString("status");}
				// Only a status of 1 (as text) fills the dashboard; any other status is only
				// logged.
				if(status.equalsIgnoreCase("1")){
					JSONObject jsobject1 = response1.getJSONObject("data");
					Log.i(TAG, "Check makeGoalRequest response for Goal..Hellonew. " + jsobject1);

					String healthtipmessage;
					// A null message gets a placeholder text, which is not empty and so shows the
					// tip panel.
					if(response1.isNull("message")){
						healthtipmessage = "message is not available";
					}else{
						healthtipmessage = response1.getString("message");}

					// An empty message hides the tip panel; any other text, the placeholder
					// included, shows it, wrapped in a serif font tag through Html.fromHtml.
					if(healthtipmessage.length()==0){
						Db_HealthTip_LL.setVisibility(View.GONE);
						health_tips.setText(Html.fromHtml("<p>"+"<font face='serif' size= '5'>"+healthtipmessage+"</font>"+"</p>")); 
					}else{
						Db_HealthTip_LL.setVisibility(View.VISIBLE);
						health_tips.setText(Html.fromHtml("<p>"+"<font face='serif' size= '5'>"+healthtipmessage+"</font>"+"</p>")); 
					}

					// fillDashboard runs after the tip is set, so a failure inside it leaves the
					// new tip in place.
					fillDashboard(jsobject1);
				}else {
					Log.d(TAG, "Checking...here..response1");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(HTTPConstantUtil.REQUEST_INDEX_TWO == request_index){

			Log.i(TAG, "result newsfeed : "+ result);
			JSONObject response = null;
			try {
				// A reply that is not a JSON object ends this branch and leaves the feed as it
				// was.
				response = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			Log.d(TAG, response.toString());
			try {
				// data must be an array; each element must carry newsFeedComments, newsFeedLike
				// and every field read below, or a JSONException stops the loop and drops the rest
				// of the feed.
				JSONArray newsFeedarray  = response.getJSONArray("data");
				// Sized to the array and replaced on every feed reply, so items from an earlier
				// reply are not kept.
				newsFeedClassMain = new ArrayList<NewsFeedClassItem>(newsFeedarray.length());

				for(int i=0; i<newsFeedarray.length();i++){

					JSONObject nfclass_temp = newsFeedarray.getJSONObject(i);
					JSONArray newsFeedCommentsarray;


					newsFeedCommentsarray = nfclass_temp.getJSONArray("newsFeedComments");


					nfclassitem = new NewsFeedClassItem(mActivity);

					// A fresh comment list per feed item, attached to that item once all of its
					// comments are read.
					alnfc= new ArrayList<NewsFeedCommentClassItem>(newsFeedCommentsarray.length());
					Log.i(TAG, "Check How many object is comming exactly");


					String newsFeed_string = nfclass_temp.getString("newsFeedId");
					String message = nfclass_temp.getString("message"); 
					String createDate = nfclass_temp.getString("createDate");
					String likeCount = nfclass_temp.getString("likeCount");
					String shareImage = nfclass_temp.getString("shareImage");
					String mediaType = nfclass_temp.getString("mediaType");
					// These two calls make shareWith and userId required keys, because getString
					// throws a JSONException when either is missing.
					nfclass_temp.getString("shareWith");
					String liked = nfclass_temp.getString("liked");
					nfclass_temp.getString("userId");
					String pic = nfclass_temp.getString("pic");
					String userName = nfclass_temp.getString("userName");


					nfclassitem.setNf_userName(userName);
					nfclassitem.setNf_userPicUrl(pic);
					nfclassitem.setNf_likeCount(likeCount);
					nfclassitem.setNf_post_img_url(shareImage);
					nfclassitem.setNf_timeAgo(createDate);
					nfclassitem.setNf_message(message);
					nfclassitem.setNf_media_type(mediaType);
					nfclassitem.setNf_newsFeedId(newsFeed_string);
					nfclassitem.setNf_diduLike(liked);


					//For comment item
					String[] nfc_commentId_array = new String[newsFeedCommentsarray.length()];
					String[] nfc_message_array = new String[newsFeedCommentsarray.length()];
					String[] nfc_commentdatetime_array = new String[newsFeedCommentsarray.length()];
					String[] nfc_share_image_array = new String[newsFeedCommentsarray.length()];
					String[] nfc_media_type_array= new String[newsFeedCommentsarray.length()];
					String[] nfc_news_feed_id_array = new String[newsFeedCommentsarray.length()];
					String[] nfc_user_id_array = new String[newsFeedCommentsarray.length()];
					String[] nfc_pic_array = new String[newsFeedCommentsarray.length()];
					String [] nfc_username_array = new String[newsFeedCommentsarray.length()];
					String[] nfc_commentLikeCount = new String[newsFeedCommentsarray.length()];
					String[] nfc_did_u_likearray = new String[newsFeedCommentsarray.length()];




					// Each comment becomes its own NewsFeedCommentClassItem in alnfc, in array
					// order; the parallel arrays only hold the values on the way.
					for(int j=0; j<newsFeedCommentsarray.length(); j++){
						nfcommentclassitem = new NewsFeedCommentClassItem(getActivity());
						JSONObject newsfeed_comment_inside = newsFeedCommentsarray.getJSONObject(j);			
						nfc_commentId_array[j]= newsfeed_comment_inside.getString("commentId");
						nfc_message_array[j]= newsfeed_comment_inside.getString("message");
						nfc_commentdatetime_array[j]= newsfeed_comment_inside.getString("commentDatetime");
						nfc_share_image_array[j]= newsfeed_comment_inside.getString("shareImage");
						nfc_media_type_array[j]= newsfeed_comment_inside.getString("mediaType");
						nfc_user_id_array[j]= newsfeed_comment_inside.getString("userId");
						nfc_news_feed_id_array[j]= newsfeed_comment_inside.getString("newsFeedID");
						nfc_pic_array[j]= newsfeed_comment_inside.getString("pic");
						nfc_username_array[j]= newsfeed_comment_inside.getString("userName");
						nfc_commentLikeCount[j]  = newsfeed_comment_inside.getString("commentLikeCount");
						nfc_did_u_likearray[j]= newsfeed_comment_inside.getString("commentLiked");

						// setting Comment item into comment class		    	
						nfcommentclassitem.setNfcomment_message(nfc_message_array[j]);
						nfcommentclassitem.setNfcomment_post_img_url(nfc_share_image_array[j]);
						nfcommentclassitem.setNfcomment_userName(nfc_username_array[j]);
						nfcommentclassitem.setNfcomment_timeAgo(nfc_commentdatetime_array[j]);
						nfcommentclassitem.setNfcomment_userPicUrl(nfc_pic_array[j]);
						nfcommentclassitem.setNfcomment_media_type(nfc_media_type_array[j]);
						nfcommentclassitem.setNfcomment_comment_id(nfc_commentId_array[j]);
						nfcommentclassitem.setNfcomment_Like_Count(nfc_commentLikeCount[j]);
						nfcommentclassitem.setNfcomment_did_u_like(nfc_did_u_likearray[j]);


						// Every comment key read above is required; one missing key throws and
						// ends the whole feed loop, not just this comment.
						alnfc.add(nfcommentclassitem);
					}		    	
					nfclassitem.setNfcomment_item(alnfc);

					Log.i(TAG, "Checking what is putting inside newsFeedClassMain" + alnfc);
					newsFeedClassMain.add(nfclassitem);		    	 	    	

					//for newsfeed likes start	
					JSONArray newsFeedLikesarray = nfclass_temp.getJSONArray("newsFeedLike");
					String[] nfl_feetLikesId_array = new String[newsFeedLikesarray.length()];
					String[] nfl_commentLikes_array = new String[newsFeedLikesarray.length()];
					String[] nfl_logDate_array = new String[newsFeedLikesarray.length()];
					String[] nfl_userId_array = new String[newsFeedLikesarray.length()];
					String[] nfl_type_array = new String[newsFeedLikesarray.length()];

					for(int j=0; j<newsFeedLikesarray.length(); j++){
						JSONObject newsfeed_likes_inside = newsFeedLikesarray.getJSONObject(j);	
						nfl_feetLikesId_array[j] = newsfeed_likes_inside.getString("news_feetLikesId");
						nfl_commentLikes_array[j] = newsfeed_likes_inside.getString("commentLikes");
						nfl_logDate_array[j] = newsfeed_likes_inside.getString("logDate");
						nfl_userId_array[j] = newsfeed_likes_inside.getString("userId");
						nfl_type_array[j] = newsfeed_likes_inside.getString("type");
					} 




					// The adapter is rebuilt over the list built so far on each pass of the feed
					// loop, so items completed before a failing one stay on screen; an empty data
					// array sets no adapter at all.
					dashboradNewsFeedParrentFeedAdapter = new DashboradNewsFeedParrentFeedAdapter(newsFeedClassMain, mActivity, DashBoardFragmentDateTab.this);
					newsfeed_listView.setAdapter(dashboradNewsFeedParrentFeedAdapter);
					// The list height is recalculated for each new adapter, and the scroll returns
					// to the top after it.
					Utility.setListViewHeightBasedOnChildrens(newsfeed_listView);
					scroll_view.smoothScrollTo(0, 0);
				}
				Log.i(TAG,"Checking here what is comming activity object"+mActivity+" Checking here NewsFeed_Fragment"+DashBoardFragmentDateTab.this);

			} catch (JSONException e) {

				e.printStackTrace();

			}
			// newsFeedClassMain is logged whether or not the loop finished.
			Log.i(TAG, "Checki newsFeedClassMain " +newsFeedClassMain );

		}else if(HTTPConstantUtil.REQUEST_INDEX_THREE == request_index){
			try {
				JSONObject jsonobject =  new JSONObject(result);
				JSONArray jsonarray;

				// A null or missing data key leaves Current_challange_list as it was, and the
				// adapter below is still set over it.
				if(!jsonobject.isNull("data")){
					jsonarray = jsonobject.getJSONArray("data");
					// A fresh list replaces the old one before any row is parsed, so a parse
					// failure part way leaves only the rows added so far.
					Current_challange_list = new ArrayList<HashMap<String,String>>();
					for(int i =0; i<jsonarray.length();i++){
						// challengeName, unitMeasurement, displayCategory, yourScore,
						// challengeStartDate, challengeEndDate, thumbnailImage and challengeId are
						// required; the fields read after them fall back to the text "null" when
						// null or missing, since isNull is true in both cases.
						String challengeName = (jsonarray.getJSONObject(i).getString("challengeName"));
						String unitmeasurement_  = jsonarray.getJSONObject(i).getString("unitMeasurement");
						String displayCategory_  = jsonarray.getJSONObject(i).getString("displayCategory");

						String yourScore_  = jsonarray.getJSONObject(i).getString("yourScore");


						String challengeName_  = jsonarray.getJSONObject(i).getString("challengeName");

						String challengeStartDate_  = jsonarray.getJSONObject(i).getString("challengeStartDate");

						String challengeEndDate_  = jsonarray.getJSONObject(i).getString("challengeEndDate");

						String thumbnailImage_  = jsonarray.getJSONObject(i).getString("thumbnailImage");

						String challengeId_  = jsonarray.getJSONObject(i).getString("challengeId");


						String challengeGoal;
						if(!jsonarray.getJSONObject(i).isNull("challengeGoal")){
							challengeGoal  = jsonarray.getJSONObject(i).getString("challengeGoal");
						}else{
							challengeGoal = "null";
						}


						String challengeSubHeading_;
						if(!jsonarray.getJSONObject(i).isNull("challengeSubHeading")){
							challengeSubHeading_  = jsonarray.getJSONObject(i).getString("challengeSubHeading");
						}else{
							challengeSubHeading_ = "null";
						}


						String challengeTeamId_;
						if(!jsonarray.getJSONObject(i).isNull("challengeTeamId")){
							challengeTeamId_  = jsonarray.getJSONObject(i).getString("challengeTeamId");
						}else{
							challengeTeamId_ = "null";
						}


						String goalType;
						if(!jsonarray.getJSONObject(i).isNull("goalType")){
							goalType   = jsonarray.getJSONObject(i).getString("goalType");
						}else{
							goalType ="null";
						}


						String headerImage;
						if(!jsonarray.getJSONObject(i).isNull("headerImage")){
							headerImage   = jsonarray.getJSONObject(i).getString("headerImage");
						}else{
							headerImage = "null";
						}


						String prize;
						if(!jsonarray.getJSONObject(i).isNull("prizeText")){
							prize   = jsonarray.getJSONObject(i).getString("prizeText");
						}else{
							prize ="null";
						}


						String point;
						if(!jsonarray.getJSONObject(i).isNull("numberOfPoints")){
							point    = jsonarray.getJSONObject(i).getString("numberOfPoints");
						}else{
							point = "null";
						}


						String userType;
						if(!jsonarray.getJSONObject(i).isNull("userType")){
							userType   = jsonarray.getJSONObject(i).getString("userType");
						}else{
							userType = "null";
						}

						String unitMeasurement;
						if(!jsonarray.getJSONObject(i).isNull("unitMeasurement")){
							unitMeasurement    = jsonarray.getJSONObject(i).getString("unitMeasurement");
						}else{
							unitMeasurement = "null";
						}


						String isSignedup;
						if(!jsonarray.getJSONObject(i).isNull("isSignedup")){
							isSignedup   = jsonarray.getJSONObject(i).getString("isSignedup");
						}else{
							isSignedup = "null";
						}



						String createByUser;
						if(!jsonarray.getJSONObject(i).isNull("createByUser")){
							createByUser    = jsonarray.getJSONObject(i).getString("createByUser");
						}else{
							createByUser = "null";
						}

						String createdBy;
						if(!jsonarray.getJSONObject(i).isNull("createdBy")){
							createdBy   = jsonarray.getJSONObject(i).getString("createdBy");
						}else{
							createdBy = "null";
						}

						String enrollmentEndDate;
						if(!jsonarray.getJSONObject(i).isNull("enrollmentEndDate")){
							enrollmentEndDate   = jsonarray.getJSONObject(i).getString("enrollmentEndDate");
						}else{
							enrollmentEndDate = "null";
						}

						String enrollmentStartDate;
						if(!jsonarray.getJSONObject(i).isNull("enrollmentStartDate")){
							enrollmentStartDate   = jsonarray.getJSONObject(i).getString("enrollmentStartDate");
						}else{
							enrollmentStartDate = "null";
						}


						String upchlngmem;
						if(!jsonarray.getJSONObject(i).isNull("upchlngmem")){
							upchlngmem  = jsonarray.getJSONObject(i).getString("upchlngmem");
						}else{
							upchlngmem = "null";
						}

						String upchlngteams;
						if(!jsonarray.getJSONObject(i).isNull("upchlngteams")){
							upchlngteams    = jsonarray.getJSONObject(i).getString("upchlngteams");
						}else{
							upchlngteams ="null";
						}


						String challengeType;
						if(!jsonarray.getJSONObject(i).isNull("challengeType")){
							challengeType    = jsonarray.getJSONObject(i).getString("challengeType");
						}else{
							challengeType ="null";
						}


						String challengeDuration;
						if(!jsonarray.getJSONObject(i).isNull("challengeDuration")){
							challengeDuration    = jsonarray.getJSONObject(i).getString("challengeDuration");
						}else{
							challengeDuration ="null";
						}


						String members;
						if(!jsonarray.getJSONObject(i).isNull("members")){
							members    = jsonarray.getJSONObject(i).getString("members");
						}else{
							members = "null";
						}


						String teamScore;
						if(!jsonarray.getJSONObject(i).isNull("teamScore")){
							teamScore    = jsonarray.getJSONObject(i).getString("teamScore");
						}else{
							teamScore = "null";
						}


						String manualActivityLogs;
						if(!jsonarray.getJSONObject(i).isNull("manualActivityLogs")){
							manualActivityLogs   = jsonarray.getJSONObject(i).getString("manualActivityLogs");
						}else{
							// manualActivityLogs is the one optional field whose default is "true"
							// rather than "null".
							manualActivityLogs = "true";
						}



						// Only rows whose displayCategory is current (any case) reach the list;
						// rows of other categories are parsed and dropped.
						if(displayCategory_.equalsIgnoreCase("current")){

							HashMap<String, String> challange_hash = new HashMap<String,String>();

							// unitmeasurement and unitMeasurement hold the same source value; the
							// adapter reads the lower-case key and the item click the camel-case
							// one.
							challange_hash.put("unitmeasurement", unitmeasurement_);
							challange_hash.put("yourScore", yourScore_);
							challange_hash.put("challengeName", challengeName_);
							challange_hash.put("challengeStartDate", challengeStartDate_);
							challange_hash.put("challengeEndDate", challengeEndDate_);
							challange_hash.put("thumbnailImage", thumbnailImage_);
							challange_hash.put("challengeId_", challengeId_);
							challange_hash.put("challengeTeamId", challengeTeamId_);
							challange_hash.put("challengeSubHeading_", challengeSubHeading_);
							challange_hash.put("challengeGoal", challengeGoal);
							challange_hash.put("goalType", goalType);
							challange_hash.put("headerImage", headerImage);
							challange_hash.put("prize", prize);
							challange_hash.put("point", point);
							challange_hash.put("userType", userType);
							challange_hash.put("unitMeasurement", unitMeasurement);
							challange_hash.put("isSignedup", isSignedup);
							challange_hash.put("unitMeasurement", unitMeasurement);
							challange_hash.put("isSignedup", isSignedup);
							challange_hash.put("createByUser", createByUser);
							challange_hash.put("createdBy", createdBy);
							challange_hash.put("enrollmentEndDate", enrollmentEndDate);
							challange_hash.put("enrollmentStartDate", enrollmentStartDate);
							challange_hash.put("upchlngmem", upchlngmem);
							challange_hash.put("upchlngteams", upchlngteams);
							challange_hash.put("challengeType", challengeType);
							challange_hash.put("challengeDuration", challengeDuration);
							challange_hash.put("members", members);
							challange_hash.put("teamScore", teamScore);
							challange_hash.put("manualActivityLogs", manualActivityLogs);
							challange_hash.put("challengeName", challengeName);

							// The unit suffix comes from the user's weight or distance preference
							// for those two units and is empty for every other unit.
							if(unitmeasurement_.equalsIgnoreCase("Weight")){
								Log.d(TAG, "Here getting weight unit from prfrences..");

								String challengeunitprefeix = wellnesprefrences_.getWellness_me_data_up_weightUnit();
								challange_hash.put("challengeunitprefeix", challengeunitprefeix);
							}else if (unitmeasurement_.equalsIgnoreCase("Distance")) {
								Log.d(TAG, "Here getting Distance unit from prfrences..");

								String challengeunitprefeix = wellnesprefrences_.getWellness_me_data_up_distanceUnit();
								challange_hash.put("challengeunitprefeix", challengeunitprefeix);
							}else{

								String challengeunitprefeix = "";
								challange_hash.put("challengeunitprefeix", challengeunitprefeix);

							}


							Current_challange_list.add(challange_hash);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The adapter gets resource id 0 because getView inflates its own row layout; its row
			// count comes from Current_challange_list, not from the ArrayAdapter's own items.
			completchallangeadapter c = new completchallangeadapter(mActivity, 0);
			challange_fragment_xml_lv.setAdapter(c);

			// The click reads the row at the clicked position from the same Current_challange_list
			// the adapter shows, and copies its fields into the arguments of
			// ChallangeActivityFragment.
			challange_fragment_xml_lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NavigationDrawerActivity.CURRENT_SCREEN = "DASH_BOARD_SCREEN_CH";
					ChallangeActivityFragment challangeactivityfragment = new ChallangeActivityFragment();
					FragmentManager fm = mActivity.getSupportFragmentManager();
					String challengeId_ = Current_challange_list.get(position).get("challengeId_");
					String ChallengeTeamId = Current_challange_list.get(position).get("challengeTeamId");
					String challengeGoal = Current_challange_list.get(position).get("challengeGoal");
					String ChallengeName = Current_challange_list.get(position).get("challengeName");
					String ChallengeAbout = Current_challange_list.get(position).get("challengeSubHeading_"); 
					String goalType = Current_challange_list.get(position).get("goalType");
					String headerImage  = Current_challange_list.get(position).get("headerImage");
					String prize  = Current_challange_list.get(position).get("prize");
					String point  = Current_challange_list.get(position).get("point");
					String challengeStartDate  = Current_challange_list.get(position).get("challengeStartDate");
					String challengeEndDate   = Current_challange_list.get(position).get("challengeEndDate");
					String userType   = Current_challange_list.get(position).get("userType");
					String unitMeasurement   = Current_challange_list.get(position).get("unitMeasurement");
					String isSignedup   = Current_challange_list.get(position).get("isSignedup");
					String createByUser   = Current_challange_list.get(position).get("createByUser");
					String createdBy   = Current_challange_list.get(position).get("createdBy");
					String enrollmentEndDate   = Current_challange_list.get(position).get("enrollmentEndDate");
					String enrollmentStartDate   = Current_challange_list.get(position).get("enrollmentStartDate");
					String upchlngmem   = Current_challange_list.get(position).get("upchlngmem");
					String upchlngteams   = Current_challange_list.get(position).get("upchlngteams");
					String challengeType   = Current_challange_list.get(position).get("challengeType");
					String manualActivityLogs   = Current_challange_list.get(position).get("manualActivityLogs");

					Bundle b = new Bundle();
					b.putString("challengeId_", challengeId_);
					b.putString("challengeTeamId", ChallengeTeamId);
					b.putString("challengeGoal", challengeGoal);
					b.putString("ChallengeName", ChallengeName);
					b.putString("ChallengeAbout", ChallengeAbout);
					b.putString("goalType", goalType);
					b.putString("headerImage", headerImage);
					b.putString("prize", prize);
					b.putString("point", point);
					b.putString("challengeStartDate", challengeStartDate);
					b.putString("challengeEndDate", challengeEndDate);
					b.putString("userType", userType);
					b.putString("unitMeasurement", unitMeasurement);
					b.putString("isSignedup", isSignedup);
					b.putString("createByUser", createByUser);
					b.putString("createdBy", createdBy);
					b.putString("enrollmentEndDate", enrollmentEndDate);
					b.putString("enrollmentStartDate", enrollmentStartDate);
					b.putString("upchlngmem", upchlngmem);
					b.putString("upchlngteams", upchlngteams);
					b.putString("challengeType", challengeType);
					// displayCategory is fixed to Current because only current rows are listed
					// here.
					b.putString("displayCategory", "Current");
					b.putString("manualActivityLogs", manualActivityLogs);

					challangeactivityfragment.setArguments(b);
					try {
						HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					} catch (Exception e) {
						Log.d(TAG, "Exception in ing keyboard",e);
					}
					// The challenge screen replaces the dashboard in container_body; the toolbar
					// title and back arrow are set after the commit call.
					fm.beginTransaction().replace(R.id.container_body, challangeactivityfragment).commit();
					String title = getString(R.string.title_challanges); 
					NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,R.xml.icon_wleftarrow));
					NavigationDrawerActivity.tool_bar_text_view.setText(title);
				}
			});

			// Re-measures the list height now that rows exist.
			Utility.setListViewHeightBasedOnChildren(challange_fragment_xml_lv);
			// The reset to top is posted on scroll_view with a 600 ms delay, after this branch has
			// set the adapter and re-measured the list.
			scroll_view.postDelayed(new Runnable() {
				@Override
				public void run() {
					scroll_view.smoothScrollTo(0, 0);
				}
			}, 600);
		}else if(HTTPConstantUtil.REQUEST_INDEX_SIX == request_index){
			// The token reply is only checked to parse as JSON and logged; a failure is logged as
			// well.
			try {
				new JSONObject(result);
				Log.d(TAG, "result : "+ result);
			} catch (Exception e) {
				Log.d(TAG, "Exception in ing keyboard",e);
			}
		}

	}

	/**
	 * Rounds half up to precision decimal places through BigDecimal: 7.128 with precision 2 gives
	 * 7.13.
	 */
	public static Double setprectionuptoDigit(Double toBeTruncated,int precision){
		return new BigDecimal(toBeTruncated) .setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Row adapter for the current challenges; it holds no items of its own and reads every row
	 * from Current_challange_list.
	 */
	public class completchallangeadapter extends ArrayAdapter<User> {

		public completchallangeadapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}


		@Override
		public int getCount() {
			// A null list before the first challenge reply counts as zero rows.
			return Current_challange_list == null ? 0 : Current_challange_list.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so the name, score text, progress bar and thumbnail are
			// set again for this position below.
			Log.d(TAG, "Checking..adapte....size "+Current_challange_list.size());
			View v = convertView;

			if (v == null) {

				LayoutInflater vi = LayoutInflater.from(getContext());
				v = vi.inflate(R.layout.dboardchallange_active_tab, parent, false);

			}
			RoundedImageView userPicView =(RoundedImageView)v.findViewById(R.id.active_challange_thumbnail_pic);
			TextView active_challange_challangename = (TextView)v.findViewById(R.id.active_challange_challangename);
			TextView active_challange_yourscore = (TextView)v.findViewById(R.id.active_challange_yourscore);
			TextView active_challange_unitmesarmente = (TextView)v.findViewById(R.id.active_challange_unitmesarmente);
			TextView active_challange_dis_or_weight = (TextView)v.findViewById(R.id.active_challange_dis_or_weight);
			ProgressBar dashboard_challange_pb = (ProgressBar)v.findViewById(R.id.dashboard_challange_pb);
			// yourScore must be numeric text, because it is parsed further down without a catch.
			String yourScore = Current_challange_list.get(position).get("yourScore");
			String goalType = Current_challange_list.get(position).get("goalType");
			String challengeGoal = Current_challange_list.get(position).get("challengeGoal");

			String challengeDuration = Current_challange_list.get(position).get("challengeDuration");
			// challengeDuration is read as a double, and text that does not parse leaves 0. It
			// feeds the daily Answer target.
			double challengeDuration_double = 0;
			try {
				challengeDuration_double = Double.parseDouble(challengeDuration);
			} catch (NumberFormatException e) {
			}

			Log.d(TAG, "Checking....heree...first main..."+yourScore+goalType+challengeGoal);
			double yourScore_double = 0.0;

		
			
				// Float.valueOf throws NumberFormatException on text such as "null", and nothing
				// here catches it.
				yourScore_double = Float.valueOf(yourScore).floatValue();
			
			

			double challengeGoa_double = 0;

			
				// The goal is truncated to a whole number, so "12.7" becomes 12. Text that does
				// not parse, such as the "null" placeholder stored for a missing goal, leaves 0.
				try {
					challengeGoa_double = Float.valueOf(challengeGoal).intValue();
				} catch (NumberFormatException e) {
				}
			

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String startDate = Current_challange_list.get(position).get("challengeStartDate");
			String endDate = Current_challange_list.get(position).get("challengeEndDate");
			Log.d(TAG, "Checking...for...date."+startDate+":"+endDate);
			String unitmesur= Current_challange_list.get(position).get("unitmeasurement");

			
			
			// A duration that is not an integer, such as "30.5" or "null", leaves the count at 0;
			// the count is only logged.
			int Challangedaycount = 0;
			try{
				Challangedaycount = Integer.valueOf(challengeDuration);
			}catch(Exception e){

			}
			Log.d(TAG, "Checking...for...date."+Challangedaycount+" your scrole..."+yourScore_double);
			// Progress is the score times 100 over the goal, truncated to an int; a daily Answer
			// challenge first scales the goal by the duration.
			if(goalType.equals("daily_goal")){


				// Answer is the only unit whose daily target depends on challengeDuration.
				if(unitmesur.equalsIgnoreCase("Answer")){
					Log.d(TAG, "Checking...here..."+challengeGoa_double+" challangeduration"+challengeDuration);
					// The goal acts as a percentage of the days: goal 80 and duration 30 give a
					// target of 24, and a score of 12 then gives progress 12 × 100 / 24 = 50.
					double challange_goal_antype = ((challengeGoa_double/100)* challengeDuration_double);


					Double finalscore = setprectionuptoDigit(yourScore_double,2);

					// A zero score goes straight to an empty bar without dividing.
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+":"+Challangedaycount);

						Double progress = (finalscore*100)/challange_goal_antype;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						dashboard_challange_pb.setProgress(progress.intValue());

					}		
				}else if(unitmesur.equalsIgnoreCase("Weight")){
					// Weight scores pass through convertunitforweight, which converts to kilograms
					// when the preference is LBS, before they are set against the goal.
					Double finalscore = convertunitforweight(String.valueOf(yourScore_double));
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+":"+Challangedaycount);

						Double progress = (finalscore*100)/challengeGoa_double;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						dashboard_challange_pb.setProgress(progress.intValue());

					}		
				}else if(unitmesur.equalsIgnoreCase("Distance")){
					Double finalscore = setprectionuptoDigit(yourScore_double,2);
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+":"+Challangedaycount);

						// For example a distance of 7.13 against a goal of 10 gives 71.3, and the
						// bar shows 71.
						Double progress = (finalscore*100)/challengeGoa_double;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						dashboard_challange_pb.setProgress(progress.intValue());

					}		
				}else{
					Double finalscore = setprectionuptoDigit(yourScore_double,2);
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+":"+Challangedaycount);

						Double progress = (finalscore*100)/challengeGoa_double;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						dashboard_challange_pb.setProgress(progress.intValue());

					}		
				}
			}else{
				if(unitmesur.equalsIgnoreCase("Answer")){
					Double finalscore = setprectionuptoDigit(yourScore_double,2);
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double);

						Double progress = (finalscore*100)/challengeGoa_double;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						// For a non-daily Answer challenge the bar is set to 100 whenever the
						// score is not zero; the computed progress is only logged.
						dashboard_challange_pb.setProgress(100);
					}		
				}else if(unitmesur.equalsIgnoreCase("Weight")){
					Double finalscore = convertunitforweight(String.valueOf(yourScore_double));
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double);

						Double progress = (finalscore*100)/challengeGoa_double;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						dashboard_challange_pb.setProgress(progress.intValue());

					}		
				}else if(unitmesur.equalsIgnoreCase("Distance")){
					Double finalscore = setprectionuptoDigit(yourScore_double,2);
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double);

						Double progress = (finalscore*100)/challengeGoa_double;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						dashboard_challange_pb.setProgress(progress.intValue());

					}		
				}else{
					Double finalscore = setprectionuptoDigit(yourScore_double,2);
					if (finalscore==0.0 || finalscore==0) {
						dashboard_challange_pb.setProgress(0);
					}else{
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double);

						Double progress = (finalscore*100)/challengeGoa_double;
						Log.d(TAG, "Checking..here final score..."+finalscore+"::::::"+challengeGoa_double+"::"+progress+Current_challange_list.get(position).get("challengeName"));
						dashboard_challange_pb.setProgress(progress.intValue());

					}		
				}
			}


			String userType = Current_challange_list.get(position).get("userType"); 
			String s = Current_challange_list.get(position).get("members");
			String teamScore = Current_challange_list.get(position).get("teamScore"); 
			if(goalType.equals("daily_goal")){

			}else{
			}

			RoundedImageView active_challange_thumbnail_pic = (RoundedImageView)v.findViewById(R.id.active_challange_thumbnail_pic);

			Log.d(TAG, "pritning mmmyyy futtt....."+imageloader+active_challange_thumbnail_pic);

			active_challange_challangename.setText(Current_challange_list.get(position).get("challengeName"));

			Log.d(TAG, "Checking.....here...yourScore"+Current_challange_list.get(position).get("yourScore"));



			// An Individual row shows the user's own score with first and last name; any other
			// user type shows the score part of teamScore with the team name.
			if(userType.equals("Individual")){
				Double score_val = new Double(Current_challange_list.get(position).get("yourScore"));
				// The displayed score is rounded half up to three places.
				score_val=new BigDecimal(score_val) .setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				if(unitmesur.equalsIgnoreCase("Answer")){
					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					String username = wellnesprefrences_.getWellness_me_data_username();
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+unitMeasurment+" "+"("+wellnesprefrences_.getWellness_me_data_firstName()+" "+wellnesprefrences_.getWellness_me_data_lastName())+")");

				}else if(unitmesur.equalsIgnoreCase("Weight")){
					String unit;
					// A non-negative weight score reads as lost and a negative one as gained,
					// shown by absolute value, so -1.5 shows 1.5 with gained.
					if(score_val>=0){ unit = "lost";}else{ unit = "gained"; }
					String wunit = wellnesprefrences_.getWellness_me_data_up_weightUnit();
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(String.valueOf(Math.abs(score_val)))+" "+wunit+" "+unit+" ("+wellnesprefrences_.getWellness_me_data_firstName()+" "+wellnesprefrences_.getWellness_me_data_lastName())+" "+ ")" );

				}else if(unitmesur.equalsIgnoreCase("Distance")){
					
					String distanceUnit = wellnesprefrences_.getWellness_me_data_up_distanceUnit();
					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+distanceUnit+" "+unitMeasurment+" ("+wellnesprefrences_.getWellness_me_data_firstName()+" "+wellnesprefrences_.getWellness_me_data_lastName())+")");

				}else if(unitmesur.equalsIgnoreCase("Calories")){

					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+unitMeasurment+" ("+wellnesprefrences_.getWellness_me_data_firstName()+" "+wellnesprefrences_.getWellness_me_data_lastName())+")");

				}else{
					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+unitMeasurment+" ("+wellnesprefrences_.getWellness_me_data_firstName()+" "+wellnesprefrences_.getWellness_me_data_lastName())+")");
				}

			}else{

				Log.d(TAG, "Testing befor spiliting..."+teamScore);

				// Team score is sent as "<score>&%^<team name>"
				String sp =  "\\&\\%\\^";
				String[] ts_temp = teamScore.toString().split(sp);
				Log.d(TAG, ts_temp[0]+": Testing befor spiliting..."+ts_temp.length);

				String your_score = "";
				String teamname = "";
				// One part gives a score with an empty team name, two parts give both; more than
				// two parts leave both empty, and the empty score then becomes 0 below.
				if(ts_temp.length==1){
					your_score = ts_temp[0];
				}else if (ts_temp.length==2){
					your_score = ts_temp[0];
					teamname = ts_temp[1];
				}

				Double score_val = 0.0;
				try {
					// Text that is not a number, the empty string included, leaves the score at
					// 0.0.
					score_val = new Double(your_score);
				} catch (NumberFormatException e) {
				}
				score_val = new BigDecimal(score_val) .setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

				if(unitmesur.equalsIgnoreCase("Answer")){

					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					String username = wellnesprefrences_.getWellness_me_data_username();
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+unitMeasurment+" "+"("+teamname)+")");


				}else if(unitmesur.equalsIgnoreCase("Weight")){

					String unit;
					if(score_val>=0){ unit = "lost";}else{ unit = "gained"; }
					String wunit = wellnesprefrences_.getWellness_me_data_up_weightUnit();
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(String.valueOf(Math.abs(score_val)))+" "+wunit+" "+unit+" ("+teamname+")"));

				}else if(unitmesur.equalsIgnoreCase("Distance")){
					String distanceUnit = wellnesprefrences_.getWellness_me_data_up_distanceUnit();
					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+distanceUnit+" "+unitMeasurment+" ("+teamname+")"));
					
				}else if(unitmesur.equalsIgnoreCase("Calories")){
					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+unitMeasurment+" ("+teamname+")"));

				}else{
					String unitMeasurment = Current_challange_list.get(position).get("unitmeasurement");
					active_challange_yourscore.setText((InsertCommaUtil.insertCommas(score_val+"")+" "+unitMeasurment+" ("+teamname+")"));
				}

			}


			String prefix = wellnesprefrences_.getWellness_ImageUrlPrefix();

			// The thumbnail URL joins the stored prefix as host label, the challenge header path
			// and the row's thumbnailImage name.
			String url = "https://"+prefix+".s3.amazonaws.com/challenge/header/"+Current_challange_list.get(position).get("thumbnailImage");

			Log.d(TAG, "Checking...hre...log...."+url+"userpicview "+active_challange_thumbnail_pic+" imageloader object "+imageloader);
			imageloader.DisplayImage(url,active_challange_thumbnail_pic,"userPic");





			return v;
		}
	}


	//For weight converstion
	public double convertunitforweight(String Challange_weight_goal) {
		// Turns a weight string into a two-place value: when the weight preference equals LBS
		// exactly, case included, it multiplies by 0.45359237 to get kilograms, so 10 gives 4.54;
		// otherwise it only rounds. Unparsable text gives 0.
		String weight_str = wellnesprefrences_.getWellness_me_data_up_weightUnit();
		double weight_double = 0.0;
		try {
			weight_double = Double.valueOf(Challange_weight_goal);
		} catch (Exception e) {
		}
		if (weight_str.equals("LBS") || weight_str == "LBS") {
			weight_double = setprectionuptoDigit(0.45359237 * weight_double,2);                	
		} else {
			weight_double = setprectionuptoDigit(weight_double,2);
		}
		return weight_double;
	}

	/**
	 * Connects the step and exercise store when the stored switch reads ON: it first sets
	 * syncStartDateTime from the last-sync date, then checks that the health app package is
	 * installed and connects, and mConnectionListener takes over from there. The switch value must
	 * not be null, since equalsIgnoreCase is called on it.
	 */
	private void connectSHealthStepCount(WellnessPrefrences wellnessff) {

		String sHealthactiveApp =  wellnessff.getWellness_me_data_sHealthactiveApp();
		Log.d("SystemOUt", "connectSHealth " + sHealthactiveApp);
		if(sHealthactiveApp.equalsIgnoreCase("ON")){
			String string_date = wellnessff.getWellness_me_data_sHealthLastSyncDate();
			Log.d("SystemOUt", "connectSHealth "+ ".... work");

			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			Date d2;
			try {
				// The text "null" counts as no stored date, like null and empty, and falls back to
				// today's midnight.
				if(string_date!=null &&!string_date.equals("null") &&  !string_date.equals("")){
					d2 = f.parse(string_date);
					Calendar lastsync = Calendar.getInstance();
					lastsync.setTime(d2);
					lastsync.set(Calendar.HOUR_OF_DAY, 0);
					lastsync.set(Calendar.MINUTE, 0);
					lastsync.set(Calendar.SECOND, 0);
					lastsync.set(Calendar.MILLISECOND,0);



					// Clearing the time fields above makes the window start at midnight of that
					// day in the device's time zone.
					syncStartDateTime =lastsync.getTimeInMillis();
				}else{
					Calendar today = Calendar.getInstance();

					today.set(Calendar.HOUR_OF_DAY, 0);
					today.set(Calendar.MINUTE, 0);
					today.set(Calendar.SECOND, 0);
					today.set(Calendar.MILLISECOND,0);
					syncStartDateTime = today.getTimeInMillis();
				}



			} catch (ParseException e) {
				e.printStackTrace();
			}


			try {
				// The loop scans every installed package; a case-ignoring match on the package
				// name checked here sets flag, and no match shows an install prompt instead of
				// connecting.
				List<ApplicationInfo> packages = mActivity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
				boolean flag = false;
				for (ApplicationInfo packageInfo : packages) {
					if(packageInfo.packageName.toString().equalsIgnoreCase("com.sec.android.app.shealth")){
						flag = true;
					}
				}
				// mKeySet is filled before the store is created and connected, since onConnected
				// reads it.
				if(flag){
					// Set the types of permissions that this application needs
					mKeySet = new HashSet<PermissionKey>();
					mKeySet.add(new PermissionKey("com.samsung.health.step_count", PermissionType.READ));
					mKeySet.add(new PermissionKey("com.samsung.health.exercise", PermissionType.READ));

					// Initialize service
					HealthDataService healthDataService = new HealthDataService();
					// The service is initialised before the store is built and asked to connect.
					healthDataService.initialize(mActivity);

					// Create a HealthDataStore instance and set its listener
					mStore = new HealthDataStore(mActivity, mConnectionListener);

					// Request the connection to the health data store
					mStore.connectService();
				}else{
					DialogBoxUtil.showDialogOK(mActivity, "INFO", "Please install Shealth app from Google Play Store and then try to connect.");

				}

			}catch (Exception e){
				// Any failure here, the package query included, is only printed.
				e.printStackTrace();
			}
		}


	}

	/**
	 * Passes every reply of an S Health upload on to this fragment. Only once the upload has
	 * succeeded does it send today, taken when the upload starts, as the last-sync date for
	 * appsdeviceId and store it as the steps' or, with nutrition, the food's last-sync date.
	 */
	private CallBack afterUpload(final int i, final Long appsdeviceId, final boolean nutrition) {
		// Taken when the wrapper is built, at the start of the upload, so an upload finishing
		// after midnight still records the day it started.
		final String currentdate = TimeUtils.getCurrentDate("yyyy-MM-dd");
		return new CallBack() {
			@Override
			public void onResult(String result, int request_index) {
				// The upload reply goes to the fragment's onResult first, under the upload's own
				// index i.
				DashBoardFragmentDateTab.this.onResult(result, request_index);
				// sync Date Update  second URL Hit
				String urlsecond = Url.NEW_UPDATE_LAST_SYNC_DATE_URL;
				HashMap<Object, Object> data = new HashMap<Object, Object>();
				data.put("appsdeviceId", appsdeviceId);
				data.put("date", currentdate);

				// This second request reports to the fragment itself, not to the wrapper, so its
				// reply does not start yet another sync-date update; appsdeviceId and date go as
				// GET parameters in the map.
				HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, DashBoardFragmentDateTab.this,
						data, null,
						HTTPConstantUtil.GET, 4, "", true);
				asyncTasksecond.execute(urlsecond,i+"");
				// The stored date is written right after the update is sent, without waiting for
				// its reply.
				if (nutrition) {
					wellnesprefrences_.setWellness_me_data_sHealthNutritionLastSyncDate(currentdate);
				} else {
					wellnesprefrences_.setWellness_me_data_sHealthLastSyncDate(currentdate);
				}
			}
			@Override
			public void onCancel() {
				DashBoardFragmentDateTab.this.onCancel();
			}
			@Override
			public void onError(String statuscode, int requestindex) {
				DashBoardFragmentDateTab.this.onError(statuscode, requestindex);
			}
			@Override
			public void onNetworkEroor(int request_index) {
				DashBoardFragmentDateTab.this.onNetworkEroor(request_index);
			}
		};
	}

	/**
	 * Starts the activity upload. afterUpload sends and stores the last-sync date only once it has
	 * succeeded, so a failed upload is read again from the old last-sync date on the next sync.
	 */
	public  void logActivitySummary(int i,Long appsdeviceId, JSONArray activitysummaryarray) {
		Log.d(TAG, "logActivitySummary Printing json...."+activitysummaryarray);
		// Preferences are reloaded before the credentials are read for this upload.
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);
		Log.d(TAG, "logActivitySummary username : "+username);

		// HTTPAsyncTaskJsonArray posts the given array as the request body.
		String url = Url.saveactivitysummary_urln;
		HTTPAsyncTaskJsonArray asyncTask = new HTTPAsyncTaskJsonArray(mActivity, afterUpload(i, appsdeviceId, false),
				null, activitysummaryarray,
				HTTPConstantUtil.POST, 4, "", true);
		asyncTask.execute(url,i+"");

	}

	/**
	 * Notice shown when the user refused a requested key; it is skipped while the activity is
	 * finishing, so no dialog opens on a closing window.
	 */
	private void showPermissionAlarmDialog() {
		if (mActivity.isFinishing()) {
			return;
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);

		alert.setTitle("Notice");
		alert.setMessage("All permissions should be acquired");
		alert.setPositiveButton("OK", null);
		alert.show();
	}

	/**
	 * Builds the failure dialog: a resolvable error gets a message chosen by error code and a
	 * Cancel button, any other error keeps the generic message with OK only.
	 */
	private void showConnectionFailureDialog(HealthConnectionErrorResult error) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);

		mConnError = error;
		String message = "Connection with S Health is not available";

		// hasResolution decides both the message chosen here and whether Cancel appears below.
		if (mConnError.hasResolution()) {
			switch(error.getErrorCode()) {
			case HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED:
				message = "Please install S Health";
				break;
			case HealthConnectionErrorResult.OLD_VERSION_PLATFORM:
				message = "Please upgrade S Health";
				break;
			case HealthConnectionErrorResult.PLATFORM_DISABLED:
				message = "Please enable S Health";
				break;
			case HealthConnectionErrorResult.USER_AGREEMENT_NEEDED:
				message = "Please agree with S Health policy";
				break;
			default:
				message = "Please make S Health available";
				break;
			}
		}

		alert.setMessage(message);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				// OK asks the stored error to resolve itself when it can; for other errors it only
				// closes the dialog.
				if (mConnError.hasResolution()) {
					mConnError.resolve(null);
				}
			}
		});

		if(error.hasResolution()) {
			alert.setNegativeButton("Cancel", null);
		}

		alert.show();
	}

	// Nutrition
	private void connectSHealthNutrition(WellnessPrefrences wellnessff) {
		
		// Nutrition counterpart of connectSHealthStepCount: the same switch, sync-window and
		// package checks, but it sets nutritionsyncStartDateTime from the nutrition last-sync date
		// and connects nutriStore with the food intake key. The switch value must not be null
		// either.
		String sHealthNutritionactiveApp =  wellnessff.getWellness_me_data_sHealthNutritionactiveApp();
		Log.d("SystemOUt", "connectSHealth sHealthNutritionactiveApp "+ sHealthNutritionactiveApp);
		if(sHealthNutritionactiveApp.equalsIgnoreCase("ON")){
		String string_date = wellnessff.getWellness_me_data_sHealthNutritionLastSyncDate();
		Log.d("SystemOUt", "connectSHealth sHealthNutritionactiveApp"+ ".... work");

		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Date d2;
		try {
			if(string_date!=null &&!string_date.equals("null") &&  !string_date.equals("")){
				d2 = f.parse(string_date);
				Calendar lastsync = Calendar.getInstance();
				lastsync.setTime(d2);
				lastsync.set(Calendar.HOUR_OF_DAY, 0);
				lastsync.set(Calendar.MINUTE, 0);
				lastsync.set(Calendar.SECOND, 0);
				lastsync.set(Calendar.MILLISECOND,0);



				nutritionsyncStartDateTime =lastsync.getTimeInMillis();
			}else{
				Calendar today = Calendar.getInstance();

				today.set(Calendar.HOUR_OF_DAY, 0);
				today.set(Calendar.MINUTE, 0);
				today.set(Calendar.SECOND, 0);
				today.set(Calendar.MILLISECOND,0);
				nutritionsyncStartDateTime = today.getTimeInMillis();
			}



		} catch (ParseException e) {
			e.printStackTrace();
		}


		try {
			List<ApplicationInfo> packages = mActivity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
			boolean flag = false;
			for (ApplicationInfo packageInfo : packages) {
				if(packageInfo.packageName.toString().equalsIgnoreCase("com.sec.android.app.shealth")){
					flag = true;
				}
			}
			if(flag){
				// Set the types of permissions that this application needs
				nutriKeySet = new HashSet<PermissionKey>();
				// Only the food intake read key is requested for this store.
				nutriKeySet.add(new PermissionKey("com.samsung.health.food_intake", PermissionType.READ));

				// Initialize service
				HealthDataService healthDataService = new HealthDataService();
				healthDataService.initialize(mActivity);

				// Create a HealthDataStore instance and set its listener
				nutriStore = new HealthDataStore(mActivity, nutriConnectionListener);

				// Request the connection to the health data store
				nutriStore.connectService();
			}else{
				DialogBoxUtil.showDialogOK(mActivity, "INFO", "Please install Shealth app from Google Play Store and then try to connect.");

			}

		}catch (Exception e){
			e.printStackTrace();
		}
		}


	}

	/**
	 * Posts food intake data to the nutrition sync URL; its success reply passes through
	 * afterUpload with nutrition set, which stores the nutrition last-sync date rather than the
	 * step one.
	 */
	public  void logNutritionData(int i,Long appsdeviceId, JSONArray activitysummaryarray) {
		Log.d(TAG, "logActivitySummary Printing json...."+activitysummaryarray);
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);
		Log.d(TAG, "logActivitySummary username : "+username);

		String url = Url.savenutritionappdatasync_urln;
		// As with activity, the sync date is sent and saved only once the upload has succeeded.
		HTTPAsyncTaskJsonArray asyncTask = new HTTPAsyncTaskJsonArray(mActivity, afterUpload(i, appsdeviceId, true),
				null, activitysummaryarray,
				HTTPConstantUtil.POST, 4, "", true);
		asyncTask.execute(url,i+"");

	}
	/**
	 * Reports an API hit for appid with GET; the reply comes to onResult under index i, and an
	 * index that onResult does not branch on only hides the dialog.
	 */
	public  void apiHitCount(int i,Long appid) {
		Log.d(TAG, "logActivitySummary Printing json....");
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);

		// API hit count update
		HashMap<Object, Object> data = new HashMap<Object, Object>();
		data.put("appid", appid);
		String urlsecond = Url.APIHITCOUNTSAVEANDUPDATE_URL;

		HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, this,
				data, null,
				HTTPConstantUtil.GET, 4, "", true);
		asyncTasksecond.execute(urlsecond,i+"");

	}
	/**
	 * Same notice as showPermissionAlarmDialog, shown for refused food intake keys.
	 */
	private void shownutriPermissionAlarmDialog() {
		if (mActivity.isFinishing()) {
			return;
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);

		alert.setTitle("Notice");
		alert.setMessage("All permissions should be acquired");
		alert.setPositiveButton("OK", null);
		alert.show();
	}

	/**
	 * Same dialog logic as showConnectionFailureDialog, but it keeps its error in nutriConnError
	 * so the two stores do not overwrite each other's pending error.
	 */
	private void shownutriConnectionFailureDialog(HealthConnectionErrorResult error) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);

		nutriConnError = error;
		String message = "Connection with S Health is not available";

		if (nutriConnError.hasResolution()) {
			switch(error.getErrorCode()) {
			case HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED:
				message = "Please install S Health";
				break;
			case HealthConnectionErrorResult.OLD_VERSION_PLATFORM:
				message = "Please upgrade S Health";
				break;
			case HealthConnectionErrorResult.PLATFORM_DISABLED:
				message = "Please enable S Health";
				break;
			case HealthConnectionErrorResult.USER_AGREEMENT_NEEDED:
				message = "Please agree with S Health policy";
				break;
			default:
				message = "Please make S Health available";
				break;
			}
		}

		alert.setMessage(message);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				if (nutriConnError.hasResolution()) {
					nutriConnError.resolve(null);
				}
			}
		});

		if(error.hasResolution()) {
			alert.setNegativeButton("Cancel", null);
		}

		alert.show();
	}

	/**
	 * Requests the news feed with GET under index i, TWO from onCreateView; it does not show the
	 * progress dialog, though its reply still hides it.
	 */
	public void newsfeeddatareqeust(int i) {

		JSONObject json = new JSONObject();
		String usepwd = wellnesprefrences_.getWellness360_userpwd();
		String username = wellnesprefrences_.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		// Among the request methods here, only this one calls settingHeader, and it passes false
		// before building the task.
		HttpUtility.settingHeader(false);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,
				null, json, HTTPConstantUtil.GET, 0,
				"", true);
		asyncTask.execute(Url.getnewsfeeds_urln,i+"");
	}
}
