/*
 * Shows the activities held in ExcerciesFragment's static arrays as an expandable list that can be
 * searched, and logs a duration for the chosen activity to the server. Three parallel lists (name,
 * id, met) drive the adapter, and the search box's Filter swaps all three at once so the entries
 * at an index stay matched. A group tap opens that activity's one child, which holds a duration
 * field and a log button. The button copies the selection into the pass_* fields and starts an
 * HTTPAsyncTask. onResult then reads the JSON status and, on "1", replaces this screen with
 * ExcerciesFragment. The static progress dialog is shown before each request and dismissed in
 * every result, error and network callback.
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
 * Implements CallBack so HTTPAsyncTask can report back through onResult, onError and
 * onNetworkEroor, with the request index that was passed to execute.
 */
public class Activity_log_search_frag extends BaseFragment implements CallBack {
	JSONArray dataObject, FreqRecFavObject;
	/**
	 * The activity_* lists are parallel: index i in each refers to the same activity.
	 * getGroupCount, getGroup and the child's log button all read these lists, so they show the
	 * filtered view.
	 */
	private ArrayList<String> activity_name_list;
	private ArrayList<String> activity_id_list;
	private ArrayList<String> activity_met_list;
	/**
	 * The original_* lists are the full set that performFiltering always searches, and an empty
	 * query republishes them.
	 */
	private ArrayList<String> original_activity_name_list;
	private ArrayList<String> original_activity_id_list;
	private ArrayList<String> original_activity_met_list;
	private SwipeMenuExpandableListView custom_activity_list_view;
	
	String server_response = null;
	public static String TAG = Activity_log_search_frag.class.getSimpleName();
	AppAdapter mAdapter;
	TextView activity_not_available;
	int activityId[];
	String activityName[];
	int FreqRecFavactivityId[];
	String FreqRecFavactivityName[];
	String FreqRecFavactivityMets[];
	WellnessPrefrences wellnesspref;
	ProgressDialog mProgressDialog;
	/**
	 * Set by the child's log button just before a request and read by logActivity, logStep and
	 * setLogDataforActivity, so each request uses the most recently clicked values.
	 */
	String pass_ActivityId, pass_Duration, pass_ActivityMet;
	String pass_requested_date;
	EditText serachEt = null;
	/**
	 * Static and recreated on each onCreateView, so the static ShowPDialog and HidePDialog act on
	 * whichever instance was built last.
	 */
	public static ProgressDialog progressDialog;
	ArrayList<String> arraylist;
	private ArrayList<String> filteredData;
	
	Drawable searchbar, delete_btn;
	int width=0;
	/**
	 * colasp_expand is stored by the group click handler, and colasp_gp by the most recent child
	 * view built; colasegroup uses both after a successful activity log.
	 */
	ExpandableListView colasp_expand;
    ImageView colasp_icon;
    int colasp_gp;
    int connectionTimeOut;
    int position_of_index;
    int status_code;
   
   
   
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		View rootView = inflater.inflate(R.layout.log_activity_xml, container,
				false);
	
		
		wellnesspref = new WellnessPrefrences(mActivity);
		custom_activity_list_view = (SwipeMenuExpandableListView) rootView
				.findViewById(R.id.search_activity_listv);
		
		Log.d(TAG, "Checking here....excercise log minute "+ExcerciesFragment.ex_duration_minute);
		
