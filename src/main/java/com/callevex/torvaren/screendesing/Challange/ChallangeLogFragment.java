/*
 * Lets the user log one entry for a challenge: either a weight value or an answer picked by radio
 * button, with the mode taken from ChallangeActivityFragment.unitMeasurement. onCreateView builds
 * the view and shows the matching section; for any mode other than "Weight" it also requests the
 * challenge detail so the question can be shown. Both date buttons open a picker limited by the
 * challenge's start and end dates and the server date, and an accepted date lands in sending_date,
 * which both save paths require. Each request goes through HTTPAsyncTask with this fragment as the
 * CallBack, and onResult branches on the request index: the detail reply fills the question, while
 * either save reply replaces the screen with a fresh ChallangeActivityFragment. A static progress
 * dialog is shown before saves and hidden in every callback.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.AddZeroInHourOrMinute;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallangeLogFragment extends BaseFragment implements CallBack
{
    public static String TAG = ChallangeLogFragment.class.getSimpleName();
    View v;
    /**
     * Static so the static showpDialog and hidepDialog can reach it; each onCreateView replaces it
     * with a dialog bound to the current activity.
     */
    public static ProgressDialog pDialog;
    /**
     * Date last accepted by either picker; it stays empty until a picker accepts a date in range,
     * and both save methods refuse to send while it is empty.
     */
    String sending_date="";
    TextView cdl_asked_question;
    LinearLayout cdl_question_liner;
    LinearLayout cdl_weight_liner;
    RadioButton cdl_yes_rb;
    RadioButton cdl_no_rb;
    Button savechallnaglog;
    Button savechallnagloganswer;
    SimpleDateFormat dateformat;
    EditText cld_weight;
    String datefrom_server;
    ImageView cld_datebutton;
    RadioGroup rg;
    TextView cld_weight_selecteddate;
    TextView selected_date_by_user_for_weight;
    TextView selected_date_by_user_for_answer;
    String weightunit;
    TextView cld_answer_selecteddate;
    ImageView cld_answer_datebutton;
    WellnessPrefrences wellnessprefrences;
    /**
     * These detail fields are filled only by the REQUEST_INDEX_TWO reply. Until it arrives they
     * stay null, and a key absent from the reply becomes the literal text "null".
     */
    String challengeActivityDetailsId;
    String challengeId;
    String question;
    String option2;
    String healthIndicator;
    String growth;
    /**
     * The picker most recently opened by either date button. saveweighttypedate reads its date
     * fields, which works because sending_date can only become non-empty after a picker has been
     * created.
     */
    DatePickerDialog fromDatePickerDialog;
    /**
     * Starts as the device's current time and keeps that value if the stored server date cannot be
     * parsed in onCreateView.
     */
    Date serverdateobject=new Date();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        v=inflater.inflate(R.layout.challangedatalogfragment,null);

        //Initializing textview
        cdl_asked_question=(TextView)v.findViewById(R.id.cdl_asked_question);
        cdl_question_liner=(LinearLayout)v.findViewById(R.id.cdl_question_liner);



        //Initializing wellenssprefrences object
        wellnessprefrences = new WellnessPrefrences(mActivity);
        weightunit=wellnessprefrences.getWellness_me_data_up_weightUnit();
        datefrom_server=wellnessprefrences.getWellness_ServerDate();
        // The stored server date is read as "yyyy-MM-dd HH:mm:ss", so it carries a time of day;
        // that matters for the exact comparison with the end date in both pickers. A parse failure
        // is swallowed and leaves the current-time default.
        dateformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try
        {
            serverdateobject = dateformat.parse(datefrom_server);
        }
        catch (Exception e) {

        }


        //Initializing the selected date for answer
        cld_answer_selecteddate=(TextView)v.findViewById(R.id.cld_answer_selecteddate);
        cld_answer_datebutton=(ImageView)v.findViewById(R.id.cld_answer_datebutton);
        selected_date_by_user_for_weight=(TextView)v.findViewById(R.id.selected_date_by_user_for_weight);
        selected_date_by_user_for_answer=(TextView)v.findViewById(R.id.selected_date_by_user_for_answer);
        FontIconDrawable.inflate(mActivity,R.xml.icon_bcalander);

        cdl_weight_liner=(LinearLayout)v.findViewById(R.id.cdl_weight_liner);

        cdl_yes_rb=(RadioButton)v.findViewById(R.id.cdl_yes_rb);
        cdl_no_rb=(RadioButton)v.findViewById(R.id.cdl_no_rb);
        rg =(RadioGroup)v.findViewById(R.id.cdl_questionrgroup);
        cld_datebutton=(ImageView)v.findViewById(R.id.cld_datebutton);

        cld_weight_selecteddate=(TextView)v.findViewById(R.id.cld_weight_selecteddate);
        //save button object
        savechallnaglog=(Button)v.findViewById(R.id.savechallnaglog);
        savechallnagloganswer=(Button)v.findViewById(R.id.savechallnagloganswer);

        //default weight
        cld_weight=(EditText)v.findViewById(R.id.cld_weight);


        //Initzing progress dialog
        pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
        pDialog.setCancelable(false);



        if(ChallangeActivityFragment.unitMeasurement.equalsIgnoreCase("Answer"))
        {

        }


        //Checking UnitMeasurement
        if(ChallangeActivityFragment.unitMeasurement.equals("Weight"))
        {
            cdl_question_liner.setVisibility(View.GONE);
            cdl_weight_liner.setVisibility(View.VISIBLE);
        }else
        {
            // Any value other than the exact, case-sensitive "Weight" lands here, so the question
            // text is only filled once the REQUEST_INDEX_TWO reply reaches onResult.
            cdl_question_liner.setVisibility(View.VISIBLE);
            cdl_weight_liner.setVisibility(View.GONE);

            getchallangedetail(HTTPConstantUtil.REQUEST_INDEX_TWO);

        }


        //Saving the log according to the unit measurement
        savechallnaglog.setOnClickListener(new View.OnClickListener() {
            // The main save button chooses the request by the same mode test, so in question mode
            // it does the same as savechallnagloganswer.
            @Override
            public void onClick(View v) {

                //Checking UnitMeasurement
                if(ChallangeActivityFragment.unitMeasurement.equals("Weight"))
                {
                    saveweighttypedate(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }else
                {

                    saveAnswerTypeChallange(HTTPConstantUtil.REQUEST_INDEX_THREE);
                }
            }
        });




        //Saving the question type
        savechallnagloganswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveAnswerTypeChallange(HTTPConstantUtil.REQUEST_INDEX_THREE);
            }
        });






        //once again setting date
        String date_from_comminfromActivityfragment =ChallangeActivityFragment.startDate+" to "+ChallangeActivityFragment.endDate;
        // Both date labels show the whole challenge range as "start to end"; a picked day goes
        // into the separate selected_date_by_user labels instead.
        cld_weight_selecteddate.setText(date_from_comminfromActivityfragment);
        cld_answer_selecteddate.setText(date_from_comminfromActivityfragment);

        /**
         * cld:=challenge log date for askAanswer type
         */


        cld_answer_datebutton.setOnClickListener(new View.OnClickListener() {
            // Picker for the answer log. It follows the same steps as the weight picker below and
            // differs only in which label receives the chosen date.
            @Override
            public void onClick(View v)
            {
                Date startdateobject=null;
                Date enddateobject=null;
                String startdate ;
                String enddate;

                startdate = ChallangeActivityFragment.startDate;
                enddate= ChallangeActivityFragment.endDate;

                Log.d(TAG, "Checkingn start date and end date"+startdate+":"+enddate);

                // Challenge start and end dates must be in "yyyy-MM-dd" form; the parsed values
                // are midnight of those days in the device's time zone.
                SimpleDateFormat simpledateformat=new SimpleDateFormat("yyyy-MM-dd");


                try
                {
                    startdateobject = simpledateformat.parse(startdate);
                    Log.d(TAG, "Checkingn date object"+startdateobject);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                try
                {
                    enddateobject=simpledateformat.parse(enddate);
                    Log.d(TAG, "Checkingn date endobject"+enddateobject);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }


                // Widens the range by one day on each side so the strict after/before test below
                // still accepts the start and end days themselves. Example: choosing the end day
                // gives its midnight, which is before midnight of the following day, so it passes;
                // choosing the day after the end equals the upper bound and fails.
                Calendar startdatecalander=Calendar.getInstance();
                startdatecalander.setTimeInMillis(startdateobject.getTime());
                startdatecalander.add(Calendar.DATE, -1);

                Calendar enddatecalander=Calendar.getInstance();
                enddatecalander.setTimeInMillis(enddateobject.getTime());
                enddatecalander.add(Calendar.DATE,1 );
                Log.d(TAG,"enddatecalander.get(Calendar.MONTH)"+enddatecalander.get(Calendar.MONTH));

                //Date picker dialogue
                fromDatePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so one is added before it goes through
                        // AddZeroInHourOrMinute.addzero; the day is appended without that call.
                        // Example: monthOfYear 2 becomes month 3.
                        String datecomming=year + "-"+AddZeroInHourOrMinute.addzero(String.valueOf(monthOfYear + 1))+"-"+dayOfMonth;
                        Log.d(TAG,"Checking...here date...."+datecomming);
                        ///setting date time in range
                        SimpleDateFormat date=new SimpleDateFormat("yyyy-MM-dd");
                        Date t;
                        try
                        {
                            t = date.parse(datecomming);
                            Log.d(TAG,"Checking here befor comparing" +
                                    ".startdate..."+date.format(startdatecalander.getTime())+"enddate : "+date.format(enddatecalander.getTime()));
                            // Both bounds are exclusive, which the one-day widening above turns
                            // into an inclusive start-to-end range.
                            Boolean check=(t.after(startdatecalander.getTime())&&t.before(enddatecalander.getTime()));
                            Log.d(TAG,"Checking...herer....time....boolean..."+check);
                            // Only an in-range date replaces sending_date; a rejected pick keeps
                            // the earlier choice and only shows a toast.
                            if(check==true)
                            {
                                sending_date=""+datecomming;
                                selected_date_by_user_for_answer.setText(sending_date);
                            }else
                                Toast.makeText(mActivity,"Your are selecting wrong date",100).show();

                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }


                    }
                }, enddatecalander.get(Calendar.YEAR),enddatecalander.get(Calendar.MONTH),enddatecalander.get(Calendar.DAY_OF_MONTH));


                // The comparison is exact to the millisecond. The server date has a time of day
                // while enddateobject is midnight, so the end date becomes the cap only when the
                // server time is exactly that midnight. Otherwise the server date is the cap, even
                // when it lies past the end date; in that case the check in onDateSet refuses the
                // later days.
                if(serverdateobject.compareTo(enddateobject)==0)
                {

                    fromDatePickerDialog.getDatePicker().setMaxDate(enddateobject.getTime());
                }else
                {
                    fromDatePickerDialog.getDatePicker().setMaxDate(serverdateobject.getTime());
                }

                // The minimum is the unwidened start date, so days before the challenge cannot be
                // picked at all.
                fromDatePickerDialog.getDatePicker().setMinDate(startdateobject.getTime());
                fromDatePickerDialog.show();
            }
        });



        // Picker for the weight log. It uses the same range rules as the answer picker, but the
        // chosen date goes to selected_date_by_user_for_weight. Both pickers write sending_date,
        // so a date picked in one section is also used by the other save path.
        cld_datebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

               Date startdateobject=null;
               Date enddateobject=null;
               String startdate ;
               String enddate;

                startdate = ChallangeActivityFragment.startDate;
                enddate= ChallangeActivityFragment.endDate;

               Log.d(TAG, "Checkingn start date and end date"+startdate+":"+enddate);

                SimpleDateFormat simpledateformat=new SimpleDateFormat("yyyy-MM-dd");


                try {
                    startdateobject = simpledateformat.parse(startdate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                try {
                    enddateobject=simpledateformat.parse(enddate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                try {
                    enddateobject=simpledateformat.parse(enddate);
                    Log.d(TAG, "Checkingn date endobject"+enddateobject);
                } catch (ParseException e)
                {
                        e.printStackTrace();
                }


                Calendar startdatecalander=Calendar.getInstance();
                startdatecalander.setTimeInMillis(startdateobject.getTime());
                startdatecalander.add(Calendar.DATE, -1);

                Calendar enddatecalander=Calendar.getInstance();
                enddatecalander.setTimeInMillis(enddateobject.getTime());
                enddatecalander.add(Calendar.DATE,1 );
                Log.d(TAG,"enddatecalander.get(Calendar.MONTH)"+enddatecalander.get(Calendar.MONTH));

                fromDatePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String datecomming=year + "-"+AddZeroInHourOrMinute.addzero(String.valueOf(monthOfYear + 1))+"-"+dayOfMonth;
                        Log.d(TAG,"Checking...here date...."+datecomming);
                        ///setting date time in range
                        SimpleDateFormat date=new SimpleDateFormat("yyyy-MM-dd");
                        Date t;
                        try
                        {
                            t = date.parse(datecomming);
                            Log.d(TAG,"Checking here befor comparing" +
                                    ".startdate..."+date.format(startdatecalander.getTime())+"enddate : "+date.format(enddatecalander.getTime()));
                            Boolean check=(t.after(startdatecalander.getTime())&&t.before(enddatecalander.getTime()));

                            Log.d(TAG,"Checking...herer....time....boolean..."+check);

                            if(check==true)
                            {
                                sending_date=""+datecomming;
                                selected_date_by_user_for_weight.setText(sending_date);

                            }else
                                Toast.makeText(mActivity,"Your are selecting wrong date",100).show();

                        }catch (ParseException e)
                             {
                                 e.printStackTrace();
                             }
                    }
                }, enddatecalander.get(Calendar.YEAR), enddatecalander.get(Calendar.MONTH), enddatecalander.get(Calendar.DAY_OF_MONTH));


                if(serverdateobject.compareTo(enddateobject)==0)
                {
                    fromDatePickerDialog.getDatePicker().setMaxDate(enddateobject.getTime());
                }else
                fromDatePickerDialog.getDatePicker().setMaxDate(serverdateobject.getTime());

                fromDatePickerDialog.getDatePicker().setMinDate(startdateobject.getTime());
                fromDatePickerDialog.show();

            }
        });



        return v;
    }

    /**
     * Posts the typed weight, the chosen date and the current challenge id to
     * Url.saveChallangeWeightLog. The reply comes back to onResult under requestIndex, which is
     * REQUEST_INDEX_ONE when called from the save button.
     */
    public void saveweighttypedate(int requestIndex)
    {
        JSONObject postData = new JSONObject();

        String usepwd=wellnessprefrences.getWellness360_userpwd()		;
        String username=wellnessprefrences.getWellness_me_data_username()		;
        // Credentials from preferences are handed to HttpUtility before every request in this
        // class, just before the task is built.
        HttpUtility.setAuthString(username,usepwd);

        String url= Url.saveChallangeWeightLog;
        String logsValue;
        logsValue=cld_weight.getText().toString();
        Log.d(TAG,"Chceking................hrerererere log value...."+logsValue);
        // A date counts as chosen only once one of the pickers has accepted a date inside the
        // range. A weight of exactly "0" is rejected, just like an empty field.
        if(logsValue.equals("")||logsValue.equalsIgnoreCase("0")||sending_date.equals(""))
        {


            // When the date is missing, the date message wins even if the weight is also empty.
            // Only the exact text "0" counts as zero, so "0.0" passes.
            if(sending_date.equals(""))
            {
                Toast.makeText(mActivity,"Please select date",100).show();
            }else
            {
                Toast.makeText(mActivity,"Please enter weight value",100).show();
            }

        }else
        {
            int monthsepartevalue=fromDatePickerDialog.getDatePicker().getMonth()+1;
            Log.d(TAG,"Chceking................hrerererere log value....");
            // The progress dialog goes up only after validation passes, so rejected input never
            // leaves it showing.
            showpDialog();

            String dateObject=""+fromDatePickerDialog.getDatePicker().getYear()+"-"+
                    fromDatePickerDialog.getDatePicker().getDayOfMonth()+"-"+monthsepartevalue;

            // Both save requests identify the challenge by ChallangeActivityFragment.challengeId_,
            // not by the challengeId field filled from the detail reply.
            String challangeid=ChallangeActivityFragment.challengeId_;

            Log.d(TAG,"Printing.......log material..."+url+":"+logsValue+":"+sending_date+":"+challangeid);

            try
            {
                postData.put("logsValue", logsValue);
                // sending_date is the date last accepted by one of the pickers.
                postData.put("logDate", sending_date);
                postData.put("challengeId", challangeid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,null, postData, HTTPConstantUtil.POST, 4, "", true);
            Log.d(TAG,"Checking.....here..saveing weight type url "+url+" json object"+postData);

            // The request index is passed to the task as a string; onResult compares the index it
            // receives with the REQUEST_INDEX constants to pick its branch.
            asyncTask.execute(Url.saveChallangeWeightLog,""+requestIndex);

        }

    }

    /**
     * Posts the chosen answer to Url.saveChallangeAnswerLog. The body holds the label text of the
     * checked radio button, the detail id from the earlier detail reply, the challenge id and
     * sending_date.
     */
    public void saveAnswerTypeChallange(int requestIndex)
    {
        JSONObject postData = new JSONObject();
        String usepwd=wellnessprefrences.getWellness360_userpwd();
        String username=wellnessprefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username,usepwd);
        int selectedId=rg.getCheckedRadioButtonId();
        // With nothing checked, getCheckedRadioButtonId returns View.NO_ID and findViewById
        // returns null, which is caught just below.
        RadioButton optionrb= (RadioButton)v.findViewById(selectedId);
        if(optionrb==null)
        {
            Toast.makeText(mActivity,"please select an answer",100).show();
            return;
        }

        try
        {
            // If the detail reply has not arrived yet, this value is still null, and
            // JSONObject.put then removes the key instead of storing it.
            postData.put("challengeActivityDetailId", challengeActivityDetailsId);
            postData.put("challengeId", ChallangeActivityFragment.challengeId_);
            postData.put("optionText",optionrb.getText().toString() );
            postData.put("logDate", sending_date);
            Log.d(TAG,"Checking...here...."+postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The date check runs after the body is built, so an unchecked answer is reported before a
        // missing date.
        if(!sending_date.equals(""))
        {
            showpDialog();
            HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,null, postData, HTTPConstantUtil.POST, 4, "", true);
            asyncTask.execute(Url.saveChallangeAnswerLog,""+requestIndex);


        }else
        {
            Toast.makeText(mActivity,"please select date",100).show();
        }

    }



    /**
     * Fetches the challenge detail by GET with an empty body, appending
     * ChallangeActivityFragment.challengeId_ directly to the base URL. No progress dialog is shown
     * for it, but hidepDialog still runs when it ends.
     */
    public void  getchallangedetail(int requestIndex)
    {
        JSONObject postData = new JSONObject();
        String usepwd=wellnessprefrences.getWellness360_userpwd()		;
        String username=wellnessprefrences.getWellness_me_data_username()		;
        HttpUtility.setAuthString(username,usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,null, postData, HTTPConstantUtil.GET, 0, "", true);
        asyncTask.execute(Url.getchallangactivitDetail+ChallangeActivityFragment.challengeId_,""+requestIndex);
    }


    @Override
    public void onCancel() {

        // Only hides the dialog; sending_date and the checked answer stay as they were.
        Log.d(TAG,"Here you are in on cancel");
        hidepDialog();

    }

    /**
     * These helpers work through the static NavigationDrawerActivity_Object and do nothing while
     * that activity is finishing. They post the show or dismiss to its UI thread, so callbacks can
     * use them from any thread.
     */
    private static void showpDialog()
    {
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())
            if(!pDialog.isShowing())
                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

                    public void run() {
                        pDialog.show();
                    }
                });

    }

    private static void hidepDialog()
    {
        if(!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing())
            if(pDialog.isShowing() && pDialog != null)
            {
                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {

                    public void run() {
                        pDialog.dismiss();
                    }
                });
            }
    }

    @Override
    public void onError(String statuscode, int requestindex) {
        Log.d(TAG,"here you are checking...401 status "+statuscode);
        hidepDialog();
        // statuscode must be a decimal integer string for Integer.valueOf. The dialog is hidden
        // first, so it is gone before the error message appears.
        int st_code=Integer.valueOf(statuscode);
        Log.d(TAG,"here you are checking...401 status "+statuscode);
        erorMessagemethod(st_code);

    }

    @Override
    public void onNetworkEroor(int request_index) {
        // Network failures get their own message, separate from both status-code messages.
        Log.d(TAG, "We are experience some problem");
        hidepDialog();
        Log.d(TAG, "We are experience some problem");
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }

    /**
     * Status 401 gets DIALOG_NETWORK_MESSAG2; every other status shares DIALOG_NETWORK_MESSAG3.
     */
    public void erorMessagemethod(int st_code)
    {
        if(st_code==401)
        {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        }else
        {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,
                    DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }

    }

    @Override
    public void onResult(String result, int request_index)
    {

        // Hidden first for every request index, including the detail request, which never showed
        // it.
        hidepDialog();
        // Weight save succeeded: the screen returns to a new ChallangeActivityFragment given the
        // static bundle, so it gets the same arguments as the screen that opened this one.
        if(HTTPConstantUtil.REQUEST_INDEX_ONE==request_index)
        {
            Log.d(TAG, "Checking here after wiegh log..."+result);
            FragmentManager fm = mActivity.getSupportFragmentManager();

            ChallangeActivityFragment caf=new ChallangeActivityFragment();
            try
            {
                // Errors from hiding the keyboard are only logged, so they cannot stop the
                // navigation below.
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
            }catch (Exception e)
            {
                Log.d(TAG,"Exception in ing keyboard",e);
            }
            caf.setArguments(ChallangeActivityFragment.bundle);
            // commit() is queued rather than run at once, so the static adapter and pager read
            // next are still the ones set before this transaction; the pager is moved to its first
            // page.
            fm.beginTransaction().replace(R.id.container_body, caf).commit();
            int adapterCount=ChallangeActivityFragment.adapter.getCount();
            Log.d(TAG, "Checking here..experiement..."+adapterCount);
            ChallangeActivityFragment.pager.setCurrentItem(0);
            Toast.makeText(mActivity,"Weight log successfully",100).show();

        }




        if(HTTPConstantUtil.REQUEST_INDEX_TWO==request_index)
        {
            Log.d(TAG, "Checking here after wiegh log..."+result);

            try
            {
                JSONObject jsonobject1=new JSONObject(result);
                // When "data" is absent or null, the fields keep their earlier values; on a first
                // reply the question stays null and the text view shows nothing.
                if(!jsonobject1.isNull("data"))
                {
                    JSONObject jsonobject=jsonobject1.getJSONObject("data");
                    Log.d(TAG,"Checking herf.er.e..printing..."+jsonobject);
                    // Each present key is read as a string; an absent or JSON-null key becomes the
                    // text "null", and that text is what shows if the question is missing.
                    challengeActivityDetailsId=!jsonobject.isNull("challengeActivityDetailsId")?
                            jsonobject.getString("challengeActivityDetailsId"):"null";
                    challengeId=!jsonobject.isNull("challengeId")?jsonobject.getString("challengeId"):"null";
                    question=!jsonobject.isNull("question")?jsonobject.getString("question"):"null";
                    option2=!jsonobject.isNull("option2")?jsonobject.getString("option2"):"null";
                    healthIndicator=!jsonobject.isNull("healthIndicator")?jsonobject.getString("healthIndicator"):"null";
                    growth=!jsonobject.isNull("growth")?jsonobject.getString("growth"):"null";

                }

            } catch (JSONException e)
            {
                // A malformed reply is only logged; setText below still runs with whatever
                // question currently holds.
                e.printStackTrace();
            }

            Log.d(TAG,"Check while setting question time..."+question+challengeActivityDetailsId+challengeId+
            question+option2+healthIndicator+growth);


            cdl_asked_question.setText(question);



        }

        // Answer save succeeded: the same return path as the weight branch is used, with a
        // different toast.
        if(HTTPConstantUtil.REQUEST_INDEX_THREE==request_index)
        {

            Log.d(TAG,"Checking....here...result  "+result);


            FragmentManager fm = mActivity.getSupportFragmentManager();
            ChallangeActivityFragment caf=new ChallangeActivityFragment();
            try
            {
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
            }catch (Exception e)
            {
                Log.d(TAG,"Exception in ing keyboard",e);
            }
            caf.setArguments(ChallangeActivityFragment.bundle);
            fm.beginTransaction().replace(R.id.container_body, caf).commit();
            int adapterCount=ChallangeActivityFragment.adapter.getCount();
            Log.d(TAG, "Checking here..experiement..."+adapterCount);
            ChallangeActivityFragment.pager.setCurrentItem(0);
            Toast.makeText(mActivity,"Answer log successfully",100).show();



        }



    }
}
