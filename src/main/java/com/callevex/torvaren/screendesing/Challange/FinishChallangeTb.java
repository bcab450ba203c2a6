/*
 * Shows one tab of the stored user's challenges (current, finished or upcoming) as a list, and
 * opens a challenge's detail screen when a row is tapped. onCreateView sets up the shared progress
 * dialog and the tap handler, then getChallangeActiveTabData sends a GET for the challenge list
 * with this fragment as the HTTP callback. onResult parses the reply's data array and sorts each
 * challenge into one of three lists by its displayCategory. It then sets an adapter whose rows
 * read whichever list matches this fragment's tab. The error callbacks hide the dialog and show a
 * message box instead. The progress dialog and the WHICH_TAB fallback are static, so every
 * instance of this fragment works on the same two values.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseFragment, which supplies the mActivity used throughout. Implements CallBack so
 * HTTPAsyncTask can hand a reply, a cancel, an HTTP error or a network failure back to this
 * instance.
 */
public class FinishChallangeTb extends BaseFragment implements CallBack {

    public static String TAG = FinishChallangeTb.class.getSimpleName();
    /**
     * This field is static, so all instances share it. Each instance reads its own tab from its
     * arguments and falls back to this field only when they do not hold one.
     */
    public static String WHICH_TAB = "";
    /**
     * Static, so one dialog is shared by all instances. onCreateView replaces it each time a view
     * is built, and showpDialog and hidepDialog act on whichever dialog the field holds at that
     * moment.
     */
    public static ProgressDialog pDialog;
    /**
     * Created in onCreateView and used only by getView, to load thumbnails on the finish tab.
     */
    ImageLoader imageloader;
    View view;
    ListView challange_fragment_xml_lv;
    /**
     * Each entry is one challenge, held as a map from field name to text. onResult swaps in fresh
     * lists on each handled reply, and tabList, getCount and getView read whichever list this
     * fragment's tab selects. The initial empty lists keep getCount at 0 before any reply arrives.
     */
    ArrayList<HashMap<String, String>> Upcoming_challange_list = new ArrayList<>();
    ArrayList<HashMap<String, String>> Finish_challange_list = new ArrayList<>();
    ArrayList<HashMap<String, String>> Current_challange_list = new ArrayList<>();
    /**
     * Set in onCreateView. getChallangeActiveTabData reads the stored username and password from
     * it, and onResult and getView read unit, name and image-prefix settings, so it must exist
     * before any of them runs.
     */
    WellnessPrefrences wellnessPrefrences;

    /**
     * With no arguments bundle, whichTab falls back to the static WHICH_TAB, so an instance made
     * this way shows whatever tab that field holds when it is read.
     */
    public FinishChallangeTb() {
    }

    /**
     * Stores the tab in the arguments bundle under "whichtab", which whichTab prefers, and also in
     * the static fallback. The expected values are "current", "finish" and "upcoming", matched
     * ignoring case; e.g. "Finish" selects Finish_challange_list.
     */
    public FinishChallangeTb(String whichtab) {
        WHICH_TAB = whichtab;
        Bundle args = new Bundle();
        args.putString("whichtab", whichtab);
        setArguments(args);
    }

    /**
     * Bundle.getString with a default returns WHICH_TAB when the key is absent or its value is
     * null, and WHICH_TAB is also used when there are no arguments at all.
     */
    private String whichTab() {
        Bundle args = getArguments();
        return args != null ? args.getString("whichtab", WHICH_TAB) : WHICH_TAB;
    }

    /**
     * Called on each tap, so it follows the lists onResult last installed. "current" and
     * "upcoming" pick their own lists ignoring case; "finish" and any other value, including an
     * empty tab, fall through to Finish_challange_list.
     */
    private ArrayList<HashMap<String, String>> tabList() {
        if (whichTab().equalsIgnoreCase("current")) {
            return Current_challange_list;
        } else if (whichTab().equalsIgnoreCase("upcoming")) {
            return Upcoming_challange_list;
        }
        return Finish_challange_list;
    }