		 StateListDrawable states = new StateListDrawable();
		 FontIconDrawable icon_bangleup = FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);
		 FontIconDrawable  icon_bangledown= FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);
		 		 
		 colasp_icon= (ImageView) rootView.findViewById(R.id.hai);
	         states.addState(new int[] { android.R.attr.state_empty }, icon_bangledown);
        states.addState(new int[] { android.R.attr.state_expanded }, icon_bangleup);
        states.addState(new int[] {}, icon_bangleup);
		activity_not_available =  (TextView) rootView
				.findViewById(R.id.activity_not_available);
		
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage("Loading...");

		// *****************set data of list which available in excercies
		// fragment by
		// passing through static variable*********//

		activity_name_list = new ArrayList<String>();
	    activity_met_list = new ArrayList<String>();
		activity_met_list = new ArrayList<String>();
		original_activity_name_list = new ArrayList<String>();
	    original_activity_id_list = new ArrayList<String>();
		original_activity_met_list= new ArrayList<String>();
		
		// These assignments replace the lists created above with references to ExcerciesFragment's
		// static lists. The filtered and original fields point at the same objects until the first
		// publishResults swaps in new lists.
		activity_name_list = ExcerciesFragment.temp_normal_activity_array;
		activity_met_list = ExcerciesFragment.temp_normal_activity_mets_array;
		activity_id_list = ExcerciesFragment.temp_normal_activity_id_array;

		original_activity_name_list = ExcerciesFragment.temp_normal_activity_array; 
		original_activity_id_list =ExcerciesFragment.temp_normal_activity_id_array; 
		original_activity_met_list = ExcerciesFragment.temp_normal_activity_mets_array;


		// Gives the list accordion behaviour: the tapped group toggles and every other group
		// collapses, so at most one duration form is open. For example, tapping group 2 while
		// group 0 is open collapses 0 and 1, expands 2, and collapses the rest. Returning true
		// stops the default expand handling from toggling the group a second time.
		custom_activity_list_view
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int paramInt, long id) {
						HideKeyBoardUtil.hideSoftKeyboard(mActivity);
						colasp_icon=(ImageView)parent.findViewById(R.id.hai);
				           colasp_expand=parent;
						
						
						// Bounded by the current, possibly filtered, name list, which is also the
						// adapter's group count.
						for (int i = 0; i < activity_name_list.size(); i++) {
							if (i == paramInt) {
								if (colasp_expand.isGroupExpanded(i)) {
									colasp_expand.collapseGroup(i);
								} else {
									parent.expandGroup(i);
								}
							} else {
								colasp_expand.collapseGroup(i); 
							}
							custom_activity_list_view.invalidate();
						}
						
						return true;
					}
				});

		// The adapter reads the fragment's list fields directly, so it is created only after those
		// fields are assigned.
		mAdapter = new AppAdapter();
		
		custom_activity_list_view.setAdapter(mAdapter);
		searchbar = mActivity.getResources().getDrawable(android.R.drawable.ic_menu_search);

		delete_btn = mActivity.getResources().getDrawable(R.drawable.cross_button);

		serachEt = (EditText) rootView.findViewById(R.id.searchBarId_et);
		serachEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}

			// Each edit refilters with the whole current text, then shows or hides the clear
			// cross.
			@Override
			public void afterTextChanged(Editable arg0) {
				
				mAdapter.getFilter().filter(arg0);
				clrButtonHandler();
				
			}
		});
		
		
	// Starts with the search icon on the left and the cross on the right; the clrButtonHandler
	// call below removes the cross while the text is empty.
	serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null,	delete_btn, null);

        		clrButtonHandler();

				// On ACTION_UP, a touch past the cross's left edge counts as a clear tap. For
				// example, with width 600, right padding 20 and a 48-pixel cross, any x above 532
				// empties the text and removes the cross.
				serachEt.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						final int DRAWABLE_RIGHT = 2;
 
						if (serachEt.getCompoundDrawables()[DRAWABLE_RIGHT] != null 
								&& event.getAction() == MotionEvent.ACTION_UP) {
							if (event.getX() > (serachEt.getWidth()- serachEt.getPaddingRight()	- delete_btn.getIntrinsicWidth())) {

								serachEt.setText("");
								clrButtonHandler();
								serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar,
										null, null, null);

							} else if (event.getX() < (serachEt.getWidth()
									- serachEt.getPaddingLeft() - searchbar
									.getIntrinsicWidth())) {
								serachEt.setText("");

								searchbar.getIntrinsicHeight();
								serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar,
										null, null, null);

							}

						}

						// Returns false so the EditText still handles the touch itself, placing
						// the cursor and opening the keyboard.
						return false;
					}
				});
				
				 DisplayMetrics dm = new DisplayMetrics();
		   	     NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(dm);
		   	     width = dm.widthPixels;
				
				 // Places the group indicator between 50dp and 10dp from the right edge, using the
				 // relative setter from API 18 on. For example, at width 1080 and density 3, the
				 // bounds are 930 to 1050.
				 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			    	 
					 custom_activity_list_view.setIndicatorBounds(width-GetPixelsFromDips(50), width-GetPixelsFromDips(10));
		        } else {
		        	
		        	 custom_activity_list_view.setIndicatorBoundsRelative(width-GetPixelsFromDips(50), width-GetPixelsFromDips(10));
		       
		        }
    
		return rootView;
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10 dips at density
	 * 2.625 gives 26.25 + 0.5, which truncates to 26.
	 */
	public int GetPixelsFromDips(float dips)
    {
            // Get the screen's density scale
            final float scale = getResources().getDisplayMetrics().density;
            // Convert the dps to pixels, based on density scale
            return (int) (dips * scale + 0.5f);
    }



	/**
	 * Sends a POST whose JSON body is built from the pass_* fields. Credentials from preferences
	 * are set before the task is built, and requestIndex goes to execute as a string so onResult
	 * can pick the branch.
	 */
	public void logActivity(int requestIndex) {

		
		final String logUrl = Url.saveactivity_log_urln;

		ShowPDialog();
		String usepwd = wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		
		HTTPAsyncTask asnycObj;
		asnycObj = new HTTPAsyncTask(mActivity, this, null,setLogDataforActivity() , HTTPConstantUtil.POST, 4, "", true);
		asnycObj.execute(logUrl,requestIndex + "");

	}


	/**
	 * Sends a GET with an empty JSON body; the step count and log date travel in the query string
	 * instead of the body.
	 */
	public void logStep(int requestIndex) {
			// pass_Duration is appended to the base URL exactly as typed, followed by the ldate
			// parameter.
			final String logUrl = Url.saveastep_log_urln + pass_Duration	+ "&ldate=" + pass_requested_date;	
			ShowPDialog();
			String usepwd = wellnesspref.getWellness360_userpwd();
			String username = wellnesspref.getWellness_me_data_username();
			HttpUtility.setAuthString(username, usepwd);
			Log.e(TAG, logUrl);
			JSONObject postData = new JSONObject();
			HTTPAsyncTask asnycObj;
			asnycObj = new HTTPAsyncTask(mActivity, this, null, postData,	HTTPConstantUtil.GET, 0, "", true);
			asnycObj.execute(logUrl, requestIndex + "");
}	

	

	/**
	 * The id is sent as an int, the duration as the typed string, and caloriesBurned as the
	 * activity's met value parsed to a double. A non-numeric id or met throws
	 * NumberFormatException, which the JSONException catch does not handle.
	 */
	private JSONObject setLogDataforActivity() {
		
		JSONObject activitylog = new JSONObject();

		try {
			Log.i(TAG, "Checking inside activitylog befor request date"
					+ pass_requested_date);
			activitylog.put("activityId", Integer.parseInt(pass_ActivityId));
			activitylog.put("durationMm", pass_Duration);
			activitylog.put("logDate", pass_requested_date);
			activitylog.put("caloriesBurned",
					Double.parseDouble(pass_ActivityMet));
			Log.d(TAG, "Printing json...." + activitylog);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return activitylog;
	
		
	}

	@Override
	public void onResume() {
	
		super.onResume();
	}
	
	

	/**
	 * Each group is one activity name, and each group has exactly one child: the log form for that
	 * activity.
	 */
	class AppAdapter extends BaseSwipeMenuExpandableListAdapter implements
	Filterable {

		@Override
		public Filter getFilter() {

			return new Filter() {

				// Runs on the Filter's worker thread. It does a case-insensitive substring match
				// on names and copies the id and met at the same index so the three result lists
				// stay aligned. For example, the query "Ru" becomes "ru"; if "Running" is at index
				// 4, the entries at index 4 of all three lists are added.
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {

					Map<String, ArrayList<String>> bothDates = new HashMap<String, ArrayList<String>>();
					FilterResults Result = new FilterResults();
					// An empty query returns the unfiltered lists themselves, which restores the
					// full list.
					if (constraint.length() == 0) {
						bothDates.put( "activityname",	original_activity_name_list);

						bothDates.put( "activityid", original_activity_id_list);
						bothDates.put("activitymet",original_activity_met_list);
						Result.values = bothDates;
						Result.count = original_activity_name_list.size();

						return Result;
					}
					ArrayList<String> Filtered_activityNames = new ArrayList<String>();
					ArrayList<String> Filtered_activityId = new ArrayList<String>();
					ArrayList<String> Filtered_activityMet = new ArrayList<String>();
					String filterString = constraint.toString().toLowerCase();

					final int count = original_activity_name_list.size();
                    
					String filterableString;
					String filterID_str;
					String filterMet_str;
					for (int i = 0; i < count; i++) {
						filterableString = original_activity_name_list.get(i);
						filterID_str = original_activity_id_list.get(i);
						filterMet_str = original_activity_met_list.get(i);

						if (filterableString.toLowerCase().contains(filterString)) {
							Filtered_activityNames.add(filterableString);
							Filtered_activityId.add(filterID_str);
							Filtered_activityMet.add(filterMet_str);

						}

					}
					
					bothDates.put( "activityname", Filtered_activityNames);
					bothDates.put( "activityid", Filtered_activityId);
					bothDates.put("activitymet",Filtered_activityMet);

					Result.values = bothDates;
					Result.count = Filtered_activityNames.size();

					return Result;
				}

				@Override
				protected void publishResults(CharSequence charSequence,
						FilterResults filterResults) {

					// Runs on the UI thread. It replaces all three list fields with the result
					// lists before notifyDataSetChanged, so the group count and the rows are
					// rebuilt from the same filtered data.
					Map<String, ArrayList<String>> bothDates = new HashMap<String, ArrayList<String>>();
					bothDates = (Map<String, ArrayList<String>>) filterResults.values;

					activity_name_list = bothDates.get("activityname");
					System.out.println("printing data...." +String.valueOf(activity_name_list));
					activity_id_list = bothDates.get("activityid");
					activity_met_list = bothDates.get("activitymet");

				

					notifyDataSetChanged();
					
				}
			};

		}

		/**
		 * Groups never swipe; children always may.
		 */
		public boolean isGroupSwipable(int groupPosition) {
			return false;
		}

		@Override
		public boolean isChildSwipable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * View types cycle 0, 1, 2 by position; the type count of 3 keeps every returned type
		 * below it. For example, child 4 is type 1.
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

		@Override
		public int getGroupCount() {
			return activity_name_list.size();
		}

		/**
		 * Always one child per group: the duration form.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {

			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return activity_name_list.get(groupPosition);
		}

		/**
		 * Only a label; the child's real content comes from getChildViewAndReUsable.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return "The " + childPosition + "'th child in " + groupPosition
					+ "'th group.";
		}

		/**
		 * Ids are plain positions, and hasStableIds is false because filtering changes which
		 * activity sits at a position.
		 */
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
		 * Inflates a new group row on every call without using convertView, and returns it marked
		 * reusable.
		 */
		@Override
		public ContentViewWrapper getGroupViewAndReUsable(int groupPosition,
				boolean isExpanded, View convertView, ViewGroup parent) {
			boolean is_reusable = true;
			final View view = View.inflate(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.listgroup_itme, null);
			TextView tv = (TextView) view.findViewById(R.id.ex_page_group_id);
			if (activity_name_list != null || activity_name_list.size() > 0) {
				tv.setText(activity_name_list.get(groupPosition));
			}

			return new ContentViewWrapper(view, is_reusable);

		}

		/**
		 * Builds a fresh form on every call and marks it not reusable, so each child gets its own
		 * EditText. Setting pass_ActivityId here is only used for the label choice; the click
		 * handler reads the id again at click time.
		 */
		@Override
		public ContentViewWrapper getChildViewAndReUsable(final int groupPosition,
				int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

			boolean is_reusable = false;
			final View view1 = View.inflate(
					NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.itemchild_activity_log, null);
			Log.d(TAG, "Chek here ...child group postion...." + groupPosition);
			final EditText activity_log_duratin_et = (EditText) view1.findViewById(R.id.activity_log_duratin_et);
			CircleButton activity_log_lgbtn = (CircleButton) view1.findViewById(R.id.activity_log_lgbtn);
			TextView text_duration = (TextView) view1.findViewById(R.id.text_duration);
			
			pass_ActivityId = activity_id_list.get(groupPosition);
			
			// Activity 823 is logged in steps, all others in minutes
			if (pass_ActivityId.equalsIgnoreCase("823")) {
				text_duration.setText("Step");
				activity_log_duratin_et.setHint("Step");
			}
			else{
				text_duration.setText("Minute");
				activity_log_duratin_et.setHint("Minute");

			}

			
			// Records the group of the most recently built child, which colasegroup toggles after
			// an activity log succeeds.
			colasp_gp=groupPosition;

			// groupPosition is captured as final, so the click reads the id and met at that index
			// in whatever lists are current. The date comes from ExcerciesFragment's static
			// requested_date.
			activity_log_lgbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					pass_ActivityId = activity_id_list.get(groupPosition);
					pass_ActivityMet = activity_met_list.get(groupPosition);
					pass_Duration = activity_log_duratin_et.getText().toString();
					pass_requested_date = ExcerciesFragment.requested_date;
				

					// With an empty duration, only a toast naming the missing unit appears, and no
					// request is sent.
					if (pass_Duration.equals("")) {
						if (pass_ActivityId.equalsIgnoreCase("823")) {
							Toast.makeText(mActivity, "Steps are required", 100).show();
						}
						else{
							Toast.makeText(mActivity, "Minutes are required", 100).show();
	
						}
				        HideKeyBoardUtil.hideSoftKeyboard(mActivity);

					} else

					{
						HideKeyBoardUtil.hideSoftKeyboard(mActivity);
						// A request goes out only if ExcerciesFragment.ex_duration_minute is
						// non-null and ExcerciseLogMinutUtil accepts the duration for this id. Id
						// 823 goes through logStep with REQUEST_INDEX_THREE and all others through
						// logActivity with REQUEST_INDEX_TWO, and those indexes choose the branch
						// in onResult.
						if (ExcerciesFragment.ex_duration_minute != null) {
							Boolean status_excreise = ExcerciseLogMinutUtil
									.LogValidExcericiseMinute(
											NavigationDrawerActivity.NavigationDrawerActivity_Object,
											pass_Duration, pass_ActivityId);
							if (status_excreise == true) {
								if (pass_ActivityId.equalsIgnoreCase("823")) {
									 
						           logStep(HTTPConstantUtil.REQUEST_INDEX_THREE);	
									
								} else {
									logActivity(HTTPConstantUtil.REQUEST_INDEX_TWO);
								}
							}
						}
					}

				}
			});

			return new ContentViewWrapper(view1, is_reusable);

		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Looks up the icon and name views once and stores itself as the view's tag.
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
	 * Shows the cross only while the search box has text; otherwise only the search icon remains.
	 */
	void clrButtonHandler() {
		
		if(serachEt!= null && !serachEt.getText().toString().equals("") && serachEt.getText().toString().length() != 0){
			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar,null, delete_btn,
					null);
		}else {
			
			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, null, null);
			
		}
	}

	/**
	 * Every response first dismisses the progress dialog. REQUEST_INDEX_ONE does nothing else.
	 * REQUEST_INDEX_TWO also hides the keyboard and toggles the remembered group, then both TWO
	 * and THREE parse the status.
	 */
	@Override
	public void onResult(String result, int requestIndex) {

		HidePDialog();
		String status = null;

		if (requestIndex == HTTPConstantUtil.REQUEST_INDEX_ONE) {

			
			
		} else if (requestIndex == HTTPConstantUtil.REQUEST_INDEX_TWO) {

			HideKeyBoardUtil.hideSoftKeyboard(mActivity);
			colasegroup(colasp_expand, colasp_icon, colasp_gp); 
			
			Log.d(TAG, "Checking...here....result.." + result);
			
			try{
				JSONObject jobj=new JSONObject(result);
				// A missing or JSON-null status becomes the text "null", which fails the "1"
				// check, so nothing further happens. A response that is not JSON is logged by the
				// catch, and the screen stays as it is.
				if (!jobj.isNull("status")) {
					status=jobj.getString("status");
				}
				else {
					status = "null";
				}
				if(status.equalsIgnoreCase("1")){
					
					Log.d(TAG,"seccussfully logged activity");
					open();
				}
			 
				
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		
		} else if (requestIndex == HTTPConstantUtil.REQUEST_INDEX_THREE) {
		
			Log.d(TAG, "Checking...here....result.." + result);
			
			try{
				JSONObject jobj=new JSONObject(result);
				if (!jobj.isNull("status")) {
					status=jobj.getString("status");
				}
				else {
					status = "null";
				}
				if(status.equalsIgnoreCase("1")){
					
					Log.d(TAG,"seccussfully logged activity");
					open();
				}
			 
				
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Errors only dismiss the progress dialog; the user gets no message and stays on this screen.
	 */
	@Override
	public void onError(String result, int requestIndex) {
		HidePDialog();
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onNetworkEroor(int requestIndex) {
		HidePDialog();
	}
	
	

	/**
	 * Builds a dialog whose Ok button navigates back, then after create() performs the same
	 * navigation directly. It hides the keyboard, sets CURRENT_SCREEN, replaces container_body
	 * with a new ExcerciesFragment, shows the action bar, sets the title and shows a toast with
	 * the save message.
	 */
	public void open()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);

		alertDialogBuilder.setMessage(DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE).setCancelable(false);
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface arg0, int arg1) {
		        
		        // Keyboard hiding is wrapped so that a failure is only logged and the navigation
		        // below still runs.
		        try {
		    		HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		    	 } catch (Exception e) {
		    		 Log.d(TAG, "Exception in ing keyboard", e);
		    	 }

		    	 NavigationDrawerActivity.CURRENT_SCREEN ="EXCERCISE_SCREEN";
		    	 Fragment f = new ExcerciesFragment();
		    	 FragmentManager fm = mActivity.getSupportFragmentManager();
		    	 fm.beginTransaction().replace(R.id.container_body, f).commit();
		    	 String title = getString(R.string.title_excercies);
		    	 NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
		    	 NavigationDrawerActivity.tool_bar_text_view.setText(title);
		    	 
		            
		   }

			
		});

		alertDialogBuilder.create();
		try {
    		HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
    	 } catch (Exception e) {
    		 Log.d(TAG, "Exception in ing keyboard", e);
    	 }
    	 NavigationDrawerActivity.CURRENT_SCREEN ="EXCERCISE_SCREEN";
    	 Fragment f = new ExcerciesFragment();
    	 FragmentManager fm = mActivity.getSupportFragmentManager();
    	 fm.beginTransaction().replace(R.id.container_body, f).commit();
    	 String title = getString(R.string.title_excercies);
    	 NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
    	 NavigationDrawerActivity.tool_bar_text_view.setText(title);
            Toast.makeText(mActivity, DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE, 100).show(); 

		}

	
	/**
	 * The isShowing check keeps repeated calls from showing it twice. progressDialog is assigned
	 * in onCreateView, so that must have run before any call here.
	 */
	public static void ShowPDialog() {

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	public static void HidePDialog() {

		progressDialog.dismiss();

	}
	 
	/**
	 * Uses the same accordion rule as the group click, and also sets an arrow on the single
	 * remembered ImageView. The parameters hide the fields of the same names. Every iteration
	 * writes to that same icon, so the image left after the loop is the one set for the last
	 * index.
	 */
	public void colasegroup(ExpandableListView colasp_expand,ImageView colasp_icon,int colasp_gp){
		
		
		for (int i = 0; i < activity_name_list.size(); i++) {
			if (i == colasp_gp) {
				if (colasp_expand.isGroupExpanded(i)) {
					colasp_expand.collapseGroup(i);
					colasp_icon.setImageResource(R.drawable.uparrow);
					
				} else {
					colasp_expand.expandGroup(i);
					colasp_icon.setImageResource(R.drawable.down_arrow);

				
				}
			} else {
				colasp_expand.collapseGroup(i); 
				colasp_icon.setImageResource(R.drawable.down_arrow);

			}
			custom_activity_list_view.invalidate();
		}
	
}
}
