/*
 * Signs a user in and preloads the data the main screen needs, either from typed credentials or
 * automatically from a username and password saved in preferences. A successful login response
 * starts a chain of requests: user data, time zones and country codes, and then, after user data
 * succeeds, the activity list. Every request reports back through the single onResult callback,
 * which uses the request index to choose a branch. One static progress dialog and the static
 * _context, both set in onCreate, are shared by every request. The next screen opens only when the
 * activity list has loaded.
 */
package com.callevex.torvaren.screen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gcm.GCMRegistrar;
import com.torvaren.apps.PushNotificationPrefrences;
import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.shamanland.fonticon.FontIconTypefaceHolder;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DeviceInfo;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so that every HTTPAsyncTask started here reports its result, cancel, HTTP
 * error or network failure back to this activity.
 */
public class LoginPageActivity extends AppCompatActivity implements CallBack {

    LinearLayout touch_for_keyboard;
    /**
     * Set in onCreate to the simple class name and used as the log tag in every Log call here.
     */
    public static String TAG;
    /**
     * Holds this activity once onCreate runs; the static dialog helpers cast it to Activity to
     * check isFinishing.
     */
    public static Context _context;
    EditText  login_page_uname_et;
    EditText login_page_upwd_et;
    Button login_page_signin_btn;
    TextView login_page_frgtpwd_tv;
    public static TextView internet_on_of_text;
    FontIconView awasomeicon;
    // internet variable checking
    WiFiListener myListener;
    /**
     * Static so that showpDialog and hidepDialog can reach it; created once in onCreate and shared
     * by every request, so overlapping requests reuse one dialog.
     */
    private static ProgressDialog pDialog;

    WellnessPrefrences wellnesspref;
    PushNotificationPrefrences pushNotificationPrefrences;


    /**
     * Credentials for the next login request, filled from the fields by getData or from
     * preferences during auto-login in onCreate.
     */
    String login_page_uname_string;
    String login_page_upwd_string;
    JSONArray Normal_Activity_dataObject;

    /**
     * Parallel arrays filled from the activity response, where index i of each holds the name, id
     * and met of the same activity.
     */
    String[] NormalActivitName, NormalActivityId, NormalActivityMets;


    /**
     * Each flag is set to true when its request's response is accepted in onResult.
     */
    Boolean loginReqComplete=false;
    Boolean userDataReqComplete=false;
    Boolean timeZoneReqComplete=false;
    Boolean CountryCodeReqComplete=false;
    Boolean activityReqComplete=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The FontAwesome typeface is registered before super.onCreate and setContentView, so
        // FontIconView and FontIconDrawable in the layout can use it when they are inflated.
        FontIconTypefaceHolder.init(getAssets(), "fontawesome-webfont.ttf");  //using font
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.loginxml);
        TAG = LoginPageActivity.class.getSimpleName();
        // Must be assigned before any request, because showpDialog casts _context and would fail
        // if it were still null.
        _context = this;
        wellnesspref = new WellnessPrefrences(this);
        pushNotificationPrefrences = new PushNotificationPrefrences(this);
      /*
       * a non-empty extra means the activity was opened from a notification
       */
        String typeNotification = getIntent().getStringExtra("typeNotification");

        // Only a non-blank extra counts; for example, "  " trims to "" and leaves the navigation
        // preference as it was.
        if (typeNotification != null && !typeNotification.trim().equals(""))
            pushNotificationPrefrences.setWellness360_pushNotification_naviget("NotificationsFragment");

         /*
         * Code for preventing device without GCM capability .
         */
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        // Shows the push opt-in dialog only when no token is stored yet; see
        // registerPushNotification.
        registerPushNotification();

     /*
      * Edittext and button assigning
      */
        login_page_uname_et = (EditText) findViewById(R.id.login_page_uname_et);
        touch_for_keyboard = (LinearLayout) findViewById(R.id.touch_for_keyboard);
        login_page_uname_et = (EditText) findViewById(R.id.login_page_uname_et);
        login_page_upwd_et = (EditText) findViewById(R.id.login_page_upwd_et);
        login_page_signin_btn = (Button) findViewById(R.id.login_page_signin_btn);
        internet_on_of_text = (TextView) findViewById(R.id.internet_on_of_text);
        login_page_frgtpwd_tv = (TextView) findViewById(R.id.login_page_frgtpwd_tv);
        awasomeicon = (FontIconView) findViewById(R.id.awasomeicon);
        // Showing progress dialog before making http request
        pDialog=new ProgressDialog(this);
        // Back can cancel the dialog, which only hides it; any request already sent still calls
        // onResult later.
        pDialog.setCancelable(true);
        pDialog.setMessage(DialogBoxUtil.DIALOG_LOGING_MESSAGE);
        pDialog.setCancelable(true);

     /*
      *  addding  styles to the components
      */
        Animation __localAnimation = AnimationUtils.loadAnimation(_context, R.anim.abc_slide_in_top);
        __localAnimation.setRepeatCount(1);
        __localAnimation.setBackgroundColor(getResources().getColor(
                android.R.color.black));

        Drawable userimg = getResources().getDrawable(R.drawable.icon_user);
        Drawable userimage1 = FontIconDrawable.inflate(this, R.xml.icon_buser);
        userimg.setBounds( 0,0, 60, 60 );
        // Uses the inflated font icon, not the resource drawable whose bounds are set on the line
        // above.
        login_page_uname_et.setCompoundDrawables(userimage1,null, null,null);

        Drawable pwd_img1 = FontIconDrawable.inflate(this, R.xml.icon_block);
        Drawable pwd_img = getResources().getDrawable(R.drawable.icon_lock);
        pwd_img.setBounds( 0,0, 60, 60 );
        login_page_upwd_et.setCompoundDrawables(pwd_img1,null, null,null);

        touch_for_keyboard.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("static-access")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideKeyBoardUtil.hideSoftKeyboard(LoginPageActivity.this);
                // Returning false hides the keyboard without consuming the touch, so the views
                // underneath still get it.
                return false;
            }
        });

        awasomeicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awasomeicon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
                awasomeicon.invalidate();
            }
        });

