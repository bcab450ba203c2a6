/*
 * Loads the user's favourite activities from the server each time the fragment resumes and shows
 * them in a swipe-menu expandable list. Each group is one activity, and its single child row holds
 * a duration field and a log button. The server reply is parsed into three parallel arrays: name,
 * id, and a mets value looked up in ExcerciesFragment's stored lists. A button click copies the
 * row's values into the pass_* fields. It then sends a step log as a GET with the values in the
 * URL for id 823, or an activity log as a POST JSON body for any other id. Every request passes a
 * request index that comes back in onResult and picks the branch; a reply with status "1" moves
 * the screen back to ExcerciesFragment.
 */
package com.callevex.torvaren.screen.fragment.activitylog;

import android.annotation.SuppressLint;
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
 * Implements CallBack so each HTTPAsyncTask started here reports back through onResult, onError or
 * onNetworkEroor, together with the request index given to execute.
 */
public class Activity_log_fav_frag extends BaseFragment implements CallBack {
	public static String TAG = Activity_log_fav_frag.class.getSimpleName();

	private SwipeMenuExpandableListView custom_activity_list_view;
	AppAdapter mAdapter;
	TextView activity_not_available;

	ArrayList<String> arraylist;

	String server_response = null;

	JSONArray dataObject;
	WellnessPrefrences wellnesspref;
	/**
	 * Static so that the static ShowPDialog and HidePDialog can reach it; it is created in
	 * onCreateView, so those two must not be called before the view exists, and each new view
	 * replaces it.
	 */
	public static ProgressDialog progressDialog;
	ProgressDialog mProgressDialog;
	private ArrayList<String> activity_name_list, activity_met_list,activity_id_list;

	private ArrayList<String> filteredData;

	Drawable searchbar, delete_btn;

	String[] activityName;
	int[] activityId;
	int connectionTimeOut;
	int position_of_index;
	EditText serachEt = null;

	int width = 0;

