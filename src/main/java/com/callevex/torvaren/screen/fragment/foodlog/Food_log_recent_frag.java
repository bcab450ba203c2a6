/*
 * Loads the user's recent foods from the server and shows each one as a collapsible group whose
 * single child row lets the user pick a serving size, meal time and quantity, then save a food log
 * entry. onCreateView starts a GET under REQUEST_INDEX_ONE, and onResult parses its "data" array
 * into parallel name and id arrays before installing the adapter. Building a child view starts a
 * REQUEST_INDEX_FOUR fetch of that food's serving sizes, which fill the spinner of the child view
 * built last. Saving posts under REQUEST_INDEX_SIX; that reply collapses the saved group and
 * replaces this screen with Food_log_fragment. The static progress dialog and fields holding the
 * latest child's widgets are shared across these steps, so onCreateView must run before any
 * request.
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

/**
 * Fragment that is also the CallBack for every HTTPAsyncTask it starts, so all replies and errors
 * come back through onResult, onError and onNetworkEroor and are told apart by request index.
 */
public class Food_log_recent_frag extends BaseFragment implements CallBack {
	private SwipeMenuExpandableListView mListView;

	public static String TAG = Food_log_recent_frag.class.getSimpleName();
	String[] food_varity = { "banana", "chapati", "watermalaon" };
	private ImageView mImageView;

	View rootView;
	Spinner nutrtion_serving_ofsp;
	ExpandableListView colasp_expand;
	ImageView colasp_icon;
	public static TextView nw_img;

	/**
	 * Static so the static ShowPDialog and HidePDialog can reach it; each onCreateView replaces it
	 * with a new dialog, so the most recently created fragment view owns it.
	 */
	public static ProgressDialog progressDialog;
	public LinearLayout fragment_relative1;
	LinearLayout id_for_pgressbar_layout;
	WellnessPrefrences wellnesspref,wellnessprefe;
	/**
	 * Holds the server ids matching Serving_displayName index for index, so a spinner position
	 * maps directly to the id sent when saving.
	 */
	String[] nutritionServingSizeId;
	String[] item_id;
	String[] Serving_displayName;
	/**
	 * foodnamelist and foodidlist are parallel: group position i shows foodnamelist[i], and its
	 * serving sizes are fetched with foodidlist[i].
	 */
	String[] foodnamelist;
	String[] foodidlist;
	String choosefood_date;
	String nutritionId;
	JSONObject jsonObject;
	JSONArray dataObject;
	WiFiListener myListener = new WiFiListener();

	boolean flag = false;
	String server_response = null;
	String res_status = null;
	String check = null;
	String request_name = null;
	String request_item = null;
	int SelectType;
	/**
	 * Overwritten by every child view build with that group's food id, then read by the save
	 * button as the nutrition id to log.
	 */
	int CommenNutrtionId;
	int width = 0;
	JSONArray foodObject;
	JSONObject jOobject;