    /**
     * Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3", so "  2.5 "
     * gives 2.5, while text like "null" or "" throws NumberFormatException and yields 0. A null
     * argument would throw NullPointerException, which is not caught here; both callers pass text
     * built with + "" or taken from a split, so they never pass null.
     */
    private static double parseScore(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds the list view, resets the shared dialog, wires up the tap handler and starts loading.
     * The list stays empty until onResult sets the adapter, because no adapter is set here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout's own layout parameters are not
        // applied; the container argument goes unused.
        view = inflater.inflate(R.layout.challange_fragment_xml, null);
        challange_fragment_xml_lv = (ListView) view.findViewById(R.id.challange_fragment_xml_lv);

        // A dialog left by another instance is dismissed only while it is showing and its window
        // still has a token. This limits dismiss to a window that is still attached, before the
        // static field is overwritten.
        if (pDialog != null && pDialog.isShowing() && pDialog.getWindow().getDecorView().getWindowToken() != null) {
            pDialog.dismiss();
        }
        // The new dialog is tied to this fragment's activity and becomes the one that every
        // instance's showpDialog and hidepDialog use.
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        // Not cancellable, so the user cannot back out of it. It goes away only through
        // hidepDialog, or through the dismiss above in a later onCreateView.
        pDialog.setCancelable(false);

        // Must be created before the request below, because getChallangeActiveTabData reads the
        // credentials from it.
        wellnessPrefrences = new WellnessPrefrences(mActivity);

        //Opens the challenge details when a list item is clicked
        challange_fragment_xml_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is the ListView row index. It matches the index in the tab's list because
            // getCount and getView read the same list that tabList returns for the current, finish
            // and upcoming tabs.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                ChallangeActivityFragment challangeactivityfragment = new ChallangeActivityFragment();
                FragmentManager fm = mActivity.getSupportFragmentManager();
                // The tapped position is looked up in this tab's list, and the
                // bundle always says displayCategory "Finish".
                ArrayList<HashMap<String, String>> Finish_challange_list = tabList();
                // This local shadows the field of the same name, so for the current tab it
                // actually holds Current_challange_list. Every key read here is stored by each
                // branch of onResult, so none of these values is null. Optional fields absent from
                // the reply hold the text "null".
                String challengeId_ = Finish_challange_list.get(position).get("challengeId_");
                String ChallengeTeamId = Finish_challange_list.get(position).get("challengeTeamId");
                String challengeGoal = Finish_challange_list.get(position).get("challengeGoal");
                String ChallengeName = Finish_challange_list.get(position).get("challengeName");
                String ChallengeAbout = Finish_challange_list.get(position).get("challengeSubHeading_");
                String goalType = Finish_challange_list.get(position).get("goalType");
                String headerImage = Finish_challange_list.get(position).get("headerImage");
                String prize = Finish_challange_list.get(position).get("prize");
                String point = Finish_challange_list.get(position).get("point");
                String challengeStartDate = Finish_challange_list.get(position).get("challengeStartDate");
                String challengeEndDate = Finish_challange_list.get(position).get("challengeEndDate");
                String userType = Finish_challange_list.get(position).get("userType");
                Log.d(TAG, "Checking..here what is reaching there...." + userType);
                String unitMeasurement = Finish_challange_list.get(position).get("unitMeasurement");
                String isSignedup = Finish_challange_list.get(position).get("isSignedup");
                String createByUser = Finish_challange_list.get(position).get("createByUser");
                String createdBy = Finish_challange_list.get(position).get("createdBy");
                String enrollmentEndDate = Finish_challange_list.get(position).get("enrollmentEndDate");
                String enrollmentStartDate = Finish_challange_list.get(position).get("enrollmentStartDate");
                String upchlngmem = Finish_challange_list.get(position).get("upchlngmem");
                String upchlngteams = Finish_challange_list.get(position).get("upchlngteams");
                String challengeType = Finish_challange_list.get(position).get("challengeType");
                String challengeDuration = Finish_challange_list.get(position).get("challengeDuration");

                // Two keys change on the way into the bundle: the item's challengeName becomes
                // ChallengeName, and challengeSubHeading_ becomes ChallengeAbout. A reader of the
                // bundle finds those values under the new names; the other values keep their map
                // keys.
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
                b.putString("displayCategory", "Finish");
                b.putString("challengeDuration", challengeDuration);


                challangeactivityfragment.setArguments(b);

                // The keyboard helper works on the static activity object. Any exception it throws
                // is logged and swallowed, so the tap still opens the details.
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }

