/*
 * Runs the screen where a user asks for a password reset by email. The submit handler copies the
 * email field into a field and checks it against a pattern. Only if it passes does it send a GET
 * request whose URL is the reset address with that email appended, with a shared progress dialog
 * shown meanwhile. HTTPAsyncTask reports back through the CallBack methods, and every one of them
 * hides the progress dialog before showing a result or error dialog. The cancel button, the back
 * key and the result dialog's OK button all open the login screen and finish this one.
 */
package com.callevex.torvaren.screen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CallBack lets this activity be handed to HTTPAsyncTask as the receiver of onResult,
 * onError, onCancel and onNetworkEroor.
 */
public class ForgetPasswordActivity extends AppCompatActivity implements CallBack {
    public static String TAG;
    /**
     * Static so the static show and hide helpers can cast it to Activity and check isFinishing;
     * each onCreate overwrites it with the newest instance.
     */
    public static Context _context;
    /**
     * Rebuilt in every onCreate against _context, and shared by showpDialog and hidepDialog.
     */
    private static ProgressDialog pDialog;
    EditText forgetpwd_page_email_et;
    Button forgetpwd_page_sbmit_btn, forgetpwd_page_cancle_btn;
    /**
     * Holds the email as last read by getData. forgetPwdrequest builds its URL from this copy and
     * not from the live field, so getData must run first.
     */
    String forgetpwd_page_email_et_str;
    LinearLayout forgetpassword_liner_layout;

