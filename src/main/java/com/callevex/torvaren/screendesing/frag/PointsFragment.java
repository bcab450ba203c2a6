/*
 * Shows a user's incentive points: it loads the campaign list and the overall point totals, then
 * loads the reward detail of the campaign picked in the spinner, whose items fill three lists.
 * Every request runs through HTTPAsyncTask with this fragment as its CallBack and a request index,
 * and onResult switches on that index. Index ONE fills the spinner and chains a TWO request for
 * the selected campaign; TWO fills the gift and dollar views plus three groups of parallel item
 * lists; THREE fills the total-point views. The inner adapters read those list fields directly, so
 * the lists are filled before the adapters are attached. A progress dialog shared through
 * DashBoardFragmentDateTab is shown before each request and hidden in each callback.
 */
package com.callevex.torvaren.screendesing.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screendesing.Challange.Utility;

import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsFragment extends BaseFragment implements CallBack {
    /**
     * Log tag used by the fragment and by all of its inner adapters.
     */
    public static String TAG=PointsFragment.class.getSimpleName();
    /**
     * Root view inflated once in onCreateView; every view lookup in this class searches inside it.
     */
    View v;
    /**
     * Total-point views filled by the REQUEST_INDEX_THREE response: tpe shows earnPoint, tre shows
     * redeemPoint and tae shows availablePoint.
     */
    TextView point_tae_tv,point_tpe_tv,point_tre_tv,point_maxpoint_tv;
    ListView point_fragm_lv,incentive_item_list,compagin_item_list,custom_items;
    /**
     * Parallel arrays read by Points_screen_adapter: index i of each array describes the same row,
     * so the two point arrays need at least item_name.length entries.
     */
    String [] item_name;
    String [] possibleo_or_max_points;
    String [] earned_incen_points;
    WellnessPrefrences wellnessPrefrences;
    Spinner point_userIncentiveCampaignList_sp;
    /**
     * Filled together from the REQUEST_INDEX_ONE response, one entry per campaign:
     * deccritiopnarray holds the spinner labels and campaind_id holds the id at the same index. A
     * spinner position can therefore be used directly as an index into campaind_id. Both arrays
     * stay null until that response is parsed.
     */
    String [] deccritiopnarray;
    String [] campaind_id;
    /**
     * Fields of items whose typ is "predefind", one list per JSON key. Each item adds exactly one
     * entry to every list of its group, so the same index in each list describes one item. A null
     * or missing key is stored as an empty string.
     */
    ArrayList<String> inc_it_itemId;
    ArrayList<String> inc_it_maxPoint;
    ArrayList<String> inc_it_itemName;
    ArrayList<String> inc_it_earnedPoint;
    ArrayList<String> inc_it_typ;
    ArrayList<String> inc_it_reimburseAmount;
    ArrayList<String> inc_it_point;
    ArrayList<String> inc_it_isreimursable;
    ArrayList<String> inc_it_validation;
    ArrayList<String> inc_it_frequency;

    /**
     * Same layout as the inc_it_ lists, for items whose typ is "badges"; campaginPointListView
     * shows them.
     */
    ArrayList<String> inc_it_camp_badges_itemId;
    ArrayList<String> inc_it_camp_badges_maxPoint;
    ArrayList<String> inc_it_camp_badges_itemName;
    ArrayList<String> inc_it_camp_badges_earnedPoint;
    ArrayList<String> inc_it_camp_badges_typ;
    ArrayList<String> inc_it_camp_badges_reimburseAmount;
    ArrayList<String> inc_it_camp_badges_point;
    ArrayList<String> inc_it_camp_badges_isreimursable;
    ArrayList<String> inc_it_camp_badges_validation;
    ArrayList<String> inc_it_camp_badges_frequency;

    /**
     * Same layout again, for items whose typ is "custom"; customPointListView shows them.
     */
    ArrayList<String> custom_item_itemId;
    ArrayList<String> custom_item_maxPoint;
    ArrayList<String> custom_item_itemName;
    ArrayList<String> custom_item_earnedPoint;
    ArrayList<String> custom_item_typ;
    ArrayList<String> custom_item_reimburseAmount;
    ArrayList<String> custom_item_point;
    ArrayList<String> custom_item_isreimursable;
    ArrayList<String> custom_item_validation;
    ArrayList<String> custom_item_frequency;

    /**
     * Raw total strings from the REQUEST_INDEX_THREE response, kept before comma formatting.
     */
    String point_tre_str;
    String point_tpe_str;
    String point_tae_str;
    String maxpoint_str;
    /**
     * Reward-detail views filled from the REQUEST_INDEX_TWO response: available points, campaign
     * maximum, requested points and total earned points.
     */
    TextView gift_available,gift_Points,gift_requsted,gift_total_earned_points;
    /**
     * Dollar counterparts from the same response: available amount, the campaign's
     * maxReimbursement and the requested amount.
     */
    TextView doller_available,doller_maximum,doller_requested;
    String [] dumyarray={"String 1","String 2","String 3"};
    /**
     * Inflates the layout, starts the campaign-list and total-point requests, binds every view and
     * installs the spinner listener. onResult writes into the views looked up below. It therefore
     * relies on responses being delivered after this method has returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        v=inflater.inflate(R.layout.points_xml,null);
        wellnessPrefrences=new WellnessPrefrences(mActivity);
        // The two requests carry different indices, so onResult can tell REQUEST_INDEX_ONE from
        // REQUEST_INDEX_THREE whichever arrives first.
        getUserIncentiveCampionList(HTTPConstantUtil.REQUEST_INDEX_ONE);
        getusertotalIncentivePointsOfUsert(HTTPConstantUtil.REQUEST_INDEX_THREE);

        point_tae_tv=(TextView)v.findViewById(R.id.point_tae_tv);
        point_tpe_tv=(TextView)v.findViewById(R.id.point_tpe_tv);
        point_tre_tv=(TextView)v.findViewById(R.id.point_tre_tv);
        point_maxpoint_tv=(TextView)v.findViewById(R.id.point_maxpoint_tv);
        point_userIncentiveCampaignList_sp=(Spinner)v.findViewById(R.id.point_userIncentiveCampaignList_sp);
        point_fragm_lv=(ListView)v.findViewById(R.id.point_fragm_lv);

        // Each item list gets its own empty view, so a campaign without items of a group shows
        // that group's placeholder text instead of a blank area.
        incentive_item_list=(ListView)v.findViewById(R.id.incentive_item_list);
        TextView emptyincentive_itemtv=(TextView)v.findViewById(R.id.emptyincentive_itemtv);
        incentive_item_list.setEmptyView(emptyincentive_itemtv);
        compagin_item_list=(ListView)v.findViewById(R.id.compagin_item_list);
        TextView emptycompagin_item_tv=(TextView)v.findViewById(R.id.emptycompagin_item_tv);
        compagin_item_list.setEmptyView(emptycompagin_item_tv);
        custom_items=(ListView)v.findViewById(R.id.custom_items);
        TextView emptycustom_items_tv=(TextView)v.findViewById(R.id.emptycustom_items_tv);
        custom_items.setEmptyView(emptycustom_items_tv);

        // Sized here while the lists still have no adapter; onResult sizes them again once rows
        // exist.
        Utility.setListViewHeightBasedOnChildren(incentive_item_list);
        Utility.setListViewHeightBasedOnChildren(compagin_item_list);
        Utility.setListViewHeightBasedOnChildren(custom_items);
        /*point tab screen ids*/
        gift_available=(TextView)v.findViewById(R.id.gift_available);
        gift_Points=(TextView)v.findViewById(R.id.gift_Points);
        gift_requsted=(TextView)v.findViewById(R.id.gift_requsted);
        gift_total_earned_points=(TextView)v.findViewById(R.id.gift_total_earned_points);
        doller_available=(TextView)v.findViewById(R.id.doller_available);
        doller_maximum=(TextView)v.findViewById(R.id.doller_maximum);
        doller_requested=(TextView)v.findViewById(R.id.doller_requested);

        wellnessPrefrences=new WellnessPrefrences(mActivity);
        // Choosing another campaign refetches its reward detail; getuserRewardDeatail reads the
        // selected position itself when it builds the URL.
        point_userIncentiveCampaignList_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner only gets an adapter in onResult, after campaind_id has been
                // assigned, so the array is set when this runs. The length check stops the single
                // "No incentive campaign" entry from indexing into an empty campaind_id.
                if(campaind_id.length>0)
                {
                    Log.d(TAG,"Checking..here...Testing...");
                    getuserRewardDeatail(HTTPConstantUtil.REQUEST_INDEX_TWO);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
         return v;
    }
    /**
     * Requests the user's overall earned, redeemed and available points. The response reaches
     * onResult under req_index, which onCreateView passes as REQUEST_INDEX_THREE.
     */
    public void getusertotalIncentivePointsOfUsert(int req_index)
    {
        showpDialog();
        JSONObject postObj=new JSONObject();
        String password=wellnessPrefrences.getWellness360_userpwd();
        String email_password=wellnessPrefrences.getWellness_me_data_username();
        // Credentials are set on HttpUtility before every request, from the username and password
        // stored in WellnessPrefrences.
        HttpUtility.setAuthString(email_password,password);
        String url_str=Url.point_totalIncentivePointsOfUsern;
        // GET with an empty JSON body; this fragment receives the outcome as CallBack, and the
        // activity is reached through NavigationDrawerActivity's static instance field.
        HTTPAsyncTask register_asynTask =new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object,PointsFragment.this,null,postObj,HTTPConstantUtil.GET,0,"",true);
        // The request index travels as the second execute argument, as a string, and comes back as
        // request_index in the callbacks.
        register_asynTask.execute(url_str, String.valueOf(req_index));
    }
    /**
     * Fetches incentive points for the selected campaign by appending its id from campaind_id to
     * the base URL. The campaign list must already be loaded and the spinner position must be in
     * range.
     */
    public void getuserIncentivePoints_list(int req_index)
    {
        showpDialog();
        JSONObject postObj=new JSONObject();
        String password=wellnessPrefrences.getWellness360_userpwd();
        String email_password=wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(email_password,password);
        String url_str=Url.point_userIncentivePointsn+""+campaind_id[point_userIncentiveCampaignList_sp.getSelectedItemPosition()];
        HTTPAsyncTask register_asynTask =new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object,PointsFragment.this,null,postObj,HTTPConstantUtil.GET,0,"",true);
        register_asynTask.execute(url_str, String.valueOf(req_index));
    }
    /**
     * Fetches the reward detail of the selected campaign; the shown callers pass
     * REQUEST_INDEX_TWO. The URL is the base path with the id appended. For example, with
     * campaind_id {"7","12"} and position 1 selected, the URL is point_userRewardDetail followed
     * by 12. It must only run once campaind_id holds at least one id.
     */
    public void getuserRewardDeatail(int req_index)
    {
        showpDialog();
        JSONObject postObj=new JSONObject();
        String password=wellnessPrefrences.getWellness360_userpwd();
        String email_password=wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(email_password,password);
        String url_str=Url.point_userRewardDetail+""+campaind_id[point_userIncentiveCampaignList_sp.getSelectedItemPosition()];
        HTTPAsyncTask register_asynTask =new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object,PointsFragment.this,null,postObj,HTTPConstantUtil.GET,0,"",true);
        register_asynTask.execute(url_str, String.valueOf(req_index));
    }

    /**
     * First request of the screen: loads the campaigns for the spinner. Its REQUEST_INDEX_ONE
     * result starts the reward-detail request.
     */
    public void getUserIncentiveCampionList(int req_index)
    {
        showpDialog();
        JSONObject postObj=new JSONObject();
        String password=wellnessPrefrences.getWellness360_userpwd();
        String email_password=wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(email_password,password);
        String url_str=Url.point_userIncentiveCampaignListn;
        HTTPAsyncTask register_asynTask =new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object,PointsFragment.this,null,postObj,HTTPConstantUtil.GET,0,"",true);
        register_asynTask.execute(url_str, String.valueOf(req_index));
    }
    /**
     * On cancellation only the shared progress dialog is dismissed; no view changes.
     */
    @Override
    public void onCancel() {
        Log.d(TAG,"Here you are in on cancel");
        hidepDialog();
    }

    /**
     * Converts the status code and shows the matching dialog. statuscode must be a decimal integer
     * string, because Integer.valueOf throws otherwise.
     */
    @Override
    public void onError(String statuscode, int request_index) {
        Log.d(TAG,"here you are checking...401 status "+statuscode);
        int st_code=Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);
    }

    /**
     * Every network failure gets the same generic message, whatever its request_index.
     */
    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG,"We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }
    /**
     * Picks the dialog text by status: 401 gets DIALOG_NETWORK_MESSAG2, and every other code, for
     * example 500, gets DIALOG_NETWORK_MESSAG3.
     */
    public void erorMessagemethod(int st_code)
    {
        if(st_code==401)
        {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        }else
        {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }

    /**
     * Dispatches each response by request_index. The dialog is hidden first so that it closes even
     * when parsing fails. Parse errors are caught and printed, and views set before the failing
     * step keep their new text.
     */
    @Override
    public void onResult(String result, int request_index) {
        Log.d(TAG,"Checking..her json object"+result);
       hidepDialog();
        if(HTTPConstantUtil.REQUEST_INDEX_ONE==request_index)
        {
            try {
                // Expects a data array of campaigns with description and incentiveCampaignId. A
                // missing key aborts the block, so the spinner keeps whatever adapter it had.
                JSONObject jsonObject=new JSONObject(result);
                JSONArray jsonobjectarray=jsonObject.getJSONArray("data") ;
                deccritiopnarray=new String[jsonobjectarray.length()];
                campaind_id=new String[jsonobjectarray.length()];
                // Index i in both arrays refers to the same campaign, which is what lets a spinner
                // position select its id.
                for(int i=0;i<jsonobjectarray.length();i++)
                {
                    deccritiopnarray[i]=jsonobjectarray.getJSONObject(i).getString("description");
                    campaind_id[i]=jsonobjectarray.getJSONObject(i).getString("incentiveCampaignId");
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, deccritiopnarray);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                point_userIncentiveCampaignList_sp.setAdapter(spinnerArrayAdapter);
                // When campaigns exist, the detail of the current selection is fetched at once;
                // after a fresh adapter that selection is the first campaign.
                if(campaind_id.length>0)
                {
                    getuserRewardDeatail(HTTPConstantUtil.REQUEST_INDEX_TWO);
                }else
                {
                    // No campaigns: the spinner shows one placeholder label while campaind_id
                    // stays empty, so the selection listener skips it.
                    String text_value []=new String[1];
                    text_value[0]="No incentive campaign";
                    ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, text_value);
                    spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    point_userIncentiveCampaignList_sp.setAdapter(spinnerArrayAdapter1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(HTTPConstantUtil.REQUEST_INDEX_TWO==request_index)
        {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // isNull is true both for an absent key and for a JSON null. Either case skips
                // every update and only logs.
                if (!jsonObject.isNull("data")) {
                    Log.d(TAG, "Checking here message..." + jsonObject);
                    JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                    JSONObject jsonreqDetailObject = jsonDataObject.getJSONObject("reqDetail");
                    JSONObject jsonuserPoint = jsonDataObject.getJSONObject("userPoint");
                    JSONObject jsonuserCampagin = jsonDataObject.getJSONObject("campaign");
                    JSONArray jsonitemlist = jsonDataObject.getJSONArray("itemlist");
                    // Each amount or point string is parsed as a float and truncated toward zero.
                    // For example, "125.9" becomes "125" and "-3.7" becomes "-3". Unparsable text
                    // falls back to "0" instead of aborting, but a missing key still throws from
                    // getString.
                    String reqamount = jsonreqDetailObject.getString("reqamount");
                    try {
                        int a = (int) Float.valueOf(reqamount).floatValue();
                        reqamount = String.valueOf(a);
                    } catch (Exception e) {
                        reqamount = "0";
                    }

                    String reqpoint = jsonreqDetailObject.getString("reqpoint");
                    try {
                        int a = (int) Float.valueOf(reqpoint).floatValue();
                        reqpoint = String.valueOf(a);
                    } catch (Exception e) {
                        reqpoint = "0";
                    }

                    String earnPoint = jsonuserPoint.getString("earnPoint");
                    try {
                        int a = (int) Float.valueOf(earnPoint).floatValue();
                        earnPoint = String.valueOf(a);
                    } catch (Exception e) {
                        earnPoint = "0";
                    }


                    String availablePoint = jsonuserPoint.getString("availablePoint");
                    try {
                        int a = (int) Float.valueOf(availablePoint).floatValue();
                        availablePoint = String.valueOf(a);
                    } catch (Exception e) {
                        availablePoint = "0";
                    }

                    String amount = jsonuserPoint.getString("amount");
                    try {
                        int b = (int) Float.valueOf(amount).floatValue();
                        amount = String.valueOf(b);
                    } catch (Exception e) {
                        amount = "0";
                    }
                    Log.d(TAG, "Checking..here what is comming for amount..." + amount);
                    Log.d(TAG, "Checking..here what is comming for reqamount ..." + reqamount);
                    Log.d(TAG, "Checking..here what is comming for reqpoint ..." + reqpoint);


                    // The campaign limits are shown exactly as received, without the truncation
                    // applied to the values above.
                    String maximum_point = jsonuserCampagin.getString("maximum_point");
                    String maxReimbursement = jsonuserCampagin.getString("maxReimbursement");
                    gift_available.setText(InsertCommaUtil.insertCommas(availablePoint));
                    gift_Points.setText(InsertCommaUtil.insertCommas(maximum_point));
                    gift_requsted.setText(InsertCommaUtil.insertCommas(reqpoint));
                    gift_total_earned_points.setText(InsertCommaUtil.insertCommas(earnPoint));
                    doller_available.setText(InsertCommaUtil.insertCommas(amount));
                    doller_maximum.setText(InsertCommaUtil.insertCommas(maxReimbursement));
                    doller_requested.setText(InsertCommaUtil.insertCommas(reqamount));

                    // All thirty lists are replaced on every detail response, so items from a
                    // previously selected campaign do not carry over into the new adapters.
                    inc_it_itemId = new ArrayList<>();
                    inc_it_maxPoint = new ArrayList<>();
                    inc_it_itemName = new ArrayList<>();
                    inc_it_earnedPoint = new ArrayList<>();
                    inc_it_typ = new ArrayList<>();
                    inc_it_reimburseAmount = new ArrayList<>();
                    inc_it_point = new ArrayList<>();
                    inc_it_isreimursable = new ArrayList<>();
                    inc_it_validation = new ArrayList<>();
                    inc_it_frequency = new ArrayList<>();

                    inc_it_camp_badges_itemId = new ArrayList<>();
                    inc_it_camp_badges_maxPoint = new ArrayList<>();
                    inc_it_camp_badges_itemName = new ArrayList<>();
                    inc_it_camp_badges_earnedPoint = new ArrayList<>();
                    inc_it_camp_badges_typ = new ArrayList<>();
                    inc_it_camp_badges_reimburseAmount = new ArrayList<>();
                    inc_it_camp_badges_point = new ArrayList<>();
                    inc_it_camp_badges_isreimursable = new ArrayList<>();
                    inc_it_camp_badges_validation = new ArrayList<>();
                    inc_it_camp_badges_frequency = new ArrayList<>();

                    custom_item_itemId = new ArrayList<>();
                    custom_item_maxPoint = new ArrayList<>();
                    custom_item_itemName = new ArrayList<>();
                    custom_item_earnedPoint = new ArrayList<>();
                    custom_item_typ = new ArrayList<>();
                    custom_item_reimburseAmount = new ArrayList<>();
                    custom_item_point = new ArrayList<>();
                    custom_item_isreimursable = new ArrayList<>();
                    custom_item_validation = new ArrayList<>();
                    custom_item_frequency = new ArrayList<>();


                    // Routes each item by its typ value: "badges", "predefind" and "custom" each
                    // feed their own ten lists, and an item with a null typ is skipped. Every list
                    // of the chosen group gets one entry per item, so the group's lists stay the
                    // same length and index-aligned.
                    for (int i = 0; i < jsonitemlist.length(); i++) {
                        if(!jsonitemlist.getJSONObject(i).isNull("typ")) {
                            String typ = jsonitemlist.getJSONObject(i).getString("typ");
                            // The comparisons are exact and case-sensitive, so a typ such as
                            // "Badges" or "predefined" matches none of the three branches and the
                            // item is dropped.
                            if (typ.equals("badges")) {

                                inc_it_camp_badges_itemId.add( (!jsonitemlist.getJSONObject(i).isNull("itemId"))? jsonitemlist.getJSONObject(i).getString("itemId"):"");
                                inc_it_camp_badges_maxPoint.add((!jsonitemlist.getJSONObject(i).isNull("maxPoint"))? jsonitemlist.getJSONObject(i).getString("maxPoint"):"");

                                inc_it_camp_badges_itemName.add((!jsonitemlist.getJSONObject(i).isNull("itemName"))? jsonitemlist.getJSONObject(i).getString("itemName"):"");
                                inc_it_camp_badges_earnedPoint.add((!jsonitemlist.getJSONObject(i).isNull("earnedPoint"))?jsonitemlist.getJSONObject(i).getString("earnedPoint"):"");

                                inc_it_camp_badges_typ.add((!jsonitemlist.getJSONObject(i).isNull("typ"))? jsonitemlist.getJSONObject(i).getString("typ"):"");
                                inc_it_camp_badges_reimburseAmount.add((!jsonitemlist.getJSONObject(i).isNull("reimburseAmount"))? jsonitemlist.getJSONObject(i).getString("reimburseAmount"):"");

                                inc_it_camp_badges_point.add((!jsonitemlist.getJSONObject(i).isNull("point"))? jsonitemlist.getJSONObject(i).getString("point"):"");
                                inc_it_camp_badges_isreimursable.add((!jsonitemlist.getJSONObject(i).isNull("isreimursable"))? jsonitemlist.getJSONObject(i).getString("isreimursable"):"");

                                inc_it_camp_badges_validation.add((!jsonitemlist.getJSONObject(i).isNull("validation"))? jsonitemlist.getJSONObject(i).getString("validation"):"");
                                inc_it_camp_badges_frequency.add((!jsonitemlist.getJSONObject(i).isNull("frequency"))? jsonitemlist.getJSONObject(i).getString("frequency"):"");
                            } else if (typ.equals("predefind")) {

                                inc_it_itemId.add((!jsonitemlist.getJSONObject(i).isNull("itemId"))? jsonitemlist.getJSONObject(i).getString("itemId"):"");
                                inc_it_maxPoint.add((!jsonitemlist.getJSONObject(i).isNull("maxPoint"))? jsonitemlist.getJSONObject(i).getString("maxPoint"):"");

                                inc_it_itemName.add((!jsonitemlist.getJSONObject(i).isNull("itemName"))? jsonitemlist.getJSONObject(i).getString("itemName"):"");
                                inc_it_earnedPoint.add((!jsonitemlist.getJSONObject(i).isNull("earnedPoint"))? jsonitemlist.getJSONObject(i).getString("earnedPoint"):"");

                                inc_it_typ.add((!jsonitemlist.getJSONObject(i).isNull("typ"))? jsonitemlist.getJSONObject(i).getString("typ"):"");
                                inc_it_reimburseAmount.add((!jsonitemlist.getJSONObject(i).isNull("reimburseAmount"))? jsonitemlist.getJSONObject(i).getString("reimburseAmount"):"");

                                inc_it_point.add( (!jsonitemlist.getJSONObject(i).isNull("point"))? jsonitemlist.getJSONObject(i).getString("point"):"");
                                inc_it_isreimursable.add((!jsonitemlist.getJSONObject(i).isNull("isreimursable"))? jsonitemlist.getJSONObject(i).getString("isreimursable"):"");

                                inc_it_validation.add((!jsonitemlist.getJSONObject(i).isNull("validation"))?jsonitemlist.getJSONObject(i).getString("validation"):"");
                                inc_it_frequency.add((!jsonitemlist.getJSONObject(i).isNull("frequency"))? jsonitemlist.getJSONObject(i).getString("frequency"):"");
                            } else if (typ.equals("custom")) {
                                custom_item_itemId.add( (!jsonitemlist.getJSONObject(i).isNull("itemId"))? jsonitemlist.getJSONObject(i).getString("itemId"):"");
                                custom_item_maxPoint.add((!jsonitemlist.getJSONObject(i).isNull("maxPoint"))? jsonitemlist.getJSONObject(i).getString("maxPoint"):"");

                                custom_item_itemName.add((!jsonitemlist.getJSONObject(i).isNull("itemName"))?jsonitemlist.getJSONObject(i).getString("itemName"):"");
                                custom_item_earnedPoint.add((!jsonitemlist.getJSONObject(i).isNull("earnedPoint"))? jsonitemlist.getJSONObject(i).getString("earnedPoint"):"");

                                custom_item_typ.add((!jsonitemlist.getJSONObject(i).isNull("typ"))?jsonitemlist.getJSONObject(i).getString("typ"):"");
                                custom_item_reimburseAmount.add((!jsonitemlist.getJSONObject(i).isNull("reimburseAmount"))?jsonitemlist.getJSONObject(i).getString("reimburseAmount"):"");

                                custom_item_point.add((!jsonitemlist.getJSONObject(i).isNull("point"))?jsonitemlist.getJSONObject(i).getString("point"):"");
                                custom_item_isreimursable.add((!jsonitemlist.getJSONObject(i).isNull("isreimursable"))?jsonitemlist.getJSONObject(i).getString("isreimursable"):"");

                                custom_item_validation.add( (!jsonitemlist.getJSONObject(i).isNull("validation"))?jsonitemlist.getJSONObject(i).getString("validation"):"");
                                custom_item_frequency.add((!jsonitemlist.getJSONObject(i).isNull("frequency"))?jsonitemlist.getJSONObject(i).getString("frequency"):"");
                            }
                        }
                    }
                    Log.d(TAG, "Checking" + custom_item_itemId);
                    Log.d(TAG, "Checking" + inc_it_camp_badges_itemId);
                    Log.d(TAG, "Checking" + inc_it_itemId);

                    // New adapters are set only after the lists are rebuilt, because each adapter
                    // reads the fragment's current list fields on every getCount and getView call.
                    incentivePointListView incentivpointlistviewadapter = new incentivePointListView();
                    incentive_item_list.setAdapter(incentivpointlistviewadapter);

                    PointsFragment.campaginPointListView campaginlistviewadapter = new PointsFragment.campaginPointListView();
                    compagin_item_list.setAdapter(campaginlistviewadapter);

                    PointsFragment.customPointListView costomlistviewadapter = new PointsFragment.customPointListView();
                    custom_items.setAdapter(costomlistviewadapter);

                    // Heights are recomputed now that the lists have rows; custom_items goes
                    // through setListViewHeightBasedOnChildrens instead of the method used for the
                    // other two lists.
                    Utility.setListViewHeightBasedOnChildren(incentive_item_list);
                    Utility.setListViewHeightBasedOnChildren(compagin_item_list);
                    Utility.setListViewHeightBasedOnChildrens(custom_items);
                } else {
                    Log.d(TAG, "Here data is comming null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(HTTPConstantUtil.REQUEST_INDEX_THREE==request_index)
        {
            // The totals are stored, then shown with separators via InsertCommaUtil. Unlike the
            // detail values they are not truncated, so "12.5" is passed on as it is.
            try {
                JSONObject jsonobject=new JSONObject(result);
                JSONObject anotherjson=jsonobject.getJSONObject("data");
                 point_tpe_str=anotherjson.getString("earnPoint");
                 point_tre_str=anotherjson.getString("redeemPoint");
                 point_tae_str=anotherjson.getString("availablePoint");
                point_tpe_tv.setText(InsertCommaUtil.insertCommas(point_tpe_str+""));
                point_tre_tv.setText(InsertCommaUtil.insertCommas(point_tre_str+""));
                point_tae_tv.setText(InsertCommaUtil.insertCommas(point_tae_str)+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row adapter over the fragment's item_name, possibleo_or_max_points and earned_incen_points
     * arrays. The constructor parameters share those names but are not stored, so rows show
     * whatever the fragment fields hold at draw time.
     */
    public class  Points_screen_adapter extends BaseAdapter
    {
        Context context;
        /**
         * Taken from mActivity when the adapter is constructed, so mActivity must already be set
         * then.
         */
        LayoutInflater inflater=mActivity.getLayoutInflater();
        public Points_screen_adapter(String [] item_name,String [] possibleo_or_max_points,String [] earned_incen_points)
        {

        }
        @Override
        public int getCount() {
            // The row count comes from item_name alone; the other two arrays need at least as many
            // entries, or getView indexes past their end.
            return item_name.length;
        }

        @Override
        public Object getItem(int i) {
            return  item_name[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused when the ListView offers one; a new row is inflated only
            // otherwise.
            if(view==null)
            {
                view=inflater.inflate(R.layout.pointfrag_list_view,viewGroup,false);
            }
            TextView item_name_tv=(TextView)view.findViewById(R.id.points_item_name_tv);
            item_name_tv.setText(item_name[i]);
            TextView max_or_possible_pt=(TextView)view.findViewById(R.id.points_max_or_possible_pt_tv);
            // Appending "" turns a null array entry into the text "null" before it reaches
            // insertCommas.
            max_or_possible_pt.setText(InsertCommaUtil.insertCommas((possibleo_or_max_points[i])+""));
            TextView incentive_or_ern=(TextView)view.findViewById(R.id.points_incentive_or_earn_tv);
            incentive_or_ern.setText(InsertCommaUtil.insertCommas((earned_incen_points[i])+""));

            return view;
        }
    }

    /**
     * Posts show() to the UI thread, skipping it when the activity is finishing or the shared
     * dialog is already showing. Overlapping requests therefore share a single dialog.
     */
    private static void showpDialog() {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && !DashBoardFragmentDateTab.pDialog.isShowing()) {

            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DashBoardFragmentDateTab.pDialog.show();
                }
            });
        }
    }

    /**
     * Counterpart of showpDialog: dismissal is posted to the UI thread only while the activity is
     * not finishing and the dialog is showing. Because the dialog is shared, the first callback to
     * arrive closes it even if another request is still running.
     */
    private static void hidepDialog() {


        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && DashBoardFragmentDateTab.pDialog.isShowing() && DashBoardFragmentDateTab.pDialog != null){
            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DashBoardFragmentDateTab.pDialog.dismiss();
                }
            });
        }
    }
    /**
     * Adapter for "predefind" items. The count follows inc_it_earnedPoint, and getView reads the
     * same index from the other inc_it_ lists, which onResult keeps equal in length.
     */
    public class incentivePointListView extends BaseAdapter
    {

        @Override
        public int getCount() {
            return inc_it_earnedPoint.size();
        }

        public incentivePointListView() {
            super();

        }

        @Override
        public Object getItem(int i) {
            // Returns null and 0 from these two methods, so rows carry no item object and no
            // stable id.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View grid_row_view_other_println, ViewGroup viewGroup) {
            TextView point_earn_point_val = null;
            TextView point_frequency_daily = null;
            TextView point_possible_points_val = null;
            TextView point_heading_point_list = null;
            TextView point_per_item_val = null;
            TextView point_per_item_tv=null;
            if (grid_row_view_other_println == null) {
                // Inflated against the list so the row XML's layout params apply. getContext()
                // resolves to the enclosing fragment, because BaseAdapter has no such method.
                grid_row_view_other_println = LayoutInflater.from(getContext()).inflate(R.layout.item_list_view_row_points, viewGroup, false);
            }
            // looked up on every call so recycled rows get their views too
            point_earn_point_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_earn_point_val);
            point_frequency_daily = (TextView) grid_row_view_other_println.findViewById(R.id.point_frequency_daily);
            point_possible_points_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_possible_points_val);
            point_heading_point_list = (TextView) grid_row_view_other_println.findViewById(R.id.point_heading_point_list);
            point_per_item_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_per_item_val);
            point_per_item_tv = (TextView) grid_row_view_other_println.findViewById(R.id.point_per_item_tv);
            Log.d(TAG, "Checking here..grid...");


            // The label changes only for an item named "Complete Challenge", compared ignoring
            // case. Every other item name gets the per-item label.
            if(inc_it_itemName.get(position).equalsIgnoreCase("Complete Challenge"))
            {
                point_per_item_tv.setText("Points per challenge : ");
            }else
            {
                point_per_item_tv.setText("Points per item : ");
            }
            // Values are set raw, without the comma formatting used for the totals, so "1500"
            // appears as 1500.
            point_earn_point_val.setText(inc_it_earnedPoint.get(position));
            point_frequency_daily.setText(inc_it_frequency.get(position));
            point_possible_points_val.setText(inc_it_maxPoint.get(position));
            point_heading_point_list.setText(inc_it_itemName.get(position));
            point_per_item_val.setText(inc_it_point.get(position));
            return grid_row_view_other_println;
        }
    }
    /**
     * Same row binding for "custom" items, reading the custom_item_ lists, but without the
     * per-item label switch.
     */
    public class customPointListView extends BaseAdapter
    {

        @Override
        public int getCount() {
            return custom_item_earnedPoint.size();
        }

        public customPointListView() {
            super();

        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View grid_row_view_other_println, ViewGroup viewGroup) {
            TextView point_earn_point_val = null;
            TextView point_frequency_daily = null;
            TextView point_possible_points_val = null;
            TextView point_heading_point_list = null;
            TextView point_per_item_val = null;
            if (grid_row_view_other_println == null) {
                // Uses the same row layout as the other two item adapters; a recycled row is
                // reused as it is.
                grid_row_view_other_println = LayoutInflater.from(getContext()).inflate(R.layout.item_list_view_row_points, viewGroup, false);
            }
            point_earn_point_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_earn_point_val);
            point_frequency_daily = (TextView) grid_row_view_other_println.findViewById(R.id.point_frequency_daily);
            point_possible_points_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_possible_points_val);
            point_heading_point_list = (TextView) grid_row_view_other_println.findViewById(R.id.point_heading_point_list);
            point_per_item_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_per_item_val);
            Log.d(TAG, "Checking here..grid...");
            // Every setter uses the same position across the custom_item_ lists. This is valid
            // because onResult adds one entry to each of the ten lists per custom item.
            point_earn_point_val.setText(custom_item_earnedPoint.get(position));

            point_frequency_daily.setText(custom_item_frequency.get(position));
            point_possible_points_val.setText(custom_item_maxPoint.get(position));
            point_heading_point_list.setText(custom_item_itemName.get(position));
            point_per_item_val.setText(custom_item_point.get(position));

            return grid_row_view_other_println;
        }
    }
    /**
     * Same row binding for "badges" items, reading the inc_it_camp_badges_ lists;
     * compagin_item_list shows this adapter.
     */
    public class campaginPointListView extends BaseAdapter
    {

        @Override
        public int getCount() {
            // The count follows inc_it_camp_badges_earnedPoint, which has exactly one entry per
            // badges item in the last detail response.
            return inc_it_camp_badges_earnedPoint.size();
        }

        public campaginPointListView() {
            super();

        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View grid_row_view_other_println, ViewGroup viewGroup) {
            TextView point_earn_point_val = null;
            TextView point_frequency_daily = null;
            TextView point_possible_points_val = null;
            TextView point_heading_point_list = null;
            TextView point_per_item_val = null;
            if (grid_row_view_other_println == null) {
                grid_row_view_other_println = LayoutInflater.from(getContext()).inflate(R.layout.item_list_view_row_points, viewGroup, false);
            }
            point_earn_point_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_earn_point_val);
            point_frequency_daily = (TextView) grid_row_view_other_println.findViewById(R.id.point_frequency_daily);
            point_possible_points_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_possible_points_val);
            point_heading_point_list = (TextView) grid_row_view_other_println.findViewById(R.id.point_heading_point_list);
            point_per_item_val = (TextView) grid_row_view_other_println.findViewById(R.id.point_per_item_val);
            Log.d(TAG, "Checking here..grid...");
            // Values are shown raw and index-aligned with the other badges lists; an empty string
            // appears for any key that was null or missing.
            point_earn_point_val.setText(inc_it_camp_badges_earnedPoint.get(position));

            point_frequency_daily.setText(inc_it_camp_badges_frequency.get(position));
            point_possible_points_val.setText(inc_it_camp_badges_maxPoint.get(position));
            point_heading_point_list.setText(inc_it_camp_badges_itemName.get(position));
            point_per_item_val.setText(inc_it_camp_badges_point.get(position));

            return grid_row_view_other_println;
        }
    }
}
