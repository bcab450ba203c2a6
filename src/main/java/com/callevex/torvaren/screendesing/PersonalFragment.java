/*
 * Fragment that shows and saves a user's profile: account details (name, email, address, gender,
 * birth date, country) and body settings (height, stride length, weight, units, time zone, food
 * database). onCreateView loads saved values through WellnessPrefrences, fills the views and
 * spinners, and wires listeners that convert values when a unit spinner changes. Two buttons
 * validate their own group of fields and, if every check passes, send the values as URL path
 * segments through HTTPAsyncTask. Replies come back through the CallBack methods keyed by request
 * index; a successful save chains a user-data GET whose JSON is handed to a new
 * WellnessPrefrences. A shared static ProgressDialog is shown before each request and hidden in
 * every callback.
 */
package com.callevex.torvaren.screendesing;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DateFragment;
import com.callevex.torvaren.util.DateOfBirthVar;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so each HTTPAsyncTask started here reports back through onResult, onError,
 * onNetworkEroor or onCancel, passing the request index given at execute time.
 */
public class PersonalFragment extends BaseFragment implements CallBack {

	public static String TAG = PersonalFragment.class.getSimpleName();

	/**
	 * Root view inflated in onCreateView; the save handler also uses it to look up the checked
	 * gender RadioButton by id.
	 */
	View veiw;

	/**
	 * Static, so every instance of this fragment shares one dialog; it is created in onCreateView
	 * and set to null in onDestroyView, which is why showpDialog and hidepDialog check for null.
	 */
	private static ProgressDialog pDialog;

	/**
	 * Supplies the stored username and password used to build the auth string before each request;
	 * wellnessprefrences_ below is a second instance used for the profile values themselves.
	 */
	WellnessPrefrences wellnessprefre;

	EditText set_per_fn_et, set_per_ln_et, set_per_un_et, set_per_email_et,
			set_per_about_me_et, set_per_address_et, set_per_city_et,
			set_per_state_et, set_per_zip_et;

	RadioGroup set_per_gender_rgroup;

	public RelativeLayout pi_relative2;
	public LinearLayout setting_pi_middle_layout, setting_pi_middle1_layout,
			setting_pi_std_lnght_middle_layout,
			setting_pi_std_lnght_middle1_layout, setting_pi_wght_middle_layout,
			setting_pi_wght_middle1_layout,
			setting_pi_rn_std_lnght_middle_layout,
			setting_pi_rn_std_lnght_middle1_layout;
	public EditText setting_pi_height_et_ft, setting_pi_height_ft_et,
			setting_pi_height_et_cm, setting_pi_std_lnght_et_ft,
			setting_pi_std_lnght_ft_et, setting_pi_std_lnght_et_cm,
			setting_pi_wght_kg_et, setting_pi_wght_lbs_et,
			setting_pi_rn_std_lnght_et_ft, setting_pi_rn_std_lnght_ft_et,
			setting_pi_rn_std_lnght_et_cm;
	public Spinner setting_pi_inch_cm_spinner, stride_pi_wght_kb_lbs_spinner,
			stride_pi_distance_spinner, stride_pi_time_zone_spinner, stride_pi_fd_spinner;

	public Button update_profile_button;

	/**
	 * Unit state that getData first reads from preferences, the spinner listeners and the update
	 * button then change, and updateProfileInfosdown places in the URL. Height unit is "FEET" or
	 * "CM", weight "LBS" or "KG", distance "KM" or "MILES"; comparisons ignore case.
	 */
	public String heightunit, weightunit, distanceunit;
	/**
	 * Values sent to the server. In feet mode height and stride hold "feet.inches" text, so 5 ft
	 * 10 in becomes "5.10", which is not the decimal 5.1; in cm mode they hold whole centimetres.
	 */
	public String height, stridelength, weight, runningstridelength;
	/**
	 * timezone holds the value picked from sending_array; updateProfileInfosdown turns "/" into
	 * "@" in place and saveDatainPrefer turns it back.
	 */
	public String timezone, fooddatabase,countryname;

	/**
	 * Parallel arrays: arraySpinner holds the time-zone labels shown and sending_array the
	 * matching values sent; food_db_array and food_db_sending_array pair the three labels with
	 * their codes; mathcingcountr_array holds the country code for each name in
	 * country_name_spinner_array. The same index in each pair refers to one entry.
	 */
	public String[] arraySpinner,sending_array,food_db_array,food_db_sending_array,mathcingcountr_array;


	public String[] country_name_spinner_array;
	/**
	 * Call counters for the unit spinners' onItemSelected. check and check1 start at 0, so their
	 * first callback (fired by the initial selection) is skipped and only later user choices
	 * convert values; check2 starts at 1, so the distance listener acts from its first callback.
	 */
	public int check = 0,check1=0,check2=1,check3=1,check4=1;

	WellnessPrefrences wellnessprefrences_;
	/**
	 * Entries are "%"-separated pairs: a time-zone entry is label then value, a country entry is
	 * code then name; onCreateView splits them into the parallel arrays above.
	 */
	public List<String> timezonearray;
	public List<String> country_code_with_name_array;

	LinearLayout personal_frag_linlay;
	ScrollView personal_frag_scroll_settin;

	/**
	 * Validates the account fields one by one, marking each bad field with setError but
	 * continuing, so every error is shown at once; flage records whether any check failed and
	 * gates the request at the end.
	 */
	View.OnClickListener set_per_save_btnfirst_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Boolean flage = true;

			set_per_un_et_str = set_per_un_et.getText().toString().trim();

			// isValidEdittext needs more than one character after trimming, so a single letter
			// such as "A" is rejected as well as an empty field.
			if (!isValidEdittext(set_per_un_et_str)) {
				set_per_un_et.setError("Invalid username");
				flage = false;
			}

			set_per_fn_et_str = set_per_fn_et.getText().toString().trim();
			if (!isValidEdittext(set_per_fn_et_str)) {
				set_per_fn_et.setError("Invalid firstname");
				flage = false;
			}

			set_per_ln_et_str = set_per_ln_et.getText().toString().trim();
			if (!isValidEdittext(set_per_ln_et_str)) {
				set_per_ln_et.setError("Invalid lasttname");
				flage = false;
			}
			set_per_email_et_str = set_per_email_et.getText().toString().trim();

			if (!isValidEmail(set_per_email_et_str)) {
				set_per_email_et.setError("Invalid email");
				flage = false;
			}
			set_per_about_me_et_str = set_per_about_me_et.getText().toString().trim();

			if (!isValidEdittext(set_per_about_me_et_str)) {
				set_per_about_me_et.setError("Invalid aboutme");
				flage = false;
			}
			set_per_address_et_str = set_per_address_et.getText().toString().trim();
			Log.d(TAG, "Checking here...."+set_per_address_et_str.trim());

			if (!isValidEdittext(set_per_address_et_str)) {
				set_per_address_et.setError("Invalid address");
				flage = false;
			}

			set_per_city_et_str = set_per_city_et.getText().toString().trim();

			if (!isValidEdittext(set_per_city_et_str)) {
				set_per_city_et.setError("Invalid city");
				flage = false;
			}
			// The selected spinner position indexes mathcingcountr_array; an out-of-range position
			// (such as -1 with nothing selected) throws, is caught, and leaves countryname at its
			// earlier value from preferences.
			try {

				int countr = set_per_country_spinner.getSelectedItemPosition();

				Log.e(TAG,"selected country position/////////////////"+countr);


				countryname = mathcingcountr_array[countr];
				Log.e(TAG, "selected countrname USCode String/////////////////"
						+ countryname);

			} catch (Exception e) {
				e.printStackTrace();
			}

			set_per_zip_et_str = set_per_zip_et.getText().toString().trim();

			if (!isValidEdittext(set_per_zip_et_str)) {
				set_per_zip_et.setError("Invalid zipcode");
				flage = false;
			}
			set_per_state_et_str = set_per_state_et.getText().toString().trim();