                Log.d(TAG, "Doing...expereniment...for framgne inside finishchallange...");

                // Replaces whatever is in container_body with the detail fragment and adds the
                // step to the back stack, so Back returns to this list. commit is asynchronous, so
                // the count logged next may not include this entry yet.
                fm.beginTransaction().replace(R.id.container_body, challangeactivityfragment).addToBackStack(null).commit();
                Log.d(TAG, "Doing...expereniment...for framgne inside finishchallange...count  " + fm.getBackStackEntryCount());
            }
        });

        // Created before the request starts, so getView finds it; getView runs only after onResult
        // sets the adapter.
        imageloader = new ImageLoader(mActivity);

        // All three known tabs send the same request with the same request index, because one
        // reply carries every category and onResult sorts it. Any other tab value sends nothing
        // and leaves the list empty.
        if (whichTab().equalsIgnoreCase("current")) { // Current
            getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);

        } else if (whichTab().equalsIgnoreCase("finish")) { // Finish
            getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
        } else if (whichTab().equalsIgnoreCase("upcoming")) { // upcoming

            getChallangeActiveTabData(HTTPConstantUtil.REQUEST_INDEX_ONE);
        }

        return view;
    }

    /**
     * Shows the progress dialog, sets the HTTP credentials and starts an asynchronous GET. It
     * passes this instance to HTTPAsyncTask as its CallBack and the index as the task's second
     * argument; onResult acts only on REQUEST_INDEX_ONE.
     */
    public void getChallangeActiveTabData(int index) {
        showpDialog();

        JSONObject postData = new JSONObject();

        // Reads the stored password and username. HttpUtility.setAuthString is called before the
        // task is built, so these credentials are set before the request starts.
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();

        HttpUtility.setAuthString(username, usepwd);
        // The body is an empty JSONObject and the method is GET; the remaining arguments are
        // passed as they stand.
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
                postData, HTTPConstantUtil.GET, 0, "", true);
        // The index is passed as text, e.g. REQUEST_INDEX_ONE becomes its decimal string,
        // alongside the challenge list address.
        asyncTask.execute(Url.getUserchallenge, index + "");


    }


    /**
     * Static, and runs through the static NavigationDrawerActivity object rather than this
     * fragment, so it works on whichever dialog the field holds. It does nothing when the activity
     * is finishing or the dialog is already showing. It posts show to the UI thread, so it may be
     * called from any thread.
     */
    private static void showpDialog() {

        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && !pDialog.isShowing()) {
            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    pDialog.show();

                }
            });
        }
    }

    /**
     * Mirrors showpDialog: it does nothing while the activity is finishing, and otherwise posts
     * dismiss to the UI thread when the shared dialog is showing.
     */
    private static void hidepDialog() {

        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {

            if (pDialog.isShowing()) {
                if (pDialog != null) {
                    NavigationDrawerActivity.NavigationDrawerActivity_Object
                            .runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    pDialog.dismiss();
                                }
                            });

                }
            }
        }

    }

    /**
     * A cancelled request only hides the dialog; the list keeps whatever it showed before.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
    }

    /**
     * Hides the dialog, then turns the status into a message box through erorMessagemethod.
     */
    @Override
    public void onError(String statuscode, int requestindex) {
        hidepDialog();
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        // statuscode is parsed as a decimal integer; e.g. "401" becomes 401 and selects the first
        // message below, while "500" selects the other.
        int st_code = Integer.valueOf(statuscode);
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        erorMessagemethod(st_code);
    }

    /**
     * A network failure hides the dialog and shows the network message, whatever the request
     * index.
     */
    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        Log.d(TAG, "We are experience some problem");

        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    /**
     * Also hides the dialog, so it can be called directly as well as from onError. It picks the
     * message by status: 401 gets DIALOG_NETWORK_MESSAG2, and every other code gets
     * DIALOG_NETWORK_MESSAG3.
     */
    public void erorMessagemethod(int st_code) {

        hidepDialog();
        if (st_code == 401) {

            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }

    /**
     * Handles replies for REQUEST_INDEX_ONE only; any other index is ignored and leaves the dialog
     * as it is. One reply fills all three lists, whatever this fragment's tab. The adapter set
     * afterwards shows only the list for this fragment's tab.
     */
    @Override
    public void onResult(String result, int request_index) {


        if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {

            hidepDialog();

            try {
                // A result that is not a JSON object throws JSONException, which is caught below.
                // The lists then stay as they were, and an adapter over them is still set.
                JSONObject jsonobject = new JSONObject(result);
                // isNull is true both when data is missing and when it is JSON null. In either
                // case the lists keep their previous contents, which are empty on the first reply.
                if (!jsonobject.isNull("data")) {
                    JSONArray jsonArray = jsonobject.getJSONArray("data");

                    // Fresh lists replace the old ones rather than being cleared, so the adapter
                    // reads the newly built lists through the fields.
                    Upcoming_challange_list = new ArrayList<>();
                    Current_challange_list = new ArrayList<>();
                    Finish_challange_list = new ArrayList<>();

                    // getJSONObject(i) throws JSONException for an element that is not an object,
                    // which ends the loop and keeps the items parsed before it.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // challengeDuration defaults to the text "0" when missing or JSON null.
                        // The other optional fields below default to the text "null" instead.
                        String challengeDuration = "0";

                        if (!jsonArray.getJSONObject(i).isNull("challengeDuration")) {
                            challengeDuration = jsonArray.getJSONObject(i).getString("challengeDuration");
                        }
                        // These nine fields are read with getString, which throws JSONException
                        // when a key is missing. One item lacking any of them stops the loop,
                        // keeping only the items before it.
                        String teamScore = jsonArray.getJSONObject(i).getString("teamScore");
                        String unitmeasurement_ = jsonArray.getJSONObject(i).getString("unitMeasurement");
                        String displayCategory_ = (jsonArray.getJSONObject(i).getString("displayCategory"));
                        String yourScore_ = (jsonArray.getJSONObject(i).getString("yourScore"));
                        String challengeName_ = (jsonArray.getJSONObject(i).getString("challengeName"));
                        String challengeStartDate_ = (jsonArray.getJSONObject(i).getString("challengeStartDate"));
                        String challengeEndDate_ = (jsonArray.getJSONObject(i).getString("challengeEndDate"));
                        String thumbnailImage_ = (jsonArray.getJSONObject(i).getString("thumbnailImage"));

                        String challengeId_ = (jsonArray.getJSONObject(i).getString("challengeId"));

                        // Optional fields use the text "null" when absent or JSON null, so later
                        // code always gets a non-null string; e.g. a reply without prizeText
                        // stores prize as "null".
                        String challengeGoal = "null";

                        if (!jsonArray.getJSONObject(i).isNull("challengeGoal")) {
                            challengeGoal = (jsonArray.getJSONObject(i).getString("challengeGoal"));
                        }

                        String challengeSubHeading_ = "null";

                        if (!jsonArray.getJSONObject(i).isNull("challengeSubHeading")) {
                            challengeSubHeading_ = (jsonArray.getJSONObject(i).getString("challengeSubHeading"));
                        }

                        String challengeTeamId_ = "null";

                        if (!jsonArray.getJSONObject(i).isNull("challengeTeamId")) {
                            challengeTeamId_ = (jsonArray.getJSONObject(i).getString("challengeTeamId"));
                        }

                        String goalType = "null";
                        if (!jsonArray.getJSONObject(i).isNull("goalType")) {
                            goalType = (jsonArray.getJSONObject(i).getString("goalType"));
                        }

                        String headerImage = "null";

                        if (!jsonArray.getJSONObject(i).isNull("headerImage")) {
                            headerImage = (jsonArray.getJSONObject(i).getString("headerImage"));
                        }

                        String prize = "null";

                        if (!jsonArray.getJSONObject(i).isNull("prizeText")) {
                            prize = (jsonArray.getJSONObject(i).getString("prizeText"));
                        }

                        String point = "null";

                        if (!jsonArray.getJSONObject(i).isNull("numberOfPoints")) {
                            point = (jsonArray.getJSONObject(i).getString("numberOfPoints"));
                        }


                        String userType = "null";

                        if (!jsonArray.getJSONObject(i).isNull("userType")) {
                            userType = (jsonArray.getJSONObject(i).getString("userType"));
                        }

                        // The same reply field is read a second time here. The maps store this
                        // copy under unitMeasurement and the required read above under
                        // unitmeasurement; getView reads the lowercase key.
                        String unitMeasurement = "null";

                        if (!jsonArray.getJSONObject(i).isNull("unitMeasurement")) {
                            unitMeasurement = jsonArray.getJSONObject(i).getString("unitMeasurement");
                        }

                        String isSignedup = "null";

                        if (!jsonArray.getJSONObject(i).isNull("isSignedup")) {
                            isSignedup = jsonArray.getJSONObject(i).getString("isSignedup");
                        }

                        String createByUser = "null";

                        if (!jsonArray.getJSONObject(i).isNull("createByUser")) {
                            createByUser = jsonArray.getJSONObject(i).getString("createByUser");
                        }

                        String createdBy = "null";

                        if (!jsonArray.getJSONObject(i).isNull("createdBy")) {
                            createdBy = jsonArray.getJSONObject(i).getString("createdBy");
                        }

                        String enrollmentEndDate = "null";
                        if (!jsonArray.getJSONObject(i).isNull("enrollmentEndDate")) {
                            enrollmentEndDate = jsonArray.getJSONObject(i).getString("enrollmentEndDate");
                        }

                        String enrollmentStartDate = "null";
                        if (!jsonArray.getJSONObject(i).isNull("enrollmentStartDate")) {
                            enrollmentStartDate = jsonArray.getJSONObject(i).getString("enrollmentStartDate");
                        }


                        String upchlngmem = "null";
                        if (!jsonArray.getJSONObject(i).isNull("upchlngmem")) {
                            upchlngmem = jsonArray.getJSONObject(i).getString("upchlngmem");
                        }


                        String upchlngteams = "null";
                        if (!jsonArray.getJSONObject(i).isNull("upchlngteams")) {
                            upchlngteams = jsonArray.getJSONObject(i).getString("upchlngteams");
                        }


                        String challengeType = "null";
                        if (!jsonArray.getJSONObject(i).isNull("challengeType")) {
                            challengeType = jsonArray.getJSONObject(i).getString("challengeType");
                        }


                        // displayCategory chooses the list, ignoring case. An item whose category
                        // is none of finish, current or upcoming is parsed but added to no list.
                        // The three branches build maps with the same keys; only the target list
                        // differs.
                        if (displayCategory_.equalsIgnoreCase("finish")) {
                            HashMap<String, String> challange_hash = new HashMap<>();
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
                            challange_hash.put("createByUser", createByUser);
                            challange_hash.put("createdBy", createdBy);

                            challange_hash.put("enrollmentEndDate", enrollmentEndDate);
                            challange_hash.put("enrollmentStartDate", enrollmentStartDate);
                            challange_hash.put("upchlngmem", upchlngmem);
                            challange_hash.put("upchlngteams", upchlngteams);
                            challange_hash.put("challengeType", challengeType);
                            challange_hash.put("teamScore", teamScore);

                            challange_hash.put("challengeDuration", challengeDuration);

                            // The unit prefix comes from the user's preferences. "Weight" uses the
                            // weight unit setting, "Distance" uses the distance unit setting, and
                            // any other measurement gets an empty string. E.g. a Distance
                            // challenge stores whatever distance unit is saved.
                            String challengeunitprefeix = "";

                            if (unitmeasurement_.equalsIgnoreCase("Weight")) {
                                Log.d(TAG, "Here getting weight unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences
                                        .getWellness_me_data_up_weightUnit();

                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);

                            } else if (unitmeasurement_.equalsIgnoreCase("Distance")) {
                                Log.d(TAG, "Here getting Distance unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences
                                        .getWellness_me_data_up_distanceUnit();
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);

                            } else {
                                challengeunitprefeix = "";
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            }

                            Finish_challange_list.add(challange_hash);

                        } else if (displayCategory_.equalsIgnoreCase("current")) {
                            // Current challenges get the same map as finished ones. getView shows
                            // their name, score, unit and unit prefix without loading a thumbnail.
                            HashMap<String, String> challange_hash = new HashMap<>();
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
                            challange_hash.put("createByUser", createByUser);
                            challange_hash.put("createdBy", createdBy);

                            challange_hash.put("enrollmentEndDate", enrollmentEndDate);
                            challange_hash.put("enrollmentStartDate", enrollmentStartDate);
                            challange_hash.put("upchlngmem", upchlngmem);
                            challange_hash.put("upchlngteams", upchlngteams);
                            challange_hash.put("challengeType", challengeType);

                            challange_hash.put("teamScore", teamScore);

                            challange_hash.put("challengeDuration", challengeDuration);


                            String challengeunitprefeix = "";

                            if (unitmeasurement_.equalsIgnoreCase("Weight")) {

                                Log.d(TAG, "Here getting weight unit from prfrences..");

                                challengeunitprefeix = wellnessPrefrences
                                        .getWellness_me_data_up_weightUnit();

                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);

                            } else if (unitmeasurement_.equalsIgnoreCase("Distance")) {
                                Log.d(TAG, "Here getting Distance unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences
                                        .getWellness_me_data_up_distanceUnit();
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);

                            } else {
                                challengeunitprefeix = "";
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            }
                            Current_challange_list.add(challange_hash);
                        } else if (displayCategory_.equalsIgnoreCase("Upcoming")) {
                            HashMap<String, String> challange_hash = new HashMap<>();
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
                            challange_hash.put("createByUser", createByUser);
                            challange_hash.put("createdBy", createdBy);

                            challange_hash.put("enrollmentEndDate", enrollmentEndDate);
                            challange_hash.put("enrollmentStartDate", enrollmentStartDate);

                            challange_hash.put("upchlngteams", upchlngteams);
                            challange_hash.put("challengeType", challengeType);
                            challange_hash.put("teamScore", teamScore);
                            challange_hash.put("challengeDuration", challengeDuration);
                            Log.d(TAG, "Checking..adapte....thumbnailImage " + thumbnailImage_);

                            challange_hash.put("upchlngmem", upchlngmem);
                            String challengeunitprefeix = "";

                            if (unitmeasurement_.equalsIgnoreCase("Weight")) {

                                Log.d(TAG, "Here getting weight unit from prfrences..");

                                challengeunitprefeix = wellnessPrefrences
                                        .getWellness_me_data_up_weightUnit();

                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);

                            } else if (unitmeasurement_.equalsIgnoreCase("Distance")) {
                                Log.d(TAG, "Here getting Distance unit from prfrences..");
                                challengeunitprefeix = wellnessPrefrences
                                        .getWellness_me_data_up_distanceUnit();
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);

                            } else {
                                challengeunitprefeix = "";
                                challange_hash.put("challengeunitprefeix", challengeunitprefeix);
                            }
                            Upcoming_challange_list.add(challange_hash);
                        }


                        // Runs once per parsed item and logs the upcoming count so far.
                        Log.d(TAG, "Checking..adapte....size " + Upcoming_challange_list.size());

                    }

                }

            } catch (JSONException e) {
                // On a JSON error the stack trace is printed and the items already added stay in
                // the new lists. The adapter below is still set, so the view shows the partial
                // result.
                e.printStackTrace();
            }


            // A new adapter replaces any earlier one on each handled reply, so the list redraws
            // from the lists just built.
            completchallangeadapter c = new completchallangeadapter(mActivity, 0);
            challange_fragment_xml_lv.setAdapter(c);

        }

    }

    /**
     * This adapter holds no items of its own. getCount and getView read the list chosen by
     * this fragment's tab, so that list must be filled before the adapter is set.
     */
    public class completchallangeadapter extends ArrayAdapter<User> {
        /**
         * The resource id 0 is never inflated, because getView is overridden and inflates
         * challange_active_tab itself.
         */
        public completchallangeadapter(Context context, int resource) {
            super(context, resource);
        }

        /**
         * Counts the list for this tab. E.g. a reply with two finished challenges and one current
         * challenge gives 2 on the finish tab and 1 on the current tab. An unknown tab gives 0, so
         * no rows appear.
         */
        @Override
        public int getCount() {

            if (whichTab().equalsIgnoreCase("current")) { // Current
                return Current_challange_list.size();
            } else if (whichTab().equalsIgnoreCase("finish")) { // Finish
                return Finish_challange_list.size();
            } else if (whichTab().equalsIgnoreCase("upcoming")) { // upcoming


                return Upcoming_challange_list.size();
            }

            return 0;
        }

        /**
         * Reuses convertView when the ListView passes one, looks up the row widgets, and fills
         * them from the tab's list at position. Only the finish tab loads a thumbnail and builds a
         * score text with units and a name; current and upcoming copy their fields as text.
         */
        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            Log.d(TAG, "Checking..adapte....size " + Upcoming_challange_list.size());

            // A row is inflated only when there is none to reuse. A reused row keeps any text or
            // image set for an earlier position unless the code below overwrites it.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challange_active_tab, parent, false);
            }


            RoundedImageView view = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);
            TextView active_challange_challangename = (TextView) convertView.findViewById(R.id.active_challange_challangename);
            TextView active_challange_yourscore = (TextView) convertView.findViewById(R.id.active_challange_yourscore);
            TextView active_challange_unit = (TextView) convertView.findViewById(R.id.active_challange_unitmesarmente);
            TextView active_challange_dis_or_weight = (TextView) convertView.findViewById(R.id.active_challange_dis_or_weight);
            RoundedImageView active_challange_thumbnail_pic = (RoundedImageView) convertView.findViewById(R.id.active_challange_thumbnail_pic);

            Log.d(TAG, "pritning mmmyyy futtt....." + imageloader + active_challange_thumbnail_pic);

            // Current rows show the score through InsertCommaUtil and the unit prefix stored by
            // onResult.
            if (whichTab().equalsIgnoreCase("current")) { // Current
                active_challange_challangename.setText("" + Current_challange_list.get(position).get("challengeName"));

                active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(Current_challange_list.get(position).get("yourScore") + ""));
                active_challange_unit.setText("" + Current_challange_list.get(position).get("unitmeasurement"));
                active_challange_dis_or_weight.setText("" + Current_challange_list.get(position).get("challengeunitprefeix"));

            } else if (whichTab().equalsIgnoreCase("finish")) { // Finish
                // The image address joins the stored image prefix with the item's thumbnailImage
                // name. The loader is asked to show it in the row's thumbnail, with "userPic"
                // passed as it stands.
                String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
                String url = "https://" + urlprefix + ".s3.amazonaws.com/challenge/header/" + Finish_challange_list.get(position).get("thumbnailImage");
                Log.d(TAG, "Checking...hre...log...." + url + "userpicview " + active_challange_thumbnail_pic + " imageloader object " + imageloader);
                imageloader.DisplayImage(url, active_challange_thumbnail_pic, "userPic");
                active_challange_challangename.setText("" + Finish_challange_list.get(position).get("challengeName"));

                // This text is only a placeholder: every branch below replaces it with the full
                // score text.
                active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(Finish_challange_list.get(position).get("yourScore") + ""));
                String unitmesur = "";
                unitmesur = Finish_challange_list.get(position).get("unitmeasurement");


                String userType = Finish_challange_list.get(position).get("userType");


                // userType is never null here, because onResult stores the text "null" when the
                // reply lacks it. equals is case-sensitive, so only "Individual" takes this
                // branch; "individual" and "null" both go to the team branch.
                if (userType.equals("Individual")) {

                    //Here we have score
                    String your_score = Finish_challange_list.get(position).get("yourScore") + "";
                    // yourScore text that is not numeric, such as "null" or empty text, counts
                    // as a score of 0.
                    Double toBeTruncated = parseScore(your_score);

                    // The score is rounded half up to three decimals, starting from the exact
                    // binary value of the double. E.g. 12.34567 becomes 12.346, and a whole score
                    // such as 5 becomes the text "5.0" before InsertCommaUtil sees it.
                    Double score_val = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // The measurement word is matched ignoring case. Each branch appends the
                    // user's first and last names from preferences in parentheses.
                    if (unitmesur.equalsIgnoreCase("Answer")) {
                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        String userName = wellnessPrefrences.getWellness_me_data_username();
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") +
                                " " + unitMeasurment + " " + "("
                                + wellnessPrefrences.getWellness_me_data_firstName() + " "
                                + wellnessPrefrences.getWellness_me_data_lastName() + ")");

                    } else if (unitmesur.equalsIgnoreCase("Weight")) {

                        String unit;
                        // Zero and positive scores read as lost and negative ones as gained, and
                        // Math.abs drops the sign. E.g. -2.5 shows 2.5, then the weight unit, then
                        // gained.
                        if (score_val >= 0) {
                            unit = "lost";
                        } else {
                            unit = "gained";
                        }
                        String weightunit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(Math.abs(score_val) + "") + " " + weightunit +
                                " " + unit + " " + "("
                                + wellnessPrefrences.getWellness_me_data_firstName() + " "
                                + wellnessPrefrences.getWellness_me_data_lastName() + " "
                                + ")");
                    } else if (unitmesur.equalsIgnoreCase("Distance")) {
                        String distanceUnit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();

                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        // Distance shows the score, then the distance unit from preferences, then
                        // the measurement word itself; e.g. 3.2, the saved unit, and Distance.
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") + " " + distanceUnit + " " + unitMeasurment + " " + "("
                                + wellnessPrefrences.getWellness_me_data_firstName() + " "
                                + wellnessPrefrences.getWellness_me_data_lastName() + ")");
                    } else if (unitmesur.equalsIgnoreCase("Calories")) {
                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " " + "("
                                + wellnessPrefrences.getWellness_me_data_firstName() + " "
                                + wellnessPrefrences.getWellness_me_data_lastName() + ")");
                    } else {
                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " " + "("
                                + wellnessPrefrences.getWellness_me_data_firstName() + " "
                                + wellnessPrefrences.getWellness_me_data_lastName() + ")");

                    }


                } else { // Team challenge: teamScore holds the score and the team name


                    // For team challenges the teamScore field carries both the score and the team
                    // name in one text.
                    String teamScore = Finish_challange_list.get(position).get("teamScore") + "";

                    Log.d(TAG, "Testing befor spiliting..." + teamScore);


                    String splitingval = "\\&\\%\\^";
                    // The escaped characters in the pattern match the literal three-character
                    // separator &%^. E.g. "42.5&%^Blue" splits into 42.5 and Blue, and "&%^Blue"
                    // gives an empty score part and so a score of 0. split drops trailing empty
                    // parts, so "42.5&%^" yields one part.
                    String[] teamScoreArray = teamScore.toString().split(splitingval);

                    Log.d(TAG, teamScoreArray[0] + ": Testing befor spiliting..." + teamScoreArray.length);


                    // Without the separator the team name is empty. A part before it that is not
                    // numeric text counts as a score of 0.
                    String your_score = teamScoreArray[0];
                    String teamname = teamScoreArray.length > 1 ? teamScoreArray[1] : "";

                    //Here we have score
                    Double toBeTruncated = parseScore(your_score);

                    // Rounded and formatted as in the individual branch, except that each text
                    // ends with the team name in parentheses instead of the user's names.
                    Double score_val = new BigDecimal(toBeTruncated).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (unitmesur.equalsIgnoreCase("Answer")) {
                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        String userName = wellnessPrefrences.getWellness_me_data_username();
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") +
                                " " + unitMeasurment + " " + "(" + teamname + ")");

                    } else if (unitmesur.equalsIgnoreCase("Weight")) {

                        String unit;
                        if (score_val >= 0) {
                            unit = "lost";
                        } else {
                            unit = "gained";
                        }
                        String weightunit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(Math.abs(score_val) + "") + " " + weightunit +
                                " " + unit + " " + "(" + teamname + ")");
                    } else if (unitmesur.equalsIgnoreCase("Distance")) {
                        String distanceUnit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();

                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") + " " + distanceUnit + " " + unitMeasurment + " " + "(" + teamname + ")");
                    } else if (unitmesur.equalsIgnoreCase("Calories")) {
                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " " + "(" + teamname + ")");
                    } else {
                        String unitMeasurment = Finish_challange_list.get(position).get("unitmeasurement");
                        active_challange_yourscore.setText("" + InsertCommaUtil.insertCommas(score_val + "") + " " + unitMeasurment + " " + "(" + teamname + ")");

                    }

                }


            } else if (whichTab().equalsIgnoreCase("upcoming")) { // upcoming
                // Upcoming rows show yourScore as stored, without InsertCommaUtil, next to the
                // unit and the unit prefix.
                active_challange_challangename.setText("" + Upcoming_challange_list.get(position).get("challengeName"));
                active_challange_yourscore.setText("" + Upcoming_challange_list.get(position).get("yourScore"));
                active_challange_unit.setText("" + Upcoming_challange_list.get(position).get("unitmeasurement"));
                active_challange_dis_or_weight.setText("" + Upcoming_challange_list.get(position).get("challengeunitprefeix"));

            }


            return convertView;
        }

    }
}