    public static TextView internet_on_of_text;
    WiFiListener myListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forgetpassword_xml);
        _context = this;

        TAG = LoginPageActivity.class.getSimpleName();
        myListener = new WiFiListener();
        pDialog = new ProgressDialog(_context);
        pDialog.setMessage("Loading...");

        forgetpwd_page_sbmit_btn = (Button) findViewById(R.id.forgetpwd_page_sbmit_btn);
        forgetpwd_page_cancle_btn = (Button) findViewById(R.id.forgetpwd_page_cancle_btn);
        forgetpwd_page_email_et = (EditText) findViewById(R.id.forgetpwd_page_email_et);
        internet_on_of_text = (TextView) findViewById(R.id.internet_on_of_text);
        forgetpassword_liner_layout = (LinearLayout) findViewById(R.id.forgetpassword_liner_layout);

        forgetpwd_page_sbmit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                HideKeyBoardUtil.hideSoftKeyboard(ForgetPasswordActivity.this);
                if (isValidEmail(forgetpwd_page_email_et_str) == true) {
                    // The request index travels with the task and comes back in onResult, which
                    // acts only on REQUEST_INDEX_ONE.
                    forgetPwdrequest(HTTPConstantUtil.REQUEST_INDEX_ONE);
                } else {
                    forgetpwd_page_email_et.setError("Please enter a valid email id");
                }

            }
        });
        forgetpwd_page_cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent movingToLoginScreen = new Intent(ForgetPasswordActivity.this, LoginPageActivity.class);
                HideKeyBoardUtil.hideSoftKeyboard(ForgetPasswordActivity.this);
                startActivity(movingToLoginScreen);
                finish();
            }
        });

        // Returning false leaves the touch unconsumed, so a tap on the background only closes the
        // keyboard.
        forgetpassword_liner_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideKeyBoardUtil.hideSoftKeyboard(ForgetPasswordActivity.this);
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent movingToLoginScreen = new Intent(ForgetPasswordActivity.this, LoginPageActivity.class);
        HideKeyBoardUtil.hideSoftKeyboard(ForgetPasswordActivity.this);
        startActivity(movingToLoginScreen);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "Calling onPause mathed");
    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private void getData() {
        forgetpwd_page_email_et_str = forgetpwd_page_email_et.getText().toString();
    }

    public void forgetPwdrequest(int requestIndex) {
        showpDialog();
        // The email is appended to the URL exactly as typed.
        String url = Url.forgetpwdurl + forgetpwd_page_email_et_str;
        Log.i(TAG, "Checking url for forgetting pwd "+url);
        JSONObject post = new JSONObject();
        // GET is chosen here and an empty JSON object is passed as the body.
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(this, ForgetPasswordActivity.this, null, post, HTTPConstantUtil.GET, 4, "", false);
        asyncTask.execute(new String[]{url, "" + requestIndex});
    }

    private static void showpDialog() {
        // Showing is skipped once the activity is finishing, and the isShowing check keeps a
        // second submit from showing the same dialog twice.
        if (!((Activity) _context).isFinishing()) {
            if (!pDialog.isShowing())
                pDialog.show();
        }
    }

    //ask the user to login again for new password
    public void showdialog(String dialog_message, String title) {
        // setCancelable(false) means neither the back key nor an outside tap can close it, so OK
        // is the only way on, and it leads to the login screen.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(ForgetPasswordActivity.this);
        alt_bld.setMessage(dialog_message).setCancelable(
                false).setNegativeButton(DialogBoxUtil.DIALOG_INFO_OK_MESSAGE,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent LoginActivity = new Intent(ForgetPasswordActivity.this, LoginPageActivity.class);
                        HideKeyBoardUtil.hideSoftKeyboard(ForgetPasswordActivity.this);
                        startActivity(LoginActivity);
                        finish();
                    }
                });
        AlertDialog alert = alt_bld.create();
        alert.setTitle(title);
        // An icon id of 0 leaves the title without an icon.
        alert.setIcon(0);
        if (!alert.isShowing())
            alert.show();

    }

    private static void hidepDialog() {
        if (!((Activity) _context).isFinishing()) {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }

    @Override
    public void onResult(String result, int request_index) {
        // A reply for any other index is ignored, and the progress dialog is left as it is.
        if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            Log.d(TAG, result.toString());
            String status = null;
            String data = null;
            String message = null;
            hidepDialog();
            try {
                // A null field becomes "0", so for example a reply holding only status "1" logs "1
                // : 0 : 0".
                JSONObject response = new JSONObject(result);
                try {
                    if (!response.isNull("status")) {
                        status = response.getString("status");
                    } else {
                        status = "0";
                    }
                    if (!response.isNull("data")) {
                        data = response.getString("data");
                    } else {
                        data = "0";
                    }
                    if (!response.isNull("message")) {
                        message = response.getString("message");
                    } else {
                        message = "0";
                    }
                    Log.d(TAG, "Checking here...message...." + status + " : " + data + " : " + message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing or null status becomes "0", so any reply whose status is not exactly
                // "1" shows the email message. If the result is not valid JSON, the outer catch
                // logs it and shows an error dialog.
                if(status.equals("1")) {
                    showdialog(DialogBoxUtil.DIALOG_INFO_PWD_CHNG_MESSAGE, "");
                }else{
                    // The email message dialog keeps the user on this screen to try again.
                    DialogBoxUtil.showDialogOK(this, "", DialogBoxUtil.DIALOG_INFO_FORGETPWD_EMAIL_MSG);
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not read forget password reply", e);
                DialogBoxUtil.showDialogOK(this, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
            }

        }
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        // Cancelling only hides the progress dialog; no message is shown.
        hidepDialog();
    }

    @Override
    public void onError(String 	statuscode, int requestindex) {
        Log.d(TAG, "here you are checking...401 status "+statuscode);
        // statuscode is expected to be decimal digits, since Integer.valueOf parses it before the
        // progress dialog is hidden.
        int st_code =Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);
    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        // Used when no HTTP status arrived at all, so its message differs from those chosen in
        // erorMessagemethod.
        DialogBoxUtil.showDialogOK(this,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }

    public void erorMessagemethod(int st_code) {
        // A 401 gets the DIALOG_NETWORK_MESSAG2 text and every other code gets
        // DIALOG_NETWORK_MESSAG3; for example a 500 and a 404 show the same dialog.
        if(st_code==401) {
            DialogBoxUtil.showDialogOK(this, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        }else{
            DialogBoxUtil.showDialogOK(this,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }
}
