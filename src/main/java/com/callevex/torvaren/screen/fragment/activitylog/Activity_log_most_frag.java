/*
 * Shows the activities the server reports as most logged, and lets the user log a duration or a
 * step count against any of them. onResume requests the list, and onResult parses the reply into
 * parallel name, id and MET arrays. The nested AppAdapter reads those arrays to build one
 * expandable group per activity, each with a single child row holding an input field and a log
 * button. The button copies its row's values into the pass_ fields and sends either a step GET (id
 * "823") or an activity POST; a reply with status "1" returns the user to ExcerciesFragment. One
 * static ProgressDialog is shown before each request and is hidden in onResult, onError and
 * onNetworkEroor.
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
 * Responsible for Logging the most used,recent and favorites feature in the same screen.
 *
 */
public class Activity_log_most_frag extends BaseFragment implements CallBack {

	private SwipeMenuExpandableListView custom_activity_list_view;
	public static String TAG = Activity_log_most_frag.class.getSimpleName();
	/**
	 * Last parsed "data" array from the list request. It is set to null when the server sends the
	 * literal "null", and the displayed arrays are then left as they were.
	 */
	JSONArray FreqRecFavObject;
	AppAdapter mAdapter;

	String server_response = null;
	ProgressDialog mProgressDialog;
	int connectionTimeOut;
	WellnessPrefrences wellnesspref;
	/**
	 * The working lists start as the very same list objects held in ExcerciesFragment's static
	 * fields, because onCreateView assigns references and does not copy. The filter's
	 * publishResults later swaps them for its result lists.
	 */
	private ArrayList<String> activity_name_list;
	private ArrayList<String> activity_met_list;
	/**
	 * Unfiltered source lists for the search filter, also aliasing ExcerciesFragment's static
	 * lists. The filter reads index i from all three together, so they must stay the same length.
	 */
	private ArrayList<String> original_activity_name_list;
	private ArrayList<String> original_activity_id_list;
	private ArrayList<String> original_activity_met_list;
	private ArrayList<String> activity_id_list;

