/*
 * Lets the user search foods by name, pick one from the result list, and hand its saved nutrition
 * id to Food_log_save_frag. The search button sends the query to the third-party search URL, and
 * the returned "hits" fill two parallel structures (ids and names) that AppAdapter shows. Tapping
 * a row asks for that item's details, which fillItemInfo copies into the nf_* fields.
 * savenutrition then posts those fields to the server, and fillData reads the new nutritionId and
 * navigates away. Every request goes through HTTPAsyncTask and comes back to onResult, onError or
 * onNetworkEroor with the request index given to execute, and onResult picks the next step by that
 * index. The static progressDialog, the query fields and food_database are shared by all these
 * steps.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so that each HTTPAsyncTask started here reports back through onResult,
 * onError, onNetworkEroor or onCancel, along with the index passed as the task's second execute
 * argument.
 */
public class Food_log_serach_frag extends BaseFragment implements CallBack {

    public static View convert_view;
    public static ViewGroup ViewGroup_parent;
    public static int group_postition;
    public static int child_postion;
    public static Boolean isLast_Child;
    /**
     * Static, so ShowPDialog and HidePDialog can reach it without an instance. Both dereference
     * it, so they rely on onCreateView having run first, and a later view creation replaces it for
     * every caller.
     */
    public static ProgressDialog progressDialog;
    public static String TAG = Food_log_serach_frag.class.getSimpleName();
    public static TextView nw_img;
    public LinearLayout fragment_relative1;
    String food_varity[] = {"banana", "chapati", "watermalaon"};
    WiFiListener myListener = new WiFiListener();
    /**
     * Names from the local database search. Position i matches nutrtion_id_ldb[i], and the adapter
     * and click handler index both by the same row position.
     */
    ArrayList<String> item_name_list_ldb = new ArrayList<String>();
    /**
     * Names from the third-party search. Position i matches item_id_napi[i], and the click handler
     * relies on that pairing to find the id of the tapped row.
     */
    ArrayList<String> item_name_list_napi = new ArrayList<String>();
    /**
     * Set to false while a nutrition save is in flight, and back to true on the serving-size
     * result, on cancel and on either error callback.
     */
    Boolean isExpanding = true;
    /**
     * jsonObject holds the last item-detail response. jOobject holds the "data" object of the
     * save-nutrition response, which fillData reads the new id from.
     */
    JSONObject jsonObject, jOobject;
    JSONArray dataObject, foodObject;
    String choosefood_date;
    AppAdapter adapter;
    /**
     * Nutrient strings copied from the item-detail response by fillItemInfo. When the API returns
     * null they hold a default such as "0", and setNutritionjson later maps them to the server's
     * keys.
     */
    String brandName, item_name, nf_water_grams, nf_calories, nf_total_carbohydrate, nf_dietary_fiber, nf_sugars,
            nf_calcium_dv, nf_iron_dv, nf_vitamin_c_dv, nf_vitamin_a_dv,
            nf_total_fat, nf_cholesterol, nf_serving_size_qty, nf_serving_size_unit,
            nf_refuse_pct, nf_serving_weight_grams, nf_sodium, nf_protein,
            nf_monounsaturated_fat, nf_polyunsaturated_fat;

    /**
     * Filled together by fillFood from the serving-size response, so index i of both arrays
     * describes the same serving.
     */
    String[] Serving_displayName;
    String[] item_id_napi;
    String[] foodidlist;
    String[] foodnamelist;
    /**
     * Nutrition id from the save response, as text. fillData converts it to an int and stores it
     * in CommenNutrtionId.
     */
    String nutritionId_napi;
    /**
     * Name of the tapped row. It is passed to Food_log_save_frag under the key "nutrtionName".
     */
    String nutrtionName;
    String[] nutrtion_id_ldb;
    String[] nutritionServingSizeId;
    /**
     * Group view, icon and group position that colasegroup works on when request index six
     * returns.
     */
    ExpandableListView colasp_expand;
    int colasp_gp;
    ImageView colasp_icon;
    int SelectType;
    LinearLayout id_for_pgressbar_layout;
    ProgressBar progressbar_search_show_hide;
    // Search part
    private EditText Food_Search_Et;
    private ImageView searchBtn;
    private ImageView mImageView;
    ListView mListView;
    /**
     * Nutrition id that is passed as text to Food_log_save_frag. It is set by fillData after a
     * save, or directly from nutrtion_id_ldb when a local-database row is tapped.
     */
    int CommenNutrtionId;

    /**
     * Selects which list, id array and request the adapter and callbacks use: "US", "UK" or
     * "UKUS". It is assigned only in the search click handler, and each AppAdapter is created
     * after that assignment.
     */
    String food_database;
    LinearLayout progressbar_of_spinner_child;

    View rootView;
    Spinner nutrtion_serving_ofsp;
    /**
     * Screen width in pixels, read from the drawer activity's display at the end of onCreateView.
     */
    int width = 0;


    // http settings
    int connectionTimeOut;
    String server_response = null;
    int status_code;
    String res_status = null;
    /**
     * Last query text sent. The search button ignores a press whose text equals it, ignoring case.
     * It starts as null, and equalsIgnoreCase(null) is false, so the first press always goes
     * through.
     */
    String check = null;
    /**
     * Query text used to build the search URL, and restored into the search box when a search
     * finds nothing.
     */
    String request_name = null;
    /**
     * Id of the tapped item. It is appended to the detail URL, and logged along the save chain.
     */
    String request_item = null;
    /**
     * Two separate preference readers. nutritionHitCountSaveAndUpdate replaces wellnesspref with a
     * fresh instance on every call, and the other methods read credentials through one or the
     * other before each request.
     */
    WellnessPrefrences wellnesspref;
    WellnessPrefrences wellnessprefe;

