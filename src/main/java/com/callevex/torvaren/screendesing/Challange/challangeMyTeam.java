/*
 * Shows the user's team in a challenge as a list ranked by row order, in the same layout as the
 * participants screen. onCreateView keeps the progress bar visible unless the static
 * hidingprogressbar flag is already true. updatechallangelog, reached through the
 * ChallangeLogUpdate interface, sets the flag and fills a view that already exists. Both paths
 * create imageloader, wellnessprefences and a ChallangeParticipentAdapter together. The adapter
 * reads ChallangeActivityFragment's static my_team_detail_* arrays by position and formats each
 * row's value by its log type.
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
import com.callevex.torvaren.screendesing.frag.ChallangeLogUpdate;
import com.callevex.torvaren.util.InsertCommaUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

public class challangeMyTeam extends BaseFragment implements ChallangeLogUpdate{
    /**
     * Holds the simple name of challangeIndparticipent, so log lines from both classes carry the
     * same tag.
     */
    public static String TAG = challangeIndparticipent.class.getSimpleName();
   /**
    * This flag is static and shared by all instances. ChallangeActivityFragment clears it when it
    * asks for a challenge's team. The list is built when it is true as onCreateView runs, or
    * at once by updatechallangelog.
    */
   public static Boolean hidingprogressbar=false;
    ImageLoader imageloader;
    WellnessPrefrences wellnessprefences;
    /**
     * Set in every onCreateView; updatechallangelog touches it only when getView() is non-null,
     * which means onCreateView has already assigned it.
     */
    LinearLayout challange_parti_progress_bar_ll;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) { View v = inflater.inflate(R.layout.challange_partci_xml, container, false);
        challange_parti_progress_bar_ll=(LinearLayout)v.findViewById(R.id.challange_parti_progress_bar_ll);
        challange_parti_progress_bar_ll.setVisibility( View.VISIBLE);

        if(hidingprogressbar){
            challange_parti_progress_bar_ll.setVisibility( View.GONE);

            // imageloader and wellnessprefences are assigned only here and in updatechallangelog,
            // next to the adapter. The adapter's getView uses both, so it must stay beside them.
            imageloader = new ImageLoader(mActivity);
            // Reads the name array's length, so that static array must be non-null whenever the
            // flag is true here.
            Log.d(TAG, "Checking her elengljlkdjf " + ChallangeActivityFragment.my_team_detail_uname.length);
            TextView partit=(TextView)v.findViewById(R.id.team_text);
            partit.setText("My team");

            // The ArrayAdapter's own item list stays empty; rows come from the getCount and
            // getView overrides.
            ChallangeParticipentAdapter Challange_participent_userlist_adaptr = new ChallangeParticipentAdapter(this.getActivity(),0);
            wellnessprefences=new WellnessPrefrences(mActivity);
            ListView Notification_offers_tracker_list = (ListView) v.findViewById(R.id.challange_list);
            Notification_offers_tracker_list.setAdapter(Challange_participent_userlist_adaptr);
        }
        return v;
    }

    @Override
    public void updatechallangelog() {
        // Sets the flag, and on a view that already exists hides the progress bar and builds the
        // list at once, as onCreateView does.
        hidingprogressbar=true;
        // getView() is null before onCreateView and after the view is destroyed. Then only the
        // flag is set, and the next onCreateView builds the list.
        if(getView()!=null){
            challange_parti_progress_bar_ll.setVisibility( View.GONE);
            imageloader = new ImageLoader(mActivity);
            wellnessprefences=new WellnessPrefrences(mActivity);
            ((TextView)getView().findViewById(R.id.team_text)).setText("My team");
            ((ListView) getView().findViewById(R.id.challange_list)).setAdapter(new ChallangeParticipentAdapter(this.getActivity(),0));
        }
    }

    /**
     * As an inner class it reads the enclosing fragment's imageloader and wellnessprefences each
     * time getView runs.
     */
    public class  ChallangeParticipentAdapter extends ArrayAdapter<User> {


        public ChallangeParticipentAdapter(Context context, int resource) {
            super(context, 0,resource);


        }

        @Override
        public int getCount() {
            // The name array sets the row count. The value, log type and picture arrays are
            // indexed with the same position and must be at least as long.
            return ChallangeActivityFragment.my_team_detail_uname.length ;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old contents until each field is set again below.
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
            chlnge_participent_uname.setText(ChallangeActivityFragment.my_team_detail_uname[position]);
            Log.d(TAG,"Checking here user partcipen value..."+ChallangeActivityFragment.my_team_detail_val[position]);
            // An unparsable or null value leaves 0. "12.0" has remainder 0 and shows 12, while
            // "2.5" shows 2.5. appendingstring replaces this text later in getView.
            double val=0;
            try {
                val = Double.valueOf(ChallangeActivityFragment.my_team_detail_val[position]);
            }catch (Exception ex){}
            if (val % 1 == 0) {
                int val_int=(int)val;
                chlnge_participent_val.setText(InsertCommaUtil.insertCommas(new StringBuilder().append(val_int).toString()));
            } else {
                //input is not a whole number
                chlnge_participent_val.setText(InsertCommaUtil.insertCommas(new StringBuilder().append(val).toString()));
            }
            // The unit label ends INVISIBLE on both branches, keeping its space in the row. Units
            // appear inside appendingstring instead.
            if (ChallangeActivityFragment.my_team_detail_logstype[position].equalsIgnoreCase("Weight")){
                chlnge_participent_lbs_kg.setVisibility(View.VISIBLE);

                chlnge_participent_lbs_kg.setVisibility(View.INVISIBLE);
                String Wegihtunit=wellnessprefences.getWellness_me_data_up_weightUnit();
            }
            else{

                chlnge_participent_lbs_kg.setVisibility(View.INVISIBLE);
            }
            String urlprifix=wellnessprefences.getWellness_ImageUrlPrefix();
            // Same URL scheme as the participants screen: the stored prefix as the S3 bucket host,
            // then the row's picture path.
            String imageuirl="https://" + urlprifix + ".s3.amazonaws.com/" + ChallangeActivityFragment.my_team_detail_userpic[position];
            imageloader.DisplayImage(imageuirl,chlnge_participent_upic,"userPic");

            String appendingstring;
            // Four formats by case-insensitive log type: Answer, Weight, Distance, and any other
            // type shown as number plus type name.
            if (ChallangeActivityFragment.my_team_detail_logstype[position].equalsIgnoreCase("Answer")) {

                double answer_value_double=0;
                try {
                    // The float parse and int cast truncate, so "3.7" counts as 3. Zero or an
                    // unparsable value shows "0".
                    answer_value_double= Float.valueOf(ChallangeActivityFragment.my_team_detail_val[position]);
                }catch (Exception ex){}
               int answer_value= (int) answer_value_double;
                if (answer_value!=0){
                    // goalType must be non-null here. With "challenge_goal", 3 becomes "3 " plus
                    // the row's log type; otherwise just "3 ".
                    if (ChallangeActivityFragment.goalType.equalsIgnoreCase("challenge_goal")) {
                        /*ex. 'x'times*/
                        appendingstring = String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(answer_value).append(" ").toString())) + ChallangeActivityFragment.my_team_detail_logstype[position];
                    }
                    else{
        appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(answer_value).append(" ").toString())) ;
                    }

                }
                else{
                	appendingstring="0";
                }
            }   else if (ChallangeActivityFragment.my_team_detail_logstype[position].equalsIgnoreCase("Weight")){

                double Weightval=0;
                String Weightunit=wellnessprefences.getWellness_me_data_up_weightUnit();
                try {
                    Weightval = Double.valueOf(ChallangeActivityFragment.my_team_detail_val[position]);
                }catch (Exception ex){}
                /* ex. 2 lbs lost*/
                String checkgainedlost_weight="";

                // Non-negative reads "lost"; a negative value is made positive and reads "gained".
                // With unit "Lbs", "-2" gives "2 lbs gained" and zero gives "0  lbs lost" with two
                // spaces. The unit must be non-null for toLowerCase.
                if (Weightval % 1 == 0) {
                    int a=(int)Weightval;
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
                        // A negative fraction such as -1.5 becomes 1.5 and reads gained.
                        Weightval=Math.abs(Weightval);
                        checkgainedlost_weight="gained";
                    }
                    if (Weightval != 0 && Weightval != 0)
                    appendingstring = String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(Weightval).toString())) + " " + Weightunit.toLowerCase()+" "+checkgainedlost_weight;
                    else
                    appendingstring = "0" +"  " +Weightunit.toLowerCase()+" "+checkgainedlost_weight;
                }

            }  else if (ChallangeActivityFragment.my_team_detail_logstype[position].equalsIgnoreCase("Distance")){

                /*ex. 4.3 miles */
                double Distanceval=0;
                String distanceunit=wellnessprefences.getWellness_me_data_up_distanceUnit();
                try {
                    Distanceval = Double.valueOf(ChallangeActivityFragment.my_team_detail_val[position]);
                }catch (Exception ex){}
                // Both cases append the unit and then the log type: "4.3" gives "4.3 <unit>
                // Distance" and "5.0" gives "5 <unit> Distance".
                if (Distanceval % 1 == 0) {
                    int b=(int)Distanceval;
                    appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(b).toString())) +" " +distanceunit+" " +ChallangeActivityFragment.my_team_detail_logstype[position];

                } else {
                    //input is not a whole number
                    appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(Distanceval).toString())) +" " +distanceunit+" " +ChallangeActivityFragment.my_team_detail_logstype[position];
                }
            } else{

                /*ex 4 times    Steps*/
                double steps_cal_val=0;
                try {
                    steps_cal_val = Double.valueOf(ChallangeActivityFragment.my_team_detail_val[position]);
                }catch (Exception ex){}
                // For any other type, "4000.0" is cut to 4000, comma-formatted, and followed by
                // the type name.
                if (steps_cal_val % 1 == 0) {
                        int stepCalVal= (int) steps_cal_val;
                        appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(stepCalVal).toString())) +" " +ChallangeActivityFragment.my_team_detail_logstype[position];

                } else {
                //input is not a whole number
                    appendingstring=String.valueOf(InsertCommaUtil.insertCommas(new StringBuilder().append(steps_cal_val).toString())) +" " +ChallangeActivityFragment.my_team_detail_logstype[position];

                }

            }
            chlnge_participent_val.setText(appendingstring);
            // Rank is the position plus one, so position 0 shows 1 and the arrays' order decides
            // the ranking. No rank array is read, unlike the participants screen.
            String rank= String.valueOf(position+1);
            chlnge_participent_urank.setText(new StringBuilder().append(rank).toString());
            return convertView;

        }

    }



}
