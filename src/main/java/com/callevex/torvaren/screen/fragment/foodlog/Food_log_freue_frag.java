/*
 * Loads a user's frequent foods from the server and shows them as an accordion-style expandable
 * list in which each food opens one form row for logging it. onCreateView calls FRF (request index
 * one), and onResult passes the returned array to fillFoodList, which fills the parallel name and
 * id arrays and installs AppAdapter. Building a food's form row stores its serving spinner and
 * loader in fragment fields and asks for that food's serving sizes (index four); fillFood then
 * fills whichever spinner was stored last. The save button posts a log entry (index six), and its
 * result collapses the group and calls open. A static progress dialog, shared by ShowPDialog and
 * HidePDialog, covers the list and save requests.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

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

public class Food_log_freue_frag extends BaseFragment implements CallBack {
	/**
	 * Tag used by every Log call in this class.
	 */
	public static String TAG = Food_log_freue_frag.class.getSimpleName();
	View rootView;
	public LinearLayout fragment_relative1;
	int width = 0;
	Spinner nutrtion_serving_ofsp;
	LinearLayout id_for_pgressbar_layout;
	private ImageView mImageView;
	public static TextView nw_img;
	/**
	 * Static so that the static ShowPDialog and HidePDialog can reach it; each onCreateView
	 * replaces it with a dialog bound to the current activity.
	 */
	public static ProgressDialog progressDialog;
	private SwipeMenuExpandableListView mListView;
	WiFiListener myListener = new WiFiListener();
	WellnessPrefrences wellnesspref,wellnessprefe;
	boolean flag = false;
	int status_code;
	String server_response = null, res_status = null, check = null,
			request_name = null, request_item = null;
	String[] food_varity = { "banana", "chapati", "watermalaon" };
	/**
	 * Index-aligned pairs: foodnamelist[i] and foodidlist[i] describe the same food, and
	 * Serving_displayName[i] matches nutritionServingSizeId[i] at spinner position i.
	 */
	String[] Serving_displayName,nutritionServingSizeId, foodnamelist,foodidlist,item_id;
	String nutritionId,choosefood_date;
	JSONArray dataObject,foodObject;
	JSONObject jsonObject, jOobject;
	/**
	 * CommenNutrtionId holds the food id from the most recently built child row, and the save
	 * button sends that value.
	 */
	int connectionTimeOut,CommenNutrtionId,SelectType;
	
	
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		wellnessprefe=new WellnessPrefrences(mActivity);
		rootView = inflater.inflate(R.layout.fav_food_log_xml, container, false);
		wellnesspref=new WellnessPrefrences(mActivity);
		mImageView = (ImageView) rootView.findViewById(R.id.choosefood_croose_iv);
				// The dialog must exist before FRF runs, because FRF calls ShowPDialog, which
				// reads it without a null check.
				progressDialog = new ProgressDialog(mActivity);
			    progressDialog.setMessage("Loading...");
			    
			    mListView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.fav_food_listview);

			    StateListDrawable states = new StateListDrawable();
			    Drawable icon_bangleup = FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);
			    Drawable icon_bangledown = FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);
			    states.addState(new int[] { android.R.attr.state_expanded }, icon_bangledown);
			    states.addState(new int[] { android.R.attr.state_empty }, icon_bangleup);
			    states.addState(new int[] {}, icon_bangledown);
			    
			   /**
			    * Checking internet connection
			    */
			    if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
			    	// Asks for the "Frequent" list; onResult handles the reply under
			    	// REQUEST_INDEX_ONE.
			    	FRF(HTTPConstantUtil.REQUEST_INDEX_ONE, "Frequent");	
				}else {

					Toast.makeText(mActivity,"No network found.",Toast.LENGTH_LONG).show();
				}
			    
			    fragment_relative1 = (LinearLayout) rootView.findViewById(R.id.fragment_relative1);

			 	/**
			    * Hide the keyboard when the layout is touched
			    */
	  fragment_relative1.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					HideKeyBoardUtil.hideSoftKeyboard(mActivity);
					return false;
				}
			});
	  /**
	   * Get display width
	   */
	  
	  DisplayMetrics metrics = new DisplayMetrics();
      // Uses the screen width from the drawer activity's static instance to place the group
      // indicator near the right edge.
      NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay()
              .getMetrics(metrics);
      width = metrics.widthPixels;
      
      // setIndicatorBoundsRelative exists only from API 18 on. The bounds run from 50 dp to 10 dp
      // left of the right edge; at 1080 px and density 3 that is 930 to 1050 px.
      if (Build.VERSION.SDK_INT < 18) {
          mListView.setIndicatorBounds(width - GetPixelsFromDips(50), width
                          - GetPixelsFromDips(10));
      } else {
          mListView.setIndicatorBoundsRelative(width - GetPixelsFromDips(50), width
                          - GetPixelsFromDips(10));
      }
      
      // Keeps at most one group open: the clicked group toggles and every other group collapses.
      mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
          @Override
          public boolean onGroupClick(ExpandableListView parent, View v,
                  int groupPosition, long id) {
      	  HideKeyBoardUtil.hideSoftKeyboard(mActivity);
              // The clicked row's icon and the list are kept in fields so that colasegroup can
              // repeat this toggle after a save finishes.
              colasp_icon=(ImageView)v.findViewById(R.id.hai);
              colasp_expand=parent;
              for (int i = 0; i < foodnamelist.length; i++) {
                  if (i == groupPosition) {
                      if(colasp_expand.isGroupExpanded(i)){
                    	  colasp_expand.collapseGroup(i);  
                    	  colasp_icon.setImageResource(R.drawable.uparrow);
                          }else {
                          	  parent.expandGroup(i);
                          	colasp_icon.setImageResource(R.drawable.down_arrow);
                    }
              } else {
                  colasp_expand.collapseGroup(i);
                  colasp_icon.setImageResource(R.drawable.down_arrow);
              }
                  mListView.invalidate();
              }
              colasp_icon.setImageResource(colasp_expand.isGroupExpanded(groupPosition) ? R.drawable.down_arrow : R.drawable.uparrow);
              // Returning true consumes the click so the list's own expand/collapse handling does
              // not run after this manual toggle.
              return (true);
          }
      });
		return rootView;
	}

	/***
	 * Server request for checking fill food data
	 * @param requestIdex
	 * @param FRFName list type ...
	 */
	public void FRF(int requestIdex, String FRFName) {
		// The dialog shown here is hidden in onResult under index one, or in onError or
		// onNetworkEroor.
		ShowPDialog();
		String frequent_food_list_urlnn = "";
	 // Matches "Favourite", "Recent" or "Frequent" ignoring case; any other name leaves the URL
	 // empty.
	 if (FRFName.equalsIgnoreCase("Favourite")) {
			frequent_food_list_urlnn = Url.favorite_food_list_urln;
			}else if (FRFName.equalsIgnoreCase("Recent")){
			frequent_food_list_urlnn = Url.recent_food_list_urln;
			}else if (FRFName.equalsIgnoreCase("Frequent")){
					frequent_food_list_urlnn = Url.frequent_food_list_urln;
					}
		JSONObject jonuserLogin = new JSONObject();
		String usepwd=wellnessprefe.getWellness360_userpwd();
		String username=wellnessprefe.getWellness_me_data_username();
		// Credentials come from preferences and are set on HttpUtility before each request in this
		// class.
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask MyAsyncTaskk = new HTTPAsyncTask(mActivity, this, null,
				jonuserLogin, HTTPConstantUtil.GET,
				0, "", true);
		// Sends the request index as the second argument; onResult, onError and onNetworkEroor
		// receive it as an int to tell the requests apart.
		MyAsyncTaskk.execute(frequent_food_list_urlnn, String.valueOf(requestIdex));
	}
	
	/**
	 * Method for fill the data in list UI
	 * @param foodArray food array object
	 */
	public void fillFoodList(JSONArray foodArray) {
		try	{
			// Both arrays get the JSON length; an element lacking "shrtDesc" or "nutritionId"
			// throws before the new adapter is set, leaving the new arrays partly null.
			foodnamelist = new String[foodArray.length()];
			foodidlist = new String[foodArray.length()];
			for (int i = 0; i < foodArray.length(); i++) {
				JSONObject temp = (JSONObject) foodArray.get(i);
				foodnamelist[i] = temp.getString("shrtDesc").toString();
				foodidlist[i] = temp.getString("nutritionId").toString();
			}
			
			// A fresh adapter is installed on each load, and it reads the arrays just filled.
			AppAdapter listAdapter = new AppAdapter();
		 mListView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.fav_food_listview);
		    mListView.setAdapter(listAdapter);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Writes into the spinner and loader fields last set by getChildViewAndReUsable, so it fills
	 * the most recently built form row.
	 */
	public void fillFood(JSONArray servingArray) {
		// The loader is hidden before parsing, so it disappears even when the JSON fails.
		id_for_pgressbar_layout.setVisibility(View.GONE);
		try	{
			Serving_displayName = new String[servingArray.length()];
			nutritionServingSizeId = new String[servingArray.length()];
			for (int i = 0; i < servingArray.length(); i++) {
				JSONObject temp = (JSONObject) servingArray.get(i);
				Serving_displayName[i] = temp.getString("displayName").toString();
				nutritionServingSizeId[i] = temp.getString("nutritionServingSizeId").toString();
			}
			ArrayAdapter<String> serving_aa=new ArrayAdapter<String>(mActivity,android.R.layout.simple_spinner_dropdown_item,Serving_displayName);
			nutrtion_serving_ofsp.setAdapter(serving_aa);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(String result, int requestIndex) {
		if (requestIndex==HTTPConstantUtil.REQUEST_INDEX_ONE) {
			HidePDialog();
			try {
				JSONObject resObject = new JSONObject(result);
				System.out.println("Server_responseDDDDDDDDDDDDD..."+resObject.toString());
				 // The "data" value is read as a string and compared with "null", so a JSON null
				 // is skipped; a non-null value is parsed again as an array.
				 if(!resObject.getString("data").equalsIgnoreCase("null")){
					 foodObject= new JSONArray(resObject.getString("data"));
					 fillFoodList(foodObject);
				 }else {
					 // With no data the adapter is left as it was, and foodnamelist keeps its
					 // earlier value.
					 foodObject=null;
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (requestIndex==HTTPConstantUtil.REQUEST_INDEX_FOUR) {
			try {
				JSONObject resObject = new JSONObject(result);
				System.out.println("Server_response.............."+	resObject.toString());
				if (!resObject.getString("data").equalsIgnoreCase("null")) {
					dataObject = new JSONArray(resObject.getString("data"));
					if (dataObject != null) {
						fillFood(dataObject);
					}
				} else {
					dataObject = null;
					id_for_pgressbar_layout.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (requestIndex==HTTPConstantUtil.REQUEST_INDEX_SIX) {
			// Uses the list, icon and group position stored by the last group click and the last
			// save click.
			colasegroup(colasp_expand, colasp_icon, colasp_gp);
			/**
			 * Hiding key board......
			 */
			try {
		 	HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		 	Log.d(TAG, "Hiding...keyboard.....");
			 } catch (Exception e) {
				 Log.d(TAG, "Exception in ing keyboard",e);
			 }
			open();
			HidePDialog();
		}
	}
	
	/**
	 * Reads the fragment's foodnamelist and foodidlist at call time, so replacing those arrays
	 * changes what the adapter reports.
	 */
	class AppAdapter extends BaseSwipeMenuExpandableListAdapter{

        @Override
        public int getGroupCount() {
            return foodnamelist.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each food group has one child, the logging form.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return foodnamelist[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return "The " + childPosition + "'th child in "
                            + groupPosition + "'th group.";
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
        public ContentViewWrapper getGroupViewAndReUsable(int groupPosition,
                        boolean isExpanded, View convertView, ViewGroup parent) {
        	// Each call inflates a new view and ignores convertView; the wrapper is given false
        	// for reuse.
        	boolean reUseable = false;
               View view = View.inflate(
                         NavigationDrawerActivity.NavigationDrawerActivity_Object,
                         R.layout.listgroup_itme, null);
               TextView tv = (TextView) view.findViewById(R.id.ex_page_group_id);
               tv.setText(foodnamelist[groupPosition]);
               return new ContentViewWrapper(view, reUseable);
        }

        @Override
        public boolean isGroupSwipable(int groupPosition) {
               return false;
        }

        @Override
        public ContentViewWrapper getChildViewAndReUsable(int groupPosition,
                        int childPosition, boolean isLastChild, View convertView,
                        ViewGroup parent) {
        	
        	boolean reUseable = false;
        	View view = View.inflate(
                      NavigationDrawerActivity.NavigationDrawerActivity_Object,
                      R.layout.itemchild_n_log, null);
        	
        	// Stores this row's spinner in a fragment field, so fillFood and the save handler act
        	// on the latest built row.
        	nutrtion_serving_ofsp=(Spinner)view.findViewById(R.id.nutrtion_serving_ofsp);
        	Spinner food_time=(Spinner)view.findViewById(R.id.food_time_spinner);
        	CircleButton save_food_Log_btn=(CircleButton)view.findViewById(R.id.save_food_Log_btn);
        	EditText editext=(EditText)view.findViewById(R.id.how_much_et);
        	
        	ArrayAdapter<String> food_adapter=new ArrayAdapter<String>(mActivity,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.foot_time));
        	food_time.setAdapter(food_adapter);
        	
        	// Also stored as a field, so fillFood or an empty onResult under index four hides this
        	// loader.
        	id_for_pgressbar_layout=(LinearLayout)view.findViewById(R.id.id_for_pgressbar_layout);
        	id_for_pgressbar_layout.setVisibility(View.VISIBLE);

        	/**
        	 * Button click action 
        	 */
        	save_food_Log_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.d(TAG, "Method for....saving food log");
					// The meal type is the selected text from the foot_time string array.
					String meal_type_str=food_time.getSelectedItem().toString();
					Log.d(TAG, "Checking....here.............."+meal_type_str);
					if (!meal_type_str.equals("")) {
						Log.d(TAG, "Checking....here...inside..........."+meal_type_str);
						int food_serving_postion=nutrtion_serving_ofsp.getSelectedItemPosition();
						// Blocks saving until serving sizes have arrived, or when the reply held
						// none, so the index below stays in range.
						if (nutritionServingSizeId == null || food_serving_postion < 0 || food_serving_postion >= nutritionServingSizeId.length) {
							Toast.makeText(mActivity,"Serving size is not available yet",Toast.LENGTH_SHORT).show();
							return;
						}
						String nutritionServingSizeId_str=nutritionServingSizeId[food_serving_postion];
						// The log date is the static requested_date held by Food_log_fragment.
						String requesteddata=Food_log_fragment.requested_date;
						String how_much_str=editext.getText().toString();
						// Quantity must be non-empty and not exactly "0"; values such as "00" or
						// "0.0" pass this check.
						if (!how_much_str.equals("") && !how_much_str.equals("0")) {
						// Remembers this row's group so that the index-six reply can toggle it.
						colasp_gp=groupPosition;
						ShowPDialog();
						// Sends CommenNutrtionId as it stands when the button is clicked, which is
						// the id set by the last child build.
						FooodlogitTask(HTTPConstantUtil.REQUEST_INDEX_SIX, String.valueOf(CommenNutrtionId), meal_type_str, nutritionServingSizeId_str, requesteddata, how_much_str);
						Log.d(TAG, "Checking here....for."+"mealtype:"+meal_type_str+" ,nutritionServingSizeId_str:"+nutritionServingSizeId_str+" ,requesteddata:"+requesteddata+" ,how muchstr:"+how_much_str);
						
						}else {
							Toast.makeText(mActivity,"Quantity is required",100).show();
						}
					}else {
						Toast.makeText(mActivity,"Quantity is required",100).show();
					}
				}
			});
        	// Each child build starts a serving-size request for its food; a non-numeric id makes
        	// Integer.valueOf throw NumberFormatException.
        	request_item=foodidlist[groupPosition].toString();
		  	int request_item_int=Integer.valueOf(request_item);
			getUserDataa(HTTPConstantUtil.REQUEST_INDEX_FOUR,	request_item_int);
			CommenNutrtionId=request_item_int;
			if (flag) {
				System.out.println("MyAsyncTask_saveNutrition.....................");

			}
        	return new ContentViewWrapper(view, reUseable);
        }
        



        @Override
        public int getChildTypeCount() {
            // Both type counts are 3 and types cycle by modulo, so group 7 has type 1 and child 0
            // has type 0.
            return 3;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return childPosition % getChildTypeCount();
        }

        @Override
        public int getGroupTypeCount() {
            return 3;
        }

        @Override
        public int getGroupType(int groupPosition) {
            return groupPosition % getGroupTypeCount();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
               return true;
        }

        @Override
        public boolean isChildSwipable(int groupPosition,
                        int childPosition) {
               return true;
        }
 
        /**
         * Holds an item's icon and name views and attaches itself to the view's tag.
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

	/***
	 * Get Data from server
	 * @param requestIndex
	 * parameter 
	 */
	public void getUserDataa(int requestIndex,int nutritonID) {
		// The serving URL is the base URL with the numeric food id appended directly.
		Log.i(TAG, "Checking inside FoodLogit_Fragment"+ Url.foodlog_nutrition_serving_urln+nutritonID);
		String foodlog_nutrition_serving_urlnn = Url.foodlog_nutrition_serving_urln+nutritonID;
		String usepwd=wellnessprefe.getWellness360_userpwd();
		String username=wellnessprefe.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		JSONObject post = new JSONObject();
		// A GET with an empty JSON body; onResult handles the reply under the index passed to
		// execute.
		HTTPAsyncTask MyAsyncTaskNutriServing = new HTTPAsyncTask(mActivity,
				this, null, post, HTTPConstantUtil.GET,
				4, "", true);
		MyAsyncTaskNutriServing.execute(foodlog_nutrition_serving_urlnn,
				String.valueOf(requestIndex));
	}

	@Override
	public void onCancel() {
		// Cancellation only logs; the progress dialog is left as it is.
		Log.d(TAG, "Here you are in on cancel");

	}

	@Override
	public void onError(String statusCode, int requestIndex) {
		Log.d(TAG,"here you are checking... status code  "+statusCode+" and checking request index..."+requestIndex);
		HidePDialog();
		// The status code arrives as a string; a non-numeric value throws NumberFormatException
		// before any message is shown.
		int st_code = Integer.valueOf(statusCode);
		erorMessagemethod(st_code);

	}

	@Override
	public void onNetworkEroor(int requestIndex) {
		Log.d(TAG, "We are experience some problem" + requestIndex);
		HidePDialog();
		// Errors for request index two show no dialog; every other index shows the generic
		// message.
		if (requestIndex != HTTPConstantUtil.REQUEST_INDEX_TWO) {
			DialogBoxUtil.showDialogOK(mActivity,"INFO","We are experiencing some problem. Please try later !");
		}
	}

	public void erorMessagemethod(int statusCode) {
		// 401 is read as changed credentials; every other code gets the generic message.
		if (statusCode == 401) {
			DialogBoxUtil.showDialogOK(mActivity,"INFO","It seems your password has been changed. Please login again");
		} else {
			DialogBoxUtil.showDialogOK(mActivity,"INFO","We are experiencing some problem. Please try later !");
		}
	}
	
	/**
	 * Method called after saving the food log; returns to the nutrition screen
	 */
	public void open() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
		alertDialogBuilder.setMessage(DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE).setCancelable(false);
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0,int arg1) {
							FragmentManager fm =mActivity.getSupportFragmentManager();
						    NavigationDrawerActivity.CURRENT_SCREEN = "NUTRTION_SCREEN";
							Fragment f = new Food_log_fragment();
							fm.beginTransaction().replace(R.id.container_body, f).commit();
							/**
							 * Hiding key board......
							 */
							try {
						 	HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
						 	Log.d(TAG, "Hiding...keyboard.....");
							 } catch (Exception e) {
								 Log.d(TAG, "Exception in ing keyboard",e);
							 }
							String title = getString(R.string.title_nutrition);
							NavigationDrawerActivity.NavigationDrawerActivity_Object
									.getSupportActionBar().show();
							NavigationDrawerActivity.tool_bar_text_view.setText(title);

						}
					});
		alertDialogBuilder.create();
		// Replaces the content container with a new Food_log_fragment and marks the drawer's
		// current screen as the nutrition screen.
		FragmentManager fm = mActivity.getSupportFragmentManager();
		NavigationDrawerActivity.CURRENT_SCREEN = "NUTRTION_SCREEN";
		Fragment f = new Food_log_fragment();
		fm.beginTransaction().replace(R.id.container_body, f).commit();
		/**
		 * Hiding key board......
		 */
		try {
	 	HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
	 	Log.d(TAG, "Hiding...keyboard.....");
		 } catch (Exception e) {
			 Log.d(TAG, "Exception in ing keyboard",e);
		 }
		// Restores the action bar and sets its title to the nutrition title for the screen just
		// shown.
		String title = getString(R.string.title_nutrition);
		NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view.setText(title);
		// Shows the save confirmation text as a toast.
		Toast.makeText(mActivity,DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE,100).show();
	}
	
	public static void ShowPDialog() {
	    // The isShowing check stops a second show when two requests overlap.
	    if (!progressDialog.isShowing()){
	    	progressDialog.show();	
	    }
	}

	public static void HidePDialog() {
	    // Dismisses the dialog whatever its state, so one finished request hides it for any other
	    // still running.
	    progressDialog.dismiss();
	}

	/**
	 * Method for saving the food log on the server
	 */
	int colasp_gp;
	/**
	 * These three fields, with colasp_gp above them, hold the list, icon and group position used
	 * by colasegroup once a save succeeds.
	 */
	ExpandableListView colasp_expand;
	ImageView colasp_icon;
	/**
	 * POSTs the entry built by setUserData to the save URL; isSelected is the request index
	 * onResult receives, REQUEST_INDEX_SIX from the save button.
	 */
	public void FooodlogitTask(int isSelected,String nutritionId,String mealTypevalue,String nutritionServingSizeId,String requestDate,String quantity) {
		String usepwd=wellnessprefe.getWellness360_userpwd();
		String username=wellnessprefe.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		String Foodlog_foodlogit_urlnn = Url.save_foodlog_urln;
		HTTPAsyncTask MyAsyncTask = new HTTPAsyncTask(mActivity, this, null,
				setUserData(isSelected,nutritionId,mealTypevalue,nutritionServingSizeId,requestDate,quantity), HTTPConstantUtil.POST,
				4, "", true);
		MyAsyncTask.execute(Foodlog_foodlogit_urlnn, String.valueOf(isSelected));
	}
	
	/**
	 * Method to add data in JsonObject 
	 * @param isSelected (Request Index)
	 * @return JsonObject...
	 */

	public JSONObject setUserData(int isSelected,String nutritionId,String mealTypevalue,String nutritionServingSizeId,String requestDate,String quantity) {
		JSONObject jbobj = new JSONObject();
		try {
			JSONObject jbobj2 = new JSONObject();
			jbobj2.put("nutritionId", nutritionId);
			jbobj.put("logDate", requestDate);
			jbobj.put("mealType", mealTypevalue);
			jbobj.put("nutrition", jbobj2);
			jbobj.put("nutritionServingSizeId",nutritionServingSizeId);
			jbobj.put("quantity", quantity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jbobj;
	}
	
	/**
	 * Repeats the group click's accordion toggle for the given position; the parameter colasp_gp
	 * hides the field of the same name.
	 */
	public void colasegroup(ExpandableListView parent ,ImageView icon2,int colasp_gp) {
                    
    	 for (int i = 0; i < foodnamelist.length; i++) {
             if (i == colasp_gp) {
                 if(parent.isGroupExpanded(i)){
                	 parent.collapseGroup(i);  
                	 icon2.setImageResource(R.drawable.uparrow);
                     }else {
                    	 parent.expandGroup(i);
                    	 icon2.setImageResource(R.drawable.down_arrow);
               }
         } else {
        	 parent.collapseGroup(i);
        	 icon2.setImageResource(R.drawable.down_arrow);
         }
             mListView.invalidate();
         }
	}
	
	/**
	 * Converts dp to px and rounds to nearest: 50 dp at density 2.75 gives 137.5 + 0.5 = 138 px.
	 */
	public int GetPixelsFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
}
	
}