    /**
     * Inflates the search layout, looks up its views, creates the shared progress dialog and wires
     * the clear, search and touch listeners. Finally it records the screen width and returns the
     * root view.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        wellnessprefe = new WellnessPrefrences(mActivity);
        rootView = inflater.inflate(R.layout.food_log_searchxml, container, false);
        wellnesspref = new WellnessPrefrences(mActivity);
        nw_img = (TextView) rootView.findViewById(R.id.network_error);
        // Search part
        Food_Search_Et = (EditText) rootView.findViewById(R.id.foodname_actv);
        searchBtn = (ImageView) rootView.findViewById(R.id.search_btn_img);
        mImageView = (ImageView) rootView.findViewById(R.id.choosefood_croose_iv);
        progressbar_search_show_hide = (ProgressBar) rootView.findViewById(R.id.progressbar_search_show_hide);
        // Kept invisible until a search or row tap starts a request, and hidden again by the
        // result or error paths.
        progressbar_search_show_hide.setVisibility(View.INVISIBLE);

        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Loading...");

        mListView = (ListView) rootView.findViewById(R.id.serach_food_listview);

        StateListDrawable states = new StateListDrawable();
        Drawable icon_bangleup = FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);
        Drawable icon_bangledown = FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);

        states.addState(new int[]{android.R.attr.state_expanded}, icon_bangledown);
        states.addState(new int[]{android.R.attr.state_empty}, icon_bangleup);
        states.addState(new int[]{}, icon_bangledown);

        fragment_relative1 = (LinearLayout) rootView.findViewById(R.id.fragment_relative1);
        // Tapping the empty area hides the soft keyboard. Returning false leaves the touch
        // unconsumed, so normal touch handling still runs.
        fragment_relative1.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                return false;
            }
        });

        // The clear icon only empties the text box. It leaves the result list and the check field
        // as they are.
        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Food_Search_Et.setText("");

            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads the static connectivity flag kept by WiFiListener. When it is false, no
                // request is built and only a toast is shown.
                if (WiFiListener.IS_INTERNET_ON_OR_OFF) {

                    // Skips a press whose text matches the last query sent. For example, searching
                    // "rice" twice sends one request, and "Rice" after "rice" is skipped as well.
                    if (!(Food_Search_Et.getText().toString().equalsIgnoreCase(check))) {

                        // Fewer than three characters: nothing is sent. The text still becomes the
                        // new check value, and the list is reset only when the trimmed text is
                        // empty.
                        if (!(Food_Search_Et.getText().toString().length() >= 3)) {

                            // The database is set to "UK" just before the branches below, so the
                            // "UK" branch is the one taken from this handler.
                            food_database = "UK";
                            request_name = Food_Search_Et.getText().toString();
                            check = request_name;
                            // Blank or whitespace-only text: the matching name list is swapped for
                            // an empty one and a new adapter is attached, so getCount returns 0
                            // and the list shows no rows.
                            if (Food_Search_Et.getText().toString().trim().length() == 0) {
                                adapter = new AppAdapter();
                                item_name_list_ldb = new ArrayList<String>();
                                if (food_database.equals("US")) {
                                    Log.d(TAG, "CycleLDB SendingRequest.ldb.firstrequest.");
                                    nutrtion_id_ldb = new String[]{};
                                    item_name_list_ldb = new ArrayList<String>();
                                    item_name_list_ldb.clear();

                                    adapter = new AppAdapter();
                                } else if (food_database.equals("UK")) {
                                    Log.d(TAG, "CycleNAPI SendingRequest.NAPI.fiverequest.");
                                    item_name_list_napi = new ArrayList<String>();
                                    item_name_list_napi.clear();
                                    adapter = new AppAdapter();
                                } else if (food_database.equals("UKUS")) {

                                    item_name_list_napi = new ArrayList<String>();
                                    item_name_list_napi.clear();
                                    adapter = new AppAdapter();
                                }

                                mListView.setAdapter(adapter);
                            }
                        } else {

                            // Three or more characters: the database is again set to "UK" before
                            // choosing which search request to send.
                            food_database = "UK";
                            Log.d(TAG, "Checking here food database..." + food_database);

                            if (food_database.equals("US")) {
                                request_name = Food_Search_Et.getText().toString();
                                check = request_name;
                                name_start_with_local_db(HTTPConstantUtil.REQUEST_INDEX_ONE);

                                Log.d(TAG, "CycleLDB SendingRequest.ldb.firstrequest.");

                            } else if (food_database.equals("UK")) {
                                Log.d(TAG, "CycleNAPI SendingRequest.ldb.fiverequest.");
                                request_name = Food_Search_Et.getText().toString();
                                check = request_name;
                                // Index five routes the response to the "hits" branch of onResult,
                                // which fills the list through fillFoodOnNAPI.
                                name_start_with_nu_thirdpary_api(HTTPConstantUtil.REQUEST_INDEX_FIVE);
                            } else if (food_database.equals("UKUS")) {
                                request_name = Food_Search_Et.getText().toString();
                                check = request_name;
                                name_start_with_nu_thirdpary_api(HTTPConstantUtil.REQUEST_INDEX_FIVE);
                            }

                        }
                    }

                } else {
                    Toast.makeText(mActivity, "No network found.", Toast.LENGTH_LONG).show();
                }

            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics through the activity's static instance rather than mActivity, so that
        // static field must already be set when this view is created.
        NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;


        return rootView;
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 so that the int cast rounds to the
     * nearest value. For example, 10 dips at density 2.0 gives 20.5, which becomes 20, and 3 dips
     * at density 1.5 gives 5.0, which becomes 5.
     */
    public int GetPixelsFromDips(float dips) {
        // Convert the dps to pixels, based on density scale
        float scale = getResources().getDisplayMetrics().density;

        return (int) (dips * scale + 0.5f);

    }

