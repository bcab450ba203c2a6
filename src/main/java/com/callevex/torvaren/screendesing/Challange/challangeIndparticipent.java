/*
 * Shows a challenge's individual participants as a list headed "Participants". onCreateView shows
 * a progress bar. Only when the static challangepartic_boolean flag is already true does it hide
 * the bar and attach ChallangeParticipentAdapter. The adapter holds no items of its own: it reads
 * ChallangeActivityFragment's parallel static ind_challange_* arrays by row position and formats
 * each row's value by its log type, with units taken from WellnessPrefrences.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

public class challangeIndparticipent extends BaseFragment {
    public static String TAG = challangeIndparticipent.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance, and no code in this class sets it. If it
     * is false when onCreateView runs, the progress bar stays visible and the list gets no
     * adapter.
     */
    public static Boolean challangepartic_boolean=false;
    ImageLoader imageloader;
    /**
     * Assigned only in the flag-true branch of onCreateView, beside the adapter; getView reads the
     * weight and distance units from it.
     */
    WellnessPrefrences wellnessprefences;
    LinearLayout challange_parti_progress_bar_ll;
    /**
     * Assigned on every onCreateView; getView reads the image URL prefix from it.
     */
    WellnessPrefrences wellnessPrefrences;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.challange_partci_xml, container, false);
        imageloader = new ImageLoader(mActivity);
        TextView partit=(TextView)v.findViewById(R.id.team_text);
        partit.setText("Participants");
        wellnessPrefrences=new WellnessPrefrences(mActivity);
        challange_parti_progress_bar_ll=(LinearLayout)v.findViewById(R.id.challange_parti_progress_bar_ll);
        challange_parti_progress_bar_ll.setVisibility( View.VISIBLE);
        if(challangepartic_boolean){
            challange_parti_progress_bar_ll.setVisibility( View.GONE);
            // Created only after imageloader and both preference fields exist, because getView
            // dereferences all three. No User items are ever added, so rows come only from the
            // getCount and getView overrides.
            ChallangeParticipentAdapter Challange_participent_userlist_adaptr = new ChallangeParticipentAdapter(this.getActivity(),0);
            wellnessprefences=new WellnessPrefrences(mActivity);
            ListView Notification_offers_tracker_list = (ListView) v.findViewById(R.id.challange_list);
            Notification_offers_tracker_list.setAdapter(Challange_participent_userlist_adaptr);
        }
        return v;
    }
    public void fileterDateforlistviewRowofparticipent(){

    }

    /**
     * Rows come from ChallangeActivityFragment's static ind_challange_* arrays, indexed by
     * position, not from ArrayAdapter's item list.
     */
    public class  ChallangeParticipentAdapter extends ArrayAdapter<User> {


        public ChallangeParticipentAdapter(Context context,int resource) {
            super(context, 0,resource);


        }

        @Override
        public int getCount() {
            // The name array sets the row count. getView indexes the value, log type, picture and
            // rank arrays with the same position, so each must be at least this long or getView
            // throws ArrayIndexOutOfBoundsException.
            return ChallangeActivityFragment.ind_challange_username.length ;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView keeps its old contents, so each field shown is set again
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challange_participent_row, parent, false);
            }
            // Lookup view for data population
            TextView chlnge_participent_val = (TextView) convertView.findViewById(R.id.chlnge_participent_val);
            TextView chlnge_participent_lbs_kg=(TextView)convertView.findViewById(R.id.chlnge_participent_lbs_kg);
            TextView chlnge_participent_uname=(TextView) convertView.findViewById(R.id.chlnge_participent_uname);
            TextView chlnge_participent_urank=(TextView) convertView.findViewById(R.id.chlnge_participent_urank);
            TextView chlnge_participent_logstype=(TextView) convertView.findViewById(R.id.chlnge_participent_logstype);
            RoundedImageView chlnge_participent_upic=(RoundedImageView) convertView.findViewById(R.id.chlnge_participent_upic);

            // Populate the data into the template view using the data object
             chlnge_participent_uname.setText(ChallangeActivityFragment.ind_challange_username[position]);
            Log.d(TAG,"Checking here user partcipen value..."+ChallangeActivityFragment.ind_challange_val[position]);
            // An unparsable or null value leaves val at 0. For "12.0" the remainder 12.0 % 1 is 0,
            // so the int 12 is formatted; "2.5" leaves 0.5 and is shown as 2.5. This text is
            // replaced by appendingstring at the end of getView.
            double val=0;
            try {
                val = Double.valueOf(ChallangeActivityFragment.ind_challange_val[position]);
            }catch (Exception ex){}
            if (val % 1 == 0) {
               int val_int=(int)val;
                chlnge_participent_val.setText(InsertCommaUtil.insertCommas(new StringBuilder().append(val_int).toString()));
            } else {
                //input is not a whole number
                chlnge_participent_val.setText(InsertCommaUtil.insertCommas(new StringBuilder().append(val).toString()));
            }
            // The unit label ends GONE in both branches; the weight unit reaches the screen inside
            // appendingstring.
            if (ChallangeActivityFragment.ind_challange_logtype[position].equalsIgnoreCase("Weight")){
                chlnge_participent_lbs_kg.setVisibility(View.GONE);

                String Wegihtunit=wellnessprefences.getWellness_me_data_up_weightUnit();
                chlnge_participent_lbs_kg.setText(Wegihtunit);
            }
            else{
                chlnge_participent_lbs_kg.setVisibility(View.GONE);

            }
            String urlprefix=wellnessPrefrences.getWellness_ImageUrlPrefix();
            String imageuirl="https://" + urlprefix + ".s3.amazonaws.com/" + ChallangeActivityFragment.ind_challange_userpic[position];
            imageloader.DisplayImage(imageuirl,chlnge_participent_upic,"userPic");

            // Rank comes from the rank array for this position, not from the row order.
            String rank= String.valueOf(ChallangeActivityFragment.ind_challange_rank[position]);
            chlnge_participent_urank.setText(new StringBuilder().append(rank).toString());
            String appendingstring;
            // Picks one of four formats by case-insensitive log type: Answer, Weight, Distance, or
            // any other type, shown as number plus type name.
            if (ChallangeActivityFragment.ind_challange_logtype[position].equalsIgnoreCase("Answer")) {

                double answer_value_double=0;
                try {
                    // Parsed as a float and truncated by the int cast, so "3.7" counts as 3. Zero
                    // or an unparsable value shows plain "0".
                    answer_value_double= Float.valueOf(ChallangeActivityFragment.ind_challange_val[position]);
                }catch (Exception ex){}
                int answer_value= (int) answer_value_double;
                if (answer_value!=0){
                    // goalType must be non-null here. With "challenge_goal", 3 becomes "3 "
                    // followed by the row's log type; otherwise only "3 " is shown.
                    if (ChallangeActivityFragment.goalType.equalsIgnoreCase("challenge_goal")) {
                                /*ex. 'x'times*/
                        appendingstring = String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(answer_value).append(" ").toString())) + ChallangeActivityFragment.ind_challange_logtype[position];
                    }
                    else{
                        appendingstring= String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(answer_value).append(" ").toString())) ;

                    }
                }
                else{
                    appendingstring="0";
                }
            }   else if (ChallangeActivityFragment.ind_challange_logtype[position].equalsIgnoreCase("Weight")){

                double Weightval=0;
                String Weightunit=wellnessprefences.getWellness_me_data_up_weightUnit();
                try {
                    Weightval = Double.valueOf(ChallangeActivityFragment.ind_challange_val[position]);
                }catch (Exception ex){}
                /* ex. 2 lbs lost*/
                String checkgainedlost_weight="";
                // Zero or positive reads "lost"; a negative value is made positive and reads
                // "gained". With unit "Lbs", "-2" gives "2 lbs gained" and zero gives "0  lbs
                // lost" with two spaces. Weightunit must be non-null for toLowerCase.
                if (Weightval % 1 == 0) {
                    int a = (int) Weightval;
                    if (a >= 0) {
                        checkgainedlost_weight = "lost";
                    }else {
                        a=Math.abs(a);
                        checkgainedlost_weight="gained";

                    }
                    if (a != 0)
                        appendingstring = String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(a).toString())) + " " + Weightunit.toLowerCase()+" "+checkgainedlost_weight;
                    else
                        appendingstring = "0" + "  " + Weightunit.toLowerCase()+" "+checkgainedlost_weight;
                } else {
                //input is not a whole number
                     /* ex. 2 lbs lost*/
                    if (Weightval >= 0) {
                        checkgainedlost_weight = "lost";
                    }else {
                        // A negative fraction such as -1.5 is flipped to 1.5 and shown as gained.
                        Weightval=Math.abs(Weightval);
                        checkgainedlost_weight="gained";
                    }
                    if (Weightval != 0 && Weightval != 0)
                    appendingstring = String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(Weightval).toString())) + " " + Weightunit.toLowerCase()+" "+checkgainedlost_weight;
                    else
                        appendingstring = "0 " + Weightunit.toLowerCase()+" "+checkgainedlost_weight;
                }

            }  else if (ChallangeActivityFragment.ind_challange_logtype[position].equalsIgnoreCase("Distance")){

                /*ex. 4.3 miles */
                double Distanceval=0;
                String distanceunit=wellnessprefences.getWellness_me_data_up_distanceUnit();
                try {
                    Distanceval = Double.valueOf(ChallangeActivityFragment.ind_challange_val[position]);
                }catch (Exception ex){}
                // Both cases append the unit and then the log type itself: "4.3" reads "4.3 <unit>
                // Distance" and "5.0" is cut to "5 <unit> Distance".
                if (Distanceval % 1 == 0) {
                    int b=(int)Distanceval;
                    appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(b).toString())) +" " +distanceunit+" " +ChallangeActivityFragment.ind_challange_logtype[position];

                } else {
                    //input is not a whole number
                    appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(Distanceval).toString())) +" " +distanceunit+" " +ChallangeActivityFragment.ind_challange_logtype[position];
                }
            } else{

                /*ex 4 times    Steps*/
                double steps_cal_val=0;
                // For any other type, "4000.0" is cut to the int 4000, comma-formatted, and
                // followed by the type name.
                try {
                    steps_cal_val = Double.valueOf(ChallangeActivityFragment.ind_challange_val[position]);
                }catch (Exception ex){}
                if (steps_cal_val % 1 == 0) {
                    int stepCalVal= (int) steps_cal_val;
                    appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(stepCalVal).toString())) +" " +ChallangeActivityFragment.ind_challange_logtype[position];

                } else {
                //input is not a whole number
                    appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(steps_cal_val).toString())) +" " +ChallangeActivityFragment.ind_challange_logtype[position];

                }

            }
            // Replaces the plain number set near the top of getView.
            chlnge_participent_val.setText(appendingstring);
            Log.d(TAG,"How many time convertView printing.....");
            return convertView;

        }

    }




}
