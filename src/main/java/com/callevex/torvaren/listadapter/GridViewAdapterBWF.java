/*
 * Renders list rows from six parallel string lists, each row pairing a provider logo loaded by URL
 * with the provider name and an on/off switch. getCount uses the account id list, and getView
 * reads the logo, status and name entries at the same index. The switch is checked for an Active
 * status and disabled when the provider is Healthkit. Each later change of the switch is forwarded
 * to HandleClick with the row's present position in the ListView. The constructor prepares the
 * inflater, preferences and image options once, before any row is drawn.
 */
package com.callevex.torvaren.listadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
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

public class GridViewAdapterBWF extends BaseAdapter {
	public static String TAG = GridViewAdapterBWF.class.getSimpleName();
	ArrayList<AppAndDeviceData> ADD;
	String ACTIVITY = "Activity";
	String BLOODGLUCOSE = "BloodGlucose";
	String BLOODPRESSURE = "BloodPressure";
	String BODYWEIGHTFAT = "BodyWeightFat";
	String NUTRITION = "Nutrition";
	Context context;
	ImageLoader imageloader;
	/**
	 * Replaced with the newest row's views on each getView call, so they refer only to the last
	 * row built; the listener relies on buttonView and rowView instead.
	 */
	RoundedImageView app_img, app_type_img;
	LinearLayout app_linerlayout;
	TextView app_type_section_name, app_text_name;
	LinearLayout app_type_linerlayout;
	SwitchCompat app_con_discn_img;
	/**
	 * Static field, so constructing any adapter of this class resets the inflater for all of them.
	 */
	private static LayoutInflater inflater = null;
	String adaptertype;
	HandleClick handleclick_;
	/**
	 * Parallel lists read at one shared index; any list shorter than the account id list makes
	 * getView throw IndexOutOfBoundsException for the missing rows.
	 */
	ArrayList<String> bwf_developer_account_id_;
	ArrayList<String> bwf_userappcredential_id_;
	ArrayList<String> bwf_developer_provider_name_;
	ArrayList<String> bwf_app_status_;
	ArrayList<String> bwf_app_logo_;
	ArrayList<String> bwf_user_app_type_;
	WellnessPrefrences wellnessPrefrences;
	DisplayImageOptions options;
	public GridViewAdapterBWF(ArrayList<String> bwf_developer_account_id,
			ArrayList<String> bwf_userappcredential_id,
			ArrayList<String> bwf_developer_provider_name,
			ArrayList<String> bwf_app_status, ArrayList<String> bwf_app_logo,
			ArrayList<String> bwf_user_app_type,
			Context customlistviewExmaple, HandleClick handleclick) {

		// The references are stored without copying, so edits the caller makes to these lists
		// affect later getCount and getView calls.
		this.bwf_developer_account_id_ = bwf_developer_account_id;
		this.bwf_userappcredential_id_ = bwf_userappcredential_id;
		this.bwf_developer_provider_name_ = bwf_developer_provider_name;
		this.bwf_app_status_ = bwf_app_status;
		this.bwf_app_logo_ = bwf_app_logo;
		this.bwf_user_app_type_ = bwf_user_app_type;
		context = customlistviewExmaple;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		wellnessPrefrences = new WellnessPrefrences(context);
		handleclick_ = handleclick;
		// The default icon covers loading, empty URI and failure. RGB_565 stores 2 bytes per pixel
		// rather than the 4 of ARGB_8888, with no alpha.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_profile_icon)
		.showImageForEmptyUri(R.drawable.default_profile_icon)
		.showImageOnFail(R.drawable.default_profile_icon)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// An empty account id list yields no rows at all.
		return bwf_developer_account_id_.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the account id string at that index.
		return bwf_developer_account_id_.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Each call inflates a new row rather than reusing convertView, so the switch starts with
		// no listener attached.
		final View rowView = inflater.inflate(R.layout.listview_example_a_t, null);
		app_con_discn_img = (SwitchCompat) rowView
				.findViewById(R.id.app_cn_dscn_img);
		app_img = (RoundedImageView) rowView.findViewById(R.id.app_image);
		app_text_name = (TextView) rowView.findViewById(R.id.app_text_name);
		String urlprefix_image = wellnessPrefrences.getWellness_ImageUrlPrefix();
        ImageLoader.getInstance()
        .displayImage("https://"+urlprefix_image+".s3.amazonaws.com/image/apps-devices/"+bwf_app_logo_.get(position), app_img, options); 

		// Case is ignored, so "ACTIVE" checks the switch while any other text unchecks it; a null
		// entry throws NullPointerException.
		if (bwf_app_status_.get(position).equalsIgnoreCase("Active")) {
			app_con_discn_img.setChecked(true);
		} else {
			app_con_discn_img.setChecked(false);
		}

		app_text_name.setText(bwf_developer_provider_name_.get(position));
		// Attaching the listener after setChecked keeps the initial state from reaching
		// handleclick_.
		app_con_discn_img
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Resolve the row's current position from the list itself
						 int listPosition =
						 ((ListView) parent).getPositionForView(rowView);
						// The hosting parent must be a ListView, or the cast throws
						// ClassCastException; a detached row yields -1, which is forwarded as is.
						Log.d(TAG, "Checking here tru false for swithc.."+isChecked+" and also check postion"+listPosition);
						handleclick_.onClick((SwitchCompat) buttonView, listPosition,isChecked);
					}
				});
		
		// A case-insensitive match on "Healthkit" locks the switch, and other providers get an
		// enabled one.
		if(bwf_developer_provider_name_.get(position).equalsIgnoreCase("Healthkit"))
		{
			app_con_discn_img.setEnabled(false);
		}
		else
		{
			app_con_discn_img.setEnabled(true);
		}

		return rowView;
	}
}