    // Searches the local food database by name
    public void name_start_with_local_db(int i) {

        progressbar_search_show_hide.setVisibility(View.VISIBLE);
        Log.d(TAG, "CycleLDB SendingRequest.ldb.firstrequest");

        String url = Url.choosefood_search_name_urln;
        try {

            // URLEncoder uses form encoding, so "brown rice" is appended as "brown+rice". If UTF-8
            // is reported unsupported, the raw trimmed text is appended instead.
            url = url + URLEncoder.encode(request_name.trim(), "UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            url = url + request_name.trim();
        }
        JSONObject jsonObject = new JSONObject();
        String usepwd = wellnessprefe.getWellness360_userpwd();
        String username = wellnessprefe.getWellness_me_data_username();
        // Credentials are set through HttpUtility right before each task starts, so each request
        // uses the username and password currently stored in the preferences.
        HttpUtility.setAuthString(username, usepwd);
        Log.d(TAG, "Checking here inside name_start_with" + i);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, jsonObject, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(url, "" + i);
    }

    /**
     * Sends the third-party name search. It first fires a hit-count request with index eight. It
     * then builds the URL as the search base, the encoded query and the app-id suffix, and sends a
     * GET tagged with index i.
     */
    public void name_start_with_nu_thirdpary_api(int i) {
        Log.d(TAG, "request is going ...for third party data..");
        progressbar_search_show_hide.setVisibility(View.VISIBLE);
        String url = "";
        try {

            // The hit-count request is sent before the URL is built, so it goes out even if
            // encoding then fails.
            nutritionHitCountSaveAndUpdate(HTTPConstantUtil.REQUEST_INDEX_EIGHT);
            url = Url.choosefood_search_name_url;

            url = url + URLEncoder.encode(request_name.trim(), "UTF-8");
            url = url + Url.choosefood_search_name_app_Id;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            // If encoding fails, the URL falls back to the local search base with the raw text and
            // without the app-id suffix.
            url = Url.choosefood_search_name_urln + request_name.trim();
        }
        JSONObject jsonObject = new JSONObject();
        String usepwd = wellnesspref.getWellness360_userpwd();

        String username = wellnesspref.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);

        Log.d(TAG, "Checking here inside name_start_with" + i);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, jsonObject, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(url, "" + i);

    }

    /**
     * Turns the search "hits" array into parallel data. Each hit's "_id" goes to item_id_napi[i],
     * and the "item_name" inside its "fields" object goes to item_name_list_napi, so row i of the
     * adapter maps to id i. A new adapter is attached afterwards.
     */
    public void fillFoodOnNAPI(JSONArray dataObject) {

        Log.d(TAG, "CycleNAPI SendingRequest.ldb.fillingFoodOnNApi method.");
        HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        try {
            // The arrays are replaced before parsing. If a hit lacks "_id", "fields" or
            // "item_name", the exception is printed and they are left holding only the hits before
            // the bad one.
            item_id_napi = new String[dataObject.length()];
            item_name_list_napi.clear();
            item_name_list_napi = new ArrayList<String>();
            for (int i = 0; i < dataObject.length(); i++) {
                JSONObject temp = (JSONObject) dataObject.get(i);
                item_id_napi[i] = temp.getString("_id").toString();
                // "fields" is read as a string and then parsed again into its own object before
                // "item_name" is read from it.
                JSONObject fields = new JSONObject(temp.getString("fields").toString());

                item_name_list_napi.add(fields.getString("item_name").toString());

            }


            adapter = new AppAdapter();
            for (int i = 0; i < dataObject.length(); i++) {
                mListView.setAdapter(adapter);
            }
            // No hits: the query is put back into the box with the cursor at its end, and a
            // centred "No result found." toast is shown.
            if (!(item_name_list_napi.size() > 0)) {

                mListView.setAdapter(adapter);

                Food_Search_Et.setText(request_name);
                Food_Search_Et.setSelection(request_name.length());


                String noResultFound = "No result found.";
                Toast toast = Toast.makeText(mActivity, noResultFound, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }


        } catch (JSONException jsonex) {
            jsonex.printStackTrace();

        }
    }

    /**
     * Fills the local-database results: each row's "nutritionId" goes to nutrtion_id_ldb[i] and
     * its "foodName" to item_name_list_ldb, so a tapped row can look up its id by position. An
     * empty array keeps the list empty and shows the no-result toast.
     */
    public void fillFoodName(JSONArray dataObject) {

        try {
            Log.d(TAG, "CycleLDB SendingRequest.ldb.filling foodlogname");
            item_name_list_ldb.clear();
            nutrtion_id_ldb = new String[dataObject.length()];
            adapter = new AppAdapter();
            for (int i = 0; i < dataObject.length(); i++) {
                JSONObject temp = (JSONObject) dataObject.get(i);
                nutrtion_id_ldb[i] = temp.getString("nutritionId").toString();
                item_name_list_ldb.add(temp.getString("foodName").toString());
                mListView.setAdapter(adapter);

            }
            if (!(item_name_list_ldb.size() > 0)) {
                mListView.setAdapter(adapter);

                Food_Search_Et.setText(request_name);
                Food_Search_Et.setSelection(request_name.length());
                String noResultFound = "No result found.";
                Toast toast = Toast.makeText(mActivity, noResultFound, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }


        } catch (JSONException jsonex) {
            jsonex.printStackTrace();

        }
    }

    // Requests the item details from the third-party API
    public void item_info(int i) {

        Log.d(TAG, "calling order 2  : " + request_item);
        // hit count call
        nutritionHitCountSaveAndUpdate(HTTPConstantUtil.REQUEST_INDEX_EIGHT);

        String url = Url.choosefood_detailed_info_url + request_item + Url.choosefood_detailed_info_app_id;
        JSONObject jsonObject = new JSONObject();
        String usepwd = wellnessprefe.getWellness360_userpwd();
        String username = wellnessprefe.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, jsonObject, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(url, "" + i);

    }

    /*Get serving size here ...method */
    public void getUserDataa(int i, int nutritionId) {

        Log.i(TAG, "Checking inside FoodLogit_Fragment getUserDataa" + Url.foodlog_nutrition_serving_urln + nutritionId);
        String url = Url.foodlog_nutrition_serving_urln + nutritionId;
        String usepwd = wellnessprefe.getWellness360_userpwd();
        String username = wellnessprefe.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        JSONObject post = new JSONObject();
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, post, HTTPConstantUtil.GET, 4, "", true);
        asyncTask.execute(url, "" + i);
    }

    // Requests the serving sizes for a nutrition id, showing the progress dialog
    public void getUserDataNApi(int i, int NutritionIdNapi) {
        Log.d(TAG, "calling order 9  : " + request_item);
        Log.i(TAG, "Checking inside FoodLogit_Fragment getUserDataNApi" + Url.foodlog_nutrition_serving_urln + NutritionIdNapi);
        String url = Url.foodlog_nutrition_serving_urln + NutritionIdNapi;
        ShowPDialog();
        String usepwd = wellnessprefe.getWellness360_userpwd();
        String username = wellnessprefe.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        JSONObject post = new JSONObject();
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, post, HTTPConstantUtil.GET, 4, "", true);
        asyncTask.execute(url, "" + i);
    }

