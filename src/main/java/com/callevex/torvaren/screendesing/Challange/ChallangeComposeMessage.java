/*
 * Lets the user type a message for a challenge and post it to the server, then returns to the
 * challenge screen on its last page. onCreateView builds the view, reads the arguments and
 * prepares a shared progress dialog. Tapping the send menu item checks the text, then
 * saveChallengeComment shows the dialog and starts an HTTPAsyncTask. The task reports back through
 * the CallBack methods, and each of them hides the dialog first. Showing and hiding the dialog
 * goes through the UI thread of the static NavigationDrawerActivity object.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so that the HTTPAsyncTask started in saveChallengeComment can pass its
 * result, error, network failure or cancel back to this fragment.
 */
public class ChallangeComposeMessage extends BaseFragment implements CallBack {
    public static String TAG = ChallangeComposeMessage.class.getSimpleName();
    EditText challngcompos_compostmessage;
    WellnessPrefrences wellnessprefences;
    String challengeId;
    TextView name;
    /**
     * Static, so every instance and both static helpers share one dialog, and each onCreateView
     * replaces it. It must be built before saveChallengeComment or onResult run.
     */
    public static ProgressDialog pDialog;
    LinearLayout challange_compost_liner_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setHasOptionsMenu(true);
        wellnessprefences = new WellnessPrefrences(mActivity);
        View v = inflater.inflate(R.layout.challnage_message_log, container, false);
        this.challngcompos_compostmessage = (EditText) v.findViewById(R.id.challngcompos_compostmessage);
        this.challange_compost_liner_layout = (LinearLayout) v.findViewById(R.id.challange_compost_liner_layout);
        // Touching the background hides the soft keyboard. Any exception from hiding it is
        // swallowed.
        this.challange_compost_liner_layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                } catch (Exception ex) {
                }
                // Returning false leaves the touch unconsumed, so child views still get their
                // events.
                return false;
            }
        });
        this.name = (TextView) v.findViewById(R.id.usernmae);
        name.setText(wellnessprefences.getWellness_me_data_username());

        // The fragment must be created with an arguments bundle, because getArguments() is called
        // here without a null check.
        challengeId=getArguments().getString("challengeId");
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        // The dialog cannot be cancelled, so it stays up until a callback hides it.
        pDialog.setCancelable(false);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.newsfeed_menuoption, menu);
        menu.findItem(R.id.send_icon).setIcon(
                FontIconDrawable.inflate(mActivity, R.xml.icon_wsend));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            // When user click on the send button..
            case R.id.send_icon:
                // Empty text sends nothing and is only logged. The item still counts as handled
                // because flag is set to true either way.
                if (this.validatemessage()) {
                    saveChallengeComment(HTTPConstantUtil.REQUEST_INDEX_ONE);
                } else {
                    Log.d(TAG, "please enter some text");
                }
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * The dialog is shown before the request starts so the user waits for the reply. The request
     * index is passed to execute as a string and comes back in the callbacks.
     */
    public void saveChallengeComment(int request_index) {
        showpDialog();
        JSONObject postData = new JSONObject();
        String challngcompos_compostmessage_str = challngcompos_compostmessage.getText().toString();
        try {
            postData.put("message", challngcompos_compostmessage_str);
            // The challenge id comes from the static field on ChallangeActivityFragment, not from
            // this fragment's arguments. A JSONException is only printed, and the request is still
            // sent.
            postData.put("challengeId", ChallangeActivityFragment.challengeId_);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String usepwd = wellnessprefences.getWellness360_userpwd();
        String username = wellnessprefences.getWellness_me_data_username();
        // Credentials come from stored preferences and are set on HttpUtility before the task is
        // built.
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.POST, 4, "", true);
        asyncTask.execute(Url.savecommentmessageurl, "" + request_index);
    }

    public boolean validatemessage() {
        boolean valid = true;
        // Only a length of zero is rejected. Whitespace such as "  " has length 2 and passes,
        // because the text is not trimmed.
        if (challngcompos_compostmessage.getText().toString().length() == 0) {
            valid = false;
        }
        return valid;
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        this.hidepDialog();
    }

    @Override
    public void onError(String statuscode, int request_index) {
        this.hidepDialog();
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        // The status code is parsed after the dialog is hidden. A non-numeric code throws
        // NumberFormatException before any message is shown.
        int st_code = Integer.valueOf(statuscode);
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        erorMessagemethod(st_code);
    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        ChallangeComposeMessage.this.hidepDialog();
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    private static void showpDialog() {
        // Shows the dialog only while the activity is not finishing and the dialog is not already
        // showing. The call goes through runOnUiThread so it can run from any thread.
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && !pDialog.isShowing())
            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                public void run() {
                    pDialog.show();
                }
            });
    }

    private static void hidepDialog() {
        // Dismisses only when the activity is alive and the dialog is currently showing, again on
        // the UI thread.
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && pDialog.isShowing() && pDialog != null)
            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                public void run() {
                    pDialog.dismiss();
                }
            });
    }

    public void erorMessagemethod(int st_code) {
        // Status 401 gets its own message; every other code gets a general one.
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }

    }

    @Override
    public void onResult(String result, int request_index) {
        Log.d(TAG, "Checking response..." + result);
        this.hidepDialog();
        HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        try {
            JSONObject obj = new JSONObject(result);
            // The status is compared as a string, ignoring case, so a numeric 1 and the text "1"
            // both count as success. Any other status leaves the screen unchanged.
            if (obj.get("status").toString().equalsIgnoreCase("1")) {
                FragmentManager fm = mActivity.getSupportFragmentManager();
                ChallangeActivityFragment caf = new ChallangeActivityFragment();
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                // The new fragment reuses the static bundle held by ChallangeActivityFragment as
                // its arguments.
                caf.setArguments(ChallangeActivityFragment.bundle);
                fm.beginTransaction().replace(R.id.container_body, caf)
                        .commit();
                // Reads the count from the static adapter, so for a count of 5 the pager moves to
                // index 4, the last page.
                final int i = ChallangeActivityFragment.adapter.getCount();
                Log.d(TAG, "Checking here..experiement..." + i);
                ChallangeActivityFragment.pager.setCurrentItem(i - 1);
                // A fragment commit runs asynchronously, so the move is repeated 2000 ms later,
                // after the replaced fragment has had time to set up.
                mActivity.findViewById(R.id.container_body).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChallangeActivityFragment.pager.setCurrentItem(i - 1);
                    }
                }, 2000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