	/**
	 * Values for the pending log request, shared by the log buttons and the request builders. A
	 * log button's click overwrites them just before logStep or logActivity reads them.
	 */
	String pass_ActivityId;
	String pass_Duration;
	String pass_ActivityMet;
	String pass_requested_date;
	TextView activity_not_available;
	Drawable searchbar;
	Drawable delete_btn;
	EditText serachEt=null;
	private ArrayList<String> filteredData;
	ArrayList<String> arraylist;
	/**
	 * Static, so every instance and the static ShowPDialog/HidePDialog share one dialog. It is
	 * created in onCreateView, so those helpers need onCreateView to have run first.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * Parallel arrays indexed by group position: id, MET string and display name of each listed
	 * activity, all sized to the parsed array's length.
	 */
	int [] FreqRecFavactivityId;
	String [] FreqRecFavactivityMets;
	String [] FreqRecFavactivityName;
	int [] activityId;
	String [] activityName;
	int status_code;
	int position_of_index;
	/**
	 * Screen width in pixels, used to place the group indicator.
	 */
	int width=0;

	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.freqrecfav_log_xml, container,
				false);

		wellnesspref=new WellnessPrefrences(mActivity);
		custom_activity_list_view= (SwipeMenuExpandableListView)rootView.findViewById(R.id.search_activity_listv);
		StateListDrawable states = new StateListDrawable();

		Drawable icon_bangleup=FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);		
		Drawable icon_bangledown=FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);
		states.addState(new int[]{android.R.attr.state_expanded}, icon_bangledown);
		states.addState(new int[]{android.R.attr.state_empty}, icon_bangleup);
		states.addState(new int[]{}, icon_bangledown );
        activity_not_available = (TextView) rootView.findViewById(R.id.activity_not_available);
        progressDialog = new ProgressDialog(mActivity);
	    progressDialog.setMessage("Loading...");
	    activity_name_list= new ArrayList<String>();
	    activity_met_list = new ArrayList<String>();
	    activity_met_list = new ArrayList<String>();
		original_activity_name_list=new ArrayList<String>();
		original_activity_id_list=new ArrayList<String>();
		original_activity_met_list= new ArrayList<String>();
		// The field references are replaced here, so the empty lists allocated just above are
		// discarded.
		activity_name_list=ExcerciesFragment.temp_normal_activity_array;
		activity_met_list =ExcerciesFragment.temp_normal_activity_mets_array;
		activity_id_list = ExcerciesFragment.temp_normal_activity_id_array;
		original_activity_name_list=ExcerciesFragment.temp_normal_activity_array;
		original_activity_id_list=ExcerciesFragment.temp_normal_activity_id_array;
		original_activity_met_list=ExcerciesFragment.temp_normal_activity_mets_array;
		custom_activity_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id )
	        {

	        }
	    });
		// Keeps at most one group open. Every other group is collapsed, and the tapped one toggles
		// between expanded and collapsed.
		custom_activity_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {	    //This is Used to manually handling the bangle image during the Expand and Collapse                        
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				HideKeyBoardUtil.hideSoftKeyboard(mActivity);
				ImageView icon = (ImageView) v.findViewById(R.id.hai);
				// The loop runs over FreqRecFavactivityId, so it relies on the arrays having been
				// filled by fill_fav_rec_freq_activity. Clicks are only possible once the adapter
				// exists, which already requires those arrays.
				for(int i=0;i<FreqRecFavactivityId.length;i++){
					if(i!=groupPosition){
						parent.collapseGroup(i);
						icon.setImageResource(R.drawable.down_arrow);
					}
					else{	
						if(parent.isGroupExpanded(i)){
							parent.collapseGroup(i);
							icon.setImageResource(R.drawable.uparrow);
						}
						else{
							parent.expandGroup(i);
							icon.setImageResource(R.drawable.down_arrow);
						}
					}
					custom_activity_list_view.invalidate();
				}
				// The icon changes inside the loop are superseded here: the final icon follows the
				// tapped group's actual state after the loop.
				icon.setImageResource(parent.isGroupExpanded(groupPosition) ? R.drawable.down_arrow : R.drawable.uparrow);
				// Returning true marks the click as handled, so ExpandableListView does not also
				// expand or collapse the group by itself and undo the manual toggle.
				return true;
			}

		});
		searchbar = mActivity.getResources().getDrawable(android.R.drawable.ic_menu_search);
		delete_btn = mActivity.getResources().getDrawable(R.drawable.cross_button);
		serachEt=(EditText)rootView.findViewById(R.id.searchBarId_et);
		serachEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			// Runs after every edit, so the clear icon appears as soon as text exists and
			// disappears when the field is emptied.
			public void afterTextChanged(Editable s) {
				clrButtonHandler();
			}
		});

		// Both drawables are set first, and clrButtonHandler then drops the clear icon if the
		// field starts empty.
		serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, delete_btn, null);
		clrButtonHandler();

        //  clear button functionality
		serachEt.setOnTouchListener(new View.OnTouchListener() {

			// A lifted finger counts as hitting the clear icon when x > width − right padding −
			// icon width. For example, width 600, padding 20 and icon width 48 give any x above
			// 532. Every path returns false, so the EditText still receives the touch for focus
			// and cursor placement.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 is the right compound drawable. With no clear icon shown, the touch is
				// not examined at all.
				if (serachEt.getCompoundDrawables()[2] == null) {
					return false;
				}

				// user has not lifted his finger
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}

				//  when the Edit Text view's right  drawable touched
				if (event.getX() > serachEt.getWidth()
						- serachEt.getPaddingRight()
						- delete_btn.getIntrinsicWidth()) {
					// Change the top, bottom, left and right drawables of the view.

					serachEt.setText("");

					// Clearing the text already fires afterTextChanged. The drawables are then set
					// explicitly to the search icon alone.
					clrButtonHandler();
					serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, null, null);

				} else if (event.getX() < serachEt.getWidth()
						- serachEt.getPaddingLeft()
						- searchbar.getIntrinsicWidth()) { // when the left
					// drawable of
					// the Edit Text
					// view touched
					// Change the top, bottom, left and /or right drawables of the view.

					serachEt.setText("");

                    // Touches left of width − left padding − search icon width also empty the
                    // field and leave only the search icon.
                    int delete_icon_height=searchbar.getIntrinsicHeight();

					serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, null, null);

				}
				return false;
			}
		});	
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Reads the display size through the activity's static instance, not through this
		// fragment's own activity.
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width= displaymetrics.widthPixels;

		// setIndicatorBoundsRelative only exists from API 18 (JELLY_BEAN_MR2) on, so older devices
		// use the absolute version. The indicator sits between 50 dp and 10 dp from the right
		// edge; at width 1080 and density 3 that is pixels 930 to 1050.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			custom_activity_list_view.setIndicatorBounds(width-GetPixelsFromDips(50), width-GetPixelsFromDips(10));
		} else {
			custom_activity_list_view.setIndicatorBoundsRelative(width-GetPixelsFromDips(50), width-GetPixelsFromDips(10));
		}

		return rootView;
	}	
	/**
	 * urlType is compared case-insensitively with "Most", "Recent" and "Favorurite". Any other
	 * value leaves url null, and that null is still passed to execute. The reply comes back
	 * through onResult with the given request index.
	 */
	public void getfav_cen_freqacti(int requet_index,String urlType){	//This Method is used to make web service call (most/recent/favourite activity)

		String url	= null;
		if(urlType.equalsIgnoreCase("Most")){
			url=	Url.getmostlogedactivities_urln;
		}
		else if(urlType.equalsIgnoreCase("Recent")){
			url=Url.getrecentactivities_urln;
		}
		else if(urlType.equalsIgnoreCase("Favorurite")){
			url=Url.getfavouriteactivities_urln;
		}

		ShowPDialog();
		String usepwd=wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();						        	
				// The stored username and password are set as the shared auth string before each
				// request.
				HttpUtility.setAuthString(username, usepwd);
		JSONObject post=new JSONObject();
		// A GET with an empty JSON body. The request index is passed as a string second argument
		// to execute and returned in the callback.
		HTTPAsyncTask  asyncTask = new HTTPAsyncTask( mActivity,this,null,post,HTTPConstantUtil.GET,4,"",true);
		asyncTask.execute(url,""+requet_index);
	}
	/**
	 * This converts dp to pixels: dp times density, rounded half up. For
	 * example, 10 dp at density 1.25 gives 12.5 + 0.5 = 13.
	 */
	public int GetPixelsFromDips(float dips)
    {
        // Get the screen's density scale
        final float scale =  getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }
	
	/**
	 * The step count and date are appended straight into the URL, so pass_Duration and
	 * pass_requested_date must be set before this call. The caller passes REQUEST_INDEX_THREE.
	 */
	public void logStep(int requet_index){    //This method is used to log steps for the step activity
		String url= Url.saveastep_log_urln+pass_Duration+"&ldate="+ pass_requested_date;
		ShowPDialog();  
		String usepwd=wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();						        	
				HttpUtility.setAuthString(username, usepwd);
				Log.e(TAG, url);
				JSONObject postData=new JSONObject();
				HTTPAsyncTask  asyncTask = new HTTPAsyncTask( mActivity,this,null,postData,HTTPConstantUtil.GET,0,"",true);
                asyncTask.execute(url,""+requet_index);
	}
    /**
     * Sends the pending log as a POST body built from the pass_ fields. The caller passes
     * REQUEST_INDEX_TWO, which is handled in onResult.
     */
    public void logActivity(int requet_index){		//This Function is used to log the activity into the server
		String url=Url.saveactivity_log_urln;
		ShowPDialog();
		String usepwd=wellnesspref.getWellness360_userpwd();
		String username = wellnesspref.getWellness_me_data_username();						        	
				HttpUtility.setAuthString(username, usepwd);
				JSONObject postData=new JSONObject();
				HTTPAsyncTask  asyncTask = new HTTPAsyncTask( mActivity,this,null,setLogDataforActivity(),HTTPConstantUtil.POST,4,"",true);
				asyncTask.execute(url,""+requet_index);
	}
		
	/**
	 * pass_ActivityId must be a numeric string, and pass_ActivityMet numeric when present. A null
	 * or non-numeric id, or a non-numeric met, throws from parseInt or parseDouble, and the
	 * JSONException catch does not cover that. The met value is sent as caloriesBurned and is
	 * left out when null.
	 */
	private JSONObject setLogDataforActivity(){
		JSONObject activitylog=new JSONObject();		
		try {
			Log.i(TAG, "Checking inside activitylog befor request date" +pass_requested_date );
			// durationMm and logDate are sent as the strings held in the pass_ fields; only
			// activityId and caloriesBurned are converted to numbers.
			activitylog.put("activityId", Integer.parseInt(pass_ActivityId));
			activitylog.put("durationMm", pass_Duration);
			activitylog.put("logDate", pass_requested_date);
			if (pass_ActivityMet != null)
				activitylog.put("caloriesBurned", Double.parseDouble(pass_ActivityMet));
			Log.d(TAG, "Printing json...."+ activitylog);
		} catch (JSONException e) {
			e.printStackTrace();
		}			
		return activitylog;
	}

	public void onResume(){
		super.onResume();	
		// The list is fetched again every time the fragment resumes, and the adapter is replaced
		// when the reply holds a data array.
		getfav_cen_freqacti(HTTPConstantUtil.REQUEST_INDEX_ONE,"Most");

	}
	
		void clrButtonHandler() {	//This Method is used to handle the clear button for search

		// The clear icon is shown only for non-empty text; an empty field gets the search icon
		// alone.
		if (serachEt!= null && !serachEt.getText().toString().equals("")&&serachEt.getText().toString().length()!=0)
			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, delete_btn, null);
		else
			serachEt.setCompoundDrawablesWithIntrinsicBounds(searchbar, null, null, null);

	}
	public void onResult(String result, int requet_index) {
		// The dialog is hidden before the request index is examined, so every result, parsable or
		// not, dismisses it.
		HidePDialog();
		// Index ONE is the list fetch. A data value of the string "null", in any case, means no
		// list and clears FreqRecFavObject without touching the adapter. A JSON parse failure is
		// only printed, so the previous list stays on screen.
		if(requet_index==HTTPConstantUtil.REQUEST_INDEX_ONE){
			try {
				JSONObject resObject=new JSONObject(result);
				
				if(!resObject.getString("data").equalsIgnoreCase("null"))
				{
					   FreqRecFavObject=new JSONArray(resObject.getString("data"));
						if(FreqRecFavObject!=null){
							fill_fav_rec_freq_activity(FreqRecFavObject) ;
						 }
				}
			
				else
					   FreqRecFavObject=null;
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		else if(requet_index==HTTPConstantUtil.REQUEST_INDEX_TWO){
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);;
			Log.d(TAG, "Checking...here....result.." +result);
			try {
				JSONObject response=new JSONObject(result);
				String success = (!response.isNull("status")) ? response.getString("status") : "null";
				if(success.equalsIgnoreCase("1"))
				{
						Log.d(TAG, "seccussfully logged activity");	
						open();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if(requet_index==HTTPConstantUtil.REQUEST_INDEX_THREE){
			Log.d(TAG, "Checking...here....result.." +result);
			try {
				JSONObject response=new JSONObject(result);
				String success = (!response.isNull("status")) ? response.getString("status") : "null";
				if(success.equalsIgnoreCase("1"))
				{
						Log.d(TAG, "seccussfully logged activity");
						open();
						
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The OK button's handler repeats the same navigation performed directly below it.
	 */
	public void open(){	 //This Method open the Excercise page after the successful logging
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
		alertDialogBuilder
		.setMessage(DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE)
		.setCancelable(false);
	alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {				
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try
			{   
				HideKeyBoardUtil.hideSoftKeyboard(mActivity);;
			}
			catch(Exception e)
			{
				Log.d(TAG, "Exception in ing keyboard",e);
			}
			NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISE_SCREEN";
			Fragment f = new ExcerciesFragment();
			FragmentManager fm = mActivity.getSupportFragmentManager();
			fm.beginTransaction().replace(R.id.container_body, f).commit();
			String title = getString(R.string.title_excercies);
			NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
			NavigationDrawerActivity.tool_bar_text_view.setText(title );
		}
	});
	AlertDialog alertDialog = alertDialogBuilder.create();
	
	try
	{   
		HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);;
	}
	catch(Exception e)
	{
		Log.d(TAG, "Exception in ing keyboard",e);
	}
		// Marks the exercise screen as current, swaps container_body to a new ExcerciesFragment,
		// and restores the action bar and its title.
		NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISE_SCREEN";
		Fragment f = new ExcerciesFragment();
		FragmentManager fm = mActivity.getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.container_body, f).commit();
		String title = getString(R.string.title_excercies);
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view.setText(title );
		Toast.makeText(mActivity, DialogBoxUtil.DIALOG_INFO_EXCERCISE_LOG_SAVE, 100).show();

	}

	/**
	 * Rebuilds the three parallel arrays from the reply and installs a fresh adapter. An element
	 * that fails to parse keeps a null name, id 0 and null MET, and the loop moves on.
	 */
	protected void fill_fav_rec_freq_activity(JSONArray FreqRecFavObject) {
		FreqRecFavactivityName=new String[FreqRecFavObject.length()];
		FreqRecFavactivityId =new int[FreqRecFavObject.length()];
		FreqRecFavactivityMets = new String [FreqRecFavObject.length()];
         
		for(int i=0 ;i<FreqRecFavObject.length();i++){
			try {
				
				JSONObject temp = (JSONObject) FreqRecFavObject.get(i);
				FreqRecFavactivityName[i] = temp.getString("name").toString();
				FreqRecFavactivityId[i]= temp.getInt("id");
				// The MET is looked up by comparing each stored id string with the id as text.
				// With stored ids ["5","12"] and METs ["3.5","8.0"], id 12 gets "8.0". A later
				// match overwrites an earlier one, and no match leaves null, which makes
				// setLogDataforActivity omit caloriesBurned.
				for(int j=0;j<ExcerciesFragment.temp_normal_activity_id_array.size();j++){
					
					   Log.i(TAG, "Checking.....storedid:"+ExcerciesFragment.temp_normal_activity_id_array.get(j));
					   Log.i(TAG, "Checking.....currentid:"+FreqRecFavactivityId[i]);
					   if(ExcerciesFragment.temp_normal_activity_id_array.get(j).equals(""+FreqRecFavactivityId[i])){
							FreqRecFavactivityMets[i] = ExcerciesFragment.temp_normal_activity_mets_array.get(j);
							 Log.d(TAG, "Checking.....successcase"+FreqRecFavactivityMets[i]);
						}
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Both branches install a new adapter, so an empty reply also clears the old list. Only
		// the empty branch shows the "nothing logged" message.
		if(FreqRecFavactivityName.length!=0){
			AppAdapter aa = new AppAdapter();
			custom_activity_list_view.setAdapter(aa);
			activity_not_available.setVisibility(View.GONE);
		}
		else
		{
			AppAdapter aa = new AppAdapter();
			custom_activity_list_view.setAdapter(aa);
			activity_not_available.setVisibility(View.VISIBLE);
			activity_not_available.setText("No activity logged for this time of day!");
		}
		
	}

	/**
	 * Each group is one activity from the FreqRecFav arrays, and each group has exactly one child:
	 * the duration entry row with its log button.
	 */
	class AppAdapter extends BaseSwipeMenuExpandableListAdapter implements Filterable{

		class ViewHolder {
			ImageView iv_icon;
			TextView tv_name;

			public ViewHolder(View view) {
				iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
				tv_name = (TextView) view.findViewById(R.id.tv_name);
				view.setTag(this);
			}
		}

		@Override
		public Filter getFilter() {
			return new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					Map<String,ArrayList<String>> bothDates= new HashMap<String, ArrayList<String>>();
					FilterResults Result=new FilterResults();
					// An empty constraint returns the untouched source lists. Otherwise names are
					// matched by case-insensitive substring, and the id and MET at the same index
					// are copied along, keeping the three results aligned.
					if(constraint.length()==0){
						bothDates.put("activityname", original_activity_name_list);
						bothDates.put("activityid", original_activity_id_list);
						bothDates.put("activitymet", original_activity_met_list);
						Result.values = bothDates;
						Result.count = original_activity_name_list.size();
						return Result;
					}
					else{
						ArrayList<String> Filtered_activityNames = new ArrayList<String>();
						ArrayList<String> Filtered_activityId= new ArrayList<String>();
						ArrayList<String> Filtered_activityMet= new ArrayList<String>();
						String filterString = constraint.toString().toLowerCase();

						for (int i=0 ;i<original_activity_name_list.size();i++) {
							String activityname_str = original_activity_name_list.get(i);

							String activityId_Str = original_activity_id_list.get(i);
							String acitiviytMet_Str = original_activity_met_list.get(i);
							if (activityname_str.toLowerCase().contains(filterString)) {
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
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence charSequence,FilterResults filterResults) {
					Map<String,ArrayList<String>> bothDates= new HashMap<String, ArrayList<String>>();
					bothDates = (Map<String, ArrayList<String>>) filterResults.values;
					// The filter's result lists replace the fragment's working lists, and the
					// adapter is then notified.
					activity_name_list =	bothDates.get("activityname");
					activity_id_list =	bothDates.get("activityid");
					activity_met_list =	bothDates.get("activitymet");
					notifyDataSetChanged();					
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
		 * View types are position mod 3 and must stay below the count of 3; group 7, for example,
		 * is type 1.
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
		 * The count comes from FreqRecFavactivityId, so the adapter must only be installed after
		 * fill_fav_rec_freq_activity has sized the arrays.
		 */
		@Override
		public int getGroupCount() {
			return FreqRecFavactivityId.length;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return  1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			// The group object is the boxed activity id; ids returned by getGroupId are plain
			// positions, hence hasStableIds is false.
			return FreqRecFavactivityId[groupPosition];
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return "The " + childPosition + "'th child in " + groupPosition + "'th group." ;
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

		@Override
		public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded,View convertView,ViewGroup parent) {
			// A new group view is inflated on every call and marked reusable.
			boolean reUseable = true;
			    View view = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.layout.listgroup_itme, null);
				TextView tv = (TextView) view.findViewById(R.id.ex_page_group_id);
				if(FreqRecFavactivityName!=null || FreqRecFavactivityName.length>0)
				     tv.setText(""+FreqRecFavactivityName[groupPosition]);

			return new ContentViewWrapper(view, reUseable);
		}

		@Override
		public ContentViewWrapper getChildViewAndReUsable(final int groupPosition,int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// The child row is inflated fresh each time and marked not reusable, since its click
			// listener captures this row's group position and input field.
			boolean reUseable = false;
			   View view1 = null;
			   
				   view1 = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.layout.itemchild_activity_log, null);
					
					 Log.d(TAG, "Chek here ...child group postion...."+groupPosition);
					 final EditText activity_log_duratin_et=(EditText)view1.findViewById(R.id.activity_log_duratin_et);
					 CircleButton activity_log_lgbtn=(CircleButton)view1.findViewById(R.id.activity_log_lgbtn);
					 TextView text_duration=(TextView)view1.findViewById(R.id.text_duration);

					 // This assignment runs whenever a row is bound, so pass_ActivityId can hold a
					 // different group's id until a click sets it again. Id "823" switches the
					 // row's labels from minutes to steps.
					 pass_ActivityId=""+FreqRecFavactivityId[groupPosition];
					 if(pass_ActivityId.equalsIgnoreCase("823"))		
					 {
						 text_duration.setText("Step");
						 activity_log_duratin_et.setHint("Step");
						 
					 }
					 else
					 {
						 text_duration.setText("Minute");
						 activity_log_duratin_et.setHint("Minute");
					 }
					 
		
		                
					 activity_log_lgbtn.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
						// The click re-reads every value from the captured group position, so the
						// request uses this row's activity regardless of which row was bound last.
						pass_ActivityId= ""+FreqRecFavactivityId[groupPosition];
							pass_ActivityMet=FreqRecFavactivityMets[groupPosition];
							pass_Duration=activity_log_duratin_et.getText().toString();
							pass_requested_date= ExcerciesFragment.requested_date;
							// An empty entry only shows a toast naming the missing unit and hides
							// the keyboard; no request is sent.
							if(pass_Duration.equals(""))
							{
								if(pass_ActivityId.equalsIgnoreCase("823"))
									Toast.makeText(mActivity,"Steps are required",100).show();
								else
								  Toast.makeText(mActivity,"Minutes are required",100).show();
								
								HideKeyBoardUtil.hideSoftKeyboard(mActivity);
							}   
                   			  else
                   			  {
                   				HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                   				// Without ExcerciesFragment.ex_duration_minute set, nothing is
                   				// validated or sent.
                   				if(ExcerciesFragment.ex_duration_minute!=null)
                   				{
                   				 Boolean timeChk;                     			
              					 // Boolean.TRUE.equals treats a null result the same as false. A
              					 // false or null check sends nothing, a true check with id "823"
              					 // logs steps, and any other true check logs the activity.
              					 timeChk=ExcerciseLogMinutUtil.LogValidExcericiseMinute(NavigationDrawerActivity.NavigationDrawerActivity_Object,pass_Duration,pass_ActivityId);
	                   			
                   				if(Boolean.TRUE.equals(timeChk) && pass_ActivityId.equalsIgnoreCase("823"))     //Case for the step activity
                   				{
                   					logStep(HTTPConstantUtil.REQUEST_INDEX_THREE);

                   				}
                   				else if(Boolean.TRUE.equals(timeChk))
                   				{
                   					logActivity(HTTPConstantUtil.REQUEST_INDEX_TWO);
                   				 }

                   				}


                   				}}});


			return new ContentViewWrapper(view1, reUseable);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	 }
	@Override
	public void onError(String statuscode, int requet_index) {
		HidePDialog();
	}
	@Override
	public void onCancel() {

	}

	/**
	 * Checking isShowing first avoids calling show on a dialog that is already open when requests
	 * overlap.
	 */
	public static void ShowPDialog() {
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * Dismisses unconditionally, so the first reply to arrive closes the dialog even if another
	 * request is still running.
	 */
	public static void HidePDialog() {
		progressDialog.dismiss();
	}

	@Override
	public void onNetworkEroor(int requet_index) {
		HidePDialog();
	}
}