/*
 *  Login request object finding in this module
 */

        login_page_signin_btn.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HideKeyBoardUtil.hideSoftKeyboard(LoginPageActivity.this);
/*
 *  if internet is on
 */
                if(WiFiListener.IS_INTERNET_ON_OR_OFF) {
                    /*
     *  check validation
     */
                    if(validationLoginProcedure())
                        loginrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }
// if internet is of then
                else {
                    DialogBoxUtil.showDialogOK(_context, "",DialogBoxUtil.NETWORK_ERROR_MESSG);
                }
            }
        });

/*
 *  Forgot password screen
 */
        login_page_frgtpwd_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent forgetpwd_intent = new Intent(LoginPageActivity.this, ForgetPasswordActivity.class);
// hide keyboard
                HideKeyBoardUtil.hideSoftKeyboard(LoginPageActivity.this);
                startActivity(forgetpwd_intent);
            }
        });
        //  checking for is already user stored
        String intern_pwd = wellnesspref.getWellness360_userpwd();
        // True when no username is stored; a stored name makes the screen log in by itself without
        // user input.
        Boolean intern_uname = wellnesspref.getWellness_me_data_username().isEmpty();
        Log.d(TAG, intern_uname+ "loging kkkkkkkkkkkkkkkk   "+wellnesspref.getWellness_me_data_username());
        if(!intern_uname) {
            // automatic data entry
            login_page_uname_string = wellnesspref.getWellness_me_data_username();
            login_page_upwd_string = intern_pwd;
            // Starts the same request chain as the sign-in button, but skips validation and the
            // connectivity check.
            loginrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
        }

        }


    /**
     * Shows a two-button dialog only when the stored push token is null or empty. Register asks
     * GCMRegistrar for a registration; Cancel stores "Do not Allow" as the token. That value is
     * not empty, so on the next launch the check fails and the dialog stays hidden.
     */
    private void registerPushNotification()
    {

        pushNotificationPrefrences = new PushNotificationPrefrences(this);

        String pushNotification_token="";
        if(pushNotificationPrefrences!=null)  {
            pushNotification_token =pushNotificationPrefrences.getWellness360_pushNotification_token();
        }
        Log.d(TAG, "Printing json.8888..." + pushNotification_token);

        if(pushNotification_token==null||pushNotification_token.equals("")||pushNotification_token.length()==0){

            final Dialog dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.push_notification_dialog);

            Button register_pushNotification = (Button) dialog.findViewById(R.id.register_pushNotification);
            Button cancel_pushNotification = (Button) dialog.findViewById(R.id.cancel_pushNotification);

            // if button is clicked, close the custom dialog

            register_pushNotification.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    Log.i(TAG, "Registering device");
                    try {
                        // Any exception here closes the dialog and shows a toast, so the login
                        // screen stays usable.
                        GCMRegistrar.register(getBaseContext(), "YOUR_GCM_SENDER_ID");
                        dialog.dismiss();
                    } catch (Exception e) {
                        Log.e(TAG, "Push notification registration failed", e);
                        dialog.dismiss();
                        Toast.makeText(LoginPageActivity.this, "Push notification registration failed", Toast.LENGTH_SHORT).show();
                    }



                }
            });


            cancel_pushNotification.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    pushNotificationPrefrences.setWellness360_pushNotification_token("Do not Allow");
                    dialog.dismiss();



                }
            });





            dialog.show();

        }

    }








  /*
   *  hiding the keypad whenever the screen resumes
   */
    @Override
    protected void onResume() {
        // Hides the keyboard through the static object that NavigationDrawerActivity exposes, not
        // through this activity.
        HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

/*
 *  checking all validation for login
 */
    private boolean validationLoginProcedure() {
        boolean bold = false;
        getData();
        if (!login_page_uname_string.equals("")
                && !login_page_upwd_string.equals("")) {

            bold = true;
        } else {
            login_page_uname_et.setError("Enter user name");
            login_page_upwd_et.setError("Enter your password");
        }
        return bold;
    }



  /*
   *  getting data from edit text box
   */

    public void getData() {
        // user name extraction
        login_page_uname_string = login_page_uname_et.getText().toString().toLowerCase();
        //password extrction
        login_page_upwd_string = login_page_upwd_et.getText().toString();

    }


    /*
     * getting request and processing in this module
     */
    public void loginrequest(int request_index) {



        showpDialog();
        JSONObject postData = new JSONObject();

      /*
       *  setting authorization string
       */
        HttpUtility.setAuthString(login_page_uname_string, login_page_upwd_string);
        // Adds the current epoch milliseconds to the login URL, so each attempt uses a different
        // URL.
        String url =Url.loginUrl+(new Date()).getTime();
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(this, this, null,postData, HTTPConstantUtil.GET, 0, "", true );
        // The index goes along as a string with the URL; onResult compares it with the same
        // HTTPConstantUtil constants to pick a branch.
        asyncTask.execute(url, request_index+"");

    }

    /**
     * Fetches user data with index two. It pairs the username held in this activity with the
     * password saved in preferences, which onResult stores just before calling this.
     */
    public void userdatarequest(int request_index) {

        showpDialog();
        JSONObject postData = new JSONObject();
      /*
       *  setting authorization string
       */
         String usepwd = wellnesspref.getWellness360_userpwd();
        String username=login_page_uname_string;
        HttpUtility.setAuthString(username, usepwd);
        // Header setup and the Request-Info value from DeviceInfo are applied only to this
        // request, not to the others here.
        HttpUtility.settingHeader(true);
        String url =Url.userdataurl;

        HashMap h = new HashMap();
        String requestinfo = (String) DeviceInfo.getDeviceName(this,h).get("Request-Info");

        HttpUtility.setHeaderString("Request-Info",requestinfo);

        Log.d(TAG,"Printing here header string...."+requestinfo );

        HTTPAsyncTask asyncTask = new HTTPAsyncTask(this, this, null,postData, HTTPConstantUtil.GET, 0, "", true );
        asyncTask.execute(url, request_index+"");
    }

   /**
    * Fetches the country list with index five, using the same credential pairing as
    * userdatarequest.
    */
   public void country_code_request(int Index){
       showpDialog();
       JSONObject postData = new JSONObject();
        /*
       *  setting authorization string
       */
       String usepwd = wellnesspref.getWellness360_userpwd();
       String username=login_page_uname_string;
       HttpUtility.setAuthString(username, usepwd);
       String url =Url.getcountryn;
       HTTPAsyncTask asyncTask = new HTTPAsyncTask(this, this, null,postData, HTTPConstantUtil.GET, 0, "", true );
       asyncTask.execute(url, Index+"");
   }

    /**
     * Fetches time zones with index four, using both username and password from preferences rather
     * than from this activity's fields.
     */
    public void timezonerequest(int requestTimeZone) {
        showpDialog();
        JSONObject postData = new JSONObject();
        /*
       *  setting authorization string
       */
        String usepwd = wellnesspref.getWellness360_userpwd();
        String username=wellnesspref.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);

        String url =Url.getTimeZonen;
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(this, this, null,postData, HTTPConstantUtil.GET, 0, "", true );
        asyncTask.execute(url,requestTimeZone+"");

    }

    /**
     * Fetches the activity list with index three. It is called only from the user-data branch of
     * onResult, so it runs only after that request is accepted.
     */
    private void activityrequest(int request_index) {

        showpDialog();
        JSONObject postData = new JSONObject();
      /*
       *  setting authorization string
       */
        String usepwd = wellnesspref.getWellness360_userpwd();
        String username=wellnesspref.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        String url =Url.getactivities_urln;
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(this, this, null,postData, HTTPConstantUtil.GET, 0, "", true );
        asyncTask.execute(url, request_index+"");

    }

