/*
 * Shows the users who liked a news feed item. When the view is created it sends a GET for the
 * likes of the item selected in CommentLikesActivity, and the outcome comes back through the
 * CallBack methods. onResult copies each entry's userName and pic into two parallel string arrays
 * and attaches the inner Liketabadaper, which takes its row count and row contents from those
 * arrays rather than from its User list. Errors and network failures appear as OK dialogs on
 * NavigationDrawerActivity's static instance. A static ProgressDialog is built for each view and
 * is dismissed and cleared in onDestroyView.
 */
package com.callevex.torvaren.screendesing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikesTab extends BaseFragment implements CallBack{

    public static String TAG = LikesTab.class.getSimpleName();
    /**
     * Static, so it is shared by all LikesTab instances and by the static show and hide helpers;
     * each onCreateView replaces it.
     */
    public static ProgressDialog pDialog;
    ImageLoader imageloader;
    ArrayList<User> arrayOfUsers;
    ListView listView ;
    WellnessPrefrences wellnessprefre;
    /**
     * Parallel arrays indexed by row, names here and picture keys in the next one; both stay the
     * same length because onResult always resizes them together.
     */
    String[] liked_user_array;
    String[] liked_user_pic_array;
    LinearLayout progressbar_leaderboard;
    ProgressBar  Loading_progress_bar;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lbfrag_friend_tab_xml, container, false);
        imageloader=new ImageLoader(mActivity);
        wellnessprefre=new WellnessPrefrences(mActivity);
        arrayOfUsers = new ArrayList<User>();
        // Start at length zero so that the adapter's getCount reports no rows before any response
        // arrives.
        liked_user_array= new String[0];
        liked_user_pic_array= new String[0];
        pDialog=new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>"+ "Please wait..." + "</font></b>"));
        pDialog.setCancelable(false);
        listView = (ListView) v.findViewById(R.id.lb_board_friend_list);
        progressbar_leaderboard=(LinearLayout) v.findViewById(R.id.progressbar_leaderboard);
        // The loading panel stays visible until onResult runs; the error, cancel and network-error
        // callbacks do not hide it.
        progressbar_leaderboard.setVisibility(View.VISIBLE);
        Loading_progress_bar=(ProgressBar) v.findViewById(R.id.Loading_progress_bar);
        // The request starts on every view creation, so coming back to this tab sends a fresh
        // request.
        requestforlike(HTTPConstantUtil.REQUEST_INDEX_ONE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog still on screen and clears the static reference, so it cannot outlive
        // this view.
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = null;
        }
    }

    public void requestforlike(int i){

        // Appends the feed id of the item at the static _grouposition in CommentLikesActivity's
        // header list; that list and index must already be set before this tab is created.
        String url= Url.getuserlike_list+CommentLikesActivity._listDataHeader.get(CommentLikesActivity._grouposition).getNf_newsFeedId();
        Log.d(TAG,"Checking here url for like tab..."+url);
        // GET PARAMETER POST DATA
        JSONObject post_data = new JSONObject();
        String usepwd = wellnessprefre.getWellness360_userpwd();
        String username = wellnessprefre.getWellness_me_data_username();
        // The credentials are set on HttpUtility statically before the task is built, so they
        // apply to this request.
        HttpUtility.setAuthString(username, usepwd);
        // AND METHOD TYPE
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, post_data, HTTPConstantUtil.GET, 0, "",true);
        asyncTask.execute(url,""+i);


    }


    // CALL BACK FROM HTTP RESPONSE

    @Override
    public void onCancel() {
        Log.d(TAG,"Here you are in on cancel");
        hidepDialog();

    }
    @Override
    public  void onError(String statuscode, int requestindex) {
        Log.d(TAG,"here you are checking...401 status "+statuscode);
        // A status string that is not an integer makes Integer.valueOf throw NumberFormatException
        // out of this callback.
        int st_code= Integer.valueOf(statuscode);
        Log.d(TAG,"here you are checking...401 status "+statuscode);
        erorMessagemethod(st_code);


    }
    private static void showpDialog() {
        // Skips the dialog while the host activity is finishing; the show itself is posted to the
        // UI thread.
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()) {
            if (!pDialog.isShowing()) {
                NavigationDrawerActivity.NavigationDrawerActivity_Object
                        .runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.show();

                            }
                        });

            }
        }
    }

    private static void hidepDialog() {
        // Dismisses only when a dialog exists, the host activity is not finishing and the dialog
        // is on screen; the dismiss runs on the UI thread.
        if (pDialog != null && !NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && pDialog.isShowing()) {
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

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    public void erorMessagemethod(int st_code){
        // A 401 status gets its own message; every other code shares one generic message.
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);

        } else
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
    }
    @Override
    public void onResult(String result, int request_index) {
        // Hidden before parsing, so the spinner disappears even when the body turns out to be
        // unusable.
        progressbar_leaderboard.setVisibility(View.GONE);
        JSONObject response= null;
        try {
            response = new JSONObject(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // A body that is not valid JSON leaves the arrays and the list as they were.
            return;
        }
        Log.d(TAG,"Checking...here....response string...."+result);
        Log.d(TAG,""+response.toString());
        try {
            JSONArray jsonArray= response.getJSONArray("data");
            // Both arrays are replaced at the size of "data". For example, three entries give
            // arrays of length 3 and therefore three rows. A missing key or field jumps to the
            // catch block before the adapter is set.
            liked_user_array= new String[jsonArray.length()];
            liked_user_pic_array= new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject gotLikedJosn = jsonArray.getJSONObject(i);
                this.liked_user_array[i]= gotLikedJosn.get("userName").toString();
                this.liked_user_pic_array[i]=gotLikedJosn.get("pic").toString();
            }
            // arrayOfUsers is still empty here; rows come from the arrays through the getCount
            // override.
            Liketabadaper adapter =new Liketabadaper(getActivity(), arrayOfUsers);
            listView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public class Liketabadaper extends ArrayAdapter<User> {

        public Liketabadaper(Context context, ArrayList<User> users) {
            super(context, 0, users);
        }

        /**
         * Overridden so that the row count follows liked_user_array instead of the empty backing
         * list; without it the list would show nothing.
         */
        @Override
        public int getCount() {
            return liked_user_array.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // Inflates a row only when no recycled view is offered; recycled rows are filled
                // again below.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.likes_tab_row, parent, false);
            }
            // Lookup view for data population
            ImageView nf_liked_user_pic = (ImageView) convertView.findViewById(R.id.nf_liked_user_pic);
            TextView nf_liked_user_text =(TextView) convertView.findViewById(R.id.nf_liked_user_text);

            String urlprifix=wellnessprefre.getWellness_ImageUrlPrefix();
            // The image address joins the stored prefix into an S3 host name and appends the pic
            // key found at the same position as the name.
            imageloader.DisplayImage("https://"+urlprifix+".s3.amazonaws.com/"+liked_user_pic_array[position],nf_liked_user_pic,"userPic");
            nf_liked_user_text.setText(liked_user_array[position]);
            // Return the completed view to render on screen
            return convertView;
        }
    }

}
