/*
 * Shows a ranked list of all teams in a challenge, reading five static fields of
 * ChallangeActivityFragment: parallel arrays of team names, values, team members and log types,
 * plus goalType. onCreateView inflates the layout with its progress bar visible. It hides the bar
 * and attaches the adapter only when the static flag hidingprogressbar_allteam is already true.
 * The adapter takes its row count from the name array, while getView reads the other three arrays
 * at the same position, so they must be at least as long.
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

public class challangeAllTeam extends BaseFragment {
    ImageLoader imageloader;
    /**
     * The tag is built from challangeIndparticipent, so this fragment's log lines carry that
     * class's name.
     */
    public static String TAG = challangeIndparticipent.class.getSimpleName();
    WellnessPrefrences wellnessprefences;
    LinearLayout challange_parti_progress_bar_ll;
    /**
     * The flag is static, so every instance shares it and it keeps its value across fragment
     * recreation within the process. If it is still false when the view is created, the list is
     * never filled and the progress bar stays visible.
     */
    public static Boolean hidingprogressbar_allteam=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.challange_partci_xml, container, false);
        challange_parti_progress_bar_ll = (LinearLayout) v.findViewById(R.id.challange_parti_progress_bar_ll);
        challange_parti_progress_bar_ll.setVisibility(View.VISIBLE);
        if(hidingprogressbar_allteam) {


        challange_parti_progress_bar_ll.setVisibility(View.GONE);
        // initialize the imageloader class for all the method of imageloader
        imageloader = new ImageLoader(mActivity);
        // all_team_uname must be non-null from here on, because reading its length on a null array
        // throws NullPointerException.
        Log.d(TAG, "Checking her elengljlkdjf " + ChallangeActivityFragment.all_team_uname.length);

        TextView teamtext = (TextView) v.findViewById(R.id.team_text);
        teamtext.setText("All Teams");
        // Both resource ids are 0 and no list is passed, so the ArrayAdapter holds no User items
        // of its own. getCount and getView are overridden to read the static arrays instead.
        ChallangeParticipentAdapter adapter = new ChallangeParticipentAdapter(getActivity(), 0);
            // getView reads the weight and distance units from these preferences, so they must
            // exist before any row is drawn.
            wellnessprefences = new WellnessPrefrences(mActivity);
        ListView listView;
        listView = (ListView) v.findViewById(R.id.challange_list);
            listView.setAdapter(adapter);

        }

        // The view is returned whether or not the list was attached.
        return v;

    }

    /**
     * The class is inner rather than static so that rows can use the enclosing fragment's
     * wellnessprefences.
     */
    public class ChallangeParticipentAdapter extends ArrayAdapter<User> {

        public ChallangeParticipentAdapter(Context context, int textViewResourceId) {
            super(context, 0, textViewResourceId);
        }

        @Override
        public int getCount() {
            return ChallangeActivityFragment.all_team_uname.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // The row is inflated against the parent without being attached, so the row
                // layout's own layout_ attributes are honored.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challange_allteam_row, parent, false);
            }

            TextView chlnge_participent_val = (TextView) convertView.findViewById(R.id.chlnge_participent_val);
            TextView chlnge_participent_lbs_kg = (TextView) convertView.findViewById(R.id.chlnge_participent_lbs_kg);
            TextView chlnge_participent_uname = (TextView) convertView.findViewById(R.id.chlnge_participent_uname);
            TextView chlnge_participent_urank = (TextView) convertView.findViewById(R.id.chlnge_participent_urank);
            TextView chlnge_participent_logstype = (TextView) convertView.findViewById(R.id.chlnge_participent_logstype);
            RoundedImageView chlnge_participent_upic = (RoundedImageView) convertView.findViewById(R.id.chlnge_participent_upic);

            chlnge_participent_uname.setText(ChallangeActivityFragment.all_team_uname[position]);
            Log.d(TAG,"Checking here user partcipen value..."+ChallangeActivityFragment.all_team_val[position]);
            double val = 0;
            // A null or unparseable value is caught and leaves val at 0.
            try {
                val = Double.valueOf(ChallangeActivityFragment.all_team_val[position]);
            } catch (Exception e){

            }
            // val % 1 == 0 means the value has no fractional part, so 1200.0 is printed as the
            // integer 1200, while 12.5 keeps its decimals.
            if(val%1 == 0){
                val = (int)val;
                chlnge_participent_val.setText(new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((int) val)))).append(", ").append(ChallangeActivityFragment.all_team_teammeber[position]).toString());
            } else {
                chlnge_participent_val.setText(new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((Double) val)))).append(", ").append(ChallangeActivityFragment.all_team_teammeber[position]).toString());
            }
            // INVISIBLE rather than GONE hides the unit label but keeps its space in the row;
            // units are written into the value text instead.
            chlnge_participent_lbs_kg.setVisibility(View.INVISIBLE);

            // Each branch below builds the value part up to an open "(Average Team <log type>"
            // bracket. The final setText closes the bracket and adds the team member.
            String appendingstring = "";
            if(ChallangeActivityFragment.all_team_logstype[position].equalsIgnoreCase("Weight")){
                String Wegihtunit = wellnessprefences.getWellness_me_data_up_weightUnit();
                if(val % 1 ==0){
                    val = (int)val;
                    chlnge_participent_val.setText(new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((int)val)))).append(" ").append(Wegihtunit).append(", ").append(ChallangeActivityFragment.all_team_teammeber[position]).toString());
                } else {
                    chlnge_participent_val.setText(new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((Double) val)))).append(" ").append(Wegihtunit).append(", ").append(ChallangeActivityFragment.all_team_teammeber[position]).toString());
                }
            }

            if(ChallangeActivityFragment.all_team_logstype[position].equalsIgnoreCase("Answer")){
                int answer_value = 0;
                try {
                    // The value is parsed as a float and truncated, so "7.9" becomes 7; an
                    // unparseable value stays 0.
                    answer_value = Float.valueOf(ChallangeActivityFragment.all_team_val[position]).intValue();
                } catch (Exception e){

                }
                // A non-zero answer is passed through InsertCommaUtil.insertCommas with no space
                // before the bracket. Zero instead takes the literal "0 (Average Team ..." text,
                // which has a space.
                if(answer_value != 0) {
                    if (ChallangeActivityFragment.goalType.equalsIgnoreCase("challenge_goal")) {
                        appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((Integer) answer_value)))).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).toString();

                    } else {
                        appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((Integer) answer_value)))).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).toString();
                    }
                } else {
                     appendingstring = "0 (Average Team "+ChallangeActivityFragment.all_team_logstype[position];
                }
            } else if(ChallangeActivityFragment.all_team_logstype[position].equalsIgnoreCase("Weight")) {
                double weight_val = 0;

                String weightUnit = wellnessprefences.getWellness_me_data_up_weightUnit();
                try {
                    weight_val = Double.valueOf(ChallangeActivityFragment.all_team_val[position]);
                } catch (Exception e){

                }
                String unittype = "";
                // For a whole value the sign picks the word. 0 or more reads "lost", while a
                // negative value is made positive and reads "gained", so -3 gives "3
                // <unit>(Average Team Weight gained". The unit is lowercased in every weight text.
                if(( weight_val % 1) == 0){
                    int weight_val_int = (int)weight_val;
                    if(weight_val_int >= 0){
                        unittype ="lost";
                    } else {
                        weight_val_int = Math.abs(weight_val_int);
                        unittype ="gained";

                    }
                    if(weight_val_int != 0) {
                        appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf(weight_val_int)))).append(" ").append(weightUnit.toLowerCase()).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).append(" ").append(unittype).toString();
                    } else {
                        appendingstring = new StringBuilder().append("0 ").append(weightUnit.toLowerCase()).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).append(" ").append(unittype).toString();
                    }

                } else {
                    // The same sign rule applies to fractional values, so -2.5 becomes 2.5 with
                    // "gained".
                    if (weight_val >= 0) {
                        unittype ="lost";
                    } else {
                        weight_val = Math.abs(weight_val);
                        unittype ="gained";
                    }
                    if(weight_val == 0 && weight_val == 0){
                        appendingstring = new StringBuilder().append("0 ").append(weightUnit.toLowerCase()).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).append(" ").append(unittype).toString();
                    } else {
                        appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((Double) weight_val)))).append(" ").append(weightUnit.toLowerCase()).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).append(" ").append(unittype).toString();
                    }
                }
            } else if(ChallangeActivityFragment.all_team_logstype[position].equalsIgnoreCase("Distance")) {
                double Distanceval = 0;
                String distanceUnit = wellnessprefences.getWellness_me_data_up_distanceUnit();
                try {
                    Distanceval = Double.valueOf(ChallangeActivityFragment.all_team_val[position]);
                } catch (Exception e){

                }
                // The distance unit is appended with no space after the number, so 5 becomes "5"
                // followed directly by the unit and "(Average Team Distance".
                if(( Distanceval % 1) == 0){
                    int distance_val_int = (int)Distanceval;
                    appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf(distance_val_int)))).append(distanceUnit).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).toString();
                } else {
                    appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((Double) Distanceval)))).append(distanceUnit).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).toString();
                }
            } else {

                // Any other log type gets the number alone with no unit; a value such as 4200.0 is
                // shown without decimals.
                double stepCal = 0;
                try {
                    stepCal = Double.valueOf(ChallangeActivityFragment.all_team_val[position]);
                } catch (Exception e){

                }
                if(stepCal % 1 == 0){
                    int step_cal_val_int = (int) stepCal;
                    appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf(step_cal_val_int)))).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).toString();
                } else {
                    appendingstring = new StringBuilder().append(String.valueOf(InsertCommaUtil.insertCommas(String.valueOf((Double) stepCal)))).append("(Average ").append("Team ").append(ChallangeActivityFragment.all_team_logstype[position]).toString();
                }
            }
                // Completes the row text with the built part, a closing bracket, a comma and the
                // team member from all_team_teammeber; this replaces any value text set earlier in
                // this method.
                chlnge_participent_val.setText(new StringBuilder().append(appendingstring).append(")").append(", ").append(ChallangeActivityFragment.all_team_teammeber[position]).toString());
                // The rank is the position plus one, so the first array entry shows as rank 1 and
                // the arrays must already be in rank order.
                chlnge_participent_urank.setText(new StringBuilder().append(String.valueOf(position + 1)).toString());

            return convertView;
        }
    }

}