	int status_code;
	int connectionTimeOut;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// wellnessprefe supplies the username and password for every request this fragment makes.
		wellnessprefe=new WellnessPrefrences(mActivity);
		rootView = inflater.inflate(R.layout.fav_food_log_xml, container, false);
		wellnesspref = new WellnessPrefrences(mActivity);
		mImageView = (ImageView) rootView.findViewById(R.id.choosefood_croose_iv);
		// Must be created before FRF runs below, because FRF calls ShowPDialog, which dereferences
		// this dialog.
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage("Loading...");
		mListView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.fav_food_listview);

		StateListDrawable states = new StateListDrawable();
		Drawable icon_bangleup = FontIconDrawable.inflate(
				mActivity, R.xml.icon_bangleup);
		Drawable icon_bangledown = FontIconDrawable.inflate(
				mActivity, R.xml.icon_bangledown);

		states.addState(new int[] { android.R.attr.state_expanded },
				icon_bangledown);
		states.addState(new int[] { android.R.attr.state_empty }, icon_bangleup);
		states.addState(new int[] {}, icon_bangledown);

		
		
		// The list is requested only when the static connectivity flag is set; otherwise a toast
		// is shown and no adapter is installed, so the list stays empty.
		if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
			FRF(HTTPConstantUtil.REQUEST_INDEX_ONE,"Recent");
		} else {
			Toast.makeText(mActivity,"No network found.",Toast.LENGTH_LONG).show();
		}
		
		
		fragment_relative1 = (LinearLayout) rootView.findViewById(R.id.fragment_relative1);
		// Returning false lets the touch continue to child views after the keyboard is hidden.
		fragment_relative1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				HideKeyBoardUtil.hideSoftKeyboard(mActivity);
				return false;
			}
		});

		
		// Screen width in pixels is read from the activity's display so the group indicator can be
		// placed from the right edge.
		DisplayMetrics metrics = new DisplayMetrics();
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		width = metrics.widthPixels;

		if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Places the indicator from 50dp to 10dp left of the right edge; for example, at width
			// 1080 and density 2.0 the bounds are 1080 - 100 = 980 to 1080 - 20 = 1060.
			mListView.setIndicatorBounds(width - GetPixelsFromDips(50),
					width - GetPixelsFromDips(10));
		} else {
			mListView.setIndicatorBounds(width - GetPixelsFromDips(50),
					width - GetPixelsFromDips(10));
		}

		// Handles group taps itself and returns true, so the list's default expand and collapse
		// does not also run and at most one group stays open.
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				HideKeyBoardUtil.hideSoftKeyboard(mActivity);

				// The tapped group's icon and the list are kept in fields so that, after a save
				// reply, onResult can collapse the same group through colasegroup.
				colasp_icon = (ImageView) v.findViewById(R.id.hai);
				colasp_expand = parent;

				// Only the tapped group toggles; all other groups are collapsed
				for (int i = 0; i < foodnamelist.length; i++) {
					if (i == groupPosition) {

						if (colasp_expand.isGroupExpanded(i)) {

							colasp_expand.collapseGroup(i);
							colasp_icon.setImageResource(R.drawable.uparrow);

						} else {
							parent.expandGroup(i);
							colasp_icon.setImageResource(R.drawable.down_arrow);

						}

					} else {
						colasp_expand.collapseGroup(i);
						colasp_icon.setImageResource(R.drawable.down_arrow);
					}

					// Invalidates on each pass so the list redraws after every collapse or expand.
					mListView.invalidate();
				}
				// Resets the tapped group's icon from its final state, because the loop also set
				// this same icon for each other group: down_arrow when expanded, uparrow when
				// collapsed.
				colasp_icon.setImageResource(colasp_expand.isGroupExpanded(groupPosition) ? R.drawable.down_arrow : R.drawable.uparrow);
				return true;
			}

		});

		return rootView;
	}
	
	/**
	 * Chooses the list URL by a case-insensitive match on type, so "recent" and "Recent" both give
	 * the recent list; any other type leaves the URL empty. The request index travels as the
	 * second execute argument, and onResult branches on it.
	 */
	public void FRF(int requestIndex,String type) {
		Food_log_recent_frag.ShowPDialog();

		String url = "";
		if(type.equalsIgnoreCase("Favourite")){
			url=Url.favorite_food_list_urln;
		}else if(type.equalsIgnoreCase("Recent")){
			url=Url.recent_food_list_urln; 
		}else if(type.equalsIgnoreCase("Frequent")){
			url=Url.frequent_food_list_urln;
		}
		// An empty JSON body is passed because this is a GET.
		JSONObject postData = new JSONObject();

		String usepwd = wellnessprefe.getWellness360_userpwd();
		String username = wellnessprefe.getWellness_me_data_username();

		// Credentials are set on HttpUtility before the task is created, so the request carries
		// the stored username and password.
		HttpUtility.setAuthString(username, usepwd);

		HTTPAsyncTask asyncTask = null;
		asyncTask = new HTTPAsyncTask(mActivity, Food_log_recent_frag.this, null,
				postData, HTTPConstantUtil.GET, 0, "", true);
		asyncTask.execute(new String[] { url, requestIndex + "" });
	}

	/**
	 * Reads "shrtDesc" and "nutritionId" from each element into the parallel arrays, then installs
	 * a new adapter. If an element lacks either key, the JSONException stops the loop, the arrays
	 * keep nulls from that index on, and no new adapter is set.
	 */
	public void fillFoodList(JSONArray foodObject) {

		try {

			foodnamelist = new String[foodObject.length()];
			foodidlist = new String[foodObject.length()];
			for (int i = 0; i < foodObject.length(); i++) {
				JSONObject temp = (JSONObject) foodObject.get(i);
				foodnamelist[i] = temp.getString("shrtDesc").toString();
				foodidlist[i] = temp.getString("nutritionId").toString();
			}

			AppAdapter appadapter = new AppAdapter();
			// Looks the list up again from rootView before setting the adapter.
			mListView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.fav_food_listview);
			mListView.setAdapter(appadapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Hides the child's progress row first, then fills the serving spinner with each element's
	 * "displayName" and records "nutritionServingSizeId" at the same index. It writes to
	 * nutrtion_serving_ofsp, so it affects only the child view built most recently.
	 */
	public void fillFood(JSONArray dataObject) {
		id_for_pgressbar_layout.setVisibility(LinearLayout.GONE);
		try {
			Serving_displayName = new String[dataObject.length()];
			nutritionServingSizeId = new String[dataObject.length()];

			for (int i = 0; i < dataObject.length(); i++) {
				JSONObject temp = (JSONObject) dataObject.get(i);
				Serving_displayName[i] = temp.getString("displayName")
						.toString();
				nutritionServingSizeId[i] = temp.getString("nutritionServingSizeId").toString();
			}

			ArrayAdapter<String> serving_aa = new ArrayAdapter<String>(mActivity,android.R.layout.simple_spinner_dropdown_item,Serving_displayName);
			nutrtion_serving_ofsp.setAdapter(serving_aa);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	

	@Override
	public void onResult(String result, int request_index) {
		// Dispatches each reply by the request index it was sent with: ONE is the food list, FOUR
		// is the serving sizes of one food, and SIX is the save result.
		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			HidePDialog();

			try {
				JSONObject resObject = new JSONObject(result);

				System.out.println("Server_responseDDDDDDDDDDDDD..."
						+ resObject.toString());

				// org.json's getString returns the text "null" for a JSON null, so this test
				// covers a null "data" value; a missing "data" key throws and is caught below.
				if (!resObject.getString("data").equalsIgnoreCase("null")) {
					foodObject = new JSONArray(resObject.getString("data"));
					fillFoodList(foodObject);
				} else {
					// With no data the adapter is not replaced, so the list keeps whatever it
					// showed before.
					foodObject = null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (request_index == HTTPConstantUtil.REQUEST_INDEX_FOUR) {
			try {

				JSONObject resObject = new JSONObject(result);
				System.out.println("Server_response.............."+ resObject.toString());
				if (!resObject.getString("data").equalsIgnoreCase("null")) {
					dataObject = new JSONArray(resObject.getString("data"));
					if (dataObject != null) {
						fillFood(dataObject);
					}
				} else {
					dataObject = null;
					// With no serving sizes the progress row is still hidden, so the child does
					// not stay in a loading state.
					id_for_pgressbar_layout.setVisibility(LinearLayout.GONE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (request_index == HTTPConstantUtil.REQUEST_INDEX_SIX) {

			// Uses the list, icon and group position saved during the group tap and the save
			// click. The group is expanded at this point, so colasegroup collapses it.
			colasegroup(colasp_expand, colasp_icon, colasp_gp);

			try {
				HideKeyBoardUtil
						.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
				Log.d(TAG, "Hiding...keyboard.....");
			} catch (Exception e) {
				Log.d(TAG, "Exception in ing keyboard", e);
			}

			// open replaces this fragment, and the progress dialog shown at save time is dismissed
			// afterwards.
			open();
			HidePDialog();

		}		
	}

	/**
	 * Switches the main container to Food_log_fragment, sets CURRENT_SCREEN, shows the action bar
	 * with the nutrition title, and shows the save message as a toast. The positive button's
	 * handler repeats the same navigation steps.
	 */
	public void open() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
		alertDialogBuilder
				.setMessage(DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE)
				.setCancelable(false)

				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						FragmentManager fm = mActivity.getSupportFragmentManager();
						NavigationDrawerActivity.CURRENT_SCREEN = "NUTRTION_SCREEN";
						Fragment f = new Food_log_fragment();
						fm.beginTransaction().replace(R.id.container_body,f).commit();

						try {
							HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
							Log.d(TAG, "Hiding...keyboard.....");
						} catch (Exception e) {
							Log.d(TAG, "Exception in ing keyboard", e);
						}
						String title = getString(R.string.title_nutrition);
						NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
						NavigationDrawerActivity.tool_bar_text_view.setText(title);
					}
				});

		// The dialog is built but never shown; navigation happens right away
		alertDialogBuilder.create();
		FragmentManager fm = mActivity.getSupportFragmentManager();
		NavigationDrawerActivity.CURRENT_SCREEN = "NUTRTION_SCREEN";
		Fragment f = new Food_log_fragment();
		fm.beginTransaction().replace(R.id.container_body, f).commit();

		try {
			HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
			Log.d(TAG, "Hiding...keyboard.....");
		} catch (Exception e) {
			Log.d(TAG, "Exception in ing keyboard", e);
		}
		String title = getString(R.string.title_nutrition);
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view.setText(title);
		Toast.makeText(mActivity,
				DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE, 100)
				.show();
	}

	/**
	 * Builds the serving-size URL by appending the numeric food id to the base URL; for id 42 the
	 * URL is the base followed by "42".
	 */
	public void getUserDataa(int requestIndex, int nutritionId) {
		Log.i(TAG, "Checking inside FoodLogit_Fragment"
				+ Url.foodlog_nutrition_serving_urln + nutritionId);

		String url = Url.foodlog_nutrition_serving_urln + nutritionId;

		String usepwd = wellnessprefe.getWellness360_userpwd();
		String username = wellnessprefe.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		JSONObject post = new JSONObject();
		HTTPAsyncTask asyncTask = null;
		asyncTask = new HTTPAsyncTask(mActivity, Food_log_recent_frag.this, null,
				post, HTTPConstantUtil.GET, 4, "", true);
		asyncTask.execute(new String[] { url, requestIndex + "" });
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "Here you are in on cancel");
	}

	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking... status code  " + statuscode
				+ " and checking request index..." + requestindex);
		HidePDialog();
		int st_code = Integer.valueOf(statuscode);
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem" + request_index);
		HidePDialog();

		if (request_index != HTTPConstantUtil.REQUEST_INDEX_TWO) {
			DialogBoxUtil
					.showDialogOK(mActivity, "INFO",
							"We are experiencing some problem. Please try later !");
		}
	}

	/**
	 * A 401 status gets the login-again message, and every other code gets the generic retry
	 * message.
	 */
	public void erorMessagemethod(int st_code) {
		if (st_code == 401) {

			DialogBoxUtil.showDialogOK(mActivity, "INFO",
					"It seems your password has been changed. Please login again");
		} else {

			DialogBoxUtil
					.showDialogOK(mActivity, "INFO",
							"We are experiencing some problem. Please try later !");
		}

	}

	/**
	 * The isShowing check means repeated calls show the dialog only once. This needs onCreateView
	 * to have created progressDialog first.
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
	 * Posts a new food log entry to the save URL, with the body built by setUserData and the reply
	 * delivered to onResult under requestIndex.
	 */
	public void FooodlogitTask(int requestIndex, String nutritionId, String mealType,
			String nutritionServingSizeId, String logDate, String quantity) {
		String usepwd = wellnessprefe.getWellness360_userpwd();
		String username = wellnessprefe.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		String url = Url.save_foodlog_urln;
		
		HTTPAsyncTask asyncTask = null;
		asyncTask = new HTTPAsyncTask(mActivity, Food_log_recent_frag.this, null,
				setUserData(requestIndex, nutritionId, mealType,
						nutritionServingSizeId, logDate, quantity),
				HTTPConstantUtil.POST, 4, "", true);
		asyncTask.execute(new String[] { url, requestIndex + "" });
	}

	/**
	 * Builds the save body with all values as strings and the nutrition id nested. For example,
	 * nutritionId "12", mealType "Lunch", serving "7", quantity "2" give
	 * {"logDate":…,"mealType":"Lunch","nutrition":{"nutritionId":"12"},"nutritionServingSizeId":"7","quantity":"2"}.
	 */
	public JSONObject setUserData(int requestIndex, String nutritionId,
			String mealType, String nutritionServingSizeId, String logDate,
			String quantity) {

		JSONObject foodLog = new JSONObject();

		try {

			JSONObject nutrition = new JSONObject();
			nutrition.put("nutritionId", nutritionId);

			foodLog.put("logDate", logDate);
			foodLog.put("mealType", mealType);
			foodLog.put("nutrition", nutrition);
			foodLog.put("nutritionServingSizeId", nutritionServingSizeId);
			foodLog.put("quantity", quantity);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return foodLog;
	}
	
		/**
		 * Group position of the last save, set by the save button and read when the
		 * REQUEST_INDEX_SIX reply arrives.
		 */
		int colasp_gp;

		/**
		 * Toggles groupPosition and collapses all others, setting the one icon on every pass, so
		 * the last index decides it. For example, with three groups and group 1 expanded: i=0
		 * collapses and sets down_arrow, i=1 collapses and sets uparrow, i=2 collapses and sets
		 * down_arrow.
		 */
		public void colasegroup(ExpandableListView colasgroup,
				ImageView img_colasgroup, int groupPosition) {

			for (int i = 0; i < foodnamelist.length; i++) {
				if (i == groupPosition) {

					if (colasgroup.isGroupExpanded(i)) {

						colasgroup.collapseGroup(i);
						img_colasgroup.setImageResource(R.drawable.uparrow);
					} else {
						colasgroup.expandGroup(i);
						img_colasgroup.setImageResource(R.drawable.down_arrow);
					}
				} else {
					colasgroup.collapseGroup(i);
					img_colasgroup.setImageResource(R.drawable.down_arrow);
				}

				mListView.invalidate();
			}
		}

		/**
		 * Gives one group per loaded food, each with exactly one child. Groups cannot be swiped
		 * but children can, and every view is inflated fresh rather than reused.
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

			@Override
			public int getChildType(int groupPosition, int childPosition) {
				// childPosition % 3 always stays within the three declared types; since each group
				// has one child, the child type is always 0.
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
				// Requires fillFoodList to have run; the adapter is only installed after
				// foodnamelist is filled.
				return foodnamelist.length;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return 1;
			}

			@Override
			public Object getGroup(int groupPosition) {
				return foodnamelist[groupPosition];
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return "The " + childPosition + "'th child in " + groupPosition
						+ "'th group.";
			}

			@Override
			public long getGroupId(int groupPosition) {
				// Ids are positions, which matches hasStableIds returning false.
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
			public ContentViewWrapper getGroupViewAndReUsable(int groupPosition,
					boolean isExpanded, View convertView, ViewGroup parent) {
				// convertView is ignored and reUseable is false, so a new group row is inflated on
				// every call.
				boolean reUseable = false;
				View view = View.inflate(
						NavigationDrawerActivity.NavigationDrawerActivity_Object,
						R.layout.listgroup_itme, null);
				TextView tv = (TextView) view.findViewById(R.id.ex_page_group_id);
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

			/**
			 * Inflates a new form for the group and reassigns the fragment's serving spinner and
			 * progress-row fields to it. It then requests that food's serving sizes and records
			 * the food id as CommenNutrtionId, so each rebuild of a child sends a new
			 * REQUEST_INDEX_FOUR request.
			 */
			@Override
			public ContentViewWrapper getChildViewAndReUsable(final int groupPosition,
					final int childPosition, boolean isLastChild, View convertView,
					ViewGroup parent) {
				boolean reUseable = false;

				View view1 = View.inflate(
						NavigationDrawerActivity.NavigationDrawerActivity_Object,
						R.layout.itemchild_n_log, null);
				nutrtion_serving_ofsp = (Spinner) view1.findViewById(R.id.nutrtion_serving_ofsp);
				final Spinner food_time = (Spinner) view1.findViewById(R.id.food_time_spinner);
				final CircleButton save_food_Log_btn = (CircleButton) view1.findViewById(R.id.save_food_Log_btn);
				final EditText editext = (EditText) view1.findViewById(R.id.how_much_et);
				ArrayAdapter<String> food_adapter = new ArrayAdapter<String>(mActivity,
						android.R.layout.simple_spinner_dropdown_item,
						getResources().getStringArray(R.array.foot_time));
				food_time.setAdapter(food_adapter);

				id_for_pgressbar_layout = (LinearLayout) view1.findViewById(R.id.id_for_pgressbar_layout);
				// The progress row stays visible until fillFood fills the spinner or an empty
				// reply hides it.
				id_for_pgressbar_layout.setVisibility(LinearLayout.VISIBLE);
				save_food_Log_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.d(TAG, "Method for....saving food log");

						final String meal_type_str = food_time
								.getSelectedItem().toString();
						Log.d(TAG, "Checking....here.............."
								+ meal_type_str);
						// Checks in order: the meal type text is non-empty, the serving position
						// has a matching id, and then the quantity text is neither "" nor "0".
						if (!meal_type_str.equals("")) {
							Log.d(TAG,
									"Checking....here...inside..........."
											+ meal_type_str);
							int food_serving_postion = nutrtion_serving_ofsp
									.getSelectedItemPosition();

							// An empty spinner reports position -1, and a position past the loaded
							// ids is also rejected, so nutritionServingSizeId is never indexed out
							// of range.
							if (nutritionServingSizeId == null || food_serving_postion < 0
									|| food_serving_postion >= nutritionServingSizeId.length) {
								Toast.makeText(mActivity, "Serving size is required", 100).show();
								return;
							}
							final String nutritionServingSizeId_str = nutritionServingSizeId[food_serving_postion];
							// The log date comes from Food_log_fragment's static requested_date.
							final String requesteddata = Food_log_fragment.requested_date;
							final String how_much_str = editext.getText()
									.toString();
							if (!how_much_str.equals("")) {
								// The check compares text, so only the exact strings "" and "0"
								// are refused; "00" or "0.5" pass.
								if (!how_much_str.equals("0")) {

									// Stores the group so the REQUEST_INDEX_SIX reply can collapse
									// it, and shows the progress dialog until that reply arrives.
									colasp_gp = groupPosition;
									ShowPDialog();
									// The nutrition id sent is CommenNutrtionId, which holds the
									// food id of the child view built last.
									FooodlogitTask(
											HTTPConstantUtil.REQUEST_INDEX_SIX,
											CommenNutrtionId + "",
											meal_type_str,
											nutritionServingSizeId_str,
											requesteddata, how_much_str);
											
									Log.d(TAG,
											"Checking here....for.mealtype:"
													+ meal_type_str
													+ " ,nutritionServingSizeId_str:"
													+ nutritionServingSizeId_str
													+ " ,requesteddata:"
													+ requesteddata
													+ " ,how muchstr:"
													+ how_much_str);
								} else {
									Toast.makeText(mActivity,"Quantity is required", 100).show();
								}
							} else {
								Toast.makeText(mActivity,"Quantity is required", 100).show();
							}

						} else {
							Toast.makeText(mActivity, "Quantity is required", 100).show();
						}
					}
				});

				request_item = foodidlist[groupPosition].toString();
				// The food id text must be a decimal integer, because Integer.valueOf throws
				// NumberFormatException otherwise.
				int request_item_int = Integer.valueOf(request_item);
				getUserDataa(HTTPConstantUtil.REQUEST_INDEX_FOUR, request_item_int);
				
				

				CommenNutrtionId = request_item_int;

				if (flag) {
					System.out
							.println("MyAsyncTask_saveNutrition.....................");
				}
				return new ContentViewWrapper(view1, reUseable);
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}
		}

		
		/**
		 * This turns a dp value into pixels, rounding to the nearest pixel. For
		 * example, at density 2.0, 50 becomes 50 * 2 + 0.5 = 100.5, which truncates to 100. The
		 * rounding is only correct for non-negative input.
		 */
		public int GetPixelsFromDips(float dips) {
			final float scale = getResources().getDisplayMetrics().density;
			return (int) (dips * scale + 0.5f);
		}

}
