/*
 * Fetches the user's favourite foods from the server, shows each one as an expandable group whose
 * single child row is a form for meal type, serving size and quantity, and posts the filled form
 * as a food log entry. onCreateView calls FRF (request index one); onResult hands that reply to
 * fillFoodList, which builds the adapter. Building a child view requests that food's serving sizes
 * (index four), which fillFood puts into the spinner. The save button calls FooodlogitTask (index
 * six), whose reply collapses the group and switches to Food_log_fragment. The spinner, the
 * progress layout and CommenNutrtionId are fragment fields that the most recently built child
 * overwrites, and the static progressDialog must be created before ShowPDialog or HidePDialog
 * runs.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.CircleButton;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Food_log_favrout_frag  extends BaseFragment implements CallBack{
	 /**
	  * colasp_expand, colasp_icon and colasp_gp keep the list, the arrow image and the group
	  * position from the last group click or save, so the index-six reply can collapse that group
	  * later.
	  */
	 ExpandableListView colasp_expand;
	 ImageView colasp_icon;
	 int colasp_gp;
	/**
	 * Each child view that is built reassigns this field, so fillFood fills the spinner of
	 * whichever child was inflated last.
	 */
	Spinner nutrtion_serving_ofsp;
	 public static TextView nw_img;
	public static String TAG = Food_log_favrout_frag.class.getSimpleName();
	private ImageView mImageView;
	private SwipeMenuExpandableListView mListView;
	public LinearLayout fragment_relative1;
	View rootView;
	String[] food_varity = {"banana", "chapati","watermalaon" };
	/**
	 * Static so that the static ShowPDialog and HidePDialog can reach it; it is null until
	 * onCreateView assigns it.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * foodnamelist and foodidlist are parallel: index d holds the label and the nutrition id of
	 * group d.
	 */
	String[] foodnamelist;
	String[] foodidlist;
	String[] item_id;
	JSONObject jsonObject;
	JSONObject jOobject;
	int SelectType;
	int connectionTimeOut;
	int status_code;
	JSONArray foodObject;
	JSONArray dataObject;
	WiFiListener myListener = new WiFiListener();
	boolean flag = false;
	String server_response = null;
	String res_status = null;
	String check = null;
	String request_name = null;
	String request_item = null;
	/**
	 * Points at the progress row of the most recently built child; getUserDataa shows it and
	 * fillFood or an empty reply hides it.
	 */
	LinearLayout id_for_pgressbar_layout; 
	/**
	 * Parallel to Serving_displayName, so the serving spinner's selected position indexes this
	 * array directly.
	 */
	String[] nutritionServingSizeId;
	WellnessPrefrences wellnesprefrences_;
	WellnessPrefrences wellnesspref;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Must exist before FRF runs below, because FRF reads the stored username and password
		// from it.
		wellnesprefrences_ = new WellnessPrefrences(mActivity);
		
		rootView = inflater.inflate(R.layout.fav_food_log_xml, container, false);
		wellnesspref = new WellnessPrefrences(mActivity);
		mImageView = (ImageView)rootView.findViewById(R.id.choosefood_croose_iv);
		// Created before FRF is called, because FRF calls ShowPDialog, which uses this static
		// field.
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage("Loading...");
		mListView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.fav_food_listview);
		StateListDrawable states = new StateListDrawable();
		Drawable icon_bangleup = FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);
		Drawable icon_bangledown = FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);
		states.addState(new int[] { android.R.attr.state_expanded }, icon_bangledown);
		states.addState(new int[] { android.R.attr.state_empty }, icon_bangleup);
		states.addState(new int[] {}, icon_bangledown);
		// The favourites are requested only while the listener flag reports a connection;
		// otherwise a toast appears and no adapter is ever set.
		if (WiFiListener.IS_INTERNET_ON_OR_OFF) {	
			FRF(HTTPConstantUtil.REQUEST_INDEX_ONE ,"Favourite");
			
		} else {
			Toast.makeText(mActivity, "No network found.",
					Toast.LENGTH_LONG).show();
		}
		
		fragment_relative1 = (LinearLayout)rootView.findViewById(R.id.fragment_relative1);
		// Touching the background hides the keyboard, and returning false lets the touch pass on
		// to the views inside.
		fragment_relative1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// hide virtual keyboard
				HideKeyBoardUtil.hideSoftKeyboard(mActivity);
				return false;}
		});
		
		// The group indicator is placed between 50 dp and 10 dp from the right edge of the
		// activity's display, e.g. 1080 px wide at density 3 gives bounds 930 to 1050.
		DisplayMetrics dm = new DisplayMetrics();
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		if (Build.VERSION.SDK_INT < 18) {
			mListView.setIndicatorBounds(width - GetPixelsFromDips(50), width - GetPixelsFromDips(10));
		} else {
			mListView.setIndicatorBounds(width - GetPixelsFromDips(50), width - GetPixelsFromDips(10));
		}
		// Makes the groups an accordion: the clicked group toggles and every other group
		// collapses. It returns true so the list does not toggle the clicked group a second time.
		// The loop also sets the arrow for other groups on the clicked row's image, so the last
		// line resets that arrow from the clicked group's final state. For example, clicking a
		// collapsed group 2 of 4 collapses 0, 1 and 3, expands 2 and ends with down_arrow.
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						HideKeyBoardUtil.hideSoftKeyboard(mActivity);
						colasp_icon =(ImageView)v.findViewById(R.id.hai);
						colasp_expand=parent;
						// foodnamelist is set, because groups exist only after fillFoodList has
						// filled it and attached the adapter.
						for(int i=0;i<foodnamelist.length;i++){	
							
							if(i==groupPosition){
							if(colasp_expand.isGroupExpanded(i)){
								 colasp_expand.collapseGroup(i);
								 colasp_icon.setImageResource(R.drawable.uparrow);
							}
								else{						
									parent.expandGroup(i) ;
									colasp_icon.setImageResource(R.drawable.down_arrow);
								}	
							}
							
							else{
								colasp_expand.collapseGroup(i);
								colasp_icon.setImageResource(R.drawable.down_arrow);
							}
							mListView.invalidate();
						}
						colasp_icon.setImageResource(colasp_expand.isGroupExpanded(groupPosition) ? R.drawable.down_arrow : R.drawable.uparrow);
						return true;
					}
				});
		return rootView;
	}


	

	
	/**
	 * Supplies one group per favourite food, labelled from foodnamelist, each with a single child
	 * that holds the entry form. Only children can be swiped.
	 */
	class AppAdapter extends BaseSwipeMenuExpandableListAdapter {
		
		@Override
		public boolean isGroupSwipable(int groupPosition) {
			return false;
		}

		@Override
		public boolean isChildSwipable(int groupPosition, int childPosition) {
			return true;
		}

		// child
		@Override
		public int getChildType(int groupPosition, int childPosition) {
			// Modulo 3 keeps the type in 0..2, e.g. childPosition 4 gives type 1.
			return childPosition % 3;
		}

		@Override
		public int getChildTypeCount() {
			// must be greater than any value returned by getChildType
			return 3;
		}

		// group
		@Override
		public int getGroupType(int groupPosition) {
			return groupPosition % 3;
		}

		@Override
		public int getGroupTypeCount() {
			// must be greater than any value returned by getGroupType
			return 3;
		}

		@Override
		public int getGroupCount() {
			return  foodnamelist.length;
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			// Every group has exactly one child, the log-entry form.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return foodnamelist[groupPosition];
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return "The " + childPosition + "'th child in " + groupPosition + "'th group.";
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
		public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			boolean reUseable = false;
			// A fresh layout is inflated on every call and convertView is ignored, which matches
			// reUseable being false.
			View view = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.listgroup_itme, null);	
			TextView tv =(TextView) view.findViewById(R.id.ex_page_group_id);
			tv.setText(foodnamelist[groupPosition]);
			
			return new ContentViewWrapper(view, reUseable);
		}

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
		public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			boolean reUseable = false;
			
			// Inflating the child also reassigns the fragment's spinner and progress-layout
			// fields, so the serving-size reply for this food lands in this view.
			View view2= View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.itemchild_n_log, null);	
			nutrtion_serving_ofsp = (Spinner)view2.findViewById(R.id.nutrtion_serving_ofsp);
			final Spinner food_time = (Spinner) view2.findViewById(R.id.food_time_spinner);
			CircleButton save_food_Log_btn =(CircleButton) view2.findViewById(R.id.save_food_Log_btn);
			final EditText editext =(EditText)view2.findViewById(R.id.how_much_et);
			// mealtype intake adapter
			ArrayAdapter<String> food_adapter = new ArrayAdapter<String>(mActivity,
					android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.foot_time));
			food_time.setAdapter(food_adapter);
			id_for_pgressbar_layout = (LinearLayout) view2.findViewById(R.id.id_for_pgressbar_layout);
			// Shown until the serving-size reply arrives; fillFood, or a reply whose data is
			// "null", hides it again.
			id_for_pgressbar_layout.setVisibility(View.VISIBLE);
			// Validates in this order: a non-empty meal type, a serving position inside
			// nutritionServingSizeId, then a quantity that is neither "" nor exactly "0". Only
			// after that does it show the dialog and post the entry.
			save_food_Log_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Log data for food
					Log.d(TAG, "Method for....saving food log");

					String meal_type_str = food_time.getSelectedItem()
							.toString();
					Log.d(TAG, "Checking....here.............." + meal_type_str);
					if (!meal_type_str.equals("")) {
						Log.d(TAG, "Checking....here...inside..........."
								+ meal_type_str);

						int food_serving_postion = nutrtion_serving_ofsp
								.getSelectedItemPosition();
						// nutritionServingSizeId stays null until the first serving reply, and the
						// spinner reports -1 when nothing is selected. Either case stops the save
						// with a toast.
						if (nutritionServingSizeId == null || food_serving_postion < 0
								|| food_serving_postion >= nutritionServingSizeId.length) {
							Toast.makeText(mActivity, "Serving size is required", Toast.LENGTH_SHORT).show();
							return;
						}
						String nutritionServingSizeId_str = nutritionServingSizeId[food_serving_postion];
						// The log date comes from the static field
						// Food_log_fragment.requested_date.
						String requesteddata = Food_log_fragment.requested_date;
						String how_much_str = editext.getText().toString();
						if (!how_much_str.equals("")&& !how_much_str.equals("0")) {
							// Remembered so that the index-six reply can collapse this group
							// through colasegroup.
							colasp_gp = groupPosition;
							ShowPDialog();
							// CommenNutrtionId is the food id of the child view that was built
							// last, sent as a string.
							FooodlogitTask(HTTPConstantUtil.REQUEST_INDEX_SIX,
									String.valueOf(CommenNutrtionId),
									meal_type_str, nutritionServingSizeId_str,
									requesteddata, how_much_str);
							Log.d(TAG,
									"Checking here....for.mealtype:"
											+ meal_type_str
											+ " ,nutritionServingSizeId_str:"
											+ nutritionServingSizeId_str
											+ " ,requesteddata:" + requesteddata
											+ " ,how muchstr:" + how_much_str);
						} else {
							Toast.makeText(mActivity, "Quantity is required",
									100).show();
						}

					} else {
						Toast.makeText(mActivity, "Quantity is required", 100).show();
					}
				}
			});

			// load the serving sizes of this group's food
			request_item= foodidlist[groupPosition].toString();
			int request_item_int = Integer.valueOf(request_item) ;
			getUserDataa(HTTPConstantUtil.REQUEST_INDEX_FOUR, request_item_int);
			CommenNutrtionId =  request_item_int;
			if (flag == true) {
					System.out.println("MyAsyncTask_saveNutrition.....................");
			}
			return new ContentViewWrapper(view2, reUseable);
		}

		@Override
		public boolean isChildSelectable(int i, int j) {
			return true;
		}

		
	}

	/**
	 * Chooses the list URL by a case-insensitive match on "Favourite", "Recent" or "Frequent", and
	 * any other value leaves the URL empty. It sets the auth credentials, then sends a GET with an
	 * empty JSON body and passes num as text beside the URL. onResult compares the same index
	 * constants.
	 */
	public void FRF(int num, String type_id_pass){
		ShowPDialog();
		String serverURLforFood_log = "";
		if(type_id_pass.equalsIgnoreCase("Favourite")) {
			
			serverURLforFood_log = Url.favorite_food_list_urln;
		
		
		}else if (type_id_pass.equalsIgnoreCase("Recent")){
			
			serverURLforFood_log = Url.recent_food_list_urln;
		}
		else if(type_id_pass.equalsIgnoreCase("Frequent")){
			
			serverURLforFood_log = Url.frequent_food_list_urln;
			
		}
			
		    // This local object takes the place of the jsonObject field inside this method.
		    JSONObject jsonObject =  new JSONObject();
		    String userpwd =  wellnesprefrences_.getWellness360_userpwd();
			String username =  wellnesprefrences_.getWellness_me_data_username();
			HttpUtility.setAuthString(username, userpwd);	
			 HTTPAsyncTask Connnect_foodlog = new HTTPAsyncTask(mActivity, Food_log_favrout_frag.this, null, jsonObject, HTTPConstantUtil.GET, 0, "", true);
			 Connnect_foodlog.execute(new String[] { serverURLforFood_log, ""+ num});
		   }
	
	/**
	 * Branches on the request index: one is the food list, four is the serving sizes, six is the
	 * save reply. Other indexes are ignored.
	 */
	@Override
	public void onResult(String result, int request_index) {
		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			HidePDialog();
			try {
				JSONObject resObject = new JSONObject(result);
				System.out.println("Server_responseDDDDDDDDDDDDD..."+ resObject.toString());

				// A JSON null under "data" reads back as the text "null" and leaves the list
				// without an adapter. A missing "data" key throws, and the exception is only
				// printed, after the dialog has already been hidden.
				if (!resObject.getString("data").equalsIgnoreCase("null")) {
					foodObject = new JSONArray(resObject.getString("data"));
					fillFoodList(foodObject);
					
				} else {
					  foodObject = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		else if (request_index == HTTPConstantUtil.REQUEST_INDEX_FOUR) {
			// This branch never touches the progress dialog, because serving requests use the
			// inline progress row instead.
			try {
				
				JSONObject resObject = new JSONObject(result);
				
				System.out.println("Server_response.............."+ resObject.toString());

				if (!resObject.getString("data").equalsIgnoreCase("null")) {
					dataObject = new JSONArray(resObject.getString("data"));
					if (dataObject!=null) {
						
					
					fillFood(dataObject);
					
				}
				}
				else{
					dataObject = null;
					id_for_pgressbar_layout.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		
		else if (request_index == HTTPConstantUtil.REQUEST_INDEX_SIX) {
			// Collapses the group remembered at save time, then leaves this screen through open().
			colasegroup(colasp_expand, colasp_icon,colasp_gp);
			
			try {
				HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				Log.d(TAG, "Hiding...keyboard.....");
			} catch (Exception e) {
				Log.d(TAG, "Exception in ing keyboard", e);
			}
			open();
			HidePDialog();
			
		}
	}
	/**
	 * Switches the container to a new Food_log_fragment, hides the keyboard, shows the action bar
	 * with the nutrition title and toasts the save message.
	 */
	public void open(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mActivity);
		alertDialogBuilder.setMessage(DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE)
				.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface arg0,
							int arg1) {
						FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
						NavigationDrawerActivity.CURRENT_SCREEN = "NUTRTION_SCREEN";
						Fragment fragment = new Food_log_fragment();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.container_body, fragment).commit();
						try {
							HideKeyBoardUtil
									.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
							Log.d(TAG, "Hiding...keyboard.....");
						} catch (Exception e) {
							Log.d(TAG, "Exception in ing keyboard", e);
						}
						String title = getString(R.string.title_nutrition);
						NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
						NavigationDrawerActivity.tool_bar_text_view.setText(title);
					}
				});
		alertDialogBuilder.create();
		
		FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
		// CURRENT_SCREEN is set along with the fragment replacement, so the activity's shared
		// screen marker matches the fragment now shown.
		NavigationDrawerActivity.CURRENT_SCREEN = "NUTRTION_SCREEN";
		Fragment fragment = new Food_log_fragment();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.container_body, fragment).commit();
		try {
			HideKeyBoardUtil
					.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			Log.d(TAG, "Hiding...keyboard.....");
		} catch (Exception e) {
			Log.d(TAG, "Exception in ing keyboard", e);
		}
		String title = getString(R.string.title_nutrition);
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view.setText(title);
		Toast.makeText(mActivity, DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE, 100).show();
		
	}
	
	int CommenNutrtionId;
	/**
	 * Rebuilds both parallel arrays from the reply, e.g. [{"shrtDesc":"Apple","nutritionId":"12"}]
	 * gives foodnamelist {"Apple"} and foodidlist {"12"}, which is one group. An element without
	 * either key throws before the adapter is set, so the list keeps its previous content.
	 */
	public void fillFoodList(JSONArray foodObject) {
		
		  try {
			  foodnamelist = new String[foodObject.length()];
			  foodidlist = new String[foodObject.length()];
			for (int d = 0; d < foodObject.length(); d++) {
				JSONObject temp = (JSONObject) foodObject.get(d);
				foodnamelist[d] = temp.getString("shrtDesc").toString();
				foodidlist[d] =  temp.getString("nutritionId").toString();
			}
			AppAdapter appadapter = new AppAdapter();
			// The list view is looked up again from rootView before the new adapter is attached.
			mListView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.fav_food_listview);
			mListView.setAdapter(appadapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Hides the inline progress, then fills the parallel arrays from displayName and
	 * nutritionServingSizeId. Spinner position d therefore maps to nutritionServingSizeId[d] in
	 * the save handler.
	 */
	public void fillFood(JSONArray dataObject) {
		id_for_pgressbar_layout.setVisibility(View.GONE);
		  try {
			  Serving_displayName = new String[dataObject.length()];
			  nutritionServingSizeId = new String[dataObject.length()];
			  
			 
			for (int d = 0; d < dataObject.length(); d++) {
				JSONObject temp = (JSONObject) dataObject.get(d);
				
				Serving_displayName[d] = temp.getString("displayName").toString();
				nutritionServingSizeId[d] = temp.getString("nutritionServingSizeId").toString();
			}
			ArrayAdapter<String> serving_aa = new ArrayAdapter<String>(mActivity,
					android.R.layout.simple_spinner_dropdown_item, Serving_displayName);
			nutrtion_serving_ofsp.setAdapter(serving_aa);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	String nutritionId;
	String[] Serving_displayName;
	
	/**
	 * Builds the serving URL by appending the food id to the base URL, e.g. id 12 gives the base
	 * followed by "12". It shows the inline progress and sends a GET tagged with request index
	 * num.
	 */
	public void getUserDataa(int num, int num_id) {
		Log.i(TAG, "Checking inside FoodLogit_Fragment"+Url.foodlog_nutrition_serving_urln+num_id);
		String serving_urln = Url.foodlog_nutrition_serving_urln+num_id;
		id_for_pgressbar_layout.setVisibility(View.VISIBLE);
		 String userpwd =  wellnesprefrences_.getWellness360_userpwd();
			String username =  wellnesprefrences_.getWellness_me_data_username();
			HttpUtility.setAuthString(username, userpwd);
		JSONObject jsonObject =  new JSONObject();
		HTTPAsyncTask activityDataasynctask = new HTTPAsyncTask(mActivity, this,
				null, jsonObject, HTTPConstantUtil.GET, 4, "", true);
		activityDataasynctask.execute(new String[] { serving_urln, ""+ num });
	}
	
	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
	
	}
	
	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking... status code  " + statuscode + " and checking request index..." + requestindex);
		HidePDialog();
		int st_code = Integer.valueOf(statuscode);
		this.erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int requestindex) {
		Log.d(TAG, "We are experience some problem"+requestindex);
		HidePDialog();
		if(requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO)
		{
			
		}
		else
		{
			DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
		}
	}
	
	/**
	 * Status 401 tells the user to log in again, and every other code shows the generic retry
	 * message.
	 */
	public void erorMessagemethod(int st_code) {
		String message = "";
		if (st_code == 401) {
			message = "It seems your password has been changed. Please login again";
			DialogBoxUtil.showDialogOK(mActivity, "INFO", message);
		} else {
			message = "We are experiencing some problem. Please try later !";
			DialogBoxUtil.showDialogOK(mActivity, "INFO", message);
		}

	}
	
	/**
	 * Checking isShowing first means repeated calls show the dialog only once.
	 */
	public static void ShowPDialog(){
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
		
	}
	/**
	 * Dismisses without checking state, so every response path can call it whether or not the
	 * dialog is up.
	 */
	public static void HidePDialog(){
		
			progressDialog.dismiss();
		
		
	}
	String choosefood_date;
	
	/**
	 * Sets the auth credentials and POSTs the body from setUserData to the save URL. The reply
	 * comes back to onResult under index num.
	 */
	public void FooodlogitTask(int num,String nutritionId,String mealType,String nutritionServingSizeId,String logDate,String quantity){
		String userpwd =  wellnesprefrences_.getWellness360_userpwd();
		String username =  wellnesprefrences_.getWellness_me_data_username();
		HttpUtility.setAuthString(username, userpwd);
		String serverURLforFood_log = null;
		serverURLforFood_log = Url.save_foodlog_urln;
		JSONObject jsonObject = setUserData(num,
				nutritionId, mealType, nutritionServingSizeId, logDate,
				quantity);
		HTTPAsyncTask Connnect_foodlog = new HTTPAsyncTask(mActivity,Food_log_favrout_frag.this, null,
				jsonObject, HTTPConstantUtil.POST, 4, "", true);
		Connnect_foodlog.execute(new String[] { serverURLforFood_log, "" + num });
	}
	
	/**
	 * Produces {"logDate", "mealType", "nutrition":{"nutritionId"}, "nutritionServingSizeId",
	 * "quantity"}, with every value stored as a string. If a put fails, the object is returned as
	 * far as it was filled.
	 */
	public JSONObject setUserData(int i,String nutritionId,String mealType,
			String nutritionServingSizeId,String logDate,String quantity) {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonObject2	= new JSONObject();
			jsonObject2.put("nutritionId", nutritionId);
			jsonObject.put("logDate", logDate);
			jsonObject.put("mealType", mealType);
			jsonObject.put("nutrition", jsonObject2);
			jsonObject.put("nutritionServingSizeId", nutritionServingSizeId);
			jsonObject.put("quantity", quantity);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
	
	/**
	 * Applies the same accordion toggle as the group click to group i: an expanded group i
	 * collapses, a collapsed one expands, and every other group collapses. All arrow changes go to
	 * colasp_icon2.
	 */
	public void colasegroup(ExpandableListView colasp_expand2, ImageView colasp_icon2, int i) {
		for(int d=0;d<foodnamelist.length;d++){	
			if(d==i){
				if(colasp_expand2.isGroupExpanded(i)){
					colasp_expand2.collapseGroup(i);
					colasp_icon2.setImageResource(R.drawable.uparrow);
				}
				else{						
					colasp_expand2.expandGroup(i) ;
					colasp_icon2.setImageResource(R.drawable.down_arrow);
				}	
			}else{
				colasp_expand2.collapseGroup(d);
				colasp_icon2.setImageResource(R.drawable.down_arrow);
			}
			
			mListView.invalidate();
		}
	}

	/**
	 * Converts dp to pixels and rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, plus
	 * 0.5 gives 26.75, which truncates to 26.
	 */
	public  int GetPixelsFromDips(float dips)
	{
	    float scale = getResources().getDisplayMetrics().density;
	    return (int)(dips * scale + 0.5f);
	}
	/**
	 * Holds the display width in pixels, set in onCreateView before the indicator bounds are
	 * computed.
	 */
	int width = 0;
}