			if (!isValidEdittext(set_per_state_et_str)) {
				set_per_state_et.setError("Invalid state");
				flage = false;
			}
			// onCreateView always checks either the male or the female button, so a checked id is
			// available here and its label text becomes the gender sent.
			selected_gender_int = set_per_gender_rgroup.getCheckedRadioButtonId();

			Log.e(TAG, "select_gender..................  " + selected_gender_int);
			selected_radio_btn = (RadioButton) veiw.findViewById(selected_gender_int);
			set_per_gender_rb_str = selected_radio_btn.getText().toString().trim();
			Log.i(TAG, "Checking radio button event selection "+ set_per_gender_rb_str);
			try {
				set_per_dob_str = set_per_dob_et.getText().toString().trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only when every field passed is the account request sent, with REQUEST_INDEX_ONE so
			// onResult knows which reply it is.
			if (flage) {
				updateAccountInfos(HTTPConstantUtil.REQUEST_INDEX_ONE);
			}
		}

	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's root layout parameters are not applied from the
		// container.
		veiw = inflater.inflate(R.layout.personal_fragment_xml, null);

		// Keyboard hiding is wrapped in try blocks here and below, so any failure is ignored and
		// the screen still builds.
		try {
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);
		}catch (Exception e){}
		
		personal_frag_scroll_settin= (ScrollView) veiw.findViewById(R.id.personal_frag_scroll_settin);
		personal_frag_linlay = (LinearLayout) veiw.findViewById(R.id.personal_frag_linlay);

		// Returns false so the touch still reaches the layout's children and scrolling after the
		// keyboard has been hidden.
		personal_frag_linlay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try{
					HideKeyBoardUtil.hideSoftKeyboard(mActivity);
				}catch (Exception e){}
				return false;
			}
		});

		wellnessprefre = new WellnessPrefrences(mActivity);

		Log.d(TAG, "method check....onCreateView");

		wellnessprefrences_ = new WellnessPrefrences(mActivity);

		// Not cancelable, so the user cannot dismiss the dialog while a request runs; it closes
		// only through hidepDialog or onDestroyView.
		pDialog = new ProgressDialog(mActivity);

		pDialog.setCancelable(false);

		pDialog.setMessage(Html
				.fromHtml("<b><font face='normal'>" + "Loading..."
						+ "</font></b>"));

		set_per_un_et = (EditText) veiw.findViewById(R.id.set_per_un_et);
		set_per_about_me_et = (EditText) veiw.findViewById(R.id.set_per_about_me_et);
		set_per_address_et = (EditText) veiw.findViewById(R.id.set_per_address_et);
		set_per_city_et = (EditText) veiw.findViewById(R.id.set_per_city_et);
		set_per_country_spinner = (Spinner) veiw.findViewById(R.id.set_per_country_spinner);
		set_per_email_et = (EditText) veiw.findViewById(R.id.set_per_email_et);
		set_per_fn_et = (EditText) veiw.findViewById(R.id.set_per_fn_et);
		set_per_ln_et = (EditText) veiw.findViewById(R.id.set_per_ln_et);
		set_per_state_et = (EditText) veiw.findViewById(R.id.set_per_state_et);
		set_per_zip_et = (EditText) veiw.findViewById(R.id.set_per_zip_et);
		set_per_dob_et = (EditText) veiw.findViewById(R.id.set_per_dob_et);
		// Not focusable, so a tap runs set_per_dob_tv_click to open the date picker instead of
		// bringing up the keyboard.
		set_per_dob_et.setFocusable(false);

		// access radioGrouo opj.
		set_per_gender_rgroup = (RadioGroup) veiw.findViewById(R.id.set_per_gender_rgroup);
		set_per_gender_male = (RadioButton) veiw.findViewById(R.id.set_per_gender_male);
		set_per_gender_female = (RadioButton) veiw.findViewById(R.id.set_per_gender_female);

		set_per_save_btnfirst = (Button) veiw.findViewById(R.id.set_per_save_btnfirst);

		// The unit spinners take their entries from resource arrays; the listeners below treat
		// position 0 as lbs for weight, feet and inches for height, and KM for distance, so the
		// resource order must match.
		ArrayAdapter<String> adapter_ponds_kiloadapter = new ArrayAdapter<String>(
				mActivity, R.layout.spinner_text, getResources()
				.getStringArray(R.array.pondsKilo));
		ArrayAdapter<String> adapter_inch_cm = new ArrayAdapter<String>(
				mActivity, R.layout.spinner_text, getResources()
				.getStringArray(R.array.inchCmSpinner));

		ArrayAdapter<String> adapter_distance_unit = new ArrayAdapter<String>(
				mActivity, R.layout.spinner_text, getResources()
				.getStringArray(R.array.distance_unit));

		// data binding
		setting_pi_middle_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_middle_layout);
		setting_pi_middle1_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_middle1_layout);

		setting_pi_std_lnght_middle_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_std_lnght_middle_layout);
		setting_pi_std_lnght_middle1_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_std_lnght_middle1_layout);

		setting_pi_wght_middle_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_wght_middle_layout);
		setting_pi_wght_middle1_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_wght_middle1_layout);

		setting_pi_rn_std_lnght_middle_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_rn_std_lnght_middle_layout);
		setting_pi_rn_std_lnght_middle1_layout = (LinearLayout) veiw.findViewById(R.id.setting_pi_rn_std_lnght_middle1_layout);
		setting_pi_inch_cm_spinner = (Spinner) veiw.findViewById(R.id.setting_pi_inch_cm_spinner);
		stride_pi_wght_kb_lbs_spinner = (Spinner) veiw.findViewById(R.id.stride_pi_wght_kb_lbs_spinner);
		stride_pi_distance_spinner = (Spinner) veiw.findViewById(R.id.stride_pi_distance_spinner);

		stride_pi_time_zone_spinner = (Spinner) veiw.findViewById(R.id.stride_pi_time_zone_spinner);
		stride_pi_fd_spinner = (Spinner) veiw.findViewById(R.id.stride_pi_fd_spinner);

		stride_pi_wght_kb_lbs_spinner.setAdapter(adapter_ponds_kiloadapter);
		stride_pi_distance_spinner.setAdapter(adapter_distance_unit);
		setting_pi_inch_cm_spinner.setAdapter(adapter_inch_cm);

		// data binding
		pi_relative2 = (RelativeLayout) veiw.findViewById(R.id.pi_relative2);
		update_profile_button = (Button) veiw.findViewById(R.id.update_profile_button);

		setting_pi_height_et_ft = (EditText) veiw.findViewById(R.id.setting_pi_height_et_ft);
		setting_pi_height_ft_et = (EditText) veiw.findViewById(R.id.setting_pi_height_ft_et);
		setting_pi_height_et_cm = (EditText) veiw.findViewById(R.id.setting_pi_height_et_cm);

		setting_pi_std_lnght_et_ft = (EditText) veiw.findViewById(R.id.setting_pi_std_lnght_et_ft);
		setting_pi_std_lnght_ft_et = (EditText) veiw.findViewById(R.id.setting_pi_std_lnght_ft_et);
		setting_pi_std_lnght_et_cm = (EditText) veiw.findViewById(R.id.setting_pi_std_lnght_et_cm);

		setting_pi_rn_std_lnght_et_ft = (EditText) veiw.findViewById(R.id.setting_pi_rn_std_lnght_et_ft);
		setting_pi_rn_std_lnght_ft_et = (EditText) veiw.findViewById(R.id.setting_pi_rn_std_lnght_ft_et);
		setting_pi_rn_std_lnght_et_cm = (EditText) veiw.findViewById(R.id.setting_pi_rn_std_lnght_et_cm);

		setting_pi_wght_kg_et = (EditText) veiw.findViewById(R.id.setting_pi_wght_kg_et);
		setting_pi_wght_lbs_et = (EditText) veiw.findViewById(R.id.setting_pi_wght_lbs_et);

		// Account fields are filled straight from stored preferences; body values go through
		// getData and setData further down.
		set_per_un_et.setText(wellnessprefrences_.getWellness_me_data_username());
		set_per_about_me_et.setText(wellnessprefrences_.getWellness_me_data_upi_aboutme());

		Log.d(TAG,"Checking here text about about me"+wellnessprefrences_.getWellness_me_data_upi_aboutme());

		set_per_address_et.setText(wellnessprefrences_.getWellness_me_data_upi_address());
		set_per_city_et.setText(wellnessprefrences_.getWellness_me_data_upi_city());
		set_per_email_et.setText(wellnessprefrences_.getWellness_me_data_emailId());
		Log.d(TAG,"Checking here first name is not comming..."+wellnessprefrences_.getWellness_me_data_firstName());
		set_per_fn_et.setText(wellnessprefrences_.getWellness_me_data_firstName());
		set_per_ln_et.setText(wellnessprefrences_.getWellness_me_data_lastName());
		set_per_state_et.setText(wellnessprefrences_.getWellness_me_data_upi_state());
		set_per_zip_et.setText(wellnessprefrences_.getWellness_me_data_upi_zipPostalCode());


		set_per_dob_et.setText(wellnessprefrences_.getWellness_me_data_upi_dob());

		// Only the exact string "Male" checks the male button; any other value, including "male",
		// checks female.
		if(wellnessprefrences_.getWellness_me_data_upi_gender().equals("Male"))
		{
			set_per_gender_rgroup.check(R.id.set_per_gender_male);

		}else
		{
			set_per_gender_rgroup.check(R.id.set_per_gender_female);

		}

		// Must run before the loops below, which read timezonearray and
		// country_code_with_name_array that getData assigns.
		getData();

		arraySpinner = new String[timezonearray.size()];
		sending_array = new String[timezonearray.size()];

		// Each entry is split on "%": for an entry "A%B", "A" is shown in the spinner and "B" is
		// stored at the same index of sending_array.
		for (int i = 0; i < timezonearray.size(); i++) {
			arraySpinner[i] = timezonearray.get(i).split("%")[0];
			sending_array[i] = timezonearray.get(i).split("%")[1];

		}

		country_name_spinner_array = new String[country_code_with_name_array.size()];
		mathcingcountr_array = new String[country_code_with_name_array.size()];
		// Country entries are in the opposite order: the part before "%" is the code kept for
		// sending and matching, the part after it is the name shown.
		for (int i = 0; i < country_code_with_name_array.size(); i++) {
			country_name_spinner_array[i] = country_code_with_name_array.get(i).split("%")[1];
			mathcingcountr_array[i] = country_code_with_name_array.get(i).split("%")[0];
		}


		Log.e(TAG, "after get datat timezone is.............." + arraySpinner);

		// displaying the data in spineer////////////////
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity,
				R.layout.spinner_text, arraySpinner);
		stride_pi_time_zone_spinner.setAdapter(adapter);


		// displaying the data in spineer////////////////
		ArrayAdapter<String> countryname_array_adapter = new ArrayAdapter<String>(mActivity,
				R.layout.spinner_text, country_name_spinner_array);
		set_per_country_spinner.setAdapter(countryname_array_adapter);



		// Three fixed food database options; the label at each index is sent as the code at the
		// same index, so "Core Foods" sends "US" and "Core+Brand Name Search" sends "UKUS".
		food_db_array = new String[3];
		food_db_sending_array= new String[3];

		food_db_array[0] = "Core Foods";
		food_db_array[1] = "Brand Name Search";
		food_db_array[2] = "Core+Brand Name Search";

		food_db_sending_array[0] = "US";

		food_db_sending_array[1] = "UK";
		food_db_sending_array[2] = "UKUS";

		// displaying the data in spineer////////////////
		ArrayAdapter<String> fooddb_array_adapter = new ArrayAdapter<String>(
				mActivity, R.layout.spinner_text, food_db_array);
		stride_pi_fd_spinner.setAdapter(fooddb_array_adapter);
		// Fills the height, stride and weight fields; it needs getData's values and the views
		// found above, so it comes after both.
		setData();


		set_per_dob_et.setOnClickListener(set_per_dob_tv_click);
		set_per_save_btnfirst.setOnClickListener(set_per_save_btnfirst_click);



		stride_pi_fd_spinner.setOnItemSelectedListener(null);
		// Setting value text
		Log.d(TAG, "Checking here fooddatabase stride_pi_fd_spinner.................." + fooddatabase);

		// A stored code that matches none of the three leaves the spinner at its first entry.
		if (fooddatabase.equalsIgnoreCase("US")) {
			stride_pi_fd_spinner.setSelection(0, false);

		} else if (fooddatabase.equalsIgnoreCase("UK")) {
			stride_pi_fd_spinner.setSelection(1, false);
		} else if (fooddatabase.equalsIgnoreCase("UKUS")) {
			stride_pi_fd_spinner.setSelection(2, false);
		}

		setting_pi_inch_cm_spinner.setOnItemSelectedListener(null);


		Log.d(TAG, "Checking if unit loku1 called after setting setontitemselectedlistener check heghit  unit " + heightunit);
		Log.i(TAG, "Checking heightunit" + heightunit);
		// Chooses the spinner position and which layout pair is visible from the stored unit; the
		// selection made here fires onItemSelected once later, which the check counter skips.
		if (heightunit.equalsIgnoreCase("CM")) {

			setting_pi_inch_cm_spinner.setSelection(1);
			setting_pi_middle_layout.setVisibility(View.GONE);
			setting_pi_middle1_layout.setVisibility(View.VISIBLE);

			setting_pi_std_lnght_middle1_layout.setVisibility(View.VISIBLE);
			setting_pi_std_lnght_middle_layout.setVisibility(View.GONE);

			setting_pi_rn_std_lnght_middle1_layout.setVisibility(View.VISIBLE);
			setting_pi_rn_std_lnght_middle_layout.setVisibility(View.GONE);

		} else {
			setting_pi_inch_cm_spinner.setSelection(0);
			setting_pi_middle_layout.setVisibility(View.VISIBLE);
			setting_pi_middle1_layout.setVisibility(View.GONE);
			setting_pi_std_lnght_middle_layout.setVisibility(View.VISIBLE);
			setting_pi_std_lnght_middle1_layout.setVisibility(View.GONE);
			setting_pi_rn_std_lnght_middle_layout.setVisibility(View.VISIBLE);
			setting_pi_rn_std_lnght_middle1_layout.setVisibility(View.GONE);

		}

		// on change
		setting_pi_inch_cm_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						Log.d(TAG,
								"method check.... inside onItemSelectedListener. of inch_cm.."
										+ check);
						check++;

						// The first callback comes from the initial selection and is ignored, so
						// values are converted only when the user actually changes the unit.
						if (check > 1) {
							Log.d(TAG,
									"method check.... inside passcheck onItemSelectedListener..."
											+ check);

							// Position 0 converts centimetres to feet and inches, e.g. "170" cm:
							// 170/2.54 = 66.93 in, floor(66.93/12) = 5 ft, ceil(66.93-60) = 7 in,
							// giving "5#7", so height becomes "5.7".
							if (position == 0) {



								// viewing feet and inch
								setting_pi_middle_layout.setVisibility(View.VISIBLE);
								setting_pi_middle1_layout.setVisibility(View.GONE);

								setting_pi_std_lnght_middle_layout.setVisibility(View.VISIBLE);
								setting_pi_std_lnght_middle1_layout.setVisibility(View.GONE);

								setting_pi_rn_std_lnght_middle_layout.setVisibility(View.VISIBLE);
								setting_pi_rn_std_lnght_middle1_layout.setVisibility(View.GONE);

								// hideing cm
								String heightcm =setting_pi_height_et_cm.getText().toString();
								Log.d(TAG, "feet inch value.......#####...."
										+ heightcm);



								String feetinch = convertCentimeterToFeetInch(heightcm);

								String FeetVal = feetinch.split("#")[0];// feet
								String InchVal = feetinch.split("#")[1];// inch

								setting_pi_height_et_ft.setText(FeetVal);
								setting_pi_height_ft_et.setText(InchVal);
								Log.e(TAG, "in else block......" + InchVal);

								// Stored as "feet.inches" text, matching the form the update
								// button builds.
								height = FeetVal + "." + InchVal;

								String stridecm = setting_pi_std_lnght_et_cm.getText().toString();

								feetinch = convertCentimeterToFeetInch(stridecm);

								FeetVal = feetinch.split("#")[0];// feet
								InchVal = feetinch.split("#")[1];// inch

								setting_pi_std_lnght_et_ft.setText(FeetVal);
								setting_pi_std_lnght_ft_et.setText(InchVal);
								Log.e(TAG, "in else block......" + InchVal);

								stridelength = FeetVal + "." + InchVal;

								heightunit = "FEET";
							} else

							{
								// hideing feet and inch
								setting_pi_middle_layout.setVisibility(View.GONE);
								setting_pi_middle1_layout.setVisibility(View.VISIBLE);


								setting_pi_std_lnght_middle1_layout.setVisibility(View.VISIBLE);
								setting_pi_std_lnght_middle_layout.setVisibility(View.GONE);

								setting_pi_rn_std_lnght_middle1_layout.setVisibility(View.VISIBLE);
								setting_pi_rn_std_lnght_middle_layout.setVisibility(View.GONE);

								// Feet and inches to centimetres, e.g. "5" and "7": 5*30.48 +
								// 7*2.54 = 170.18, rounded to "170"; empty fields count as 0.
								String heightfeet = setting_pi_height_et_ft.getText().toString();
								String heightinch = setting_pi_height_ft_et.getText().toString();


								Double heightincm = convertFeetandInchesToCentimeter(heightfeet, heightinch);
								String hcm = String.valueOf(Math.round(heightincm));

								Log.e(TAG, "in else setting_pi_height_et_cm......" + hcm);

								setting_pi_height_et_cm.setText(hcm);
								height = hcm;


								String stridefeet = setting_pi_std_lnght_et_ft.getText().toString();
								String strideinch = setting_pi_std_lnght_ft_et.getText().toString();


								Double strideincm = convertFeetandInchesToCentimeter(stridefeet, strideinch);
								String scm = String.valueOf(Math.round(strideincm));

								Log.e(TAG, "in else setting_pi_std_lnght_et_cm......" + hcm);

								setting_pi_std_lnght_et_cm.setText(scm);
								stridelength = scm;


								// Only this direction converts the running stride; switching back
								// to feet leaves its feet and inch fields as they were.
								String runningStridefeet = setting_pi_rn_std_lnght_et_ft.getText().toString();
								String runningStrideinch = setting_pi_rn_std_lnght_ft_et.getText().toString();


								Double runningStrideincm = convertFeetandInchesToCentimeter(runningStridefeet, runningStrideinch);
								String rscm = String.valueOf(Math.round(runningStrideincm));

								Log.e(TAG, "in else setting_pi_rn_std_lnght_et_cm......" + rscm);

								setting_pi_rn_std_lnght_et_cm.setText(rscm);
								runningstridelength = rscm;



								heightunit = "CM";
							}

						}
					}

					// With nothing selected both height layouts are shown.
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						setting_pi_middle_layout.setVisibility(View.VISIBLE);
						setting_pi_middle1_layout.setVisibility(View.VISIBLE);

					}
				});

		stride_pi_wght_kb_lbs_spinner.setOnItemSelectedListener(null);
		Log.i(TAG, "Checking weightunit......................." + weightunit);



		// "LBS" selects position 0 and shows the lbs layout (middle1); any other unit selects kg
		// at position 1 and shows the kg layout.
		if (weightunit.equalsIgnoreCase("LBS")) {
			stride_pi_wght_kb_lbs_spinner.setSelection(0);
			setting_pi_wght_middle1_layout.setVisibility(View.VISIBLE);
			setting_pi_wght_middle_layout.setVisibility(View.GONE);

			Log.e(TAG, "lbs..........in if block.");
		} else {
			stride_pi_wght_kb_lbs_spinner.setSelection(1);
			setting_pi_wght_middle1_layout.setVisibility(View.GONE);
			setting_pi_wght_middle_layout.setVisibility(View.VISIBLE);
			Log.e(TAG, "kg..........in else block.");

		}

		// on change
		stride_pi_wght_kb_lbs_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				Log.d(TAG,
						"method check.... inside onItemSelectedListener. of  lbs to kg.."
								+ check);
				check1++;
				// Same skip-the-first-callback rule as the height spinner, counted separately in
				// check1.
				if (check1 > 1) {
					if (position == 0) {
						// lbs is checked
						setting_pi_wght_middle1_layout.setVisibility(View.VISIBLE);
						setting_pi_wght_middle_layout.setVisibility(View.GONE);


						// Kilograms to pounds rounded to a whole number, e.g. "70" gives
						// 70*2.20462 = 154.32, shown as "154".
						String kgString = setting_pi_wght_kg_et.getText().toString();
						String lbsString = convertkgtolbs(kgString);
						setting_pi_wght_lbs_et.setText(lbsString);
						weight = lbsString;
						weightunit = "LBS";
					} else {
						// kg is checked
						setting_pi_wght_middle1_layout.setVisibility(View.GONE);
						setting_pi_wght_middle_layout.setVisibility(View.VISIBLE);

						// Pounds to kilograms rounded to a whole number, e.g. "154" gives
						// 154*0.453592 = 69.85, shown as "70".
						String lbsString = setting_pi_wght_lbs_et.getText().toString();
						String kgString = convertLbstokg(lbsString);
						setting_pi_wght_kg_et.setText(kgString);
						weight = kgString;
						weightunit = "KG";
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				setting_pi_middle_layout.setVisibility(View.VISIBLE);
				setting_pi_middle1_layout.setVisibility(View.VISIBLE);
			}
		});

		stride_pi_distance_spinner.setOnItemSelectedListener(null);
		Log.i(TAG, "Checking weightunit................weight unit......."+ weightunit);

		// Selected without animation while no listener is attached; the listener set just after
		// this only maps the position to a unit name, so acting on its first callback rewrites the
		// unit that is already selected.
		if (distanceunit.equalsIgnoreCase("KM")) {
			stride_pi_distance_spinner.setSelection(0, false);
			Log.e(TAG, "KM..........in if block.");
		} else {
			stride_pi_distance_spinner.setSelection(1, false);
			Log.e(TAG, "Miles.........in else block.");

		}

		// on change
		stride_pi_distance_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						check2++;
						if (check2 > 1) {
							Log.i(TAG, "Checking distance unit############## comming insie......." + distanceunit);
							if (position == 0) {
								distanceunit = "KM";
							} else {
								distanceunit = "MILES";
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		Log.i(TAG, "Checking distance unit##############......." + distanceunit);
		stride_pi_time_zone_spinner.setOnItemSelectedListener(null);
		Log.i(TAG, "Checking timezone......................." + timezone);

		// Compares each sending value with the stored time zone ignoring case; the last match wins
		// and no match leaves position 0.
		int pos = 0;
		for (int i = 0; i < arraySpinner.length; i++) {
			if (sending_array[i].equalsIgnoreCase(timezone))
				pos = i;
		}

		stride_pi_time_zone_spinner.setSelection(pos);


		set_per_country_spinner.setOnItemSelectedListener(null);
		Log.i(TAG, "Checking countryname......................." + countryname);

		int pos_country = 0;

		// Finds the stored country code in mathcingcountr_array; no match selects the first
		// country.
		for (int i = 0; i < country_name_spinner_array.length; i++) {
			Log.d(TAG, "Matching....here...data"+mathcingcountr_array[i]+":"+countryname);
			if (mathcingcountr_array[i].equalsIgnoreCase(countryname))
				pos_country = i;
		}

		set_per_country_spinner.setSelection(pos_country);





		// Validates the body fields of whichever height and weight unit is active, writes the
		// results into the shared fields, and sends them only if every check passed.
		update_profile_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean flage = true;
				String height11,stride11,weight11,rstride11;
				String heightf,heightinch;

				if (heightunit.equalsIgnoreCase("FEET")) {
					// height feet field
					heightf = setting_pi_height_et_ft.getText()
							.toString();

					Log.d(TAG, "Checking...here...forheight "+heightf);

					// isValidNumber accepts digits with up to two decimal places: "5" and "5.75"
					// pass, while "", ".5" and "5.755" fail.
					if (!isValidNumber(heightf)) {
						setting_pi_height_et_ft
								.setError("Invalid value");
						flage = false;

						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {
						//regex
						if (heightf.matches("^[0-9]*\\.?[0-9]*$")) {
							Log.d(TAG, "Checking here feight value for updating..." + heightf);
							double hegiht_feet_double = new Double(heightf);
							// Feet must be above 0 and at most 10, so "0" is rejected even though
							// it is a valid number.
							if (!(hegiht_feet_double <= 10 && hegiht_feet_double > 0)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_height_et_ft.setError("This value should be between 1 and 10");
							}
						} else {
							Log.d(TAG, "Checking here feight value for else part updating..." + heightf);
						}
					}

					// height inch field

					heightinch = setting_pi_height_ft_et
							.getText().toString();

					if (!isValidNumber(heightinch)) {
						setting_pi_height_ft_et
								.setError("Invalid value");
						flage = false;

						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {
						//regex
						if (heightinch.matches("^[0-9]*\\.?[0-9]*$")) {
							Log.d(TAG, "Checking here heieghtinch value for updating..." + heightinch);
							double hegiht_inch_double = new Double(heightinch);
							// Inches must lie in 0 to 11 inclusive; "11.5" is rejected.
							if (!(hegiht_inch_double <= 11 && hegiht_inch_double >= 0)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_height_ft_et.setError("This value should be between 1 and 11");
							}
						} else {
							Log.d(TAG, "Checking here heieghtinch value for else part updating..." + heightinch);
						}
					}

					// stride feet field

				String stridef=	setting_pi_std_lnght_et_ft.getText().toString();

					if (!isValidNumber(stridef)) {
						setting_pi_std_lnght_et_ft.setError("Invalid value");

						flage = false;

						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {

						if (stridef.matches("^[0-9]*\\.?[0-9]*$")) {

							Log.d(TAG, "Checking here stridefeet value for updating..." + stridef);

							double stridef_double = new Double(stridef);
							// Stride feet must lie in 0 to 3 inclusive.
							if (!(stridef_double <= 3 && stridef_double >= 0)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_std_lnght_et_ft.setError("This value should be between 0 and 3");
							}
						} else {
							Log.d(TAG, "Checking here stridefeet value for else part updating..." + stridef);
						}
					}

					// stride inch field

					String strideinch = setting_pi_std_lnght_ft_et
							.getText().toString();

					if (!isValidNumber(strideinch)) {
						setting_pi_std_lnght_ft_et
								.setError("Invalid value");

						flage = false;
						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {

						if (strideinch.matches("^[0-9]*\\.?[0-9]*$")) {

							Log.d(TAG, "Checking here heieghtinch value for updating..." + heightinch);

							double stride_inch_double = new Double(strideinch);

							if (!(stride_inch_double <= 11 && stride_inch_double >= 0)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_std_lnght_ft_et.setError("This value should be between 1 and 11");
							}
						} else {
							Log.d(TAG, "Checking here heieghtinch value for else part updating..." + strideinch);
						}
					}


					// running stride length validation

					String rstridef=	setting_pi_rn_std_lnght_et_ft.getText().toString();

					// Running stride fields may be left empty; a non-empty value must pass
					// isValidNumber, with no range check.
					if (!rstridef.isEmpty() && !isValidNumber(rstridef)) {
						setting_pi_rn_std_lnght_et_ft.setError("Invalid value");

						flage = false;

						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					}



					String rstrideinch = setting_pi_rn_std_lnght_ft_et
							.getText().toString();

					if (!rstrideinch.isEmpty() && !isValidNumber(rstrideinch)) {
						setting_pi_rn_std_lnght_ft_et
								.setError("Invalid value");

						flage = false;
						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					}





					// feet and inch
					height11 = heightf + "." + heightinch;

					// feet and inch
					stride11 = stridef
							+ "." + strideinch;

					rstride11 = rstridef
							+ "." + rstrideinch;

					height = height11;
					stridelength = stride11;
					runningstridelength = rstride11;

					heightunit = "FEET";

					Log.e(TAG, "on button click..........."

							+ height + "..." + stridelength);
				} else {
					// height field
					height11 = setting_pi_height_et_cm.getText().toString();

					if (!isValidNumber(height11)) {
						setting_pi_height_et_cm
								.setError("Invalid value");

						flage = false;

						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {

						if (height11.matches("^[0-9]*\\.?[0-9]*$")) {

							Log.d(TAG, "Checking here heightcm value for updating..." + height11);

							double height_cm_double = new Double(height11);

							if (!(height_cm_double<= 333 && height_cm_double>= 30)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_height_et_cm.setError("This value should be between 30 and 333");
							}
						} else {
							Log.d(TAG, "Checking here heieghtinch value for else part updating..." + height11);
						}

					}// outer else

					// stridecm field
					stride11 = setting_pi_std_lnght_et_cm.getText().toString();



					if (!isValidNumber(stride11)) {
						setting_pi_std_lnght_et_cm
								.setError("Invalid value");

						flage = false;
						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {


						if (height11.matches("^[0-9]*\\.?[0-9]*$")) {

							Log.d(TAG, "Checking here heightcm value for updating..." + height11);

							// Stride in centimetres must lie between 1 and 100 inclusive.
							double stride_cm_double = new Double(stride11);
              if (!(stride_cm_double<=100 && stride_cm_double>=1)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_std_lnght_et_cm.setError("This value should be between 1 and 100");
							}
						} else {
							Log.d(TAG, "Checking here heieghtinch value for else part updating..." + stride11);
						}

					}// outer else

					// Only height and stride are set in this branch; runningstridelength keeps
					// whatever it held before.
					height = height11;
					stridelength = stride11;

					heightunit = "CM";
				}



				// Both weight units accept values from 10 to 1000 inclusive; the entered number is
				// sent in its own unit without conversion.
				if (weightunit.equalsIgnoreCase("LBS")) {
					// lbs field

					weight11 = setting_pi_wght_lbs_et.getText().toString();

					if (!isValidNumber(weight11)) {
						setting_pi_wght_lbs_et
								.setError("Invalid value");

						flage = false;
						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {


						if (weight11.matches("^[0-9]*\\.?[0-9]*$")) {

							Log.d(TAG, "Checking here weightlbs value for updating..." + weight11);

							double weight_lbs_double = new Double(weight11);

							if (!(weight_lbs_double<= 1000 && weight_lbs_double>= 10)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_wght_lbs_et.setError("This value should be between 10 and 1000");
							}
						} else {
							Log.d(TAG, "Checking here heieghtinch value for else part updating..." + weight11);
						}

					}  // outer else

					weight = weight11;
					weightunit = "LBS";
				} else {
					// kg field
					weight11 = setting_pi_wght_kg_et.getText().toString();
					Log.e(TAG, "@@@@@@@@@...weight on change value...." + weight11);

					if (!isValidNumber(weight11)) {
						setting_pi_wght_kg_et
								.setError("Invalid value");

						flage = false;
						Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());

					} else {


						if (weight11.matches("^[0-9]*\\.?[0-9]*$")) {

							Log.d(TAG, "Checking here weightkg value for updating..." + weight11);

							double weight_kg_double = new Double(weight11);

							if (!(weight_kg_double<= 1000 && weight_kg_double>= 10)) {

								flage = false;
								Log.d(TAG, "Checking where flage is being falsed.." + flage + " line no " + Thread.currentThread().getStackTrace()[2].getLineNumber());
								setting_pi_wght_kg_et.setError("This value should be between 10 and 1000");
							}
						} else {
							Log.d(TAG, "Checking here heieghtinch value for else part updating..." + weight11);
						}

					}

					weight = weight11;

					weightunit = "KG";
				}

				// The selected position indexes sending_array; if that throws, timezone keeps its
				// previous value.
				try {
					int i = stride_pi_time_zone_spinner.getSelectedItemPosition();
					Log.e(TAG, "selected timezone position/////////////////" + i);
					timezone = sending_array[i];

					Log.e(TAG, "selected timezone String/////////////////" + timezone + " checking flage value.." + flage);


				} catch (Exception e) {
					e.printStackTrace();
				}

				// Maps the food database label position to its code with the same index.
				int j = stride_pi_fd_spinner.getSelectedItemPosition();
				fooddatabase = food_db_sending_array[j];
				// Sent with REQUEST_INDEX_TWO so onResult can tell this reply from the account
				// update.
				if (flage) {
					Log.e(TAG, "data on click of button........." + height + "....." + heightunit
							+ "......" + stridelength + "........" + runningstridelength + "...." + weight+"...."+weightunit+"....."+distanceunit+"....");
					updateProfileInfosdown(HTTPConstantUtil.REQUEST_INDEX_TWO);

					Log.e(TAG, "data on click of button. after........" + height + "....." + heightunit
							+ "......" + stridelength + "........" + runningstridelength + "...." + weight+"...."+weightunit+"....."+distanceunit+"....");

				}

			}

		});

		// The date field gets a calendar icon on its right side to show that tapping it opens a
		// picker.
		Drawable calanderimage = FontIconDrawable.inflate(mActivity, R.xml.icon_bcalander);
		set_per_dob_et.setFocusable(false);
		set_per_dob_et.setCompoundDrawables(null, null, calanderimage, null);


		// Posted with a 600 ms delay so the scroll to the top runs after the filled layout has
		// been laid out.
		personal_frag_scroll_settin.postDelayed( new Runnable() {

			public void run() {
				personal_frag_scroll_settin.fullScroll(View.FOCUS_UP);
			}
		}, 600);
		return veiw;
	}

	public void onPause(){
		super.onPause();
		Log.d(TAG, "method check....onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "method check....onResume");
	}

	/**
	 * Dismisses the dialog, then clears the static dialog and date field so they no longer refer
	 * to views of the destroyed layout; later code reading either static sees null.
	 */
	public void onDestroyView(){
		super.onDestroyView();
		try{
			HideKeyBoardUtil.hideSoftKeyboard(mActivity);
		}catch (Exception e){}
		Log.d(TAG, "method check....onDestroyView");
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		pDialog = null;
		set_per_dob_et = null;
	}

	RadioButton set_per_gender_male, set_per_gender_female;
	int selected_gender_int;
	RadioButton selected_radio_btn;
	Spinner set_per_country_spinner;

	Button set_per_save_btnfirst;

	String set_per_gender_rb_str;

	String set_per_fn_et_str, set_per_ln_et_str,
			set_per_email_et_str, set_per_about_me_et_str,
			set_per_address_et_str, set_per_city_et_str, set_per_state_et_str,
			set_per_zip_et_str, set_per_dob_str,
			set_per_un_et_str;

	// for heights stride weight

	String set_per_feet_inch_et_str, set_per_feet_inch_et2_str,
			set_per_stride_lenght_et_str, set_per_stride_lenght_et2_str,
			set_per_weight_et_str;

	/**
	 * Public and static, so it outlives the instance; onDestroyView sets it to null.
	 */
	public static EditText set_per_dob_et;

	/**
	 * Copies stored body values, units, time zone, country and food database into fields, plus the
	 * time-zone and country lists; the running stride length is not read here.
	 */
	public void getData() {

		height = wellnessprefrences_.getWellness_me_data_bi_height();
		heightunit = wellnessprefrences_.getWellness_me_data_up_heightUnit();

		stridelength = wellnessprefrences_.getWellness_me_data_bi_strideLength();
		weight = wellnessprefrences_.getWellness_me_data_bi_weight();
		weightunit = wellnessprefrences_.getWellness_me_data_up_weightUnit();

		distanceunit = wellnessprefrences_.getWellness_me_data_up_distanceUnit();
		timezone = wellnessprefrences_.getWellness_me_data_up_timezone();
		countryname = wellnessprefrences_.getWellness_me_data_upi_country();


		fooddatabase = wellnessprefrences_.getWellness_me_data_up_foodDatabase();
		timezonearray =wellnessprefrences_.getTimeZoneList(mActivity);
		country_code_with_name_array = wellnessprefrences_.getCountryCodeList(mActivity);

		Log.e(TAG, "timezone.height................" + height);
		Log.e(TAG, "timezone.list................" + timezonearray);
		Log.e(TAG, "timezone.in get................" + timezone);
		Log.e(TAG, "countryname_list..inside personalFragment............" + country_code_with_name_array);
		Log.d(TAG, "countryname..................."+countryname);
		Log.d(TAG, "Checking here fooddatabase.................." + fooddatabase);

	}

	/**
	 * Writes height and stride to preferences in centimetres and weight in kilograms whatever the
	 * display unit, with the unit preferences recording how they are shown; setData reverses this
	 * when the screen is built.
	 */
	public void saveDatainPrefer() {

		// bi_height1
		if (heightunit.equalsIgnoreCase("FEET")) {

			String heightf = setting_pi_height_et_ft.getText().toString();
			String heightinch = setting_pi_height_ft_et.getText().toString();

			// E.g. "5" and "7" convert to 170.18 and are stored as "170".
			String height11 = String.valueOf(Math.round(convertFeetandInchesToCentimeter(heightf, heightinch)));

			// bi_height

			wellnessprefrences_.setWellness_me_data_bi_height(height11);

			// bi_strideLength

			String stridef = setting_pi_std_lnght_et_ft.getText().toString();
			String strideinch = setting_pi_std_lnght_ft_et.getText().toString();

			String stride11 = String.valueOf(Math.round(convertFeetandInchesToCentimeter(stridef, strideinch)));

			wellnessprefrences_.setWellness_me_data_bi_strideLength(stride11);

			wellnessprefrences_.setWellness_me_data_up_heightUnit("FEET");
		} else {
			String height11 = setting_pi_height_et_cm.getText().toString();
			String stride11 = setting_pi_std_lnght_et_cm.getText().toString();
			String running11 = setting_pi_rn_std_lnght_et_cm.getText().toString();

			// bi_height
			wellnessprefrences_.setWellness_me_data_bi_height(height11);

			// bi_strideLength
			wellnessprefrences_.setWellness_me_data_bi_strideLength(stride11);

			wellnessprefrences_.setWellness_me_data_up_heightUnit("CM");
		}

		// bi_weight
		if (weightunit.equalsIgnoreCase("LBS")) {

			String weight1 = setting_pi_wght_lbs_et.getText().toString();
			// Pounds are stored as whole kilograms, e.g. "154" becomes "70".
			String weight11 = convertLbstokg(weight1);
			wellnessprefrences_.setWellness_me_data_bi_weight(weight11);
			wellnessprefrences_.setWellness_me_data_up_weightUnit("LBS");
		} else {
			String weight1 = setting_pi_wght_kg_et.getText().toString();
			wellnessprefrences_.setWellness_me_data_bi_weight(weight1);
			wellnessprefrences_.setWellness_me_data_up_weightUnit("KG");
		}

		// up_distanceUnit
		if (distanceunit.equalsIgnoreCase("KM")) {

			wellnessprefrences_.setWellness_me_data_up_distanceUnit("KM");
		} else {
			wellnessprefrences_.setWellness_me_data_up_distanceUnit("MILES");
		}

		// Turns the "@" form used in the URL back into "/" before storing.
		timezone = timezone.replaceAll("@", "/");

		wellnessprefrences_.setWellness_me_data_up_timezone(timezone);

		Log.e(TAG, "In preference.................." + timezone);

	}

	/**
	 * Fills the body fields from stored centimetre and kilogram values, converting to feet and
	 * inches or pounds when those units are selected, e.g. a stored height "170" shows as 5 ft 7
	 * in.
	 */
	public void setData() {
		String heightString = "";
		Log.e(TAG, "timezone.height................" + height+"  heightunit : "+heightunit);

		if (heightunit.equalsIgnoreCase("FEET")) {
			// height11

			Log.d(TAG, "Checking if unit loku1 feet " + heightString);
			heightString =  convertCentimeterToFeetInch(height);

			String FeetVal = heightString.split("#")[0];// feet
			String InchVal = heightString.split("#")[1];// inch
			setting_pi_height_et_ft.setText(FeetVal);
			setting_pi_height_ft_et.setText(InchVal);
			Log.d(TAG, "Checking if unit loku1 feet "+FeetVal+" : "+InchVal);

			// stridelength
			String stridelengthString = convertCentimeterToFeetInch(stridelength);


			FeetVal = stridelengthString.split("#")[0];// feet
			InchVal = stridelengthString.split("#")[1];// inch

			setting_pi_std_lnght_et_ft.setText(FeetVal);
			setting_pi_std_lnght_ft_et.setText(InchVal);
			Log.e(TAG, "height11:....." + height + ".........." + "stridelength11......"+stridelength + "......" + "running11...." + runningstridelength);


		} else {
			Log.e(TAG, "height:....." + height + ".........." + "stridelength......"+stridelength + "......" + "running...." + runningstridelength);

			Log.d(TAG, "Checking if unit loku1 cm "+height);
			setting_pi_height_et_cm.setText(height);
			setting_pi_std_lnght_et_cm.setText(stridelength);
			setting_pi_rn_std_lnght_et_cm.setText(runningstridelength);
		}

		// weight111
		if (weightunit.equalsIgnoreCase("LBS")) {

			Log.e(TAG, "weight............."+weight);
			String weightString = convertkgtolbs(weight);

			setting_pi_wght_lbs_et.setText(weightString);
			Log.e(TAG, "weight after changing............."+weightString);

		} else {
			Log.e(TAG, "weight............."+weight);
			setting_pi_wght_kg_et.setText(weight);
		}

	}

	/**
	 * Sends the body settings as path segments of a POST with an empty JSON body; credentials are
	 * set on HttpUtility first, and the reply comes back with the given index.
	 */
	public void updateProfileInfosdown(int i) {
		showpDialog();

		//	timezone
		int indx = timezone.indexOf("/");
		if (indx > 0) {
			timezone = timezone.replaceAll("/", "@");
		}

		String url = Url.LATTEST_HOST
				+ "savePersonalSettings/"
				+ "height/"
				+ height + "/heightUnit/" + heightunit + "/strideLength/"
				+ stridelength + "/weight/" + weight + "/weightUnit/"
				+ weightunit + "/distanceUnit/" + distanceunit + "/timezone/"
				+ timezone + "/foodDatabase/" + fooddatabase + ".json";

		Log.e(TAG, url);

		JSONObject postData = new JSONObject();
		String usepwd=wellnessprefre.getWellness360_userpwd();
		String username=wellnessprefre.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);

		Log.e(TAG, url);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.POST,
				3, "", true);
		asyncTask.execute(new String[] { url, i + "" });

	}

	/**
	 * Sends name, email, birth date, country and gender as encoded path segments, and address,
	 * state, city, zip and about-me as a form string under "requestdata"; the dialog is shown
	 * first and hidden by a callback.
	 */
	public void updateAccountInfos(int i) {
		showpDialog();

		String url = Url.LATTEST_HOST + "saveuserpersonalinfo/" + "userName/"
				+ Uri.encode(set_per_un_et_str.trim()) + "/firstName/"
				+ Uri.encode(set_per_fn_et_str.trim()) + "/lastName/"
				+ Uri.encode(set_per_ln_et_str.trim()) + "/email/"
				+ Uri.encode(set_per_email_et_str.trim()) + "/dob/"
				+ Uri.encode(set_per_dob_str.trim()) + "/country/" + Uri.encode(countryname) + "/gender/"
				+ Uri.encode(set_per_gender_rb_str.trim()) + ".json";

		JSONObject postData = new JSONObject();
		String usepwd=wellnessprefre.getWellness360_userpwd();
		String username=wellnessprefre.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		Log.e(TAG, url);

		HashMap<Object, Object> string_data = new HashMap<Object, Object>();
		// Each value is encoded, so an "&" or "=" inside it stays part of the value.
		String sendingData = "address=" + Uri.encode(set_per_address_et_str) + "&state="
				+ Uri.encode(set_per_state_et_str) + "&city=" + Uri.encode(set_per_city_et_str)
				+ "&zipCode=" + Uri.encode(set_per_zip_et_str) + "&aboutMe="
				+ Uri.encode(set_per_about_me_et_str);

		string_data.put("requestdata", sendingData);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this,
				string_data, null, HTTPConstantUtil.POST, 5, "", true);

		// Any spaces left in the URL are replaced with "%20".
		asyncTask.execute(new String[] { url.replace(" ", "%20"), i + "" });
	}

	/**
	 * Null or blank parts count as 0. A part that cannot be parsed stops parsing and leaves the
	 * unparsed parts at 0, e.g. "5" and "x" give 5*30.48 = 152.4, while "x" and "7" give 0.
	 */
	public static double convertFeetandInchesToCentimeter(String Feet,String Inches)
	{
		double dFeet=0,dInches=0;


		try
		{

			if (Feet != null && Feet.trim().length() != 0) {
				dFeet = Double.parseDouble(Feet);
			}

			if (Inches != null && Inches.trim().length() != 0) {
				dInches = Double.parseDouble(Inches);
			}
		}
		catch(NumberFormatException e)
		{

		}


		return (dFeet * 30.48) + (dInches * 2.54);
	}

	/**
	 * Returns "feet#inches" with inches rounded up, carrying 12 inches into a foot: 182 cm is
	 * 71.65 in, 5 ft with 11.65 rounded up to 12, so the result is "6#0". An empty string returns
	 * "0#0".
	 */
	public static String convertCentimeterToFeetInch(String dd)
	{
		String temp="";
		if (!dd.equals("")) {
			Double d = Double.valueOf(dd);
			int f = 0;
			int i=0;

			if (String.valueOf(d) != null && String.valueOf(d).trim().length() != 0) {


				f= (int) Math.floor((d / 2.54) / 12); //calculate feet
				System.out.println(((d/2.54)-(f*12)));
				// Math.ceil rounds any fractional remainder up, so 6.01 inches shows as 7.
				i=(int)Math.ceil((d/2.54)-(f*12)); //calculate inch



			}

			if(i == 12) { i=0; f++;}

			temp = String.format("%d#%d", f,i);
			return temp;
		}else
		{
			temp = String.format("%d#%d",0,0);
			return temp;
		}

	}

	/**
	 * Converts to whole kilograms with Math.round, e.g. "150" gives 68.04, returned as "68"; an
	 * empty string returns "0".
	 */
	public String convertLbstokg(String lbs)
	{
		String kgString="";
		if (!lbs.equals("")) {
			Double lbsd = Double.valueOf(lbs);


			if (String.valueOf(lbsd) != null && String.valueOf(lbsd).trim().length() != 0) {

				int kg=0;
				kg= ( int ) Math.round( lbsd * 0.453592 );

				kgString=String.valueOf(kg);

			}
		}else
		{
			kgString="0";
		}

		return kgString;
	}
	// kgTolbs
	public String convertkgtolbs(String kg)
	{
		String lbsString="";
		if (!kg.equals("")) {
			Double kgdouble = Double.valueOf(kg);


			if (String.valueOf(kgdouble) != null && String.valueOf(kgdouble).trim().length() != 0) {

				int lbs=0;
				lbs= ( int ) Math.round( kgdouble * 2.20462 );
				lbsString=String.valueOf(lbs);
			}
		}else
		{
			lbsString="0";
		}

		return lbsString;
	}

	/**
	 * Expects year-month-day text separated by "-" and returns the third part; an empty string
	 * returns the default "12". returnmonth and returnyear below take the second and first parts,
	 * with defaults "12" and "2014".
	 */
	public String returnday(String dob) {

		String day = "";
		String[] arr = dob.split("-");
		if (dob != "" && !dob.equals("")) {
			day = arr[2];
		} else {
			Log.i(TAG, "Problem comming while date fetching....");
			day = "12";
		}

		return day;

	}

	public String returnmonth(String dob) {

		String day = "";
		String[] arr = dob.split("-");
		if (dob != "" && !dob.equals("")) {
			day = arr[1];
		} else {
			Log.i(TAG, "Problem comming while date fetching....");
			day = "12";
		}

		return day;

	}

	public String returnyear(String dob) {

		String day = "";
		String[] arr = dob.split("-");
		if (dob != "" && !dob.equals("")) {
			day = arr[0];
		} else {
			Log.i(TAG, "Problem comming while date fetching....");
			day = "2014";
		}

		return day;

	}

	/**
	 * Parses the date field into DateOfBirthVar's static day, month and year, then shows a
	 * DateFragment. Text that is not three numeric parts separated by "-" makes the index or
	 * Integer.valueOf throw before the picker opens.
	 */
	View.OnClickListener set_per_dob_tv_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Log.i(TAG, "Checkingiiiiiiiiiiii for Dob month inside Dob_picker"
					+ DateOfBirthVar.DOB_dayOfMonth + " Dob year"
					+ DateOfBirthVar.DOB_year + " Day of year"
					+ DateOfBirthVar.DOB_monthOfYear);

			set_per_dob_str = set_per_dob_et.getText().toString();

			getResources().getDrawable(R.drawable.icon_user);

			Drawable calanderimage = FontIconDrawable.inflate(mActivity,
					R.xml.icon_bcalander);


			set_per_dob_et.setFocusable(false);
			set_per_dob_et.setCompoundDrawables(null, null, calanderimage, null);

			String day = returnday(set_per_dob_str);
			String month = returnmonth(set_per_dob_str);
			String year = returnyear(set_per_dob_str);

			DateOfBirthVar.DOB_dayOfMonth = Integer.valueOf(day);
			DateOfBirthVar.DOB_year = Integer.valueOf(year);
			DateOfBirthVar.DOB_monthOfYear = Integer.valueOf(month);

			Log.e(TAG, "@@@@@@@birth......." + set_per_dob_str);

			FragmentManager fm = getFragmentManager();
			DateFragment dateFragment = new DateFragment();

			Log.i(TAG, "Checkingiiiiiiiiiiii for Dob month inside Dob_picker"
					+ DateOfBirthVar.DOB_dayOfMonth + " Dob year"
					+ DateOfBirthVar.DOB_year + " Day of year"
					+ DateOfBirthVar.DOB_monthOfYear);
			dateFragment.show(fm, "");

		}
	};





	/**
	 * True only for non-null text longer than one character.
	 */
	private Boolean isValidEdittext(String username) {
		if (username != null && username.length() > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Accepts one or more ASCII letters or spaces and nothing else.
	 */
	private Boolean isValidName(String name) {
		if (name != null && name.toString().matches("[a-zA-Z ]+")) {
			return true;
		}
		return false;
	}

	/**
	 * Pattern is one or more digits, then optionally a dot with one or two digits.
	 */
	private Boolean isValidNumber(String number) {

		Log.d(TAG, "Checking...here..." + number);
		if (number != null && number.toString().matches("[0-9]+(\\.[0-9][0-9]?)?")) {

			Log.d(TAG, "Checking inside condition here ....." + number);

			return true;
		}
		return false;
	}

	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Hides the progress dialog when the request is cancelled.
	 */
	@Override
	public void onCancel() {

		Log.d(TAG, "Here you are in on cancel");
		hidepDialog();
	}

	/**
	 * The status code text is parsed with Integer.valueOf, so it has to be numeric; then the
	 * dialog is hidden and a message chosen from the code.
	 */
	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG, "here you are checking...401 status " + statuscode);
		int st_code = Integer.valueOf(statuscode);
		hidepDialog();
		erorMessagemethod(st_code);
	}

	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG, "We are experience some problem");
		hidepDialog();
		DialogBoxUtil.showDialogOK(mActivity, "INFO",
				"We are experiencing some problem. Please try later !");
	}

	/**
	 * Status 401 gets the password-changed message; any other code gets the generic problem
	 * message.
	 */
	public void erorMessagemethod(int st_code) {
		if (st_code == 401) {
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity, "INFO",
					"It seems your password has been changed. Please login again");
		} else {
			hidepDialog();
			DialogBoxUtil.showDialogOK(mActivity, "INFO",
					"We are experiencing some problem. Please try later !");
		}

	}

	/**
	 * Shown only when not already showing, so the chained requests from onResult do not stack
	 * dialogs.
	 */
	private void showpDialog() {

		if (pDialog != null && !pDialog.isShowing())
			pDialog.show();


	}

	private void hidepDialog() {
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();


	}

	/**
	 * Index one (account save) and index two (body settings save) both show the success message
	 * and then request the user data with index three; index three builds WellnessPrefrences from
	 * the reply JSON and ignores any failure.
	 */
	@Override
	public void onResult(String result, int request_index) {
		Log.d(TAG, "Checking here ..request index...." + request_index);

		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			hidepDialog();

			// The "message" value is read and discarded; a JSON error is only printed and the
			// success dialog is shown anyway.
			try {
				JSONObject jsonobject = new JSONObject(result);
				jsonobject.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
			}


			DialogBoxUtil
					.showDialogOK(mActivity,
							"INFO",
							"Your account information has been updated successfully");


			userdatarequest(HTTPConstantUtil.REQUEST_INDEX_THREE);
		} else	if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO) {
			hidepDialog();
			DialogBoxUtil
					.showDialogOK(mActivity,
							"INFO",
							"Your account information has been updated successfully");


			userdatarequest(HTTPConstantUtil.REQUEST_INDEX_THREE);
		}else if (request_index == HTTPConstantUtil.REQUEST_INDEX_THREE) {
			hidepDialog();

			Log.d(TAG, "Check here status....." +  result);
			try {

				JSONObject jsonObject = new JSONObject(result);
				WellnessPrefrences wellnessprefrences = new WellnessPrefrences(mActivity, jsonObject);
			} catch (Exception e) {
			}

		}

	}


	/**
	 * Fetches the user data with a GET to Url.userdataurl using the stored credentials; the reply
	 * comes back to onResult with index i.
	 */
	public void userdatarequest(int i) {
		showpDialog();

		JSONObject postData = new JSONObject();
		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);

		String url = Url.userdataurl;

		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET,
				0, "", true);
		asyncTask.execute(url, i + "");
	}

	/**
	 * Returns date2 minus date1 in the given unit; TimeUnit.convert truncates toward zero, so 90
	 * minutes in HOURS gives 1, and a date2 earlier than date1 gives a negative result.
	 */
	public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
		long diffInMillies = date2.getTime() - date1.getTime();
		return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
	}

}