// hidepDialog and show p dialog
    private  static void showpDialog() {
        if (((Activity) _context).isFinishing()) {
            return;
        }
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Same finishing guard as showpDialog; dismisses only a visible dialog, so repeated calls do
     * no harm.
     */
    private static void hidepDialog() {
        if (((Activity) _context).isFinishing()) {
            return;
        }
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    public void onResult(String result, int request_index) {

        // Index one is the login response; it succeeds only when "status" equals the string "1",
        // and then fans out three further requests.
        if(request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            Log.d(TAG,"Check here status login....."+result);
            JSONObject jsonstring = null;
            try {
                jsonstring = new JSONObject(result);
                String status =   jsonstring.getString("status");
                if(status.equals("1"))  {
                    Log.d(TAG, "login Request success status ");
                    loginReqComplete=true;

                    // This constructor is given the whole login response; the resulting object is
                    // separate from the wellnesspref field.
                    WellnessPrefrences  wellnesspref = new WellnessPrefrences(this, jsonstring);

                    // The password must be stored before the follow-up requests, because they read
                    // it back from preferences.
                    wellnesspref.setWellness360_userpwd(login_page_upwd_string);
                   try {
                       Thread.sleep(600);
                   } catch (InterruptedException e) {
                       Log.d(TAG, "login failed status 123");
                       e.printStackTrace();
                   }
                    // The three requests start one after another without waiting for each other;
                    // each updates HttpUtility's auth string just before it starts.
                    userdatarequest(HTTPConstantUtil.REQUEST_INDEX_TWO);
                    timezonerequest(HTTPConstantUtil.REQUEST_INDEX_FOUR);
                    country_code_request(HTTPConstantUtil.REQUEST_INDEX_FIVE);
                } else {
                    Log.d(TAG, "login Request failed status ");
                    hidepDialog();
                    Toast.makeText(this, "Login failed", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hidepDialog();
                Toast.makeText(this, "Login failed", Toast.LENGTH_SHORT).show();
            }
        }
        else if(request_index == HTTPConstantUtil.REQUEST_INDEX_TWO){
            Log.d(TAG,"Check here status...of request two in login page.."+result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if(!jsonObject.isNull("status")) {

                    // The parsed user data goes to this constructor, and the new object is not
                    // kept.
                    new WellnessPrefrences(_context ,jsonObject);
                    userDataReqComplete=true;
                    activityrequest(HTTPConstantUtil.REQUEST_INDEX_THREE);


                } else {
                    Toast.makeText(_context,"Login failed",100).show();
                    hidepDialog();
                }
            } catch (Exception ex) {
                Log.e(TAG, "User data request failed", ex);
                hidepDialog();
                Toast.makeText(this, "Login failed", Toast.LENGTH_SHORT).show();
            }

        }
        else if(request_index == HTTPConstantUtil.REQUEST_INDEX_THREE) {
            Log.d(TAG,"Log checking result in string....in request index two.."+result);

            try
            {
                JSONObject resultjsonobject = new JSONObject(result);
                String status = "null";
                if (!resultjsonobject.isNull("status")) {
                    status = resultjsonobject.getString("status");
                }

                if (status.equalsIgnoreCase("1"))
                {
                    hidepDialog();

                    activityReqComplete = true;


                    try {
                        // Parse errors from here on are caught below, and navigation still
                        // happens, so a bad "data" field does not stop login.
                        Normal_Activity_dataObject = new JSONArray(resultjsonobject.getString("data"));

                        NormalActivitName = new String[Normal_Activity_dataObject.length()];
                        NormalActivityId = new String[Normal_Activity_dataObject.length()];
                        NormalActivityMets = new String[Normal_Activity_dataObject.length()];

                        for (int i = 0; i < Normal_Activity_dataObject.length(); i++) {

                            try {
                                JSONObject temp = (JSONObject) Normal_Activity_dataObject.get(i);
                                NormalActivitName[i] = temp.getString("name").toString();
                                NormalActivityId[i] = temp.getString("id");
                                NormalActivityMets[i] = temp.getString("met");


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The three lists are saved under separate keys in the same order, so
                        // index i still lines up across them when read back.
                        wellnesspref.saveArray("NormalActivityName", new ArrayList<String>(Arrays.asList(NormalActivitName)));
                        wellnesspref.saveArray("NormalActivityId", new ArrayList<String>(Arrays.asList(NormalActivityId)));
                        wellnesspref.saveArray("NormalActivityMets", new ArrayList<String>(Arrays.asList(NormalActivityMets)));


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    // hidepDialog was already called above; this second call is harmless because
                    // it only dismisses a visible dialog.
                    hidepDialog();

                    Intent intent = new Intent(this, NavigationDrawerActivity.class);

                    // The keyboard is hidden before startActivity so it does not carry over to the
                    // drawer screen.
                    HideKeyBoardUtil.hideSoftKeyboard(LoginPageActivity.this);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_animation,R.anim.out_animation);

                }

                else
                {
                    hidepDialog();
                    Log.d(TAG, "Problem....in data getting...");

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if(HTTPConstantUtil.REQUEST_INDEX_FOUR == request_index)
        {
            Log.d(TAG, "testing inside request no three.... timezone.." + result.toString());
            JSONObject response = null;
            try {
                response = new JSONObject(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparsable body returns before the flag is set, and the dialog is left as it
                // was.
                return;
            }
            timeZoneReqComplete=true;
            try {
                ArrayList<String>  listdata = new ArrayList<String>();
                JSONArray jArray = response.getJSONArray("data");

                Log.i(TAG,"Printing Time Zone Data"+jArray);

                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject idandindex = new JSONObject(jArray.get(i).toString());
                        String sendtname = idandindex.getString("tname");
                        String time = idandindex.getString("time");
                        String zoneName = idandindex.getString("zoneName");
                        listdata.add(time + ":"+ zoneName+"%" + sendtname);
                    }
                }


                // The list is replaced in preferences; an empty "data" array stores an empty list.
                wellnesspref.setTimeZoneList(listdata, LoginPageActivity.this);

                wellnesspref.getTimeZoneList(LoginPageActivity.this);




            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        else if(HTTPConstantUtil.REQUEST_INDEX_FIVE == request_index) {

            Log.d(TAG, "testing inside request no three.... timezone.." + result.toString());
            JSONObject response = null;
            try {
                response = new JSONObject(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // Set once the body parses, even if reading "data" fails below.
            CountryCodeReqComplete = true;

            try {
                ArrayList<String> listdata = new ArrayList<String>();
                JSONArray jArray = response.getJSONArray("data");

                Log.i(TAG, "Printing Time Zone Data" + jArray);

                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject idandindex = new JSONObject(jArray.get(i).toString());
                        String country_code  = idandindex.getString("countryCode");
                        String country_name = idandindex.getString("countryName");
                        listdata.add(country_code + "%" + country_name);
                    }
                }

                wellnesspref.setCountryCodeList(listdata, LoginPageActivity.this);

                wellnesspref.getCountryCodeList(LoginPageActivity.this);

            } catch (JSONException e) {
                e.printStackTrace();

            }


        }
   }

    @Override
    public void onCancel() {
        // some request for canceling request

        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
    }

    /*
   *  on error on network problem
   */
    @Override
    public void onError(String statuscode, int requestindex) {
        // some request if error occur
        Log.d(TAG, "here you are checking...401 status " + statuscode);



        // The status code arrives as text; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException before the dialog is hidden.
        int st_code = Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);

    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(this, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }


    /**
     * Picks the error dialog by HTTP status: 401 shows the wrong-credentials message, and any
     * other code, such as 500, shows the general network message.
     */
    public void erorMessagemethod(int st_code) {

        if (st_code == 401) {

            DialogBoxUtil.showDialogOK(this, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_LOGING_FAILED_MESSAGE_WRONG_INPUT);

        } else {
            DialogBoxUtil.showDialogOK(this, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }
}
