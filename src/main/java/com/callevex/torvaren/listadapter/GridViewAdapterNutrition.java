/*
 * Creates one row per entry of six parallel string lists, showing a provider logo fetched by URL,
 * the provider name and an on/off switch. getCount depends on the account id list, while getView
 * indexes the logo, status and provider name lists by the same position. The switch is checked for
 * an Active status and disabled for the Healthkit provider. Every later change of the switch is
 * reported to HandleClick along with the row's position in the ListView at that moment. The
 * inflater, preferences and display options are built once in the constructor and shared by all
 * rows.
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

public class GridViewAdapterNutrition extends BaseAdapter {
	public static String TAG = GridViewAdapterAT.class.getSimpleName();
	ArrayList<AppAndDeviceData> ADD;

	String ACTIVITY = "Activity";
	String BLOODGLUCOSE = "BloodGlucose";
	String BLOODPRESSURE = "BloodPressure";
	String BODYWEIGHTFAT = "BodyWeightFat";
	String NUTRITION = "Nutrition";
	Context context;
	ImageLoader imageloader;
	/**
	 * Reassigned for every row that getView builds, so these fields hold only the most recent
	 * row's views.
	 */
	RoundedImageView app_img, app_type_img;
	TextView app_type_section_name, app_text_name;
	LinearLayout app_type_linerlayout;
	WebView web;

	String id_s;
	/**
	 * Static, so the last constructed instance determines the inflater for all instances.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Like the view fields, this holds the switch of the most recently built row; the listener
	 * therefore acts on buttonView instead.
	 */
	SwitchCompat active_inactive;
	String adaptertype;
	HandleClick handleclick_;
	/**
	 * Indexed in parallel by row position; the logo, status and name lists need at least as many
	 * entries as the account id list.
	 */
	ArrayList<String> nutri_developer_account_id_;
	ArrayList<String> nutri_userappcredential_id_;
	ArrayList<String> nutri_developer_provider_name_;
	ArrayList<String> nutri_app_status_;
	ArrayList<String> nutri_app_logo_;
	ArrayList<String> nutri_user_app_type_;
	WellnessPrefrences wellnessPrefrences;
	DisplayImageOptions options;

	public GridViewAdapterNutrition(ArrayList<String> nutri_developer_account_id,
			ArrayList<String> nutri_userappcredential_id,
			ArrayList<String> nutri_developer_provider_name,
			ArrayList<String> nutri_app_status, ArrayList<String> nutri_app_logo,
			ArrayList<String> nutri_user_app_type, Context mActivity,
			HandleClick handleclick) {

		// These references are kept as given, so the caller's later changes to the lists show in
		// subsequent getView calls.
		nutri_developer_account_id_ = nutri_developer_account_id;
		nutri_userappcredential_id_ = nutri_userappcredential_id;
		nutri_developer_provider_name_ = nutri_developer_provider_name;
		nutri_app_status_ = nutri_app_status;
		nutri_app_logo_ = nutri_app_logo;
		nutri_user_app_type_ = nutri_user_app_type;
		context = mActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		wellnessPrefrences = new WellnessPrefrences(mActivity);
		handleclick_ = handleclick;
		
		// The default profile icon appears while loading, for an empty URI and after a failed
		// load; RGB_565 halves per-pixel memory compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_profile_icon)
		.showImageForEmptyUri(R.drawable.default_profile_icon)
		.showImageOnFail(R.drawable.default_profile_icon)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows.
		return nutri_developer_account_id_.size();
	}

	@Override
	public Object getItem(int position) {
		// The item returned is the account id string.
		return nutri_developer_account_id_.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each row's id is 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// convertView is not reused, so every row and its switch are created fresh with no earlier
		// listener.
		final View rowView = inflater.inflate(R.layout.listview_example_a_t, null);

		active_inactive = (SwitchCompat) rowView
				.findViewById(R.id.app_cn_dscn_img);
		app_img = (RoundedImageView) rowView.findViewById(R.id.app_image);
		app_text_name = (TextView) rowView.findViewById(R.id.app_text_name);

		Log.d(TAG, "Here Displaying image for Activity Tracker..." + position
				+ " app logo " + nutri_app_logo_.get(position));

		String urlprefix_image = wellnessPrefrences.getWellness_ImageUrlPrefix();
		ImageLoader.getInstance()
		.displayImage("https://"+urlprefix_image+".s3.amazonaws.com/image/apps-devices/"+nutri_app_logo_.get(position), app_img, options); 

		Log.d(TAG, "Checking app status " + nutri_app_status_);

		// The comparison ignores case ("active" also counts), and every other value leaves the
		// switch off; a null entry throws NullPointerException.
		if (nutri_app_status_.get(position).equalsIgnoreCase("Active")) {

			active_inactive.setChecked(true);

		} else {
			active_inactive.setChecked(false);
		}

		app_text_name.setText(nutri_developer_provider_name_.get(position));
		// Registering the listener only after setChecked stops the initial state from calling
		// handleclick_.
		active_inactive
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Resolve the row's current position from the list itself
						 int listPosition =
						 ((ListView) parent).getPositionForView(rowView);
						// The parent is cast to ListView. If the row has already left the list,
						// getPositionForView returns -1, and that value still reaches onClick.
						Log.d(TAG, "Checking here tru false for swithc.."+isChecked+" and also check postion"+listPosition);
						handleclick_.onClick((SwitchCompat) buttonView, listPosition,isChecked);
					}
				});
		
		// Any letter case of "Healthkit" disables the switch, and all other providers can toggle
		// it.
		if(nutri_developer_provider_name_.get(position).equalsIgnoreCase("Healthkit"))
		{
			active_inactive.setEnabled(false);
		}
		else
		{
			active_inactive.setEnabled(true);
		}

		return rowView;
	}
}
