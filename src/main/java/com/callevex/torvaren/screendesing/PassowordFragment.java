/*
 * Change-password screen that checks three inputs locally, then sends the change as a GET request
 * through HTTPAsyncTask and reacts through the CallBack methods. The click handler copies the
 * inputs into fields before validation, and both the validators and changepwd read those fields,
 * so the copying must happen first. Each callback hides the progress dialog and empties the
 * inputs. Only onResult writes the new password to preferences, and that stored value is what the
 * next current-password check compares against.
 */
package com.callevex.torvaren.screendesing;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import org.json.JSONObject;

//this class used for the selection of the password change option and new password is added here for the wellness app
public class PassowordFragment extends BaseFragment implements CallBack {

    /**
     * Tag used for every log line in this fragment.
     */
    public static String TAG = PassowordFragment.class.getSimpleName();
    /**
     * Set on each change click; isValidConfirmPassword, changepwd and onResult all read these
     * values afterwards.
     */
    public String oldPasswordString, newPasswordString, renewPasswordString;
    public EditText setting_pwd_current_pwd_et;
    public EditText setting_pwd_new_pwd_et;
    public EditText setting_pwd_confirm_pwd_et;
    public Button setting_pwd_changepwd_btn;
    public Button setting_pwd_cancel_btn;
    public String setting_pwd_current_pwdString, setting_pwd_new_pwdString, setting_pwd_confirm_pwdString;
    /**
     * Stored password, reloaded from preferences on every click and compared in
     * isValidCurrentPassword.
     */
    public String currentpasswordPrefer;
    public LinearLayout pi_relative3;
    /**
     * Created in onCreateView and not cancelable, so it stays up until one of the callbacks
     * dismisses it.
     */
    private ProgressDialog pDialog;
    WellnessPrefrences wellnessprefer;
    LinearLayout password_frag_linlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.password_fragment_xml,
                container, false);
        // Any exception from hiding the keyboard is ignored so the view is still built.
        try {
            HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        } catch (Exception e) {
        }
        // This is the same view id that password_frag_linlay uses below, so both fields point to
        // one layout.
        pi_relative3 = (LinearLayout) rootView.findViewById(R.id.pi_lienear);
        pDialog = new ProgressDialog(mActivity);
        pDialog.setCancelable(false);
        pDialog.setMessage(Html.fromHtml("<b><font face='normal'>fetching app list...</font></b>"));
        password_frag_linlay = (LinearLayout) rootView.findViewById(R.id.pi_lienear);
        setting_pwd_current_pwd_et = (EditText) rootView.findViewById(R.id.setting_pwd_current_pwd_et);
        setting_pwd_new_pwd_et = (EditText) rootView.findViewById(R.id.setting_pwd_new_pwd_et);
        setting_pwd_confirm_pwd_et = (EditText) rootView.findViewById(R.id.setting_pwd_confirm_pwd_et);
        setting_pwd_cancel_btn = (Button) rootView.findViewById(R.id.setting_pwd_reset_btnn);
        setting_pwd_changepwd_btn = (Button) rootView.findViewById(R.id.setting_pwd_changepwd_btnn);
        // Preferences wrapper: read for the stored password on each click, written with the new
        // password on success.
        wellnessprefer=new WellnessPrefrences(mActivity);

        // Reset btn click
        setting_pwd_cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting_pwd_current_pwd_et.setText("");
                setting_pwd_new_pwd_et.setText("");
                setting_pwd_confirm_pwd_et.setText("");
            }
        });
        password_frag_linlay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                // Returning false leaves the touch unconsumed, so normal touch handling continues
                // after the keyboard is hidden.
                return false;
            }
        });
        pi_relative3.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideKeyBoardUtil.hideSoftKeyboard(mActivity);

                return false;
            }
        });
        // A view keeps a single touch listener, and all three listeners are set on the same view,
        // so this one replaces the two set above and is the one that runs.
        password_frag_linlay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                } catch (Exception e) {
                }
                return false;
            }
        });
        setting_pwd_changepwd_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                // All three checks run even after one fails, so every bad field shows its own
                // error, and this flag collects the results.
                Boolean flage = true;
                oldPasswordString = setting_pwd_current_pwd_et.getText().toString();
                newPasswordString = setting_pwd_new_pwd_et.getText().toString();
                renewPasswordString = setting_pwd_confirm_pwd_et.getText().toString();
                Log.e(TAG, "password check started");
                setting_pwd_confirm_pwdString = setting_pwd_confirm_pwd_et.getText().toString();
                // Read on each click so a password saved by an earlier onResult is used.
                currentpasswordPrefer = wellnessprefer.getWellness360_userpwd();
                // A value of only spaces counts as empty and shows "Required". Any other value is
                // checked untrimmed, so " abc" against a stored "abc" shows "Invalid password".
                if (!oldPasswordString.trim().toString().equals("") && !(oldPasswordString.trim().toString().length() == 0)) {
                    if (!isValidCurrentPassword(oldPasswordString)) {
                        setting_pwd_current_pwd_et.setError("Invalid password");
                        flage = false;
                    }
                } else {
                    setting_pwd_current_pwd_et.setError("Required");
                    flage = false;
                }
                if (!isValidPassword(newPasswordString)) {
                    setting_pwd_new_pwd_et.setError("This value length is invalid. It should be between 6 and 20 characters long");
                    flage = false;
                }
                if (!isValidConfirmPassword(setting_pwd_confirm_pwd_et.getText().toString())) {
                    setting_pwd_confirm_pwd_et.setError("Password does not match");
                    flage = false;
                }
                // The progress dialog is shown before the request starts, and the callbacks
                // dismiss it.
                if (flage == true) {
                    showpDialog();
                    changepwd(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        } catch (Exception e) {
        }
    }

    /**
     * Each value is URL-encoded so characters such as & or = stay inside their own parameter, for
     * example "a&b" is sent as "a%26b". The post body is an empty JSON object, and the request
     * index is passed as text; onResult only acts on REQUEST_INDEX_ONE.
     */
    public void changepwd(int requestIndex) {

        String requestUrl = Url.ChangepasswordUrln + "?oldPassword=" + Uri.encode(oldPasswordString)
                + "&newPassword=" + Uri.encode(newPasswordString) + "&confirmNewPassword=" + Uri.encode(renewPasswordString);
        JSONObject postData = new JSONObject();
        Log.e(TAG, Url.ChangepasswordUrln);
        HTTPAsyncTask loginAsyncTask = new HTTPAsyncTask(mActivity, PassowordFragment.this,
                null, postData, HTTPConstantUtil.GET,
                1, "", true);
        loginAsyncTask.execute(requestUrl, requestIndex + "");

    }

    // confirm password count length -6 to 20
    private boolean isValidConfirmPassword(String pass) {
        // Requires the same 6 to 20 length as the new password plus an exact match. For example,
        // "secret1" with confirm "secret1" passes, but confirm "Secret1" fails.
        if (pass != null && pass.length() >= 6 && pass.length() <= 20 && pass.equals(newPasswordString)) {
            return true;
        }
        return false;
    }

    // for validation current password
    private boolean isValidCurrentPassword(String pass) {
        // Null or empty input is rejected, and the match is exact and case-sensitive. If no
        // password is stored (null), equals returns false, so every input is rejected.
        if (pass != null && pass.length() > 0) {
            if (pass.equals(currentpasswordPrefer)) {
                return true;
            }
        }
        return false;
    }

    // for validation new password
    private boolean isValidPassword(String pass) {
        // The bounds are inclusive, so 6 and 20 characters pass, while 5 or 21 fail.
        if (pass != null && pass.length() >= 6 && pass.length() <= 20) {
            return true;
        }
        return false;
    }

    /**
     * newPasswordString still holds the submitted value here because clear() only empties the
     * EditTexts, so the password saved on the last line is the one that was sent.
     */
    @Override
    public void onResult(String result, int request_index) {
        if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            Log.d(TAG, result.toString());
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "Password Changed Successfully");
            Toast.makeText(mActivity,"Password Changed",100).show();
            clear();
            wellnessprefer.setWellness360_userpwd(newPasswordString);
        }
    }

    /**
     * Cancellation leaves the stored password unchanged.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
        clear();
    }

    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        // statuscode must be numeric text, otherwise Integer.valueOf throws before the dialog is
        // hidden.
        int st_code = Integer.valueOf(statuscode);
        hidepDialog();
        erorMessagemethod(st_code);
        clear();
    }

    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
        clear();
    }

    /**
     * A 401 gets a re-login message, and any other code gets the generic problem message.
     */
    public void erorMessagemethod(int st_code) {
        final int statuscode = st_code;
        if (statuscode == 401) {
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "It seems your password has been changed. Please login again");
        } else {
            hidepDialog();
            DialogBoxUtil.showDialogOK(mActivity, "INFO", "We are experiencing some problem. Please try later !");
        }
    }

    private void showpDialog() {
        // Skips show() when the dialog is already visible.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The condition is true whenever the dialog exists, so dismiss runs even if the dialog is
        // already hidden.
        if (pDialog.isShowing() || pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Empties only the input fields; the copied String fields keep their values.
     */
    public void clear() {
        setting_pwd_current_pwd_et.setText("");
        setting_pwd_new_pwd_et.setText("");
        setting_pwd_confirm_pwd_et.setText("");
    }
}