    /**
     * Copies each nutrient from the detail response into the nf_* fields and then starts the save
     * chain. org.json returns a JSON null as the text "null", which is replaced by a default: ""
     * for the brand, "1" for the serving quantity, "serving" for the unit and "0" for the rest, so
     * a null quantity with unit "cup" later shows as "1 cup".
     */
    public void fillItemInfo(JSONObject jsonObject) {

        Log.d(TAG, "calling order 5  : " + request_item);
        try {
            System.out.println("gggggggggggggggggggg" + jsonObject.getString("item_name").toString());
            brandName = (!"null".equals(jsonObject.getString("brand_name").toString()) ? jsonObject.getString("brand_name").toString() : "");
            item_name = (!"null".equals(jsonObject.getString("item_name").toString()) ? jsonObject.getString("item_name").toString() : "0");
            nf_water_grams = (!"null".equals(jsonObject.getString("nf_water_grams").toString()) ? jsonObject.getString("nf_water_grams").toString() : "0");
            nf_calories = (!"null".equals(jsonObject.getString("nf_calories").toString()) ? jsonObject.getString("nf_calories").toString() : "0");
            nf_total_carbohydrate = (!"null".equals(jsonObject.getString("nf_total_carbohydrate").toString()) ? jsonObject.getString("nf_total_carbohydrate").toString() : "0");
            nf_dietary_fiber = (!"null".equals(jsonObject.getString("nf_dietary_fiber").toString()) ? jsonObject.getString("nf_dietary_fiber").toString() : "0");
            nf_sugars = (!"null".equals(jsonObject.getString("nf_sugars").toString()) ? jsonObject.getString("nf_sugars").toString() : "0");
            nf_calcium_dv = (!"null".equals(jsonObject.getString("nf_calcium_dv").toString()) ? jsonObject.getString("nf_calcium_dv").toString() : "0");
            nf_iron_dv = (!"null".equals(jsonObject.getString("nf_iron_dv").toString()) ? jsonObject.getString("nf_iron_dv").toString() : "0");
            nf_vitamin_c_dv = (!"null".equals(jsonObject.getString("nf_vitamin_c_dv").toString()) ? jsonObject.getString("nf_vitamin_c_dv").toString() : "0");
            nf_vitamin_a_dv = (!"null".equals(jsonObject.getString("nf_vitamin_a_dv").toString()) ? jsonObject.getString("nf_vitamin_a_dv").toString() : "0");
            nf_total_fat = (!"null".equals(jsonObject.getString("nf_total_fat").toString()) ? jsonObject.getString("nf_total_fat").toString() : "0");
            nf_cholesterol = (!"null".equals(jsonObject.getString("nf_cholesterol").toString()) ? jsonObject.getString("nf_cholesterol").toString() : "0");
            nf_refuse_pct = (!"null".equals(jsonObject.getString("nf_refuse_pct").toString()) ? jsonObject.getString("nf_refuse_pct").toString() : "0");
            nf_serving_weight_grams = (!"null".equals(jsonObject.getString("nf_serving_weight_grams").toString()) ? jsonObject.getString("nf_serving_weight_grams").toString() : "0");
            nf_sodium = (!"null".equals(jsonObject.getString("nf_sodium").toString()) ? jsonObject.getString("nf_sodium").toString() : "0");
            nf_protein = (!"null".equals(jsonObject.getString("nf_protein").toString()) ? jsonObject.getString("nf_protein").toString() : "0");
            nf_monounsaturated_fat = (!"null".equals(jsonObject.getString("nf_monounsaturated_fat").toString()) ? jsonObject.getString("nf_monounsaturated_fat").toString() : "0");
            nf_polyunsaturated_fat = (!"null".equals(jsonObject.getString("nf_polyunsaturated_fat").toString()) ? jsonObject.getString("nf_polyunsaturated_fat").toString() : "0");
            nf_serving_size_qty = (!"null".equals(jsonObject.getString("nf_serving_size_qty").toString()) ? jsonObject.getString("nf_serving_size_qty").toString() : "1");
            nf_serving_size_unit = (!"null".equals(jsonObject.getString("nf_serving_size_unit").toString()) ? jsonObject.getString("nf_serving_size_unit").toString() : "serving");

            System.out.println("PPPPPPPPPPPPPPPPPPPPPP");

            isExpanding = false;
            // Index three sends the save response to onResult, which reads its "data" object and
            // calls fillData.
            savenutrition(HTTPConstantUtil.REQUEST_INDEX_THREE);

            flag = true;
        } catch (JSONException e) {
            // A missing key throws before the save is sent, so the dialog and progress bar are
            // hidden here and the chain stops.
            e.printStackTrace();
            HidePDialog();
            progressbar_search_show_hide.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds the same nutrition and serving-size structure as setNutritionjson but returns it as
     * text. Keys such as "energKcal" take nf_calories, and exactly one serving entry is built from
     * quantity and unit with a multiplicationFactor of "1".
     */
    public String setNutrition() {
        JSONObject nutritionAndServingSize = new JSONObject();
        JSONObject nutrition = new JSONObject();
        JSONObject obj = new JSONObject();
        JSONArray nutritionServingSize = new JSONArray();
        try {

            nutrition.put("brandName", brandName);
            nutrition.put("shrtDesc", item_name);
            nutrition.put("waterG", nf_water_grams);
            nutrition.put("energKcal", nf_calories);
            nutrition.put("carbohydrtG", nf_total_carbohydrate);
            nutrition.put("fiberTdG", nf_dietary_fiber);
            nutrition.put("sugarTotG", nf_sugars);
            nutrition.put("calciumMg", nf_calcium_dv);
            nutrition.put("ironMg", nf_iron_dv);
            nutrition.put("vitCMg", nf_vitamin_c_dv);
            nutrition.put("vitAIu", nf_vitamin_a_dv);
            nutrition.put("faSatG", nf_total_fat);
            nutrition.put("cholestrlMg", nf_cholesterol);
            nutrition.put("refusePct", nf_refuse_pct);
            nutrition.put("quantityGm", nf_serving_weight_grams);
            nutrition.put("dataSource", "NUTRITIONIX_API");
            nutrition.put("sodiumMg", nf_sodium);
            nutrition.put("proteinG", nf_protein);
            nutrition.put("faMonoG", nf_monounsaturated_fat);
            nutrition.put("faPolyG", nf_polyunsaturated_fat);

            // Quantity and unit joined by a space, for example "2" and "slice" give "2 slice".
            obj.put("displayName", (nf_serving_size_qty + " " + nf_serving_size_unit));
            obj.put("multiplicationFactor", "1");
            nutritionServingSize.put(obj);
            nutritionAndServingSize.put("nutritionServingSize", nutritionServingSize);
            nutritionAndServingSize.put("nutrition", nutrition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Checking here nutrition..." + nutritionAndServingSize);
        return nutritionAndServingSize.toString();
    }

    /**
     * Fetches item details synchronously on the calling thread with a Basic Authorization header.
     * It stores the parsed body in jsonObject and the outcome in connectionTimeOut. Android
     * rejects network calls on the main thread, so this needs a background thread.
     */
    public void getItemInfo() {
        connectionTimeOut = 0;

        String usepwd = wellnesspref.getWellness360_userpwd();
        String username = wellnesspref.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        // Basic authentication sends "username:password" encoded as Base64.
        String login_json = username + ":" + usepwd;

        try {
            // hit count call
            nutritionHitCountSaveAndUpdate(HTTPConstantUtil.REQUEST_INDEX_EIGHT);

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httppost = new HttpGet(Url.choosefood_detailed_info_url + request_item + Url.choosefood_detailed_info_app_id);
            byte[] data = null;

            try {
                data = login_json.getBytes("UTF-8");

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // NO_WRAP keeps the encoded value on one line, as a header value needs to be.
            final String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
            httppost.setHeader("Authorization", "Basic " + base64);
            try {

                HttpResponse response = httpclient.execute(httppost);

                status_code = response.getStatusLine().getStatusCode();
                // Only status 200 updates jsonObject. Any other status leaves its previous value
                // in place and connectionTimeOut stays 0.
                if (status_code == 200) {

                    HttpEntity entity = response.getEntity();
                    server_response = EntityUtils.toString(entity);
                    JSONObject resObject = new JSONObject(server_response);
                    System.out.println("Server_response.............." + resObject.toString());
                    if (!resObject.toString().equalsIgnoreCase("null")) {
                        jsonObject = resObject;
                    } else {
                        jsonObject = null;
                    }
                }

            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                connectionTimeOut = 0x00000001;
                jsonObject = null;

            } catch (HttpHostConnectException e1) {
                e1.printStackTrace();
                connectionTimeOut = 0x00000002;
                jsonObject = null;
            }
        } catch (Exception e) {

            e.printStackTrace();
            connectionTimeOut = -1;
            jsonObject = null;
        }
    }

    //Save Nutrition
    public void savenutrition(int i) {
        Log.d(TAG, "calling order 6  : " + request_item);
        String usepwd = wellnessprefe.getWellness360_userpwd();
        String username = wellnessprefe.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);

        String url = Url.choosefood_savenutrition_urln;
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, setNutritionjson(), HTTPConstantUtil.POST, 4, "", true);
        asyncTask.execute(url, "" + i);
    }

    /**
     * Reads the new nutrition id from the save response, where "nutrition" is parsed from its
     * string form. It stores the id as CommenNutrtionId, then opens Food_log_save_frag and
     * dismisses the dialog. A non-numeric id throws NumberFormatException, which this catch block
     * does not handle.
     */
    public void fillData(JSONObject jObject) {
        Log.d(TAG, "calling order 8  : " + request_item);
        try {
            nutritionId_napi = new JSONObject(jObject.getString("nutrition")).getString("nutritionId").toString();

            int nutritionId_napi_int = Integer.valueOf(nutritionId_napi);

            CommenNutrtionId = nutritionId_napi_int;
            Log.d(TAG, "calling order 8  : " + CommenNutrtionId);

            NavigateToFood_log_save_frag();
            HidePDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Set Nutritin Json According To Server
    public JSONObject setNutritionjson() {
        JSONObject nutritionAndServingSize = new JSONObject();
        JSONObject nutrition = new JSONObject();
        JSONObject obj = new JSONObject();
        JSONArray nutritionServingSize = new JSONArray();
        try {

            nutrition.put("brandName", brandName);
            nutrition.put("shrtDesc", item_name);
            nutrition.put("waterG", nf_water_grams);
            nutrition.put("energKcal", nf_calories);
            nutrition.put("carbohydrtG", nf_total_carbohydrate);
            nutrition.put("fiberTdG", nf_dietary_fiber);
            nutrition.put("sugarTotG", nf_sugars);
            nutrition.put("calciumMg", nf_calcium_dv);
            nutrition.put("ironMg", nf_iron_dv);
            nutrition.put("vitCMg", nf_vitamin_c_dv);
            nutrition.put("vitAIu", nf_vitamin_a_dv);
            nutrition.put("faSatG", nf_total_fat);
            nutrition.put("cholestrlMg", nf_cholesterol);
            nutrition.put("refusePct", nf_refuse_pct);
            nutrition.put("quantityGm", nf_serving_weight_grams);
            nutrition.put("dataSource", "NUTRITIONIX_API");
            nutrition.put("sodiumMg", nf_sodium);
            nutrition.put("proteinG", nf_protein);
            nutrition.put("faMonoG", nf_monounsaturated_fat);
            nutrition.put("faPolyG", nf_polyunsaturated_fat);

            obj.put("displayName", (nf_serving_size_qty + " " + nf_serving_size_unit));
            obj.put("multiplicationFactor", "1");
            nutritionServingSize.put(obj);
            nutritionAndServingSize.put("nutritionServingSize", nutritionServingSize);
            nutritionAndServingSize.put("nutrition", nutrition);
            Log.d(TAG, "Checking here object.." + nutritionAndServingSize.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nutritionAndServingSize;
    }

    /**
     * Stores each serving's "displayName" and "nutritionServingSizeId" at the same index. The
     * dialog is dismissed first, so it closes even when parsing fails partway.
     */
    public void fillFood(JSONArray dataObject) {
        HidePDialog();

        try {
            Serving_displayName = new String[(dataObject.length())];
            nutritionServingSizeId = new String[(dataObject.length())];
            for (int i = 0; i < dataObject.length(); i++) {
                JSONObject temp = (JSONObject) dataObject.get(i);
                Serving_displayName[i] = temp.getString("displayName").toString();
                nutritionServingSizeId[i] = temp.getString("nutritionServingSizeId").toString();
            }

            Log.d(TAG, "Filling ...data...when u get.." + Serving_displayName.length + adapter);
            for (int i = 0; i < Serving_displayName.length; i++) {
                Log.d(TAG, "Filling ...data...when u get.show." + Serving_displayName[i]);
            }


        } catch (JSONException jsonex) {
            jsonex.printStackTrace();

        }
    }

    /**
     * Posts one food-log entry built by setUserData to the save-foodlog URL, tagged with index i.
     */
    public void FooodlogitTask(int i, String nutritionId, String mealType, String nutritionServingSizeId, String logDate, String quantity) {
        String usepwd = wellnessprefe.getWellness360_userpwd();
        String username = wellnessprefe.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);

        String url = Url.save_foodlog_urln;
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, setUserData(i, nutritionId, mealType, nutritionServingSizeId, logDate, quantity), HTTPConstantUtil.POST, 4, "", true);
        Log.d(TAG, "Printing json...." + i + "    " + url);
        asyncTask.execute(url, "" + i);
    }

    /**
     * Builds the log entry as logDate, mealType, a nested nutrition object holding only
     * nutritionId, nutritionServingSizeId and quantity. All values are sent as the strings given.
     */
    public JSONObject setUserData(int i, String nutritionId, String mealType, String nutritionServingSizeId, String logDate, String quantity) {
        JSONObject foodLog = new JSONObject();
        JSONObject nutrition = new JSONObject();
        try {
            nutrition.put("nutritionId", nutritionId);
            foodLog.put("logDate", logDate);
            foodLog.put("mealType", mealType);
            foodLog.put("nutrition", nutrition);

            foodLog.put("nutritionServingSizeId", nutritionServingSizeId);
            foodLog.put("quantity", quantity);
        } catch (JSONException jsonex) {
            jsonex.printStackTrace();
        }
        return foodLog;
    }

    /**
     * Replaces the container with Food_log_save_frag, passing the tapped name and CommenNutrtionId
     * as text (for example 1234 becomes "1234"). It then sets the toolbar title. The transaction
     * is not added to the back stack.
     */
    public void NavigateToFood_log_save_frag() {
        Fragment fragment = new Food_log_save_frag();
        final FragmentManager fm = mActivity
                .getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("nutrtionName", nutrtionName);
        bundle.putString("commenNutrtionId", CommenNutrtionId + "");
        fragment.setArguments(bundle);
        try {
            // A failure while hiding the keyboard is only logged, so the fragment switch still
            // happens.
            HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        } catch (Exception e) {
            Log.d("TAG", "Exception in ing keyboard", e);
        }
        fm.beginTransaction().replace(R.id.container_body, fragment)
                .commit();
        String title = NavigationDrawerActivity.NavigationDrawerActivity_Object.getString(R.string.title_NutritionLog);
        NavigationDrawerActivity.tool_bar_text_view.setText(title);
    }

    /**
     * Routes each response by its request index. Index one fills local results, five fills
     * third-party results, two saves item details, three reads the saved id and navigates, four
     * fills serving sizes, six toggles a group and leaves the screen, and eight (hit count) does
     * nothing.
     */
    @Override
    public void onResult(String result, int request_index) {
        if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            Log.d(TAG, "CycleLDB SendingRequest.ldb.firstresponse");
            HideKeyBoardUtil.hideSoftKeyboard(mActivity);
            HidePDialog();
            progressbar_search_show_hide.setVisibility(View.INVISIBLE);
            try {
                JSONObject resObject = new JSONObject(result);
                System.out.println("Server_response.............." + resObject.toString());
                // The server marks an empty result by sending "data" as null, which reads as the
                // text "null". In that case the list is left as it was.
                if (!resObject.getString("data").equalsIgnoreCase("null")) {
                    dataObject = new JSONArray(resObject.getString("data"));
                    fillFoodName(dataObject);

                } else {
                    dataObject = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO) {
            Log.d(TAG, "calling order 4  : " + request_item);
            try {
                JSONObject resObject = new JSONObject(result);
                System.out.println("Server_response.............." + resObject.toString());
                // Detail responses go straight to fillItemInfo, which starts the save request.
                if (!resObject.toString().equalsIgnoreCase("null")) {
                    jsonObject = resObject;
                    fillItemInfo(jsonObject);
                } else {
                    jsonObject = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_THREE) {
            Log.d(TAG, "Checking ..here...." + result);
            isExpanding = false;
            Log.d(TAG, "calling order 7  : " + request_item);
            jOobject = null;
            try {
                JSONObject resObject = new JSONObject(result);
                // The "data" value is read as a string and parsed as an object. A null value
                // leaves jOobject null, so the loaders are hidden below.
                if (!resObject.getString("data").equalsIgnoreCase("null")) {
                    jOobject = new JSONObject(resObject.getString("data"));

                } else {
                    jOobject = null;
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
            // fillData is called only when "data" was parsed. Otherwise the loaders are hidden.
            if (jOobject != null) {
                fillData(jOobject);
            } else {
                HidePDialog();
                progressbar_search_show_hide.setVisibility(View.INVISIBLE);
            }
        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_FOUR) {
            // isExpanding is set to true as soon as the serving-size response arrives, before
            // parsing, so it is set even if parsing fails.
            isExpanding = true;
            try {
                JSONObject resObject = new JSONObject(result);
                System.out.println("Server_response.............." + resObject.toString());
                if (!resObject.getString("data").equalsIgnoreCase("null")) {
                    dataObject = new JSONArray(resObject.getString("data"));
                    if (dataObject != null) {

                        fillFood(dataObject);
                    }
                } else {
                    dataObject = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_FIVE) {
            Log.d(TAG, "CycleNAPI SendingRequest.ldb.five request response.");
            HidePDialog();
            progressbar_search_show_hide.setVisibility(View.INVISIBLE);
            try {
                JSONObject resObject = new JSONObject(result);
                System.out.println("Server_response.............." + resObject.toString());
                // Third-party results arrive under "hits". A null value clears dataObject and
                // leaves the list as it was.
                if (!resObject.getString("hits").equalsIgnoreCase("null")) {
                    dataObject = new JSONArray(resObject.getString("hits"));
                    fillFoodOnNAPI(dataObject);

                } else {
                    dataObject = null;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_SIX) {
            // Toggles the group stored in the colasp fields, closes the dialog and keyboard, and
            // then calls open, which moves to Food_log_fragment.
            colasegroup(colasp_expand, colasp_icon, colasp_gp);
            HidePDialog();
            try {
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                Log.d(TAG, "Hiding...keyboard.....");
            } catch (Exception e) {
                Log.d(TAG, "Exception in ing keyboard", e);
            }
            open();
        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_EIGHT) {


        }
    }

    /**
     * Navigates to Food_log_fragment after a log save. The dialog builder's Ok handler holds the
     * same navigation steps, but only create() is called on the builder, and the navigation and
     * toast below run at once.
     */
    public void open() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setMessage(DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE).setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                final FragmentManager fm = mActivity.getSupportFragmentManager();
                // CURRENT_SCREEN is set before the replace, so the drawer activity's static state
                // names the nutrition screen once the new fragment is in place.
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

            }
        });

        alertDialogBuilder.create();
        final FragmentManager fm = mActivity.getSupportFragmentManager();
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
        Toast.makeText(mActivity, DialogBoxUtil.DIALOG_INFO_FOOD_LOGR_SAVE, 100).show();
    }

    /**
     * A cancelled task only resets isExpanding. The dialog and progress bar are left as they are.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        isExpanding = true;

    }

    /**
     * Shows an error dialog for a failed request. The status code arrives as text and is parsed
     * with Integer.valueOf, so a non-numeric value throws NumberFormatException before any dialog
     * appears.
     */
    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG, "here you are checking... status code  " + statuscode + " and checking request index..." + requestindex);
        int st_code = Integer.valueOf(statuscode);
        erorMessagemethod(st_code);
        isExpanding = true;
    }

    @Override
    public void onNetworkEroor(int request_index) {

        Log.d(TAG, "We are experience some problem" + request_index);
        // When the item detail request fails, a toast is shown instead of the dialog and the
        // loaders are hidden. Every other request index shows the generic message.
        if (!(request_index == HTTPConstantUtil.REQUEST_INDEX_TWO)) {
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
        } else {
            HidePDialog();
            progressbar_search_show_hide.setVisibility(View.INVISIBLE);
            Toast.makeText(mActivity, "We are experiencing some problem. Please try later !", Toast.LENGTH_LONG).show();
        }

        // Reset on every network error, whichever branch ran.
        isExpanding = true;
    }

    /**
     * A 401 status gets the "password has been changed" message. Every other code gets the generic
     * problem message.
     */
    public void erorMessagemethod(int st_code) {

        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "It seems your password has been changed. Please login again");
        } else {
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
        }
    }

    boolean flag = false;

    // Show and Hide ProgressDialog
    public static void ShowPDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Called on response and error paths whether or not the dialog is showing.
     */
    public static void HidePDialog() {
        progressDialog.dismiss();
    }

    /**
     * Walks every group of the current result list: the group at groupPosition toggles, and every
     * other group is collapsed. The one icon passed in is set on each pass, so it ends with the
     * image for the last index. With three groups and position 0, it ends on down_arrow from index
     * 2.
     */
    public void colasegroup(ExpandableListView parent, ImageView icon2,
                            int groupPosition) {

        if (food_database.equals("US")) {
            for (int i = 0; i < item_name_list_ldb.size(); i++) {

                if (i == groupPosition) {
                    if (parent.isGroupExpanded(i)) {
                        parent.collapseGroup(i);
                        icon2.setImageResource(R.drawable.uparrow);
                    } else {
                        parent.expandGroup(i);
                        icon2.setImageResource(R.drawable.down_arrow);

                    }
                } else {

                    parent.collapseGroup(i);
                    icon2.setImageResource(R.drawable.down_arrow);

                }
                mListView.invalidate();

            }
        } else if (food_database.equals("UK")) {
            for (int i = 0; i < item_name_list_napi.size(); i++) {

                if (i == groupPosition) {
                    if (parent.isGroupExpanded(i)) {
                        parent.collapseGroup(i);
                        icon2.setImageResource(R.drawable.uparrow);
                    } else {
                        parent.expandGroup(i);
                        icon2.setImageResource(R.drawable.down_arrow);

                    }
                } else {

                    parent.collapseGroup(i);
                    icon2.setImageResource(R.drawable.down_arrow);

                }
                mListView.invalidate();

            }

        } else {
            // Any value other than "US" or "UK" uses the third-party name list, as "UK" does.
            Log.d(TAG, "Setting default as a UK");
            for (int i = 0; i < item_name_list_napi.size(); i++) {

                if (i == groupPosition) {
                    if (parent.isGroupExpanded(i)) {
                        parent.collapseGroup(i);
                        icon2.setImageResource(R.drawable.uparrow);
                    } else {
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
    }

    // Nutrition Hit Count Save And Update
    public void nutritionHitCountSaveAndUpdate(int i) {
        Log.d(TAG, "calling order 3  : " + request_item);
        Log.d(TAG, "nutritionHitCountSaveAndUpdate Printing json....");
        wellnesspref = new WellnessPrefrences(mActivity);
        String usepwd = wellnesspref.getWellness360_userpwd();
        String username = wellnesspref.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);

        String urlsecond = Url.NUTRITION_HITCOUNTSAVEANDUPDATE_URL;
        JSONObject jsonObject = new JSONObject();
        HTTPAsyncTask asyncTasksecond = new HTTPAsyncTask(mActivity, this, null, jsonObject, HTTPConstantUtil.GET, 0, "", true);
        asyncTasksecond.execute(urlsecond, "" + i);

    }


    /**
     * List adapter over the current name list. Row count, row text and click behaviour all follow
     * food_database, so that field must not change while the adapter is attached.
     */
    class AppAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            int groupCount = 0;
            // "US" is matched ignoring case and "UK" exactly. Every other value, including "UKUS",
            // counts the third-party list.
            if (food_database.equalsIgnoreCase("US")) {
                Log.d(TAG, "CycleLDB Adapter acording to US GroupCount");
                groupCount = item_name_list_ldb.size();
            } else if (food_database.equals("UK")) {
                Log.d(TAG, "CycleNAPI Adapter acording to UK GroupCount");
                groupCount = item_name_list_napi.size();
            } else {
                Log.d(TAG, "CycleLDB Adapter acording to US+UK GroupCount");
                groupCount = item_name_list_napi.size();
            }
            return groupCount;
        }

        @Override
        public Object getItem(int position) {
            // The item and its id are both just the row position. Callers look up data in the
            // parallel lists by that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ClickableViewAccessibility", "NewApi"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not reused.
            View view = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.layout.listgroup_itme, null);
            TextView tv = (TextView) view.findViewById(R.id.ex_page_group_id);
            ImageView iv = (ImageView) view.findViewById(R.id.cus_food_search_arrow_img);
            iv.setImageDrawable(FontIconDrawable.inflate(mActivity, R.xml.icon_bangleright));

            if (food_database.equalsIgnoreCase("US")) {
                tv.setText(item_name_list_ldb.get(position));
                Log.d(TAG, "CycleLDB Adapter acording to US SettingTextInList");
            } else if (food_database.equalsIgnoreCase("UK")) {
                tv.setText(item_name_list_napi.get(position));
                Log.d(TAG, "CycleNAPI Adapter acording to UK SettingTextInList");
            } else {
                tv.setText(item_name_list_napi.get(position));
                Log.d(TAG, "CycleLDB Adapter acording to UK+US SettingTextInList");
            }
            // The tap starts the next request for this row. For "US" it fetches serving sizes by
            // the local nutrition id. For "UK" or "UKUS" it fetches third-party details by
            // item_id_napi[position], which leads to the save and navigation chain.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (food_database.equalsIgnoreCase("US")) {
                        Log.d(TAG, "CycleLDB Adapter acording to US Click For Expand");
                        request_item = nutrtion_id_ldb[position].toString();
                        // The local id is parsed as an int. It is used for the serving-size URL
                        // and becomes CommenNutrtionId at once, with no save step.
                        int request_item_int = Integer.valueOf(request_item);
                        getUserDataa(HTTPConstantUtil.REQUEST_INDEX_FOUR, request_item_int);
                        CommenNutrtionId = request_item_int;
                    }
                    if (food_database.equalsIgnoreCase("UK")) {
                        Log.d(TAG, "CycleNAPI Adapter acording to UK Click For Expand");
                        request_item = item_id_napi[position].toString();
                        item_info(HTTPConstantUtil.REQUEST_INDEX_TWO);
                    }
                    if (food_database.equalsIgnoreCase("UKUS")) {
                        Log.d(TAG, "CycleNAPI Adapter acording to UK Click For Expand");
                        request_item = item_id_napi[position].toString();
                        item_info(HTTPConstantUtil.REQUEST_INDEX_TWO);
                    }

                    // The display name is always taken from the third-party list at this position,
                    // whatever database is selected.
                    nutrtionName = item_name_list_napi.get(position);// nutrtionName is used to set Text on NutritionSave Fragment

                    progressbar_search_show_hide.setVisibility(View.VISIBLE);
                    // The dialog and progress bar stay visible until fillData, a failure in
                    // fillItemInfo, the empty-data branch of index three or a network error hides
                    // them.
                    ShowPDialog();
                }
            });

            return view;
        }


    }


}
