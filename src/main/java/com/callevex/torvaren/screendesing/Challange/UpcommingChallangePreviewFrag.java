/*
 * Shows a preview of a challenge that has not started yet and lets the user enroll in it.
 * onCreateView copies the challenge details from the fragment arguments into public static fields,
 * loads the header image and fills the detail rows. It then picks a join button or a success text
 * from the invitation type, user type, request status and signup status. Each join path checks the
 * enrollment window, may ask for a weight or a team, and calls a request method that builds a JSON
 * body and starts an HTTPAsyncTask tagged with a request index. The CallBack methods receive every
 * response: onResult routes on that index to fill the team spinner, update counts or confirm
 * enrollment, and the error callbacks close the shared progress dialog.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.screendesing.frag.ChallangeFragment;

import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.KGtoLBSorLBStoKG;
import com.callevex.torvaren.util.TimeUtils;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that passes itself as the CallBack to every HTTPAsyncTask it starts, so all responses
 * and failures come back to onResult, onError, onNetworkEroor or onCancel on this instance.
 * Request methods and handlers share state through fields: the parsed team arrays, the spinner of
 * the open dialog, the typed weight and team name, and the static progress dialog.
 */
public class UpcommingChallangePreviewFrag extends BaseFragment implements CallBack {
    /**
     * Root view inflated in onCreateView. Click listeners, the image listener and onResult look
     * views up in it later, so it has to be assigned before any of them run.
     */
    View v;
    /**
     * Weight text typed in the most recent signup dialog. The JSON builders read it only when the
     * unit is Weight, so each weight handler stores it here before calling a request method;
     * non-weight paths leave whatever value it already had.
     */
    String logsValue;

    public static String TAG = UpcommingChallangePreviewFrag.class.getSimpleName();
    //Header
    ImageView challange_header_image;
    TextView challange_header_name;

    //Footer //

    TextView chlng_snpshot_challenge_indpartic;
    // about team

    TextView chlng_snpshot_challenge_team_count;
    TextView chlng_snpshot_challenge_tm_m_c;
    /**
     * Challenge details copied from the arguments bundle on every onCreateView. Being static, they
     * outlive this instance and are overwritten by the next preview opened. Click handlers and
     * JSON builders read them at the moment they run, not when the listeners were attached.
     */
    public static String challengeId_;
    public static String challengeTeamId;
    public static String ChallengeAbout;
    public static String challengeGoal;
    public static String ChallengeName;
    public static String goalType;
    public static String headerImage;
    public static String prize;
    public static String point;
    public static String startDate;
    public static String endDate;
    public static String userType;
    public static String unitMeasurement;
    public static String isSignedup;// whether this user is signed up: "ACTIVE" if signed up, otherwise "Not"
    public static String createByUser;
    public static String createdBy;

    /**
     * Enrollment window bounds. Every join click handler parses them with pattern yyyy-MM-dd and
     * tests userdatetime against them, and the sign up error message quotes them as received.
     */
    public static String enrollmentEndDate;
    public static String enrollmentStartDate;

    /**
     * Counts as text from the arguments. For an individual challenge upchlngmem is shown as
     * enrolled users; for a team challenge upchlngteams is the team count and upchlngmem the
     * member count.
     */
    public static String upchlngmem;
    public static String upchlngteams;
    /**
     * invitationType picks the button branch: "INVITE" or "OPEN". Any other value shows neither a
     * join button nor the success text.
     */
    public static String invitationType;
    public static String challengeType;
    /**
     * challengeInvitaionId is parsed with Long.parseLong in the INVITE branch, so it must be
     * whole-number text there. requestStatus "Requested" offers the accept button and "Accept"
     * shows the success text.
     */
    public static String challengeInvitaionId;
    public static String requestStatus;
    /**
     * createTeam text decides whether the team dialog also offers creating a new team.
     * userdatetime is the user's current day, tested against the enrollment window.
     */
    public static String createTeam;
    public static String userdatetime;


    /**
     * Preference store that supplies the stored username and password for request auth, the image
     * URL prefix, and the user's weight and distance units.
     */
    WellnessPrefrences wellnessPrefrences;
    /**
     * ImageLoader singleton kept in a field so onDestroyView can swap its default listener.
     */
    ImageLoader univerimageloadr;
    static String challengeSubHeading_;
    static String challengeEndDate;
    static String challengeStartDate;
    static String enrollmentStartDate_;
    static String numberOfParticipentInTeam;
    static String numberOfPoints;
    static String prizeText;
    /**
     * Counts set by the list responses handled under request indices one to three. Each of those
     * handlers redraws the rows from all three values, so a count not yet received shows its last
     * stored value, starting at 0, even from an earlier preview.
     */
    public static int number_of_participent = 0;
    public static int number_of_team = 0; // number of created team data
    public static int number_of_my_team_meber = 0; //number of my team members


    /**
     * Join button chosen for the current case. Every branch that can start a join request assigns
     * it first, and the enrollment success handler hides it.
     */
    Button join_challenge_btn;
    /**
     * Rows that wrap each detail text. Setting a row to GONE removes it and the space it took from
     * the layout.
     */
    RelativeLayout chlnge_about_rel, chlnge_date_rel, chlnge_goal_rel, chlnge_participent_rel,
            chlnge_myteammember_rel, chlnge_prize_rel, chlnge_points_rel, chlnge_goaltype_rel, chlnge_challantype_rel, chlnge_challanactivtytype_rel, chlnge_challanusertype_rel;
    TextView chlng_snpshot_aboutchallenge, chlng_snpshot_challenge_duration, chlng_snpshot_challenge_goal,
            chlng_snpshot_challenge_prize, chlng_snpshot_challenge_points, chlng_snpshot_challenge_goal_type,
            chlng_snpshot_challenge_type, chlng_snpshot_challenge_activtytype, chlng_snpshot_challenge_usertype
            , chlng_snpshot_challenge_goal_um;
    /**
     * Static progress dialog used by the static showpDialog and hidepDialog. It is recreated on
     * each onCreateView, so those helpers always act on the dialog of the most recently created
     * view.
     */
    public static ProgressDialog pDialog;

