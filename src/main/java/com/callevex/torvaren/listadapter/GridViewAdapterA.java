/*
 * Fills a ListView with one row per app or device, showing a logo, a provider name and an on/off
 * switch. The constructor keeps caller-owned parallel lists and builds the image options. getView
 * reads the same position from each list, loads the logo from a URL built from a stored prefix,
 * and passes switch toggles to the HandleClick callback. The lists are held by reference, so
 * caller changes show only after the adapter is notified.
 */
package com.callevex.torvaren.listadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class  GridViewAdapterA extends BaseAdapter {

    public static String TAG = GridViewAdapterA.class.getSimpleName();
    ArrayList<String> a_developer_account_id_;
    ArrayList<String> a_userappcredential_id_;
    ArrayList<String> a_developer_provider_name_;
    ArrayList<String> a_app_status_;
    ArrayList<String> a_app_logo_;
    ArrayList<String> a_user_app_type_;
    ArrayList<AppAndDeviceData> ADD;

    Context context;
    /**
     * Static, so all instances share it, and each constructor overwrites it with an inflater from
     * its own context.
     */
    private static LayoutInflater inflater = null;
    RoundedImageView app_type_img;
    RoundedImageView app_img;
    TextView app_text_name;
    TextView app_type_section_name;
    LinearLayout app_type_linerlayout;
    ImageLoader imageloader;

    // For checking the which Section cel is it
    String ACTIVITY="Activity";
    String BLOODGLUCOSE="BloodGlucose";
    String BLOODPRESSURE="BloodPressure";
    String BODYWEIGHTFAT="BodyWeightFat";
    String NUTRITION="Nutrition";

    SwitchCompat app_con_discn_img;
    String adaptertype;
    DisplayImageOptions options;
    WellnessPrefrences wellnessPrefrences;
    HandleClick handleclick_;

    /**
     * The lists are parallel: index i in each describes the same row. getCount uses only the
     * account id list, so the logo, status and provider name lists must be at least that long or
     * getView throws.
     */
    public GridViewAdapterA(ArrayList<String> a_developer_account_id, ArrayList<String> a_userappcredential_id,
                            ArrayList<String> a_developer_provider_name, ArrayList<String> a_app_status,
                            ArrayList<String> a_app_logo, ArrayList<String> a_user_app_type,
                            Context customlistviewExmaple, HandleClick handleclick
            ){
        a_developer_account_id_ =a_developer_account_id;
        a_userappcredential_id_ =a_userappcredential_id;
        a_developer_provider_name_ =a_developer_provider_name;
        a_app_status_ =a_app_status;
        a_app_logo_ =a_app_logo;
        a_user_app_type_=a_user_app_type;
        context=customlistviewExmaple;
        handleclick_=handleclick;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One icon covers loading, an empty URL and failure. RGB_565 stores 2 bytes per pixel
        // instead of 4, which halves bitmap memory for logos without transparency.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_profile_icon) // resource or drawable
                .showImageForEmptyUri(R.drawable.default_profile_icon) // resource or drawable
                .showImageOnFail(R.drawable.default_profile_icon) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        wellnessPrefrences =new WellnessPrefrences(context);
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
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final View rowView;
        // A new row is inflated on each call and convertView is ignored, so each row gets its own
        // fresh switch and listener.
        rowView = inflater.inflate(R.layout.listview_example_a_t, null);

        app_con_discn_img = (SwitchCompat) rowView.findViewById(R.id.app_cn_dscn_img);
        app_img = (RoundedImageView) rowView.findViewById(R.id.app_image);
        app_text_name = (TextView) rowView.findViewById(R.id.app_text_name);

        String urlprefix_image=wellnessPrefrences.getWellness_ImageUrlPrefix();

        // The host is the stored prefix followed by the S3 domain, and the logo entry is appended
        // to the apps-devices image path.
        ImageLoader.getInstance()
                .displayImage("https://"+urlprefix_image+".s3.amazonaws.com/image/apps-devices/" +a_app_logo_.get(position), app_img,options);

        // The match ignores case, so Active or ACTIVE turns the switch on. Any other status turns
        // it off, and a null entry throws.
        if(a_app_status_.get(position).equalsIgnoreCase("Active")){
            app_con_discn_img.setChecked(true);
        }else {
            app_con_discn_img.setChecked(false);
        }

        app_text_name.setText(a_developer_provider_name_.get(position));
        // As in GridViewAdapterAT: toggles go to handleclick_ with the row's current position.
        app_con_discn_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The parent must be a ListView or this cast fails. The initial setChecked runs
                // before the listener is attached, so building the row reports no toggle.
                handleclick_.onClick(buttonView, ((ListView) parent).getPositionForView(rowView), isChecked);
            }
        });
        return rowView;
    }

}
