/*
 * Turns parallel caller-owned lists into ListView rows showing an app logo, a provider name and an
 * active switch, and logs each row build and toggle. getView reads every list at the row's
 * position and fetches the logo by URL from the stored image prefix. It sends switch changes to
 * HandleClick with the row position, looked up when the switch changes. Rows whose provider is
 * Healthkit get a disabled switch.
 */
package com.callevex.torvaren.listadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.screen.fragment.appanddev.AppAndDeviceData;
import com.callevex.torvaren.screen.fragment.appanddev.HandleClick;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.ArrayList;

public class GridViewAdapterAT extends  BaseAdapter {

    public static String TAG = GridViewAdapterAT.class.getSimpleName();
    ArrayList<String> a_developer_account_id_;
    ArrayList<String> a_userappcredential_id_;
    ArrayList<String> a_developer_provider_name_;
    ArrayList<String> a_app_status_;
    ArrayList<String> a_app_logo_;
    ArrayList<String> a_user_app_type_;
    ArrayList<AppAndDeviceData> ADD;

    Context context;
    /**
     * Static, so all instances share it, and each constructor replaces it with an inflater from
     * its own context.
     */
    private static LayoutInflater inflater = null;
    RoundedImageView app_type_img;
    RoundedImageView app_img;
    TextView app_text_name;
    TextView app_type_section_name;
    LinearLayout app_type_linerlayout;
    ImageLoader imageloader;
    WebView web;
    // For checking the which Section cel is it
    String ACTIVITY="Activity";
    String BLOODGLUCOSE="BloodGlucose";
    String BLOODPRESSURE="BloodPressure";
    String BODYWEIGHTFAT="BodyWeightFat";
    String NUTRITION="Nutrition";

    SwitchCompat active_inactive;
    String adaptertype;
    WellnessPrefrences wellnessPrefrences;
    HandleClick handleclick_;
    String id_s;
    DisplayImageOptions options;
    /**
     * The lists are parallel by index. getCount counts only account ids, so the logo, status and
     * provider name lists must be at least as long or getView throws IndexOutOfBoundsException.
     */
    public GridViewAdapterAT(ArrayList<String> a_developer_account_id, ArrayList<String> a_userappcredential_id,
                             ArrayList<String> a_developer_provider_name, ArrayList<String> a_app_status,
                             ArrayList<String> a_app_logo, ArrayList<String> a_user_app_type,
                             Context mActivity,HandleClick handleclick
            ){
        a_developer_account_id_ =a_developer_account_id;
        a_userappcredential_id_ =a_userappcredential_id;
        a_developer_provider_name_ =a_developer_provider_name;
        a_app_status_ =a_app_status;
        a_app_logo_ =a_app_logo;
        a_user_app_type_=a_user_app_type;
        context=mActivity;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wellnessPrefrences =new WellnessPrefrences(mActivity);
        handleclick_=handleclick;

        // The same placeholder shows while loading, for an empty URL and on failure. RGB_565 uses
        // 2 bytes per pixel instead of 4, which halves memory for opaque logos.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_profile_icon) // resource or drawable
                .showImageForEmptyUri(R.drawable.default_profile_icon) // resource or drawable
                .showImageOnFail(R.drawable.default_profile_icon) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public int getCount() {
        return a_developer_account_id_.size();
    }

    @Override
    public Object getItem(int position) {
        return a_developer_account_id_.get(position);
    }

    @Override
    public long getItemId(int position) {
        // No stable ids: every position reports 0.
        return 0;
    }

    @Override
    public View getView( final int position, View convertView, final ViewGroup parent) {
        final View rowView;
        // A fresh row is inflated on each call and convertView is ignored, so the field references
        // below always point at the most recently built row.
        rowView = inflater.inflate(R.layout.listview_example_a_t, null);
        active_inactive = (SwitchCompat) rowView.findViewById(R.id.app_cn_dscn_img);
        app_img = (RoundedImageView) rowView.findViewById(R.id.app_image);
        app_text_name = (TextView) rowView.findViewById(R.id.app_text_name);

        Log.d(TAG,"Here Displaying image for Activity Tracker..."+position+" app logo "+a_app_logo_.get(position));
        String urlprefix_image=wellnessPrefrences.getWellness_ImageUrlPrefix();

        // The host is the stored prefix plus the S3 domain, and the position's logo entry is
        // appended to the apps-devices image path.
        ImageLoader.getInstance()
                .displayImage("https://"+urlprefix_image+".s3.amazonaws.com/image/apps-devices/" +a_app_logo_.get(position), app_img,options);

        Log.d(TAG,"Checking app status "+a_app_status_);
        // The comparison ignores case, so Active or active checks the switch. Every other value
        // unchecks it, and a null entry throws.
        if(a_app_status_.get(position).equalsIgnoreCase("Active")){
            active_inactive.setChecked(true);
        }else {
            active_inactive.setChecked(false);
        }

        app_text_name.setText(a_developer_provider_name_.get(position));

        // Set switchs on off listener/
        active_inactive.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener
                () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The parent must be a ListView or this cast throws. The position is asked of the
                // list when the switch changes, so it reflects where the row sits at that time.
                int listPosition=((ListView) parent).getPositionForView(rowView);

                Log.d(TAG,"Checking here tru false for swithc.."+isChecked+" and also check postion"+listPosition);

                // This cast holds because the listener is only set on the SwitchCompat found
                // above.
                handleclick_.onClick((SwitchCompat) buttonView,listPosition,isChecked);
            }
        });
        // The Healthkit switch cannot be toggled by the user.
        if(a_developer_provider_name_.get(position).equalsIgnoreCase("Healthkit")){

            // The checked state is set before the switch is disabled, so a Healthkit row still
            // shows its status. setEnabled does not fire the checked-change listener.
            active_inactive.setEnabled(false);
        }else
        {
            // Every other provider, matched without regard to case, gets a switch the user can
            // toggle.
            active_inactive.setEnabled(true);
        }


        return rowView;
    }

}