    /**
     * Builds the whole preview in one pass: copy arguments, start the header image load, bind
     * views, wire the join button for the current case, format the goal text and fill the
     * remaining rows. getArguments must return a bundle with these keys, and the strings compared
     * with equals below (invitationType, userType, unitMeasurement, goalType, prize, point,
     * challengeType, and isSignedup for OPEN) must be non-null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout parameters are not resolved against
        // the container.
        v = inflater.inflate(R.layout.uppcommingchallangeprive, null);
        // Records, in static fields of other classes, that the upcoming tab and this screen are
        // current.
        ChallangeFragment.UPCOMMINGTAB = ChallangeFragment.UPCOMMING_CHALLANGE_TAB;
        Bundle bundle = getArguments();
        NavigationDrawerActivity.CURRENT_SCREEN = "CHALLANGE_ACTIVITYFRAG";
        wellnessPrefrences = new WellnessPrefrences(mActivity);
        challengeId_ = bundle.getString("challengeId_");
        challengeTeamId = bundle.getString("challengeTeamId");
        ChallengeAbout = bundle.getString("ChallengeAbout");
        challengeGoal = bundle.getString("challengeGoal");
        ChallengeName = bundle.getString("ChallengeName");
        goalType = bundle.getString("goalType");
        headerImage = bundle.getString("headerImage");
        prize = bundle.getString("prize");
        point = bundle.getString("point");
        // The date keys differ from the field names: challengeStartDate and challengeEndDate fill
        // startDate and endDate.
        startDate = bundle.getString("challengeStartDate");
        endDate = bundle.getString("challengeEndDate");
        userType = bundle.getString("userType");
        unitMeasurement = bundle.getString("unitMeasurement");
        isSignedup = bundle.getString("isSignedup");
        createByUser = bundle.getString("createByUser");
        createdBy = bundle.getString("createdBy");
        enrollmentEndDate = bundle.getString("enrollmentEndDate");
        enrollmentStartDate = bundle.getString("enrollmentStartDate");
        upchlngmem = bundle.getString("upchlngmem");
        upchlngteams = bundle.getString("upchlngteams");
        challengeType = bundle.getString("challengeType");
        challengeInvitaionId = bundle.getString("challengeInvitaionId");
        requestStatus = bundle.getString("requestStatus");
        invitationType = bundle.getString("invitationType");
        createTeam = bundle.getString("createTeam");
        userdatetime = bundle.getString("userdatetime");


        Log.d(TAG, "Checking challenge goal inside upcommingchallenge preview" + challengeGoal);


        // Images are cached on disk and in memory, stretched to exactly fill the target size, and
        // faded in over 300 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        // configure universal imageloader

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                mActivity).defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache()).discCacheSize(100 * 1024 * 1024)
                .build();

        // The configuration above uses a weak-reference memory cache and a disk cache of 100 *
        // 1024 * 1024 = 104,857,600 bytes. init is called on the shared singleton at every
        // onCreateView.
        univerimageloadr = ImageLoader.getInstance();
        univerimageloadr.init(config);
        // The header image address joins a fixed scheme and host pattern around the stored prefix,
        // the challenge/header/ path and the file name in headerImage.
        String URL_PREFIX = wellnessPrefrences.getWellness_ImageUrlPrefix();
        String IMAGE_URL_BEFORE_REDIr = "https://" + URL_PREFIX + ".s3.amazonaws.com/challenge/header/";
        final String URL = IMAGE_URL_BEFORE_REDIr + headerImage;


        // getting image here...

        challange_header_image = (ImageView) v.findViewById(R.id.challange_header_image);
        challange_header_name = (TextView) v.findViewById(R.id.challange_header_name);

        // Runs once: on the first pre-draw pass the listener removes itself, logs the measured
        // size and returns true so the frame is still drawn.
        ViewTreeObserver vto = challange_header_image.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                challange_header_image.getViewTreeObserver().removeOnPreDrawListener(this);

                int finalHeight = challange_header_image.getMeasuredHeight();
                int finalWidth = challange_header_image.getMeasuredWidth();
                Log.d(TAG, "Height: " + finalHeight + " Width: " + finalWidth);
                return true;
            }
        });


        // This listener is installed on the shared loader and is replaced when the view is
        // destroyed. Its completion callback only looks the header view up again.
        univerimageloadr.setDefaultLoadingListener(new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String arg0, View arg1) {

            }

            @Override
            public void onLoadingFailed(String arg0, View arg1,
                                        FailReason arg2) {

            }

            @Override
            public void onLoadingComplete(String arg0, View arg1,
                                          Bitmap arg2) {
                Log.d(TAG, "Checking...here after image loading completed....");

                challange_header_image = (ImageView) v.findViewById(R.id.challange_header_image);


            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {

            }
        });

        // Loads the bitmap without binding it to a view. The callback wraps it in a BitmapDrawable
        // built with the activity's resources and sets it as the header's background, not its src
        // image, so it is scaled to the view bounds.
        univerimageloadr.loadImage(URL, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);

                BitmapDrawable ob = new BitmapDrawable(mActivity.getResources(), loadedImage);
                challange_header_image.setBackgroundDrawable(ob);


            }
        });


        // Header title comes straight from the bundle value.
        challange_header_name.setText(ChallengeName);

        // The header views are looked up again in the same root; the same ids give back the same
        // views, so earlier references stay valid.
        challange_header_image = (ImageView) v.findViewById(R.id.challange_header_image);
        challange_header_name = (TextView) v.findViewById(R.id.challange_header_name);

        // Every detail text view must exist in the inflated layout, since the setText calls below
        // do not check for null.
        chlng_snpshot_aboutchallenge = (TextView) v.findViewById(R.id.chlng_snpshot_aboutchallenge);

        chlng_snpshot_challenge_duration = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_duration);
        chlng_snpshot_challenge_goal = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_goal);
        chlng_snpshot_challenge_goal_type = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_goal_type);
        chlng_snpshot_challenge_points = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_points);
        chlng_snpshot_challenge_prize = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_prize);
        chlng_snpshot_challenge_team_count = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_team_count);
        chlng_snpshot_challenge_tm_m_c = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_tm_m_c);
        chlng_snpshot_challenge_indpartic = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_indpartic);
        chlng_snpshot_challenge_type = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_type);
        chlng_snpshot_challenge_activtytype = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_activtytype);
        chlng_snpshot_challenge_usertype = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_usertype);
        chlng_snpshot_challenge_goal_um = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_goal_um);

        // Row containers whose visibility is switched below, depending on which values are present
        // and on the user type.
        chlnge_about_rel = (RelativeLayout) v.findViewById(R.id.chlnge_about_rel);
        chlnge_date_rel = (RelativeLayout) v.findViewById(R.id.chlnge_date_rel);
        chlnge_goal_rel = (RelativeLayout) v.findViewById(R.id.chlnge_goal_rel);
        chlnge_goaltype_rel = (RelativeLayout) v.findViewById(R.id.chlnge_goaltype_rel);
        chlnge_myteammember_rel = (RelativeLayout) v.findViewById(R.id.chlnge_myteammember_rel);
        chlnge_participent_rel = (RelativeLayout) v.findViewById(R.id.chlnge_participent_rel);
        chlnge_points_rel = (RelativeLayout) v.findViewById(R.id.chlnge_points_rel);
        chlnge_prize_rel = (RelativeLayout) v.findViewById(R.id.chlnge_prize_rel);
        chlnge_challantype_rel = (RelativeLayout) v.findViewById(R.id.chlnge_challantype_rel);
        chlnge_challanactivtytype_rel = (RelativeLayout) v.findViewById(R.id.chlnge_challanactivtytype_rel);
        chlnge_challanusertype_rel = (RelativeLayout) v.findViewById(R.id.chlnge_challanusertype_rel);


        // Not cancelable, so the back key does not close it. Only hidepDialog dismisses it, from a
        // response, error or cancel callback.
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>" + "Please wait..." + "</font></b>"));
        pDialog.setCancelable(false);



        // if invitation type "invite"...

        if (invitationType.equals("INVITE")) {
            // Invited case: the accept button appears only for an individual challenge with a
            // positive invitation id and status "Requested". An invitation id that is not
            // whole-number text makes Long.parseLong throw here, before any button is wired.
            if (Long.parseLong(challengeInvitaionId) > 0 && requestStatus.equals("Requested") && userType.equals("Individual")) {
                // show accept button for the invited user

                join_challenge_btn = (Button) v.findViewById(R.id.user_indi_Chall_accept_btn);
                // Accept button for a pending invite; its click accepts the invitation through
                // userCreatedChallengeSingupAccept.
                join_challenge_btn.setVisibility(View.VISIBLE);
                join_challenge_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Enrollment window check: all three strings go through TimeUtils.getDate
                        // with pattern yyyy-MM-dd, and the user's day must compare at or after the
                        // start and at or before the end, so a day equal to either bound passes. A
                        // null userdatetime fails the check and shows the sign up error.
                        if (userdatetime != null && TimeUtils.getDate(userdatetime, "yyyy-MM-dd").compareTo(TimeUtils.getDate(enrollmentStartDate, "yyyy-MM-dd")) >= 0
                                && TimeUtils.getDate(userdatetime, "yyyy-MM-dd").compareTo(TimeUtils.getDate(enrollmentEndDate, "yyyy-MM-dd")) <= 0) {
                            // A weight challenge first asks for the current weight, sent as the
                            // challenge log; any other unit accepts at once.
                            if (unitMeasurement.equalsIgnoreCase("Weight")) {

                                String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                                final Dialog dialog = new Dialog(mActivity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.user_indi_weightchallenge_signup_dialog);
                                TextView text = (TextView) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_txt);
                                // The prompt names the weight unit stored in preferences.
                                text.setText("Enter your current weight in " + weightUnit);

                                final EditText editText = (EditText) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_et);
                                Button user_indi_weightchallenge_dialog_log_btn = (Button) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_log_btn);
                                Button user_indi_weightchallenge_dialog_logcancel_btn = (Button) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_logcancel_btn);


                                user_indi_weightchallenge_dialog_log_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "Registering device");
                                        try {

                                            // Stored in the field, not a local, because
                                            // userCreatedChallengeSingupJson reads logsValue when
                                            // the request body is built.
                                            logsValue = editText.getText().toString();
                                            // Rejects empty text and exactly "0". Because this is
                                            // a text comparison, "0.0" or "00" pass.
                                            if (logsValue != null && !logsValue.equals("") && !logsValue.equals("0") && logsValue.length() > 0) {
                                                // The dialog closes only after the request has
                                                // started; on invalid input it stays open and a
                                                // toast explains why.
                                                userCreatedChallengeSingupAccept(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement);
                                                dialog.dismiss();
                                            } else {
                                                Toast.makeText(mActivity, " Please enter weight! ", Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });


                                user_indi_weightchallenge_dialog_logcancel_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else {
                                // Non-weight challenges accept directly, with no dialog and no
                                // challengeLog in the body.
                                userCreatedChallengeSingupAccept(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement);
                            }
                        } else {
                            // Outside the window the message quotes the raw enrollment date
                            // strings from the bundle.
                            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                                    "Sign up error",
                                    "You can not signup before " + enrollmentStartDate + " date" + " and after " + enrollmentEndDate + " date!");
                        }
                    }
                });
            } else if (Long.parseLong(challengeInvitaionId) > 0 && requestStatus.equals("Accept") && userType.equals("Individual")) {
                // Invitation already accepted: the success text is shown instead of a button.
                TextView singup_success_txt = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_singup_success_txt);
                singup_success_txt.setVisibility(View.VISIBLE);
            }
        } else if (invitationType.equals("OPEN")) {

            // Open individual challenge not yet joined: the enroll button signs up through
            // adminIndiChallengeSingup. The dialog and checks mirror the invite accept flow, but
            // the request goes to different endpoints.
            if (userType.equals("Individual") && isSignedup.equals("Not")) {

                // signup only //

                join_challenge_btn = (Button) v.findViewById(R.id.admin_indi_Chall_enroll_btn);
                join_challenge_btn.setVisibility(View.VISIBLE);
                join_challenge_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same inclusive enrollment window check as the accept button, with the
                        // same error for a null userdatetime.
                        if (userdatetime != null && TimeUtils.getDate(userdatetime, "yyyy-MM-dd").compareTo(TimeUtils.getDate(enrollmentStartDate, "yyyy-MM-dd")) >= 0
                                && TimeUtils.getDate(userdatetime, "yyyy-MM-dd").compareTo(TimeUtils.getDate(enrollmentEndDate, "yyyy-MM-dd")) <= 0) {
                            if (unitMeasurement.equalsIgnoreCase("Weight")) {

                                String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                                //change layout to dialog
                                final Dialog dialog = new Dialog(mActivity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.user_indi_weightchallenge_signup_dialog);
                                TextView text = (TextView) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_txt);

                                text.setText("Enter your current weight in " + weightUnit);

                                final EditText editText = (EditText) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_et);
                                Button user_indi_weightchallenge_dialog_log_btn = (Button) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_log_btn);
                                Button user_indi_weightchallenge_dialog_logcancel_btn = (Button) dialog.findViewById(R.id.user_indi_weightchallenge_dialog_logcancel_btn);


                                user_indi_weightchallenge_dialog_log_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "Registering device");
                                        try {

                                            // Kept in logsValue so adminIndiChallengeSingupJson
                                            // can send it as challengeLog.logsValue.
                                            logsValue = editText.getText().toString();
                                            // Same text check as the accept dialog: empty or
                                            // exactly "0" shows a toast and keeps the dialog open.
                                            if (logsValue != null && !logsValue.equals("") && !logsValue.equals("0") && logsValue.length() > 0) {
                                                adminIndiChallengeSingup(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement);
                                                dialog.dismiss();
                                            } else {
                                                Toast.makeText(mActivity, " Please enter weight! ", Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });


                                user_indi_weightchallenge_dialog_logcancel_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else {
                                // Non-weight sign-up; adminIndiChallengeSingup also chooses the
                                // non-weight endpoint from the same unit.
                                adminIndiChallengeSingup(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement);
                            }
                        } else {
                            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                                    "Sign up error",
                                    "You can not signup before " + enrollmentStartDate + " date" + " and after " + enrollmentEndDate + " date!");
                        }
                    }
                });

            } else if (userType.equals("Team") && isSignedup.equals("Not")) {
                // signup only //

                join_challenge_btn = (Button) v.findViewById(R.id.admin_team_Chall_enroll_btn);
                // Open team challenge not yet joined: the enroll button loads the team list and
                // opens a dialog to join an existing team or, when allowed, create one.
                join_challenge_btn.setVisibility(View.VISIBLE);
                join_challenge_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same inclusive enrollment window check as the individual paths; outside
                        // it no team request is started.
                        if (userdatetime != null && TimeUtils.getDate(userdatetime, "yyyy-MM-dd").compareTo(TimeUtils.getDate(enrollmentStartDate, "yyyy-MM-dd")) >= 0
                                && TimeUtils.getDate(userdatetime, "yyyy-MM-dd").compareTo(TimeUtils.getDate(enrollmentEndDate, "yyyy-MM-dd")) <= 0) {
                            // Starts the team list request before the dialog is built; the
                            // response handled under REQUEST_INDEX_FIVE sets the adapter of
                            // team_spinner, which the branches below point at this dialog's
                            // spinner. This call also shows the progress dialog, which that
                            // response closes.
                            getTeamByChallengeId(HTTPConstantUtil.REQUEST_INDEX_FIVE);
                            // createTeam text picks the dialog. "true" in any letter case opens
                            // the version with both join and create sections. Any other non-null
                            // text takes the join-only branch below. A null value opens no dialog,
                            // although the team request above has already started.
                            if (createTeam != null && (Boolean.parseBoolean(createTeam) || createTeam.equals("true"))) {
                                String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                                //change layout to dialog
                                final Dialog dialog = new Dialog(mActivity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // One layout serves weight and non-weight challenges; the weight
                                // branch turns on its hidden prompts and weight inputs.
                                dialog.setContentView(R.layout.admin_team_normal_or_weight_chllenge_signup_dialog);

                                // Weight: both the join section and the create section show a
                                // weight prompt and a weight input, each read by its own button.
                                if (unitMeasurement.equalsIgnoreCase("Weight")) {
                                    /****************************** admin_team_normal_or_weight_chllenge_signup_dialog join team dialog*****************************/
                                    team_spinner = (Spinner) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
                                    TextView text_jointeam = (TextView) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_txt);
                                    text_jointeam.setText("Enter your current weight in " + weightUnit);
                                    text_jointeam.setVisibility(View.VISIBLE);
                                    TextView msgtext_et_jointeam = (TextView) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_weightmsg_txt);
                                    msgtext_et_jointeam.setVisibility(View.VISIBLE);
                                    final EditText weight_jointeam_et = (EditText) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_et);
                                    weight_jointeam_et.setVisibility(View.VISIBLE);
                                    Button admin_jointeam = (Button) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_log_btn);
                                    /*********************************admin_team_normal_or_weight_chllenge_signup_dialog create team dialog****************/
                                    final EditText teamname_createteam_et = (EditText) dialog.findViewById(R.id.admin_createteam_weightchallenge_dialog_teamname_et);
                                    TextView text_createteam = (TextView) dialog.findViewById(R.id.admin_createteam_weightchallenge_dialog_txt);
                                    text_createteam.setText("Enter your current weight in " + weightUnit);
                                    text_createteam.setVisibility(View.VISIBLE);
                                    TextView msgtext_et_createteam = (TextView) dialog.findViewById(R.id.admin_createteam_weightchallenge_dialog_weightmsg_txt);
                                    msgtext_et_createteam.setVisibility(View.VISIBLE);
                                    final EditText weight_createteam_et = (EditText) dialog.findViewById(R.id.admin_createteam_weightchallenge_dialog_et);
                                    weight_createteam_et.setVisibility(View.VISIBLE);
                                    Button admin_createteam = (Button) dialog.findViewById(R.id.admin_createteam_weightchallenge_dialog_log_btn);


                                    admin_jointeam.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // getSelectedItemPosition gives -1 when nothing is
                                                // selected, for example before the team list
                                                // response sets the adapter or when the list is
                                                // empty; that case shows the select team toast.
                                                int selectteamPosion = team_spinner.getSelectedItemPosition();
                                                if (selectteamPosion >= 0) {


                                                    logsValue = weight_jointeam_et.getText().toString();

                                                    if (logsValue != null && !logsValue.equals("") && !logsValue.equals("0") && logsValue.length() > 0) {
                                                        // In this dialog joining always adds a member; the
                                                        // captain check is made only in the join-only
                                                        // dialog.
                                                        addChallengeTemMember(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement, selectteamPosion);
                                                        dialog.dismiss();
                                                    } else {
                                                        Toast.makeText(mActivity, " Please enter weight! ", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mActivity, " Please select team! ", Toast.LENGTH_LONG).show();


                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    admin_createteam.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {

                                                // Both values go to fields that
                                                // admin_createTeamChallengesignupJson reads when the
                                                // body is built.
                                                teamName = teamname_createteam_et.getText().toString();
                                                logsValue = weight_createteam_et.getText().toString();

                                                // The team name must have at least two characters
                                                // and must not be "0": "A" is rejected, "AB"
                                                // accepted. The name is checked before the weight,
                                                // so an empty name shows the team name toast even
                                                // when the weight is also missing.
                                                if (teamName != null && !teamName.equals("") && !teamName.equals("0") && teamName.length() > 1) {
                                                    if (logsValue != null && !logsValue.equals("") && !logsValue.equals("0") && logsValue.length() > 0) {
                                                        admin_createTeamChallengesignup(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement);
                                                        dialog.dismiss();
                                                    } else {
                                                        Toast.makeText(mActivity, " Please enter weight! ", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mActivity, " Please enter team name! ", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } else {
                                    /****************************** admin_team_normal_or_weight_chllenge_signup_dialog join team dialog*****************************/
                                    team_spinner = (Spinner) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
                                    Button admin_jointeam = (Button) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_log_btn);
                                    /*********************************admin_team_normal_or_weight_chllenge_signup_dialog create team dialog****************/
                                    final EditText teamname_createteam_et = (EditText) dialog.findViewById(R.id.admin_createteam_weightchallenge_dialog_teamname_et);
                                    Button admin_createteam = (Button) dialog.findViewById(R.id.admin_createteam_weightchallenge_dialog_log_btn);


                                    // Non-weight join needs only a selected team; logsValue is not
                                    // read, because the body builder skips challengeLog for other
                                    // units.
                                    admin_jointeam.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                int selectteamPosion = team_spinner.getSelectedItemPosition();
                                                if (selectteamPosion >= 0) {

                                                    addChallengeTemMember(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement, selectteamPosion);
                                                    dialog.dismiss();
                                                } else {
                                                    Toast.makeText(mActivity, " Please select team! ", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    // Non-weight create needs only a team name of two or more
                                    // characters other than "0".
                                    admin_createteam.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {

                                                teamName = teamname_createteam_et.getText().toString();
                                                if (teamName != null && !teamName.equals("") && !teamName.equals("0") && teamName.length() > 1) {
                                                    admin_createTeamChallengesignup(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement);
                                                    dialog.dismiss();
                                                } else {
                                                    Toast.makeText(mActivity, " Please enter team name! ", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }

                                // The close button dismisses without any request. A team list
                                // response arriving later still sets its adapter on this dialog's
                                // spinner.
                                Button dialog_close_btn = (Button) dialog.findViewById(R.id.admin_team_weightchallenge_dialog_close_btn);
                                dialog_close_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();

                            } else if (createTeam != null && (!Boolean.parseBoolean(createTeam) || createTeam.equals("false"))) {
                                // Join-only dialog: the create section is hidden, and joining may
                                // make this user the team's captain instead of a plain member.
                                String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                                //change layout to dialog
                                final Dialog dialog = new Dialog(mActivity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.admin_team_normal_or_weight_chllenge_signup_dialog);


                                if (unitMeasurement.equalsIgnoreCase("Weight")) {
                                    /****************************** admin_team_normal_or_weight_chllenge_signup_dialog join team dialog*****************************/
                                    team_spinner = (Spinner) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
                                    TextView text_jointeam = (TextView) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_txt);
                                    text_jointeam.setText("Enter your current weight in " + weightUnit);
                                    text_jointeam.setVisibility(View.VISIBLE);
                                    TextView msgtext_et_jointeam = (TextView) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_weightmsg_txt);
                                    msgtext_et_jointeam.setVisibility(View.VISIBLE);
                                    final EditText weight_jointeam_et = (EditText) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_et);
                                    weight_jointeam_et.setVisibility(View.VISIBLE);
                                    Button admin_jointeam = (Button) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_log_btn);
                                    // hide create team section
                                    LinearLayout admin_createteam_ll = (LinearLayout) dialog.findViewById(R.id.admin_createteam_normorweight_challenge_ll);
                                    // Hiding the create container leaves only the join controls
                                    // and the close button usable.
                                    admin_createteam_ll.setVisibility(View.GONE);

                                    admin_jointeam.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                final int selectteamPosion = team_spinner.getSelectedItemPosition();
                                                if (selectteamPosion >= 0) {


                                                    logsValue = weight_jointeam_et.getText().toString();

                                                    if (logsValue != null && !logsValue.equals("") && !logsValue.equals("0") && logsValue.length() > 0) {


                                                        // a team without a creator that is still inactive gets this user as captain
                                                        if (teamcreatedBy_array[selectteamPosion] != null && !teamcreatedBy_array[selectteamPosion].equals("null") || !teamStatus_array[selectteamPosion].equals("INACTIVE")) {
                                                            // Reached when the team has a creator (createdBy not
                                                            // null and not the text "null") or its status is not
                                                            // "INACTIVE". Since && binds tighter than ||, a team
                                                            // with createdBy "null" and status "ACTIVE" also
                                                            // lands here; only a creatorless "INACTIVE" team
                                                            // goes to updateChallengeTeamCaptain.
                                                            addChallengeTemMember(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement, selectteamPosion);
                                                        } else {
                                                            updateChallengeTeamCaptain(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement, selectteamPosion);
                                                        }


                                                        // Dismissed after either request starts; the
                                                        // progress dialog shown by that request stays up
                                                        // until its response.
                                                        dialog.dismiss();
                                                    } else {
                                                        Toast.makeText(mActivity, " Please enter weight! ", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mActivity, " Please select team! ", Toast.LENGTH_LONG).show();


                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                } else {
                                    /****************************** admin_team_normal_or_weight_chllenge_signup_dialog join team dialog*****************************/
                                    team_spinner = (Spinner) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_spinner);
                                    // Non-weight join-only dialog: only the spinner and join
                                    // button are used; the weight inputs stay hidden as in the
                                    // layout.
                                    Button admin_jointeam = (Button) dialog.findViewById(R.id.admin_jointeam_weightchallenge_dialog_log_btn);
                                    LinearLayout admin_createteam_ll = (LinearLayout) dialog.findViewById(R.id.admin_createteam_normorweight_challenge_ll);
                                    admin_createteam_ll.setVisibility(View.GONE);


                                    admin_jointeam.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                int selectteamPosion = team_spinner.getSelectedItemPosition();
                                                if (selectteamPosion >= 0) {


                                                    // Same captain choice as the weight branch, without
                                                    // a weight: a creatorless "INACTIVE" team goes to
                                                    // updateChallengeTeamCaptain, any other team adds a
                                                    // member.
                                                    if (teamcreatedBy_array[selectteamPosion] != null && !teamcreatedBy_array[selectteamPosion].equals("null") || !teamStatus_array[selectteamPosion].equals("INACTIVE")) {
                                                        addChallengeTemMember(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement, selectteamPosion);
                                                    } else {
                                                        updateChallengeTeamCaptain(HTTPConstantUtil.REQUEST_INDEX_FOUR, unitMeasurement, selectteamPosion);
                                                    }

                                                    dialog.dismiss();
                                                } else {
                                                    Toast.makeText(mActivity, " Please select team! ", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });


                                }

                                // The close button dismisses without any request; the team list
                                // response may still arrive afterwards.
                                Button dialog_close_btn = (Button) dialog.findViewById(R.id.admin_team_weightchallenge_dialog_close_btn);
                                dialog_close_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }
                        } else {
                            // Outside the enrollment window the team dialog is not opened and no
                            // team request is made.
                            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                                    "Sign up error",
                                    "You can not signup before " + enrollmentStartDate + " date" + " and after " + enrollmentEndDate + " date!");
                        }

                    }
                });

            } else if (isSignedup.equals("ACTIVE")) {

// already signed up, show success text

                TextView singup_success_txt = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_singup_success_txt);
                // Reached for an OPEN challenge of either user type whose isSignedup is "ACTIVE".
                // Any other combination, such as an unknown user type with "Not", shows neither a
                // button nor the success text.
                singup_success_txt.setVisibility(View.VISIBLE);

            }

        }


        Log.d(TAG, "Checking here about challange.." + ChallengeAbout);