	/**
	 * Last values chosen by a log button click; logStep and setLogDataforActivity read them later,
	 * so they must be set before either request is built.
	 */
	String pass_ActivityId, pass_Duration, pass_requested_date,pass_ActivityMet;
	/**
	 * Parallel arrays filled by fill_fav_rec_freq_activity: index i of name, id and mets describes
	 * the same server entry, and group positions index straight into them.
	 */
	JSONArray FreqRecFavObject;
	String[] FreqRecFavactivityName,FreqRecFavactivityMets;
	int[] FreqRecFavactivityId;


	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.freqrecfav_log_xml,
				container, false);

		wellnesspref = new WellnessPrefrences(mActivity);

		custom_activity_list_view = (SwipeMenuExpandableListView) rootView
				.findViewById(R.id.search_activity_listv);
		StateListDrawable states = new StateListDrawable();

		Drawable icon_bangleup = FontIconDrawable.inflate(mActivity,
				R.xml.icon_bangleup);
		Drawable icon_bangledown = FontIconDrawable.inflate(mActivity,
				R.xml.icon_bangledown);

		states.addState(new int[] { android.R.attr.state_expanded },
				icon_bangledown);
		states.addState(new int[] { android.R.attr.state_empty }, icon_bangleup);
		states.addState(new int[] {}, icon_bangledown);

		activity_not_available = (TextView) rootView
				.findViewById(R.id.activity_not_available);
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage("Loading...");

		activity_name_list = new ArrayList<String>();
		activity_met_list = new ArrayList<String>();
		activity_met_list = new ArrayList<String>();

		original_activity_name_list = new ArrayList<String>();
		original_activity_id_list = new ArrayList<String>();
		original_activity_met_list = new ArrayList<String>();

		// These are assignments of the same list objects held by ExcerciesFragment, not copies, so
		// the working lists and the original_ lists share elements until publishResults swaps in
		// new lists.
		activity_name_list = ExcerciesFragment.temp_normal_activity_array;
		activity_met_list = ExcerciesFragment.temp_normal_activity_mets_array;
		activity_id_list = ExcerciesFragment.temp_normal_activity_id_array;

		original_activity_name_list = ExcerciesFragment.temp_normal_activity_array;
		original_activity_id_list = ExcerciesFragment.temp_normal_activity_id_array;
		original_activity_met_list = ExcerciesFragment.temp_normal_activity_mets_array;

		custom_activity_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

					}
				});

		custom_activity_list_view
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Hides the keyboard, then walks every group so that only the clicked one
						// can end up expanded; returning true tells ExpandableListView the click
						// is handled, so it does not toggle the group a second time.
						HideKeyBoardUtil.hideSoftKeyboard(mActivity);
						ImageView icon = (ImageView) v
								.findViewById(R.id.hai);

						// keep only the clicked group expanded
						for (int i = 0; i < FreqRecFavactivityId.length; i++) {
							if (i == groupPosition) {
								if (parent.isGroupExpanded(i)) {
									parent.collapseGroup(i);
									icon.setImageResource(R.drawable.uparrow);
								} else {
									parent.expandGroup(i);
									icon.setImageResource(R.drawable.down_arrow);
								}
							} else {
								parent.collapseGroup(i);
								icon.setImageResource(R.drawable.down_arrow);
							}
							custom_activity_list_view.invalidate();
						}
						// Sets the clicked row's arrow from the final state, since the loop above
						// also changes the same icon while handling the other groups.
						icon.setImageResource(parent.isGroupExpanded(groupPosition) ? R.drawable.down_arrow : R.drawable.uparrow);
						return true;
					}
				});

		searchbar = mActivity.getResources().getDrawable(
				android.R.drawable.ic_menu_search);
		delete_btn = mActivity.getResources().getDrawable(
				R.drawable.cross_button);

		serachEt = (EditText) rootView.findViewById(R.id.searchBarId_et);

		// Only afterTextChanged acts: after each edit the clear icon is shown or removed to match
		// whether the field holds text.
		serachEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				clrButtonHandler();
			}
		});
		serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null,
				delete_btn, null);

		clrButtonHandler();

		// Always returns false so the EditText still handles the touch itself, such as focus and
		// the cursor; index 2 of getCompoundDrawables is the right-hand drawable, and when it is
		// absent there is no clear icon to hit.
		serachEt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (serachEt.getCompoundDrawables()[2] == null) {
					return false;
				}
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				// clear the text when the clear icon on the right is touched
				if (event.getX() > serachEt.getWidth()
						- serachEt.getPaddingRight()
						- delete_btn.getIntrinsicWidth()) {
					serachEt.setText("");
					clrButtonHandler();
					serachEt.setCompoundDrawablesWithIntrinsicBounds(
							searchbar, null, null, null);
				} else if (event.getX() < serachEt.getWidth()
						- serachEt.getPaddingLeft()
						- searchbar.getIntrinsicWidth()) {
					serachEt.setText("");
					searchbar.getIntrinsicHeight();
					serachEt.setCompoundDrawablesWithIntrinsicBounds(
							searchbar, null, null, null);
				}
				return false;
			}
		});

		// Places the group indicator between 50dp and 10dp from the right screen edge; for
		// example, width 1080 at density 3 gives bounds 930 to 1050. The relative variant is used
		// only from API 18, where it exists.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		if (Build.VERSION.SDK_INT < 18) {
			custom_activity_list_view.setIndicatorBounds(width
					- GetPixelsFromDips(50), width - GetPixelsFromDips(10));
		} else {
			custom_activity_list_view.setIndicatorBoundsRelative(width - GetPixelsFromDips(50),
						width - GetPixelsFromDips(10));
		}
		return rootView;
	}
	
	/**
	 * Picks the endpoint by button name, ignoring case; onResume passes "Favorurite", which must
	 * match the last branch, and a name matching none leaves the URL null. Credentials from
	 * preferences are set before the task starts, and request_index is sent as the second execute
	 * argument so onResult can route the reply.
	 */
	public void getfav_cen_freqacti(int request_index, String Button_Name) {
		String GETRE_URL = null;
		if(Button_Name.equalsIgnoreCase("Frequent")){
			 GETRE_URL = Url.getmostlogedactivities_urln;
		}else if(Button_Name.equalsIgnoreCase("Recent")){
			GETRE_URL = Url.getrecentactivities_urln;
		}else if(Button_Name.equalsIgnoreCase("Favorurite")){
			GETRE_URL = Url.getfavouriteactivities_urln;
		}
		

		// The dialog is shown before the request and hidden in onResult, onError or onNetworkEroor.
		ShowPDialog();
		String usepwd = wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();

		HttpUtility.setAuthString(username, usepwd);
		JSONObject post = new JSONObject();
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				Activity_log_fav_frag.this, null, post,
				HTTPConstantUtil.GET, 4, "", true);
		asyncTask.execute(GETRE_URL, request_index + "");

	}

	/**
	 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating; for example,
	 * 50dp at density 2.75 gives 137.5 + 0.5 = 138.
	 */
	public int GetPixelsFromDips(float dips) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dips * scale + 0.5f);
	}
	/**
	 * Builds a GET URL by appending the raw duration text and the requested date as query values,
	 * so the step count travels in the URL rather than in a body; the click handler calls this
	 * with REQUEST_INDEX_THREE.
	 */
	public void logStep(int request_index) {
		String ACTY_SUGGESTION_URL = Url.saveastep_log_urln +pass_Duration+"&ldate="
							+pass_requested_date; 

		ShowPDialog();
		String usepwd = wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);

		Log.e(TAG, ACTY_SUGGESTION_URL);

		JSONObject postData = new JSONObject();
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				Activity_log_fav_frag.this, null, postData,
				HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(ACTY_SUGGESTION_URL, request_index + "");
	}

	/**
	 * Sends the log as a POST whose body comes from setLogDataforActivity; the click handler calls
	 * this with REQUEST_INDEX_TWO, so the reply is handled in that branch of onResult.
	 */
	public void logActivity(int request_index) {

		String ACTY_SUGGESTION_URL = Url.saveactivity_log_urln;

		ShowPDialog();
		String usepwd = wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);

		JSONObject postdata = new JSONObject();
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity,
				Activity_log_fav_frag.this, null, setLogDataforActivity(),
				HTTPConstantUtil.POST, 4, "", true);
		asyncTask.execute(ACTY_SUGGESTION_URL, request_index + "");
	}

	/**
	 * Builds the activity log body from the pass_* fields. activityId is parsed to an int, and
	 * durationMm stays the raw text. caloriesBurned carries the mets string parsed as a double,
	 * and it is left out when no mets value was found for the activity. Only JSONException is
	 * caught, so a NumberFormatException from either parse propagates to the caller.
	 */
	private JSONObject setLogDataforActivity() {
		JSONObject activitylog = new JSONObject();
		try {
			Log.i(TAG, "Checking inside activitylog befor request date" + pass_requested_date );
			activitylog.put("activityId", Integer.parseInt(pass_ActivityId));
			activitylog.put("durationMm", pass_Duration);
			activitylog.put("logDate", pass_requested_date);
			if (pass_ActivityMet != null) {
				activitylog.put("caloriesBurned", Double.parseDouble(pass_ActivityMet));
			}
			Log.d(TAG, "Printing json...." + activitylog);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return activitylog;
	}

	/**
	 * Fetches the favourites on every resume, so the list is rebuilt whenever the user comes back
	 * to this fragment.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getfav_cen_freqacti(HTTPConstantUtil.REQUEST_INDEX_ONE,"Favorurite");

	}

	@Override
	public void onCancel() {

	}

	/**
	 * Both failure callbacks only hide the progress dialog; the list keeps whatever it showed
	 * before.
	 */
	@Override
	public void onError(String statuscode, int request_index) {
		HidePDialog();
	}

	@Override
	public void onNetworkEroor(int request_index) {
		HidePDialog();
	}

	/**
	 * The isShowing check keeps a second request from calling show on a dialog that is already
	 * visible; HidePDialog dismisses without any check.
	 */
	public static void ShowPDialog() {
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	public static void HidePDialog() {
			progressDialog.dismiss();
	}

	// Array used to filter and Show
	private ArrayList<String> original_activity_name_list,
			original_activity_id_list, original_activity_met_list;
	int status_code;

	/**
	 * Adapter whose groups are the FreqRecFav entries, with exactly one child per group holding
	 * the log form; it builds a new view on every call instead of reusing convertView.
	 */
	class AppAdapter extends
			BaseSwipeMenuExpandableListAdapter implements Filterable {

		@Override
		public Filter getFilter() {
			return new Filter() {

				// An empty constraint returns the original lists unchanged. Otherwise names are
				// matched by case-insensitive substring, for example "run" keeps "Running" and
				// drops "Walking". The id and met at the same index are copied along with each
				// kept name so the three result lists stay aligned. This requires the id and met
				// lists to be at least as long as the name list.
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					Map<String, ArrayList<String>> bothDates = new HashMap<String, ArrayList<String>>();

					FilterResults Result = new FilterResults();
					// if constraint is empty return the original names
					if (constraint.length() == 0) {

						bothDates.put("activityname",
								original_activity_name_list);
						bothDates.put("activityid", original_activity_id_list);
						bothDates.put("activitymet", original_activity_met_list);
						Result.values = bothDates;
						Result.count = original_activity_name_list.size();
						return Result;
					}
					ArrayList<String> Filtered_activityNames = new ArrayList<String>();
					ArrayList<String> Filtered_activityId = new ArrayList<String>();
					ArrayList<String> Filtered_activityMet = new ArrayList<String>();
					String filterString = constraint.toString().toLowerCase();
					String activityname_str;
					String activityId_Str;
					String acitiviytMet_Str;
					for (int i = 0; i < original_activity_name_list.size(); i++) {
						activityname_str = original_activity_name_list.get(i);

						activityId_Str = original_activity_id_list.get(i);

						acitiviytMet_Str = original_activity_met_list.get(i);

						if (activityname_str.toLowerCase().contains(
								filterString)) {
							Filtered_activityNames.add(activityname_str);
							Filtered_activityId.add(activityId_Str);
							Filtered_activityMet.add(acitiviytMet_Str);
						}
					}
					bothDates.put("activityname", Filtered_activityNames);
					bothDates.put("activityid", Filtered_activityId);
					bothDates.put("activitymet", Filtered_activityMet);
					Result.values = bothDates;
					Result.count = Filtered_activityNames.size();

					return Result;
				}

				// Runs after performFiltering and swaps in the three lists from the map under the
				// same keys used there, then asks the list to redraw.
				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence charSequence,
						FilterResults filterResults) {

					Map<String, ArrayList<String>> bothDates = new HashMap<String, ArrayList<String>>();

					bothDates = (Map<String, ArrayList<String>>) filterResults.values;
					activity_name_list = bothDates.get("activityname");
					activity_id_list = bothDates.get("activityid");
					activity_met_list = bothDates.get("activitymet");

					AppAdapter.this.notifyDataSetChanged();

				}
			};
		}

		@Override
		public boolean isGroupSwipable(int groupPosition) {
			
			return false;
		}

		@Override
		public boolean isChildSwipable(int groupPosition, int childPosition) {
			
			return true;
		}

		/**
		 * View types cycle 0, 1, 2 by position modulo 3, which always stays below the type count
		 * of 3 returned by the matching count methods.
		 */
		@Override
		public int getChildType(int groupPosition, int childPosition) {
			
			return childPosition % 3;
		}

		@Override
		public int getChildTypeCount() {
			
			return 3;
		}

		@Override
		public int getGroupType(int groupPosition) {
			
			return groupPosition % 3;
		}

		@Override
		public int getGroupTypeCount() {
			
			return 3;
		}

		/**
		 * The group count comes from the id array filled by fill_fav_rec_freq_activity, so the
		 * adapter is only set after that array exists.
		 */
		@Override
		public int getGroupCount() {

			return FreqRecFavactivityId.length;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return FreqRecFavactivityId[groupPosition];
		}

		/**
		 * Builds a description string from the two positions; the child rows themselves are built
		 * in getChildViewAndReUsable.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return "The " + childPosition + "'th child in " + groupPosition
					+ "'th group.";
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Inflates a new group row each time and shows the activity name at groupPosition; the
		 * wrapper is marked reusable with true.
		 */
		@Override
		public ContentViewWrapper getGroupViewAndReUsable(int groupPosition,
				boolean isExpanded, View convertView, ViewGroup parent) {
			boolean reUseable = true;
			View view = View.inflate(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.listgroup_itme, null);
			TextView tv=(TextView)view.findViewById(R.id.ex_page_group_id);
			
			if(FreqRecFavactivityName != null || FreqRecFavactivityName.length > 0){
				tv.setText(FreqRecFavactivityName[groupPosition]+"");
			}
			
			return new ContentViewWrapper(view, reUseable);
		}

		/**
		 * Builds the child log form for one group: the unit label and hint read "Step" for
		 * activity id 823 and "Minute" for any other id. The wrapper is marked reusable with
		 * false.
		 */
		@Override
		public ContentViewWrapper getChildViewAndReUsable(final int groupPosition,
				int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			boolean reUseable = false;
			View view1 = View
					.inflate(
							NavigationDrawerActivity.NavigationDrawerActivity_Object,
							R.layout.itemchild_activity_log, null);
			Log.d(TAG, "Chek here ...child group postion...." + groupPosition);

			final EditText activity_log_duratin_et = (EditText) view1
					.findViewById(R.id.activity_log_duratin_et);
			final CircleButton activity_log_lgbtn = (CircleButton) view1
					.findViewById(R.id.activity_log_lgbtn);
			final TextView text_duration = (TextView) view1
					.findViewById(R.id.text_duration);

			// activity 823 is logged in steps, all others in minutes
			pass_ActivityId = FreqRecFavactivityId[groupPosition]+"";
			if (pass_ActivityId.equalsIgnoreCase("823")) {

				text_duration.setText("Step");
				activity_log_duratin_et.setHint("Step");

			} else {

				text_duration.setText("Minute");
				activity_log_duratin_et.setHint("Minute");

			}

			// pass_ActivityId is also written while rows are bound, so the click reads the id
			// again from its own groupPosition; otherwise it would use whichever row was bound
			// last.
			activity_log_lgbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					pass_ActivityId = FreqRecFavactivityId[groupPosition]+"";
					
					pass_ActivityMet = FreqRecFavactivityMets[groupPosition];
					
					pass_Duration = activity_log_duratin_et.getText()
							.toString();
					pass_requested_date = ExcerciesFragment
							.requested_date;

					// An empty field only shows a toast naming the unit that is missing. A
					// non-empty one is sent only when ExcerciesFragment.ex_duration_minute is set
					// and LogValidExcericiseMinute accepts the value. Id 823 then goes to logStep
					// and any other id goes to logActivity.
					if (pass_Duration.equals("")) {

						if (pass_ActivityId.equalsIgnoreCase("823")) {

							Toast.makeText(mActivity, "Steps are required", 100)
									.show();

						} else {

							Toast.makeText(mActivity, "Minutes are required", 100)
									.show();

						}

						HideKeyBoardUtil.hideSoftKeyboard(mActivity);

					} else {

						HideKeyBoardUtil.hideSoftKeyboard(mActivity);						
						if(ExcerciesFragment.ex_duration_minute != null){
						Boolean b =ExcerciseLogMinutUtil.LogValidExcericiseMinute(NavigationDrawerActivity.NavigationDrawerActivity_Object,
								pass_Duration,pass_ActivityId);
						if(b){
							if (pass_ActivityId.equalsIgnoreCase("823")) {
								//This will go and save the data for Step log
								logStep(HTTPConstantUtil.REQUEST_INDEX_THREE);
								
							} else {
								//This will go and save the data for Activity log
								logActivity(HTTPConstantUtil.REQUEST_INDEX_TWO);
							}
							}
						}
					}
				}
			});
			return new ContentViewWrapper(view1, reUseable);
		}
		
		

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			
			return true;
		}
		/**
		 * Looks up the icon and name views once and stores the holder as the view's tag, so a
		 * later lookup can take it from the tag instead of searching the layout again.
		 */
		class ViewHolder {
			ImageView iv_icon;
			TextView tv_name;

			public ViewHolder(View view) {
				iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
				tv_name = (TextView) view.findViewById(R.id.tv_name);
				view.setTag(this);
			}
		}
	}

	/**
	 * Shows the right-hand clear icon only while the search field holds text; it runs once at
	 * creation and again after every edit.
	 */
	void clrButtonHandler() {
		
		if (serachEt != null && !serachEt.getText().toString().equals("") 								
				&& serachEt.getText().toString().length() != 0) {
			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null,
					delete_btn, null);

		} else {

			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null,
					null, null);

		}
	}

	/**
	 * Hides the progress dialog for every reply first, then branches on the request index passed
	 * to execute.
	 */
	@Override
	public void onResult(String result, int request_index) {

		HidePDialog();
		
		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			
			try {
				
				JSONObject resObject = new JSONObject(result);
				
				// org.json returns "null" from getString for a JSON null, so this string test
				// covers both a JSON null and the text "null". A missing "data" key throws
				// JSONException, which is caught and printed.
				if(!resObject.getString("data").equalsIgnoreCase("null")){
					FreqRecFavObject = new JSONArray(resObject.getString("data"));
					if (FreqRecFavObject != null) {
							fill_fav_rec_freq_activity(FreqRecFavObject);
					
					}
				}else{
					FreqRecFavObject = null;
										
				}
				
			} catch (JSONException e) {
			e.printStackTrace();
				
			}
		
		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO) {
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);
			Log.d(TAG, "Checking...here....result.." + result);
			try {
				JSONObject response = new JSONObject(result);

				String status = response.isNull("status") ? "null" : response
						.getString("status");
				if (status.equalsIgnoreCase("1")) {
					
					Log.d(TAG, "seccussfully logged activity");
					open();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (request_index == HTTPConstantUtil.REQUEST_INDEX_THREE) {
			Log.d(TAG, "Checking...here....result.." + result);

			try {
				JSONObject response = new JSONObject(result);

				String status = response.isNull("status") ? "null" : response
						.getString("status");
				if (status.equalsIgnoreCase("1")) {

					 Log.d(TAG, "seccussfully logged activity");
					open();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	
	}
	
	/**
	 * Builds a confirmation dialog whose Ok handler returns to ExcerciesFragment. After that it
	 * runs the same steps directly: it hides the keyboard and replaces container_body with a new
	 * ExcerciesFragment. It then marks the current screen, shows the action bar with the exercise
	 * title and toasts the save message.
	 */
	public void open(){

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mActivity);
		alertDialogBuilder
				.setMessage(
						DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE)
				.setCancelable(false);

		alertDialogBuilder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							HideKeyBoardUtil.hideSoftKeyboard(mActivity);
						} catch (Exception e) {
							Log.d(TAG, "Exception in ing keyboard", e);
						}

						NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISE_SCREEN";
						Fragment f = new ExcerciesFragment();
						FragmentManager fm = mActivity
								.getSupportFragmentManager();
						fm.beginTransaction()
								.replace(R.id.container_body, f).commit();
						String title = getString(R.string.title_excercies);					

						NavigationDrawerActivity.NavigationDrawerActivity_Object
								.getSupportActionBar().show();
						NavigationDrawerActivity.tool_bar_text_view
								.setText(title);
					
					}
				});
		alertDialogBuilder.create();
		try {
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(TAG, "Exception in ing keyboard", e);
		}

		// Replaces the fragment in container_body and updates the shared NavigationDrawerActivity
		// statics, so it relies on that activity's static object and toolbar text view already
		// being set.
		NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISE_SCREEN";
		Fragment f = new ExcerciesFragment();
		FragmentManager fm = mActivity
				.getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.container_body, f).commit();
		String title = getString(R.string.title_excercies);					

		NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view
				.setText(title);
		
		Toast.makeText(
				mActivity,
				DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE,
				100).show();
	
	}
	
	/**
	 * Sizes the three parallel arrays to the reply's length, then reads each entry's name and id.
	 * The mets value is found by a linear search of ExcerciesFragment's stored id list, comparing
	 * ids as strings. When several stored ids match, the last match wins. When none matches, mets
	 * stays null and the log body later leaves out caloriesBurned. An entry that fails to parse
	 * leaves its name null and its id 0.
	 */
	protected void fill_fav_rec_freq_activity(JSONArray FreqRecFavObject) {
		FreqRecFavactivityName = new String[FreqRecFavObject.length()];
		FreqRecFavactivityId = new int[FreqRecFavObject.length()];
		FreqRecFavactivityMets = new String[FreqRecFavObject.length()];
		
			for (int i = 0; i < FreqRecFavObject.length(); i++) {
				try {

					JSONObject temp = (JSONObject) FreqRecFavObject.get(i);
					FreqRecFavactivityName[i] = temp.getString("name").toString();
					FreqRecFavactivityId[i] = temp.getInt("id");
					
					// look up the mets value of this activity in the stored activity list
					for(int j = 0 ; j < ExcerciesFragment.temp_normal_activity_id_array.size(); j++){	
						
						Log.i(TAG,"Checking.....storedid:"+ExcerciesFragment.temp_normal_activity_id_array.get(j));
						Log.i(TAG,"Checking.....currentid:"+FreqRecFavactivityId[i]);
						if(ExcerciesFragment.temp_normal_activity_id_array.get(j)
								.equals(FreqRecFavactivityId[i]+""))
							{
								FreqRecFavactivityMets[i] = ExcerciesFragment.temp_normal_activity_mets_array.get(j);
								Log.d(TAG,"Checking.....successcase"+FreqRecFavactivityMets[i]);
								
							}						
					}
						
				} catch (JSONException e) {
					e.printStackTrace();
				}
		 }
		// A new adapter is set in both branches so the list always reflects the latest reply; an
		// empty reply additionally shows the "No favorite activity found!" message in place of
		// rows.
		if(FreqRecFavactivityName.length != 0){
			AppAdapter aa = new AppAdapter();
			custom_activity_list_view.setAdapter(aa);
			activity_not_available.setVisibility(View.GONE);
		}else{
			AppAdapter aa = new AppAdapter();
			custom_activity_list_view.setAdapter(aa);
			activity_not_available.setVisibility(View.VISIBLE);
			activity_not_available.setText("No favorite activity found!");
		}
		
	}
	
}
