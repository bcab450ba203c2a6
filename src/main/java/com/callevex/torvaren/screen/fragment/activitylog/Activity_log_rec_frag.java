/*
 * Shows the user's recent activities as expandable rows, each opening into one child row with a
 * duration field and a log button. On every resume, getfav_cen_freqacti sends a GET request, and
 * onResult with index one passes the returned array to fill_fav_rec_freq_activity. That method
 * fills three parallel arrays (name, id, MET) and installs a fresh AppAdapter. A log tap stores
 * the chosen values in the pass_* fields, then calls logStep or logActivity. Their results come
 * back through onResult with index three or two, and a status of "1" makes open() swap in
 * ExcerciesFragment. The static progressDialog is shown before each request and dismissed by every
 * result, error or network callback.
 */
package com.callevex.torvaren.screen.fragment.activitylog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.callevex.torvaren.allen.expandablelistview.SwipeMenuExpandableListView;
import com.callevex.torvaren.baoyz.swipemenulistview.ContentViewWrapper;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.CircleButton;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.ExcerciseLogMinutUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so that HTTPAsyncTask results come back into onResult, onError or
 * onNetworkEroor, tagged with the request index each call was started with.
 */
public class Activity_log_rec_frag extends BaseFragment implements CallBack {
	public static String TAG = Activity_log_rec_frag.class.getSimpleName();
	ArrayList<String> arraylist;
	/**
	 * The four pass_* fields are written by the child row's click handler just before logStep or
	 * logActivity runs, and those methods read the request values only from here.
	 */
	String pass_ActivityId;
	String pass_ActivityMet;
	String pass_Duration;
	String pass_requested_date;
	AppAdapter mAdapter;
	String server_response = null;
	EditText serachEt = null;
	ProgressDialog mProgressDialog;
	/**
	 * onCreateView points these fields at the same list objects held by ExcerciesFragment, so the
	 * working and "original" lists start out as shared references, not copies.
	 */
	private ArrayList<String> activity_name_list;
	private ArrayList<String> activity_id_list;
	private ArrayList<String> activity_met_list;
	private ArrayList<String> original_activity_name_list;
	private ArrayList<String> original_activity_id_list;
	private ArrayList<String> original_activity_met_list;
	private SwipeMenuExpandableListView custom_activity_list_view;
	int[] activityId;
	String[] activityName;
	int connectionTimeOut;
	WellnessPrefrences wellnesspref;
	Drawable searchbar, delete_btn;
	int width = 0;
	TextView activity_not_available;
	/**
	 * Static and recreated on each onCreateView, so the static ShowPDialog and HidePDialog always
	 * act on the most recently built dialog.
	 */
	public static ProgressDialog progressDialog;
	JSONArray dataObject;
	int status_code;
	JSONArray FreqRecFavObject;
	/**
	 * Parallel arrays indexed by group position, filled by fill_fav_rec_freq_activity; a MET slot
	 * stays null when the id has no match in the exercise lists.
	 */
	int[] FreqRecFavactivityId;
	String[] FreqRecFavactivityName, FreqRecFavactivityMets;
	int position_of_index;
	private ArrayList<String> filteredData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.freqrecfav_log_xml, container, false);
		wellnesspref = new WellnessPrefrences(mActivity);
		custom_activity_list_view = ((SwipeMenuExpandableListView) rootView.findViewById(R.id.search_activity_listv));
		StateListDrawable states = new StateListDrawable();
		Drawable icon_bangleup = FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);
		Drawable icon_bangledown = FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);
		states.addState(new int[]{android.R.attr.state_expanded},

				icon_bangledown);
		states.addState(new int[]{android.R.attr.state_empty},

				icon_bangleup);
		states.addState(new int[]{},

				icon_bangledown);
		activity_not_available = (TextView) rootView.findViewById(R.id.activity_not_available);
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage("Loading...");
		activity_name_list = new ArrayList<String>();
		activity_met_list = new ArrayList<String>();
		activity_met_list = new ArrayList<String>();
		original_activity_name_list = new ArrayList<String>();
		original_activity_id_list = new ArrayList<String>();
		original_activity_met_list = new ArrayList<String>();
		// Plain reference assignment: filtering later replaces the activity_* fields but never
		// changes ExcerciesFragment's lists.
		activity_name_list = ExcerciesFragment.temp_normal_activity_array;
		activity_met_list = ExcerciesFragment.temp_normal_activity_mets_array;
		activity_id_list = ExcerciesFragment.temp_normal_activity_id_array;
		original_activity_name_list = ExcerciesFragment.temp_normal_activity_array;
		original_activity_id_list = ExcerciesFragment.temp_normal_activity_id_array;
		original_activity_met_list = ExcerciesFragment.temp_normal_activity_mets_array;
		custom_activity_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View v, int pos, long l)
			{
			}
		});
		// Returning true marks the click as handled, so the list's own toggling is skipped and the
		// loop below expands or collapses groups by hand.
		custom_activity_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView listView, View v, int groupPosition, long id)
			{
				HideKeyBoardUtil.hideSoftKeyboard(mActivity);
				// Only the tapped row's arrow view is at hand, so every branch in the loop changes
				// this one icon, and the line after the loop sets its final image.
				ImageView icon = (ImageView) v.findViewById(R.id.hai);
				// Collapses every group except the tapped one, so at most one stays open. The loop
				// runs over the group count.
				for (int i = 0; i < FreqRecFavactivityId.length; i++)
				{
					if (i == groupPosition) {
						if (listView.isGroupExpanded(i)) {
							listView.collapseGroup(i);
							icon.setImageResource(R.drawable.uparrow);
						} else {
							listView.expandGroup(i);
							icon.setImageResource(R.drawable.down_arrow);
						}
					}
					else {
						listView.collapseGroup(i);
						icon.setImageResource(R.drawable.down_arrow);
					}
					custom_activity_list_view.invalidate();
				}
				// The final state decides the arrow: tapping an open group collapses it and shows
				// uparrow, while tapping a closed one expands it and shows down_arrow.
				icon.setImageResource(listView.isGroupExpanded(groupPosition) ? R.drawable.down_arrow : R.drawable.uparrow);
				return true;
			}
		});
		// Search bar operations
		searchbar = mActivity.getResources().getDrawable(android.R.drawable.ic_menu_search);
		delete_btn = mActivity.getResources().getDrawable(R.drawable.cross_button);
		serachEt = (EditText) rootView.findViewById(R.id.searchBarId_et);
		// Each text change re-runs clrButtonHandler, so the cross icon appears as soon as the
		// field holds text and disappears when it is empty.
		serachEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				clrButtonHandler();
			}
		});
		// search and delete button event listener
		serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, delete_btn, null);
		// if text is available clr_btn should be visible--otherwise it should be
		// invisible
		clrButtonHandler();
		// after xml UI loading completed
		// change the visibility handling with the help of touch event
		serachEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Index 2 is the right-hand compound drawable, which is null whenever
				// clrButtonHandler has hidden the cross, so touches then pass straight to the
				// field.
				if (serachEt.getCompoundDrawables()[2] == null)
				{
					return false;
				}
				// Acts only when the finger lifts, so one tap clears once instead of on both down
				// and up.
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				// Hit test for the cross: with a width of 600, right padding of 20 and a 48-pixel
				// icon, any x above 532 empties the field and drops the cross.
				if (event.getX() > serachEt.getWidth() - serachEt.getPaddingRight() - delete_btn.getIntrinsicWidth()) {
					serachEt.setText("");
					clrButtonHandler();
					serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, null, null);
				}
				else if (event.getX() < serachEt.getWidth() - serachEt.getPaddingLeft() - searchbar.getIntrinsicWidth())
				{
					serachEt.setText("");
					searchbar.getIntrinsicHeight();
					serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, null, null);
				}
				// Returns false so the EditText still receives the touch for focus and cursor
				// placement.
				return false;
			}
		});
		DisplayMetrics metrics = new DisplayMetrics();
		// Screen width in pixels, read through the static NavigationDrawerActivity object, sets
		// where the group indicator is drawn.
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		// setIndicatorBoundsRelative only exists from API 18, so older devices use
		// setIndicatorBounds. Example: width 1080 at density 3 puts the indicator between 930 and
		// 1050 pixels.
		if (Build.VERSION.SDK_INT < 18)
			custom_activity_list_view.setIndicatorBounds(width - GetPixelsFromDips(50),width - GetPixelsFromDips(10));
		else
			custom_activity_list_view.setIndicatorBoundsRelative(
					width - GetPixelsFromDips(50), width - GetPixelsFromDips(10));
		return rootView;
	}

	/**
	 * Maps the label to an endpoint, ignoring case; a label matching none of the three leaves url
	 * null. onResume only ever passes "Recent".
	 */
	public void getfav_cen_freqacti(int request_index, String FrequestFav)
	{
		String url = null;
		if (FrequestFav.equalsIgnoreCase("Frequent")) {
			url = Url.getmostlogedactivities_urln;
		}
		else if (FrequestFav.equalsIgnoreCase("Recent")) {
			url = Url.getrecentactivities_urln;
		}
		else if (FrequestFav.equalsIgnoreCase("Favorurite")) {

			url = Url.getfavouriteactivities_urln;
		}
		ShowPDialog();
		String usepwd = wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();
		// Stored username and password are handed to HttpUtility before the task is built, as in
		// every request method here.
		HttpUtility.setAuthString(username, usepwd);
		JSONObject post = new JSONObject();
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, post,
				HTTPConstantUtil.GET, 4, "", true);
		// The request index goes along as the second execute argument, so that onResult can tell
		// this list fetch apart from the two logging calls.
		asyncTask.execute(url, request_index + "");
	}

	/**
	 * Converts dp to pixels as dips × density + 0.5, truncated to int, which rounds positive
	 * values. Example: 50 dp at density 2.625 gives 131.75, so 131.
	 */
	public int GetPixelsFromDips(float dips)
	{
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dips * scale + 0.5f);
	}

	public void logStep(int request_index)
	{
		// Duration and date are appended to the query string as typed; pass_Duration and
		// pass_requested_date must already be set by the log button handler.
		String url = Url.saveastep_log_urln + pass_Duration + "&ldate=" + pass_requested_date;
		ShowPDialog();
		String usepwd = wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		Log.e(TAG, url);
		JSONObject postData = new JSONObject();
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData,
				HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(url, request_index + "");
	}

	public void logActivity(int request_index)
	{
		String url = Url.saveactivity_log_urln;
		ShowPDialog();
		String usepwd = wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		JSONObject post = new JSONObject();
		// The body is built from the pass_* fields at call time, so those fields must be set
		// before this method runs.
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				setLogDataforActivity(), HTTPConstantUtil.POST, 4, "",
				true);
		asyncTask.execute(url, request_index + "");
	}

	/**
	 * Builds the POST body for a non-step log. Only JSONException is caught. A non-numeric id or
	 * MET throws out of this method. A null MET (the id was not found in the exercise lists)
	 * leaves caloriesBurned out.
	 */
	private JSONObject setLogDataforActivity()
	{
		JSONObject activitylog = new JSONObject();
		try
		{
			Log.i(TAG, "Checking inside activitylog befor request date" + pass_requested_date);
			activitylog.put("activityId", Integer.parseInt(pass_ActivityId));
			// The duration goes in as the typed string, while the id is sent as an integer.
			activitylog.put("durationMm", pass_Duration);
			activitylog.put("logDate", pass_requested_date);
			Log.d(TAG, "Checking here met...." + pass_ActivityMet);
			if (pass_ActivityMet != null)
				activitylog.put("caloriesBurned", Double.parseDouble(pass_ActivityMet));
			Log.d(TAG, "Printing json...." + activitylog);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return activitylog;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Refetches on every resume, so the list refreshes whenever this fragment comes back into
		// view.
		getfav_cen_freqacti(HTTPConstantUtil.REQUEST_INDEX_ONE, "Recent");
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onNetworkEroor(int request_index)
	{
		// Only dismisses the dialog; the list keeps whatever it last showed.
		HidePDialog();
	}

	// shows the progressdialog
	public static void ShowPDialog()
	{
		// The guard keeps overlapping requests on one dialog. HidePDialog dismisses it without a
		// check, so the first callback to arrive closes it.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	// hides the progressdialog
	public static void HidePDialog()
	{
		progressDialog.dismiss();
	}

	/**
	 * Each fetched activity is one group with exactly one child, and that child holds the duration
	 * form. Group data comes from the FreqRecFav arrays of the outer class.
	 */
	class AppAdapter extends BaseSwipeMenuExpandableListAdapter implements Filterable
	{
		@Override
		public Filter getFilter()
		{
			return new Filter()
			{
				// Automatic on background thread
				@Override
				protected Filter.FilterResults performFiltering(CharSequence constraint)
				{
					Map<String, ArrayList<String>> bothDates = new HashMap<String, ArrayList<String>>();
					Filter.FilterResults Result = new Filter.FilterResults();
					// if no text is available show original values.
					if (constraint.length() != 0)
					{
						ArrayList<String> Filtered_activityNames = new ArrayList<String>();
						ArrayList<String> Filtered_activityId = new ArrayList<String>();
						ArrayList<String> Filtered_activityMet = new ArrayList<String>();
						// since filtering algorithm ignores the case convert
						// the
						// text to lowercase format.
						String filterString = constraint.toString().toLowerCase();
						// run a for loop to search the relevant text from the
						// list of text available with us
						for (int i = 0; i < original_activity_name_list.size(); i++)
						{
							String activityname_str = original_activity_name_list.get(i);
							String activityId_Str = original_activity_id_list.get(i);
							String acitiviytMet_Str = original_activity_met_list.get(i);
							if (activityname_str.toLowerCase().contains(filterString))
							{
								Filtered_activityNames.add(activityname_str);
								Filtered_activityId.add(activityId_Str);
								Filtered_activityMet.add(acitiviytMet_Str);
							}

						}
						// publishResults reads the lists back out under these same three keys, so
						// the keys must stay identical on both sides.
						bothDates.put("activityname", Filtered_activityNames);
						bothDates.put("activityid", Filtered_activityId);
						bothDates.put("activitymet", Filtered_activityMet);
						Result.values = bothDates;
						Result.count = Filtered_activityNames.size();
					}
					else
					{
						// add all list items
						bothDates.put("activityname", original_activity_name_list);
						bothDates.put("activityid", original_activity_id_list);
						bothDates.put("activitymet", original_activity_met_list);
						Result.values = bothDates;
						Result.count = original_activity_name_list.size();
					}
					return Result;
				}

				// Invoked in the UI thread to publish the filtering results in
				// the
				// user interface.
				@Override
				protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults)
				{
					Map<String, ArrayList<String>> bothDates = new HashMap<String, ArrayList<String>>();
					bothDates = (Map<String, ArrayList<String>>) filterResults.values;
					// Runs on the UI thread and replaces the working lists with the filtered ones
					// before notifying the adapter.
					activity_name_list = bothDates.get("activityname");
					activity_id_list = bothDates.get("activityid");
					activity_met_list = bothDates.get("activitymet");
					// notify list adapter about data changes so that it updates
					// the UI
					notifyDataSetChanged();
				}
			};
		}

		@Override
		public boolean isGroupSwipable(int groupPosition)
		{
			// Group rows never swipe; only child rows report themselves as swipable.
			return false;
		}

		@Override
		public boolean isChildSwipable(int groupPosition, int childPosition)
		{
			return true;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition)
		{
			// Positions are spread over three view types, so child 4 gets type 1;
			// getChildTypeCount must keep returning 3 for this to stay in range.
			return childPosition % 3;
		}

		@Override
		public int getChildTypeCount()
		{
			return 3;
		}

		@Override
		public int getGroupType(int groupPosition)
		{
			return groupPosition % 3;
		}

		@Override
		public int getGroupTypeCount()
		{
			return 3;
		}

		@Override
		public int getGroupCount()
		{
			// The adapter is only created after fill_fav_rec_freq_activity has allocated this
			// array, so the length is defined when the list asks for it.
			return FreqRecFavactivityId.length;
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition)
		{
			return FreqRecFavactivityId[groupPosition];
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			return "The " + childPosition + "'th child in " + groupPosition + "'th group.";
		}

		@Override
		public long getGroupId(int groupPosition)
		{
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			return childPosition;
		}

		@Override
		public boolean hasStableIds()
		{
			// Ids are plain positions, which change whenever the data is replaced, so they are
			// reported as unstable.
			return false;
		}

		class ViewHolder
		{
			ImageView iv_icon;
			TextView tv_name;

			public ViewHolder(View view)
			{
				iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
				tv_name = (TextView) view.findViewById(R.id.tv_name);
				view.setTag(this);
			}
		}

		@Override
		public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
			boolean reUseable = true;
			// A new view is inflated on every call and convertView is ignored; the label comes
			// from the name array at the same group position.
			View view = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.layout.listgroup_itme, null);
			TextView tv = (TextView) view.findViewById(R.id.ex_page_group_id);
			if ((FreqRecFavactivityName != null) || (FreqRecFavactivityName.length > 0))
			{
				tv.setText(FreqRecFavactivityName[groupPosition] + "");
			}
			return new ContentViewWrapper(view, reUseable);
		}

		@Override
		public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			boolean reUseable = false;
			// Each child row gets its own fresh view, marked as not reusable, so its EditText and
			// listener stay tied to this groupPosition.
			View v1 = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.layout.itemchild_activity_log, null);
			Log.d(TAG, "Chek here ...child group postion...." + groupPosition);
			final EditText activity_log_duratin_et = (EditText) v1.findViewById(R.id.activity_log_duratin_et);
			CircleButton activity_log_lgbtn = (CircleButton) v1.findViewById(R.id.activity_log_lgbtn);
			TextView text_duration = (TextView) v1.findViewById(R.id.text_duration);
			// Set here only to pick the Step or Minute label; the click handler reads the id again
			// so the request uses the tapped group, not the last row drawn.
			pass_ActivityId = FreqRecFavactivityId[groupPosition] + "";
			// activity id 823 is logged as a step count instead of minutes
			if ((pass_ActivityId.equalsIgnoreCase("823"))) {
				text_duration.setText("Step");
				activity_log_duratin_et.setHint("Step");
			}
			else {
				text_duration.setText("Minute");
				activity_log_duratin_et.setHint("Minute");
			}
			activity_log_lgbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{

					pass_ActivityId = FreqRecFavactivityId[groupPosition] + "";
					// May be null when fill_fav_rec_freq_activity found no matching id, and
					// setLogDataforActivity then leaves caloriesBurned out.
					pass_ActivityMet = FreqRecFavactivityMets[groupPosition];
					pass_Duration = activity_log_duratin_et.getText().toString();
					pass_requested_date = ExcerciesFragment.requested_date;
					// Empty input only shows a toast and hides the keyboard; no request is sent.
					if (pass_Duration.equals(""))
					{
						if (pass_ActivityId.equalsIgnoreCase("823")) {
							Toast.makeText(mActivity, "Steps are required",
									100).show();
						}
						else {
							Toast.makeText(mActivity, "Minutes are required",
									100).show();
						}
						HideKeyBoardUtil.hideSoftKeyboard(mActivity);
					} else
					{
						HideKeyBoardUtil.hideSoftKeyboard(mActivity);
						// Nothing is sent while ExcerciesFragment.ex_duration_minute is null or the
						// validator refuses the entry.
						if (ExcerciesFragment.ex_duration_minute != null) {
							Boolean result = ExcerciseLogMinutUtil.
									LogValidExcericiseMinute(NavigationDrawerActivity.NavigationDrawerActivity_Object, pass_Duration,pass_ActivityId);
							// Id 823 goes through logStep with index three, and other ids through
							// logActivity with index two; onResult dispatches on those same
							// indexes.
							if (result && (pass_ActivityId.equalsIgnoreCase("823"))) {
								logStep(HTTPConstantUtil.REQUEST_INDEX_THREE);
							}
							else if (result) {
								logActivity(HTTPConstantUtil.REQUEST_INDEX_TWO);
							}
						}
					}
				}
			});
			return new ContentViewWrapper(v1, reUseable);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			return true;
		}
	}

	@Override
	public void onResult(String result, int request_index)
	{
		// Success case
		HidePDialog();
		// for getting data fro recent,fav,frequent
		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE)
		{
			try
			{
				JSONObject resObject = new JSONObject(result);
				String data_response = (resObject.getString("data"));
				// org.json's getString turns a JSON null into the text "null". In that case fill
				// is not called, and the adapter and empty-list message stay as they were.
				if (!data_response.equalsIgnoreCase("null"))
				{
					// The data string is parsed again as an array; if it is not an array, a
					// JSONException is thrown and caught below with no change to the list.
					FreqRecFavObject = new JSONArray(resObject.getString("data"));
					if (FreqRecFavObject != null) {
						fill_fav_rec_freq_activity(FreqRecFavObject);
					}
				}
				else {
					FreqRecFavObject = null;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		// for logging general activity
		else if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO)
		{
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);
			Log.d(TAG, "Checking...here....result.." + result);
			try
			{
				JSONObject response = new JSONObject(result);
				String responseDataStatus = "null";
				// Missing or null status keeps the "null" text. A numeric 1 reads back as "1"
				// through getString, so {"status":1} and {"status":"1"} both reach open().
				if (!response.isNull("status"))
				{
					responseDataStatus = response.getString("status");
				}
				if (responseDataStatus.equalsIgnoreCase("1"))
				{
					Log.d(TAG, "seccussfully logged activity");
					open();
				}
			}
			// try block for request index two and three
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		// For logging step count
		else if (request_index == HTTPConstantUtil.REQUEST_INDEX_THREE)
		{
			// Same status check as index two, minus the keyboard hide before parsing.
			Log.d(TAG, "Checking...here....result.." + result);
			try
			{
				JSONObject response = new JSONObject(result);
				String responseDataStatus = "null";
				if (!response.isNull("status"))
				{
					responseDataStatus = response.getString("status");
				}
				if (responseDataStatus.equalsIgnoreCase("1"))
				{
					Log.d(TAG, "seccussfully logged activity");
					open();
				}
			}
			// try block for request index two and three
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void open()
	{
		// The Ok handler and the steps after create() perform the same switch to
		// ExcerciesFragment. The steps after create() run as soon as open() is called.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
		// set dialog message
		alertDialogBuilder.setMessage(DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE)
				.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				try
				{
					HideKeyBoardUtil.hideSoftKeyboard(mActivity);
				}
				catch (Exception e) {
					Log.d(TAG, "Exception in ing keyboard", e);
				}
				NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISE_SCREEN";
				Fragment f = new ExcerciesFragment();
				FragmentManager fm = mActivity.getSupportFragmentManager();
				fm.beginTransaction().replace(R.id.container_body, f).commit();
				String title = getString(R.string.title_excercies);
				NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
				NavigationDrawerActivity.tool_bar_text_view.setText(title);
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		try
		{
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		}
		catch (Exception e) {
			Log.d(TAG, "Exception in ing keyboard", e);
		}
		NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISE_SCREEN";
		Fragment f = new ExcerciesFragment();
		FragmentManager fm = mActivity.getSupportFragmentManager();
		// commit() only schedules the replacement, so this fragment is still attached when
		// getString runs on the next line.
		fm.beginTransaction().replace(R.id.container_body, f).commit();
		String title = getString(R.string.title_excercies);
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view.setText(title);
		Toast.makeText(mActivity, DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE, 100).show();
	}

	@Override
	public void onError(String statuscode, int request_index)
	{
		HidePDialog();
	}

	/**
	 * Arrays are sized to the response before the loop. An entry that throws JSONException keeps a
	 * null name, id 0 and a null MET, and the loop goes on to the next entry.
	 */
	protected void fill_fav_rec_freq_activity(JSONArray FreqRecFavObject)
	{
		FreqRecFavactivityName = new String[FreqRecFavObject.length()];
		FreqRecFavactivityId = new int[FreqRecFavObject.length()];
		FreqRecFavactivityMets = new String[FreqRecFavObject.length()];
		for (int i = 0; i < FreqRecFavObject.length(); i++)
		{
			try {
				JSONObject temp = (JSONObject) FreqRecFavObject.get(i);
				FreqRecFavactivityName[i] = temp.getString("name").toString();
				FreqRecFavactivityId[i] = temp.getInt("id");
				// finding the activityMets
				for (int j = 0; j < ExcerciesFragment.temp_normal_activity_id_array.size(); j++)
				{

					Log.i(TAG, "Checking.....storedid:" + ExcerciesFragment.temp_normal_activity_id_array.get(j));
					Log.i(TAG, "Checking.....currentid:" + FreqRecFavactivityId[i]);
					// Ids are compared as strings, so id 42 matches the stored "42". The search
					// does not stop at a hit, so with duplicate ids the last match wins.
					if (((ExcerciesFragment.temp_normal_activity_id_array.get(j)).equals(FreqRecFavactivityId[i] + "")))
					{
						FreqRecFavactivityMets[i] = ExcerciesFragment.temp_normal_activity_mets_array.get(j);
						Log.d(TAG, "Checking.....successcase" + FreqRecFavactivityMets[i]);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Both branches install a new adapter, so an empty array replaces old rows and shows the
		// no-activity message instead.
		if (FreqRecFavactivityName.length != 0)
		{
			AppAdapter aa = new AppAdapter();
			custom_activity_list_view.setAdapter(aa);
			activity_not_available.setVisibility(View.GONE);
		}
		else {
			AppAdapter aa = new AppAdapter();
			custom_activity_list_view.setAdapter(aa);
			activity_not_available.setVisibility(View.VISIBLE);
			activity_not_available.setText("No recent activity found!");
		}
	}

	// serach box with clear button
	void clrButtonHandler()
	{
		// Shows the cross only when the field holds text; it runs from afterTextChanged, once at
		// setup and after the cross is tapped.
		if (serachEt != null && !serachEt.getText().toString().equals("") &&
				serachEt.getText().toString().length() != 0) {
			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, delete_btn, null);
		}
		else {
			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, null, null);
		}
	}
}