//////////about challange ////////
        chlng_snpshot_aboutchallenge.setText(Html.fromHtml(ChallengeAbout));

        // goal holds the formatted target. It stays empty for a team Answer challenge whose
        // goalType is challenge_goal, and that goal row is hidden later.
        String goal = "";
        //////challange goal check check int////////
        String string_challangeGoal = challengeGoal;

        // Formats a copy of the raw goal with InsertCommaUtil; challengeGoal itself is parsed
        // again as a number in each unit branch below.
        string_challangeGoal = InsertCommaUtil.insertCommas(string_challangeGoal);


        int index_of_dot = string_challangeGoal.indexOf('.');

        Log.d(TAG, "final checking....string" + string_challangeGoal + " and checking index" + index_of_dot);

        // Cuts the text at the first dot when the dot is after the first character, so "12.5"
        // becomes "12". With no dot, indexOf returns -1 and the text stays whole.
        if (index_of_dot > 0) {
            string_challangeGoal = string_challangeGoal.substring(0, index_of_dot);
        }

        Log.d(TAG, "Checking...here...." + unitMeasurement + " " + goalType);

        // The goal text splits first on user type, then on unit. Each branch parses challengeGoal
        // as a Double, uses 0 when parsing fails, rounds it to two places half-up with BigDecimal
        // and prints whole values without decimals.
        if (userType.equalsIgnoreCase("Team")) {

            if (unitMeasurement.equalsIgnoreCase("Answer")) {
                // Team Answer goals are shown as a percentage unless goalType is challenge_goal.
                if (!goalType.equalsIgnoreCase("challenge_goal")) {

/*****************************Here converting double.......................*/
                    Double goalValue = 0.00d;
                    try {
                        goalValue = new Double(challengeGoal);
                    } catch (Exception e) {
                        goalValue = 0.00d;

                    }

                    // new BigDecimal(double) keeps the exact binary value before rounding. For
                    // example, 0.125 is exact and rounds half-up to 0.13, while 2.5 stays 2.5.
                    Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.d(TAG, "DailyGoal............printing....valueeeeeeee.." + dailygeoldoublevalue);

                    // x % 1 == 0 detects whole values: 40.0 goes through the int path and prints
                    // "40% " with a trailing space, while 12.5 prints "12.5%".
                    if (dailygeoldoublevalue % 1 == 0) {
                        int val_int = dailygeoldoublevalue.intValue();
                        goal = InsertCommaUtil.insertCommas(val_int + "") + "% ";
                    } else {

                        goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + "%";
                    }


                }
            } else if (unitMeasurement.equalsIgnoreCase("Weight")) {
                /********************here double maintain*******/
                Double goalValue = 0.00d;
                try {
                    goalValue = new Double(challengeGoal);
                } catch (Exception e) {
                    goalValue = 0.00d;

                }


                // For Weight the sign decides the text: a negative goal is a maintain limit, a
                // positive goal a loss amount, and 0 (including a goal that fails to parse) the
                // plain Maintain Weight text.
                Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // A goal that rounds to 0, such as 0.004 becoming 0.00, falls through to the plain
                // Maintain Weight text.
                if (dailygeoldoublevalue != 0.0d && dailygeoldoublevalue != 0d) {
                    // Negative goals show the allowed gain as an absolute value with the unit
                    // lower-cased. For example, -2 with a non-LBS stored unit U gives "Maintain
                    // Weight (up to 2 u gain)".
                    if (dailygeoldoublevalue < 0) {
                        Log.d(TAG, "Checking here weight...logging..<0..." + dailygeoldoublevalue);
                        if ((dailygeoldoublevalue % 1 == 0)) {
                            int val_int = dailygeoldoublevalue.intValue();
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                            // For LBS the number goes through
                            // KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG with target "LBS" before
                            // commas are added; other units print the rounded number unchanged.
                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                String goalInLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(Math.abs(val_int) + "", "LBS");
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(goalInLbs) + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                            } else {
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(Math.abs(val_int) + "") + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                            }
                        } else {
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();

                            Log.d(TAG, "Checking....weight unit..." + weightUnit + " and value..." + dailygeoldoublevalue);

                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                // Fractional negative goals keep their two rounded decimals;
                                // Math.abs turns -1.25 into 1.25 before the LBS call or the comma
                                // formatting.
                                String goalInLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(Math.abs(dailygeoldoublevalue) + "", "LBS");
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(goalInLbs) + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                                Log.d(TAG, "Checking....weight unit..." + weightUnit + " and value..." + dailygeoldoublevalue + " goal " + goalInLbs);
                            } else {
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(Math.abs(dailygeoldoublevalue) + "") + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                            }
                        }

                        Log.d(TAG, "Checking here weight...logging....." + goal);

                    } else {
                        Log.d(TAG, "Checking here weight...logging..>0..." + dailygeoldoublevalue);
                        // Positive goals read as an amount, the stored weight unit as is (not
                        // lower-cased), and "weight loss".
                        if ((dailygeoldoublevalue % 1 == 0)) {
                            int val_int = dailygeoldoublevalue.intValue();
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                String goalInLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(val_int + "", "LBS");
                                goal = InsertCommaUtil.insertCommas(goalInLbs) + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";
                            } else {
                                goal = InsertCommaUtil.insertCommas(Math.abs(dailygeoldoublevalue) + "") + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";

                            }
                        } else {
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();

                            Log.d(TAG, "Checking here weight...logging..>0..inside else..." + dailygeoldoublevalue);
                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                Log.d(TAG, "Checking here weight...logging..>0..inside else..if." + dailygeoldoublevalue);
                                // A fractional positive LBS goal passes the rounded double's text,
                                // for example "2.5", to the converter.
                                String goalInLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(dailygeoldoublevalue + "", "LBS");

                                goal = InsertCommaUtil.insertCommas(goalInLbs + "") + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";
                                Log.d(TAG, "Checking here weight...logging..>0..inside else..if." + dailygeoldoublevalue);
                            } else {
                                goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";
                            }
                        }

                    }
                } else {

                    // Zero or unparsable weight goal: no number is shown.
                    goal = "Maintain Weight";
                }
            } else if (unitMeasurement.equalsIgnoreCase("Distance")) {/********************here double maintain*****Distance***/
                // Distance goals get only the number here; the distance unit and the unit name are
                // appended when the row is filled.
                Double goalValue = 0.00d;
                try {
                    goalValue = new Double(challengeGoal);
                } catch (Exception e) {
                    goalValue = 0.00d;

                }


                Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Log.d(TAG, "DailyGoal............printing....valueeeeeeee.." + dailygeoldoublevalue);

                // Whole distances print without decimals: 5.0 gives "5" and 5.25 gives the
                // comma-formatted "5.25".
                if (dailygeoldoublevalue % 1 == 0) {
                    int val_int = dailygeoldoublevalue.intValue();
                    goal = InsertCommaUtil.insertCommas(val_int + "");
                } else {

                    goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + "";
                }


            } else {/********************here double maintain*****other units***/
                // Any other unit gets only the number here; the unit name is appended when the row
                // is filled.
                Double goalValue = 0.00d;
                try {
                    goalValue = new Double(challengeGoal);
                } catch (Exception e) {
                    goalValue = 0.00d;

                }


                Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Log.d(TAG, "DailyGoal............printing....valueeeeeeee.." + dailygeoldoublevalue);

                if (dailygeoldoublevalue % 1 == 0) {
                    int val_int = dailygeoldoublevalue.intValue();
                    goal = InsertCommaUtil.insertCommas(val_int + "");
                } else {

                    goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + "";
                }

            }


        } else {// challenge for individul
            // Individual Answer goals are always formatted as a percentage, whatever goalType is;
            // the goal row itself is still hidden for challenge_goal.
            if (unitMeasurement.equalsIgnoreCase("Answer")) {

/*****************************Here converting double.......................*/
                Double goalValue = 0.00d;
                try {
                    goalValue = new Double(challengeGoal);
                } catch (Exception e) {
                    goalValue = 0.00d;

                }

                Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Log.d(TAG, "DailyGoal............printing....valueeeeeeee.." + dailygeoldoublevalue);

                // Same whole-value test as the team percentage: 40.0 gives "40% " and 12.5 gives
                // "12.5%".
                if (dailygeoldoublevalue % 1 == 0) {
                    int val_int = dailygeoldoublevalue.intValue();
                    goal = InsertCommaUtil.insertCommas(val_int + "") + "% ";
                } else {

                    goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + "%";
                }

            } else if (unitMeasurement.equalsIgnoreCase("Weight")) {
                /********************here double maintain*******/
                Double goalValue = 0.00d;
                try {
                    goalValue = new Double(challengeGoal);
                } catch (Exception e) {
                    goalValue = 0.00d;

                }


                // Same sign rules as the team weight goal: below 0 a maintain limit, above 0 a
                // loss amount, 0 the plain text.
                Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (dailygeoldoublevalue != 0.0d && dailygeoldoublevalue != 0.0) {
                    if (dailygeoldoublevalue < 0) {
                        Log.d(TAG, "Checking here weight..comming.logging..<0..." + dailygeoldoublevalue);
                        if ((dailygeoldoublevalue % 1 == 0)) {
                            Log.d(TAG, "Checking here weight...logging..<0...wiehtoug decimal" + dailygeoldoublevalue);
                            int val_int = dailygeoldoublevalue.intValue();
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                            // The LBS value goes through the converter with target "LBS"; other
                            // units print the absolute integer.
                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                String goaltoLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(Math.abs(val_int) + "", "LBS");
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(goaltoLbs + "") + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                            } else {
                                Log.d(TAG, "Checking weight goal inside kg condition when" + val_int);
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(Math.abs(val_int) + "") + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                            }
                        } else {
                            Log.d(TAG, "Checking here weight.. comming.logging..<0...withdecimal decimal" + dailygeoldoublevalue);
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();

                            Log.d(TAG, "Checking....weight unit..." + weightUnit + " and value..." + dailygeoldoublevalue);

                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                String goalInLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(Math.abs(dailygeoldoublevalue) + "", "LBS");
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(goalInLbs) + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                                Log.d(TAG, "Checking....weight unit..." + weightUnit + " and value..." + dailygeoldoublevalue + " goal " + goalInLbs);
                            } else {
                                goal = "Maintain Weight (up to " + InsertCommaUtil.insertCommas(Math.abs(dailygeoldoublevalue) + " ") + wellnessPrefrences.getWellness_me_data_up_weightUnit().toLowerCase() + " gain)";
                            }
                        }

                        Log.d(TAG, "Checking here weight...logging....." + goal);

                    } else {
                        Log.d(TAG, "Checking here weight...logging..>0..." + dailygeoldoublevalue);
                        // Whole positive goals: for LBS the integer goes through the converter,
                        // and for other units the absolute double is formatted.
                        if ((dailygeoldoublevalue % 1 == 0)) {
                            int val_int = dailygeoldoublevalue.intValue();
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();
                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                String goalInLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(val_int + "", "LBS");

                                goal = InsertCommaUtil.insertCommas(goalInLbs) + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";
                            } else {

                                goal = InsertCommaUtil.insertCommas(Math.abs(dailygeoldoublevalue) + "") + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";
                            }
                        } else {
                            String weightUnit = wellnessPrefrences.getWellness_me_data_up_weightUnit();

                            Log.d(TAG, "Checking here weight...logging..>0..inside else..." + dailygeoldoublevalue);
                            if (weightUnit.equalsIgnoreCase("LBS")) {
                                Log.d(TAG, "Checking here weight...logging..>0..inside else..if." + dailygeoldoublevalue);
                                String goalInLbs = "" + KGtoLBSorLBStoKG.ConvertKGtoLBSordLBStoKG(dailygeoldoublevalue + "", "LBS");

                                goal = InsertCommaUtil.insertCommas(goalInLbs + "") + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";
                                Log.d(TAG, "Checking here weight...logging..>0..inside else..if." + dailygeoldoublevalue);
                            } else {
                                goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + " " + wellnessPrefrences.getWellness_me_data_up_weightUnit() + " weight loss";
                            }
                        }

                    }
                } else {

                    // Zero or unparsable individual weight goal: the plain text without a number.
                    goal = "Maintain Weight";
                }


            } else if (unitMeasurement.equalsIgnoreCase("Distance")) {/********************here double maintain*******/
                // Whole individual distance goals get a trailing space, so 5.0 becomes "5 " before
                // the unit is appended.
                Double goalValue = 0.00d;
                try {
                    goalValue = new Double(challengeGoal);
                } catch (Exception e) {
                    goalValue = 0.00d;

                }


                Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Log.d(TAG, "DailyGoal............printing....valueeeeeeee.." + dailygeoldoublevalue);

                if (dailygeoldoublevalue % 1 == 0) {
                    int val_int = dailygeoldoublevalue.intValue();
                    goal = InsertCommaUtil.insertCommas(val_int + "") + " ";
                } else {

                    goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + "";
                }

            } else {/********************here double maintain*******/
                // Any other individual unit: the number only, whole values without decimals.
                Double goalValue = 0.00d;
                try {
                    goalValue = new Double(challengeGoal);
                } catch (Exception e) {
                    goalValue = 0.00d;

                }


                Double dailygeoldoublevalue = new BigDecimal(goalValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Log.d(TAG, "DailyGoal............printing....valueeeeeeee.." + dailygeoldoublevalue);

                if (dailygeoldoublevalue % 1 == 0) {
                    int val_int = dailygeoldoublevalue.intValue();
                    goal = InsertCommaUtil.insertCommas(val_int + "") + "";
                } else {

                    goal = InsertCommaUtil.insertCommas(dailygeoldoublevalue + "") + "";
                }
            }
        }


        ////// challange sub goal////////
        if (unitMeasurement.equalsIgnoreCase("Answer") && goalType.equalsIgnoreCase("challenge_goal")) {
            // Answer challenges whose goalType is challenge_goal have no numeric target, so the
            // goal row is removed.
            chlnge_goal_rel.setVisibility(View.GONE);
        } else if (unitMeasurement.equalsIgnoreCase("Weight")) {
            chlnge_goal_rel.setVisibility(View.VISIBLE);

            // The weight text already contains its unit and wording.
            chlng_snpshot_challenge_goal.setText(goal);
        } else if (unitMeasurement.equalsIgnoreCase("Distance")) {
            chlnge_goal_rel.setVisibility(View.VISIBLE);
            String distanceUnit = wellnessPrefrences.getWellness_me_data_up_distanceUnit();
            String unitMeasurment = unitMeasurement;

            // Distance text adds the user's distance unit and the unit name as received: goal "5"
            // becomes "5", a space, the distance unit, a space, then unitMeasurement.
            chlng_snpshot_challenge_goal.setText(goal + " " + distanceUnit + " " + unitMeasurment);
        } else {
            chlnge_goal_rel.setVisibility(View.VISIBLE);
            String unitMeasurment = unitMeasurement;

            // Other units print the goal and then the unit name: goal "250" with unit text X gives
            // "250 X".
            chlng_snpshot_challenge_goal.setText(goal + " " + unitMeasurment);
        }


        Log.d(TAG, "Checking here unit..." + unitMeasurement);
        // Underscores in goalType become spaces, so challenge_goal is shown as "challenge goal".
        chlng_snpshot_challenge_goal_type.setText(goalType.replace("_", " "));


        /////challange price////////

        if (prize.equalsIgnoreCase("null")) {

            // The text "null", compared ignoring case, hides the prize row; any other string is
            // shown as received.
            chlnge_prize_rel.setVisibility(View.GONE);
        } else {
            chlnge_prize_rel.setVisibility(View.VISIBLE);
            chlng_snpshot_challenge_prize.setText(prize);
        }


        ///////challange point//////

        if (point.equalsIgnoreCase("null")) {

            // The text "null" hides the points row; otherwise the point string is shown as
            // received.
            chlnge_points_rel.setVisibility(View.GONE);
        } else {
            chlnge_points_rel.setVisibility(View.VISIBLE);
            chlng_snpshot_challenge_points.setText(point);
        }


        /////////challange type/////////
        if (challengeType.equalsIgnoreCase("null")) {

            // The text "null" hides the challenge type row.
            chlnge_challantype_rel.setVisibility(View.GONE);
        } else {
            chlnge_challantype_rel.setVisibility(View.VISIBLE);
            chlng_snpshot_challenge_type.setText(challengeType);
        }


        /////////challange user type/////////
        if (userType.equalsIgnoreCase("null")) {

            // The text "null" hides the user type row; the enrollment logic above compares
            // userType case-sensitively, but this test ignores case.
            chlnge_challanusertype_rel.setVisibility(View.GONE);
        } else {
            chlnge_challanusertype_rel.setVisibility(View.VISIBLE);
            chlng_snpshot_challenge_usertype.setText(userType);
        }


        /////////challange activity type/////////
        if (unitMeasurement.equalsIgnoreCase("null")) {

            // unitMeasurement also serves as the activity type shown in this row; the text "null"
            // hides it.
            chlnge_challanactivtytype_rel.setVisibility(View.GONE);
        } else {
            chlnge_challanactivtytype_rel.setVisibility(View.VISIBLE);
            chlng_snpshot_challenge_activtytype.setText(unitMeasurement);
        }

        /////// challange date////////
        try {
            // Both dates go through ChallangeActivityFragment.convertintoDateformat. A
            // ParseException from either leaves the duration text unset and is only printed.
            chlng_snpshot_challenge_duration.setText(ChallangeActivityFragment.convertintoDateformat(startDate) + " to "
                    + ChallangeActivityFragment.convertintoDateformat(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Individual challenges show the enrolled count from the bundle; all other user types show
        // the team and member counts. These values stay until a count response in onResult
        // replaces them.
        if (userType.equals("Individual")) {
            chlnge_participent_rel.setVisibility(View.VISIBLE);
            chlnge_myteammember_rel.setVisibility(View.GONE);
            chlng_snpshot_challenge_indpartic.setText(upchlngmem + " user enrolled");

        } else {

            chlnge_participent_rel.setVisibility(View.GONE);
            chlnge_myteammember_rel.setVisibility(View.VISIBLE);
            chlng_snpshot_challenge_team_count.setText(upchlngteams + "");
            chlng_snpshot_challenge_tm_m_c.setText(upchlngmem + "");

        }


        // Returns the same root view that listeners and onResult keep using through v.
        return v;

    }


    /**
     * Accepts a pending invitation. It shows the progress dialog, sets auth from the stored
     * username and password, and posts the body from userCreatedChallengeSingupJson to the
     * invitation update endpoint. Both callers pass REQUEST_INDEX_FOUR, so the enrollment handler
     * in onResult receives the reply.
     */
    public void userCreatedChallengeSingupAccept(int request_index, String unitMEasurement) {
        showpDialog();

        JSONObject json = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        // Auth is set on HttpUtility before the task is created; every request method here repeats
        // this step first.
        HttpUtility.setAuthString(username, usepwd);
        String url = Url.updateChallengeInvitaion;
        HTTPAsyncTask object = new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object, this,
                null, userCreatedChallengeSingupJson(unitMEasurement), HTTPConstantUtil.POST, 4, "", true);
        // The execute arguments are the URL and the request index as text; the index comes back
        // with the response so onResult can route it.
        object.execute(new String[]{url, request_index + ""});
    }


    /**
     * Body for accepting an invitation: challenge id, invitation id, status ACTIVE and invitation
     * status Accept. For Weight a nested challengeLog carries the challenge id and the typed
     * logsValue. A JSONException is printed and the partly filled object is still returned.
     */
    public JSONObject userCreatedChallengeSingupJson(String unitMeasurement) {
        JSONObject jsonobject = new JSONObject();


        try {
            jsonobject.put("challengeId", challengeId_);
            jsonobject.put("challengeInvitaionId", challengeInvitaionId);
            jsonobject.put("status", "ACTIVE");
            jsonobject.put("challengeInvitaionStatus", "Accept");

            if (unitMeasurement.equalsIgnoreCase("Weight")) {

                JSONObject jsonobject_log = new JSONObject();
                jsonobject_log.put("challengeId", challengeId_);
                jsonobject_log.put("logsValue", logsValue);
                jsonobject.put("challengeLog", jsonobject_log);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonobject;
    }

    /**
     * Signs the user up for an open individual challenge. Weight challenges post to a separate
     * weight endpoint, all others to the normal one; both send the body from
     * adminIndiChallengeSingupJson and reply under the given index.
     */
    public void adminIndiChallengeSingup(int request_index, String unitMeasurement) {
        showpDialog();

        JSONObject json = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        String url = null;
        if (unitMeasurement.equalsIgnoreCase("Weight")) {
            url = Url.admin_indi_challenge_Signup_Weight;
        } else {
            url = Url.admin_indi_challenge_Signup;
        }
        HTTPAsyncTask object = new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object, this,
                null, adminIndiChallengeSingupJson(unitMeasurement), HTTPConstantUtil.POST, 4, "", true);
        object.execute(new String[]{url, request_index + ""});
    }


    /**
     * Body: challenge id and status ACTIVE, plus a challengeLog with the challenge id and
     * logsValue only for Weight challenges.
     */
    public JSONObject adminIndiChallengeSingupJson(String unitMeasurement) {
        JSONObject jsonobject = new JSONObject();


        try {
            jsonobject.put("challengeId", challengeId_);
            jsonobject.put("status", "ACTIVE");
            if (unitMeasurement.equalsIgnoreCase("Weight")) {
                JSONObject jsonobject_log = new JSONObject();
                jsonobject_log.put("challengeId", challengeId_);
                jsonobject_log.put("logsValue", logsValue);
                jsonobject.put("challengeLog", jsonobject_log);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonobject;
    }

    /**
     * Creates a new team and signs the user into it. teamName, and logsValue for weight, must
     * already be stored by the create-team handler, since the body is built here.
     */
    public void admin_createTeamChallengesignup(int request_index, String unitMeasurement) {
        showpDialog();

        JSONObject json = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        String url = Url.admin_createTeamChallengesignup;

        HTTPAsyncTask object = new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object, this,
                null, admin_createTeamChallengesignupJson(unitMeasurement), HTTPConstantUtil.POST, 4, "", true);
        object.execute(new String[]{url, request_index + ""});
    }


    /**
     * Body: challenge id, status ACTIVE and a challengeTeam object with the challenge id, the
     * typed team name and team status ACTIVE; Weight adds challengeLog.
     */
    public JSONObject admin_createTeamChallengesignupJson(String unitMeasurement) {
        JSONObject jsonobject = new JSONObject();


        try {
            jsonobject.put("challengeId", challengeId_);
            jsonobject.put("status", "ACTIVE");

            JSONObject jsonobject_track2 = new JSONObject();

            jsonobject_track2.put("challengeId", challengeId_);
            jsonobject_track2.put("teamName", teamName);
            jsonobject_track2.put("teamStatus", "ACTIVE");

            jsonobject.put("challengeTeam", jsonobject_track2);
            if (unitMeasurement.equalsIgnoreCase("Weight")) {
                JSONObject jsonobject_log = new JSONObject();
                jsonobject_log.put("challengeId", challengeId_);
                jsonobject_log.put("logsValue", logsValue);
                jsonobject.put("challengeLog", jsonobject_log);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonobject;
    }

    /**
     * Requests the teams of this challenge with GET. The challengeId and locationId 0 are passed
     * as a parameter map instead of a JSON body, and the task uses mActivity. The reply, under the
     * caller's index (REQUEST_INDEX_FIVE here), fills the team arrays and the spinner, and the
     * progress dialog shown here is closed there.
     */
    public void getTeamByChallengeId(int request_indx) {
        showpDialog();
        HashMap<Object, Object> data = new HashMap<Object, Object>();
        data.put("challengeId", challengeId_);
        data.put("locationId", 0);


        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, data, null, HTTPConstantUtil.GET, 0, "", true);

        asyncTask.execute(new String[]{Url.getTeamByChallengeId, request_indx + ""});
    }

    /**
     * Team name typed in the create-team dialog, read when the create request body is built.
     */
    String teamName;
    /**
     * Parallel arrays from the team list response: one index gives a team's id, name, status and
     * createdBy text, and it equals that team's position in the spinner. They stay null until the
     * first team list response arrives.
     */
    public String[] challengeTeamId_array;
    public String[] teamName_array;
    public String[] teamStatus_array;
    public String[] teamcreatedBy_array;


    /**
     * Spinner of the most recently opened team dialog; the team list response sets its adapter.
     */
    Spinner team_spinner;

    /**
     * Adds the user as a member of the team at the chosen spinner position. The position indexes
     * challengeTeamId_array, so the team list response must have filled it first.
     */
    public void addChallengeTemMember(int request_index, String unitMeasurement, int selectteamPosion) {
        showpDialog();

        JSONObject json = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        String url = Url.addChallengeTemMember;

        HTTPAsyncTask object = new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object, this,
                null, addChallengeTemMemberJson(unitMeasurement, selectteamPosion), HTTPConstantUtil.POST, 4, "", true);
        object.execute(new String[]{url, request_index + ""});
    }


    /**
     * Body: challenge id, status ACTIVE and challengeTeamMembers with the challenge id, the chosen
     * team's id and member status ACTIVE; Weight adds challengeLog.
     */
    public JSONObject addChallengeTemMemberJson(String unitMeasurement, int selectteamPosion) {
        JSONObject jsonobject = new JSONObject();


        try {
            jsonobject.put("challengeId", challengeId_);
            jsonobject.put("status", "ACTIVE");

            JSONObject jsonobject_track2 = new JSONObject();

            jsonobject_track2.put("challengeId", challengeId_);
            jsonobject_track2.put("challengeTeamId", challengeTeamId_array[selectteamPosion]);
            jsonobject_track2.put("memberStatus", "ACTIVE");

            jsonobject.put("challengeTeamMembers", jsonobject_track2);
            if (unitMeasurement.equalsIgnoreCase("Weight")) {
                JSONObject jsonobject_log = new JSONObject();
                jsonobject_log.put("challengeId", challengeId_);
                jsonobject_log.put("logsValue", logsValue);
                jsonobject.put("challengeLog", jsonobject_log);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonobject;
    }

    /**
     * Used for a creatorless "INACTIVE" team; posts the chosen team's id to the captain update
     * endpoint and replies under the given index.
     */
    public void updateChallengeTeamCaptain(int request_index, String unitMeasurement, int selectteamPosion) {
        showpDialog();

        JSONObject json = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        String url = Url.updateChallengeTeamCaptain;

        HTTPAsyncTask object = new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object, this,
                null, updateChallengeTeamCaptainJson(unitMeasurement, selectteamPosion), HTTPConstantUtil.POST, 4, "", true);
        object.execute(new String[]{url, request_index + ""});
    }


    /**
     * Body: challenge id, status ACTIVE and a challengeTeam holding only the chosen team's id;
     * Weight adds challengeLog.
     */
    public JSONObject updateChallengeTeamCaptainJson(String unitMeasurement, int selectteamPosion) {
        JSONObject jsonobject = new JSONObject();


        try {
            jsonobject.put("challengeId", challengeId_);
            jsonobject.put("status", "ACTIVE");

            JSONObject jsonobject_track2 = new JSONObject();

            jsonobject_track2.put("challengeTeamId", challengeTeamId_array[selectteamPosion]);

            jsonobject.put("challengeTeam", jsonobject_track2);
            if (unitMeasurement.equalsIgnoreCase("Weight")) {
                JSONObject jsonobject_log = new JSONObject();
                jsonobject_log.put("challengeId", challengeId_);
                jsonobject_log.put("logsValue", logsValue);
                jsonobject.put("challengeLog", jsonobject_log);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonobject;
    }

    /**
     * GET of the challenge log list with the challenge id appended to the URL; the empty
     * JSONObject goes in the body argument. The reply is routed by the index the caller passes,
     * and no progress dialog is shown.
     */
    public void getInduvidualChallange(int request_index) {
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask object = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        String url = Url.getChallengeLogList + challengeId_;
        Log.d(TAG, "Checking...here  url  for indivudual challange..." + url);
        object.execute(new String[]{url, request_index + ""});
    }


    /**
     * GET with the challenge id appended; the counts handler for the caller's index takes the
     * length of the data array as the team count.
     */
    public void getNumberOfTeamData(int request_index) {
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask object = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        String url = Url.getNumberOfTeamdata + challengeId_;
        Log.d(TAG, "Checking...here  url  for getNumberOfTeamData challange..." + url);

        object.execute(new String[]{url, request_index + ""});

    }

    /**
     * GET with the challenge id and, as a second query parameter, challengeTeamId from the bundle;
     * the reply gives the member count for the user's team.
     */
    public void getNumberOfMyTeamMemberDate(int request_index) {
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask object = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        String url = Url.getNumberOfMyTeamMemberData + challengeId_ + "&challengeTeamid=" + challengeTeamId;
        Log.d(TAG, "Checking here urlll....for getnumberofteamdate.." + url);
        object.execute(new String[]{url, request_index + ""});
    }

    /**
     * Shows the shared dialog through runOnUiThread unless the drawer activity is finishing or the
     * dialog is already showing, so a second call during a pending request does nothing.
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
     * Dismisses the shared dialog through runOnUiThread unless the drawer activity is finishing or
     * the dialog is not showing, so callers may use it from any thread and a second call does
     * nothing.
     */
    private static void hidepDialog() {


        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && pDialog.isShowing() && pDialog != null) {

            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    pDialog.dismiss();

                }
            });
        }
    }

    /**
     * Installing an empty default listener drops the one from onCreateView, which refers to this
     * fragment's root view, once that view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (univerimageloadr != null) {
            univerimageloadr.setDefaultLoadingListener(new SimpleImageLoadingListener());
        }
    }

    /**
     * Cancelled request: only the progress dialog is closed; no message is shown.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();
    }

    /**
     * Closes the dialog first, then parses the status code. Text that is not a decimal integer
     * makes Integer.valueOf throw, and then no message is shown.
     */
    @Override
    public void onError(String statuscode, int request_index) {
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        hidepDialog();
        int st_code = Integer.valueOf(statuscode);
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        erorMessagemethod(st_code);

    }

    /**
     * Network failure for any request index: closes the dialog and shows the fixed network
     * message.
     */
    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();

        Log.d(TAG, "We are experience some problem");
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);

    }

    /**
     * Code 401 shows one message and any other code another, both under the same info title.
     */
    public void erorMessagemethod(int code) {
        if (code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);


        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);


        }
    }

    /**
     * Routes each response by the index its request was started with. Indices one to three update
     * the counters and count rows, four confirms an enrollment, and five fills the team list.
     * Parse errors are caught per branch: nothing is shown for one to four, while five still
     * closes the progress dialog.
     */
    @Override
    public void onResult(String json, int request_index) {

        Log.d(TAG, "Checking..here challenge data" + json);

        // Participant count is the length of the data array; a null data keeps the previous count.
        // Each count branch then redraws all count rows with the current static values.
        if (HTTPConstantUtil.REQUEST_INDEX_ONE == request_index) {

            try {

                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = null;

                if (!jsonObject.isNull("data")) {
                    jsonArray = jsonObject.getJSONArray("data");
                    number_of_participent = jsonArray.length();
                }

                if (userType.equals("Individual")) {

                    chlnge_participent_rel.setVisibility(View.VISIBLE);
                    chlnge_myteammember_rel.setVisibility(View.GONE);
                    // Here the row shows only the number, for example "3" for three entries,
                    // without the "user enrolled" suffix used in onCreateView.
                    chlng_snpshot_challenge_indpartic.setText(number_of_participent + "");

                } else {


                    chlnge_participent_rel.setVisibility(View.GONE);
                    chlnge_myteammember_rel.setVisibility(View.VISIBLE);
                    chlng_snpshot_challenge_team_count.setText(number_of_team + "");
                    chlng_snpshot_challenge_tm_m_c.setText(number_of_my_team_meber + "");

                }

            } catch (Exception e) {

            }
        } else if (HTTPConstantUtil.REQUEST_INDEX_TWO == request_index) {

            // getNumberOfTeamdata//
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = null;

                if (!jsonObject.isNull("data")) {
                    jsonArray = jsonObject.getJSONArray("data");
                    // Team count from the data array length; the row update that follows is the
                    // same as in the other count branches.
                    number_of_team = jsonArray.length();
                }

                if (userType.equals("Individual")) {

                    chlnge_participent_rel.setVisibility(View.VISIBLE);
                    chlnge_myteammember_rel.setVisibility(View.GONE);
                    chlng_snpshot_challenge_indpartic.setText(number_of_participent + "");

                } else {


                    chlnge_participent_rel.setVisibility(View.GONE);
                    chlnge_myteammember_rel.setVisibility(View.VISIBLE);
                    chlng_snpshot_challenge_team_count.setText(number_of_team + "");
                    chlng_snpshot_challenge_tm_m_c.setText(number_of_my_team_meber + "");

                }


            } catch (Exception e) {

            }
        } else if (HTTPConstantUtil.REQUEST_INDEX_THREE == request_index) {
            // get numberofMyTeamMemberDate//
            // number_of_my_team_meber

            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = null;

                if (!jsonObject.isNull("data")) {
                    jsonArray = jsonObject.getJSONArray("data");
                    // Member count of the user's team from the data array length; a null data
                    // keeps the previous value.
                    number_of_my_team_meber = jsonArray.length();
                }

                if (userType.equals("Individual")) {

                    chlnge_participent_rel.setVisibility(View.VISIBLE);
                    chlnge_myteammember_rel.setVisibility(View.GONE);
                    chlng_snpshot_challenge_indpartic.setText(number_of_participent + "");

                } else {


                    chlnge_participent_rel.setVisibility(View.GONE);
                    chlnge_myteammember_rel.setVisibility(View.VISIBLE);
                    chlng_snpshot_challenge_team_count.setText(number_of_team + "");
                    chlng_snpshot_challenge_tm_m_c.setText(number_of_my_team_meber + "");

                }


            } catch (Exception e) {

            }
        } else if (HTTPConstantUtil.REQUEST_INDEX_FOUR == request_index) {

            // join challange for both individual and team //

            hidepDialog();

            try {

                JSONObject jsonObject = new JSONObject(json);
                Log.d(TAG, "joinchallenge : " + jsonObject);
                // Success needs status text "1" and a non-null data: the join button is hidden, a
                // success dialog is shown and the success text appears. Status "1" with null data
                // changes nothing on screen.
                if (jsonObject.getString("status").equals("1")) {
                    if (!jsonObject.isNull("data")) {


                        join_challenge_btn.setVisibility(View.GONE);

                        DialogBoxUtil
                                .showDialogOK(
                                        NavigationDrawerActivity.NavigationDrawerActivity_Object,
                                        "Sign up",
                                        "You have been successfully enrolled.");

                        TextView singup_success_txt = (TextView) v.findViewById(R.id.chlng_snpshot_challenge_singup_success_txt);
                        singup_success_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure the server message is shown only when one is present; otherwise
                    // nothing appears, though the progress dialog has already closed.
                    if (!jsonObject.isNull("message")) {
                        DialogBoxUtil
                                .showDialogOK(
                                        NavigationDrawerActivity.NavigationDrawerActivity_Object,
                                        "Sign up Error",
                                        jsonObject.getString("message").toString()

                                );
                    }
                }
            } catch (Exception e) {

            }

        } else if (HTTPConstantUtil.REQUEST_INDEX_FIVE == request_index) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                Log.d(TAG, "joinchallenge : " + jsonObject);
                // A null data leaves the arrays and the spinner as they were, and the progress
                // dialog is still closed below.
                if (!jsonObject.isNull("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // The arrays are sized to the response, so every spinner position from this
                    // adapter indexes inside them.
                    challengeTeamId_array = new String[jsonArray.length()];
                    teamName_array = new String[jsonArray.length()];
                    teamStatus_array = new String[jsonArray.length()];
                    teamcreatedBy_array = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        String challengeTeamId = jsonArray.getJSONObject(i).getString("challengeTeamId");
                        String teamNamechall = jsonArray.getJSONObject(i).getString("teamName");
                        String teamStatus = jsonArray.getJSONObject(i).getString("teamStatus");
                        // getString turns a JSON null createdBy into the text "null", which the
                        // join handlers test for.
                        String teamcreatedBy = jsonArray.getJSONObject(i).getString("createdBy");

                        challengeTeamId_array[i] = challengeTeamId;
                        teamName_array[i] = teamNamechall;
                        teamStatus_array[i] = teamStatus;
                        teamcreatedBy_array[i] = teamcreatedBy;
                    }

                    // Spinner rows show team names in response order, so a row's position matches
                    // the array index used by the join handlers.
                    ArrayAdapter<String> teamname_array_adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, teamName_array);
                    team_spinner.setAdapter(teamname_array_adapter);

                }
                // The progress dialog is closed only after the arrays and adapter are set. An
                // exception while parsing closes it in the catch block instead.
                hidepDialog();


            } catch (Exception e) {
                // After a parse error the arrays may be partly filled with nulls and the spinner
                // keeps its previous adapter.
                e.printStackTrace();
                hidepDialog();
            }


        }


    }
}
