/*
 * Turns JSON server responses into plain Java values. parseJsone reads the objects in a response's
 * data array, sorts each one by its displayType into one of six categories and appends six of its
 * fields to that category's parallel lists, then returns the lists in a map keyed by
 * HTTPConstantUtil strings. parsejsonforremoveing reads only the top-level status string of a
 * response. Both log their progress, and on malformed JSON they print the stack trace and return
 * whatever they had built at that point instead of throwing.
 */
package com.callevex.torvaren.httputils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJsonAccordingToRIndex {
	/**
	 * Map returned by the latest parseJsone call; each call replaces it and all the lists with new
	 * objects, so a map handed out earlier is not changed by later calls.
	 */
	static HashMap<String, ArrayList<String>> responselist;

	/**
	 * Tracker lists. The six lists that get filled are parallel: position i in each of them
	 * describes the same data entry, because every matching entry is appended to all six together.
	 */
	static ArrayList<String> t_developer_account_id;
	static ArrayList<String> t_userappcredential_id;
	static ArrayList<String> t_developer_provider_name;
	static ArrayList<String> t_app_status;
	static ArrayList<String> t_app_logo;
	static ArrayList<String> t_user_app_type;
	static ArrayList<String> t_index;

	/**
	 * Same parallel layout for entries whose displayType is App.
	 */
	static ArrayList<String> a_developer_account_id;
	static ArrayList<String> a_userappcredential_id;
	static ArrayList<String> a_developer_provider_name;
	static ArrayList<String> a_app_status;
	static ArrayList<String> a_app_logo;
	static ArrayList<String> a_user_app_type;
	static ArrayList<String> a_index;

	/**
	 * Same layout for BloodGlucose entries.
	 */
	static ArrayList<String> bgm_developer_account_id;
	static ArrayList<String> bgm_userappcredential_id;
	static ArrayList<String> bgm_developer_provider_name;
	static ArrayList<String> bgm_app_status;
	static ArrayList<String> bgm_app_logo;
	static ArrayList<String> bgm_user_app_type;
	static ArrayList<String> bgm_index;

	/**
	 * Same layout for BloodPressure entries; bpm_serappcredential_id plays the role of the
	 * credential id list and is stored under BPM_LIST_CD_ID.
	 */
	static ArrayList<String> bpm_developer_account_id;
	static ArrayList<String> bpm_serappcredential_id;
	static ArrayList<String> bpm_developer_provider_name;
	static ArrayList<String> bpm_app_status;
	static ArrayList<String> bpm_app_logo;
	static ArrayList<String> bpm_user_app_type;
	static ArrayList<String> bpm_index;

	/**
	 * Same layout for BodyWeightFat entries.
	 */
	static ArrayList<String> bwf_developer_account_id;
	static ArrayList<String> bwf_userappcredential_id;
	static ArrayList<String> bwf_developer_provider_name;
	static ArrayList<String> bwf_app_status;
	static ArrayList<String> bwf_app_logo;
	static ArrayList<String> bwf_user_app_type;
	static ArrayList<String> bwf_index;

	/**
	 * Same layout for Nutrition entries.
	 */
	static ArrayList<String> nutri_developer_account_id;
	static ArrayList<String> nutri_userappcredential_id;
	static ArrayList<String> nutri_developer_provider_name;
	static ArrayList<String> nutri_app_status;
	static ArrayList<String> nutri_app_logo;
	static ArrayList<String> nutri_user_app_type;
	static ArrayList<String> nutri_index;
	
	public static String TAG = ParseJsonAccordingToRIndex.class.getSimpleName();

	/**
	 * Parses server_response, which must be a JSON object holding a data array, and returns the
	 * category lists keyed by HTTPConstantUtil's *_LIST_* keys. Entries go to a category only when
	 * displayType equals its name exactly, case included; any other type is skipped. Example: data
	 * [{"id":"7","displayType":"Tracker",...}, {"id":"9","displayType":"Scale",...}] gives tracker
	 * ACCOUNT_ID and CD_ID lists of ["7"], empty lists for the other five categories, and drops
	 * the second entry.
	 */
	public static HashMap<String, ArrayList<String>> parseJsone(String server_response, int request_index) {
		Log.d(TAG, "parsing inside parsingutil class");
		// A fresh map per call; if parsing fails before the first entry is handled, this empty map
		// is what gets returned.
		responselist = new HashMap<String, ArrayList<String>>();

		try {
			// Throws JSONException when the text is not a JSON object or has no data array, which
			// jumps straight to the catch with the map still empty.
			JSONObject jsonobject = new JSONObject(server_response);
			JSONArray json_array = jsonobject.getJSONArray("data");
			// New lists every call, so values from an earlier response are never appended to.
			t_developer_account_id = new ArrayList<String>();
			t_userappcredential_id = new ArrayList<String>();
			t_developer_provider_name = new ArrayList<String>();
			t_app_status = new ArrayList<String>();
			t_app_logo = new ArrayList<String>();
			t_user_app_type = new ArrayList<String>();
			t_index = new ArrayList<String>();

			a_developer_account_id = new ArrayList<String>();
			a_userappcredential_id = new ArrayList<String>();
			a_developer_provider_name = new ArrayList<String>();
			a_app_status = new ArrayList<String>();
			a_app_logo = new ArrayList<String>();
			a_user_app_type = new ArrayList<String>();
			a_index = new ArrayList<String>();

			bgm_developer_account_id = new ArrayList<String>();
			bgm_userappcredential_id = new ArrayList<String>();
			bgm_developer_provider_name = new ArrayList<String>();
			bgm_app_status = new ArrayList<String>();
			bgm_app_logo = new ArrayList<String>();
			bgm_user_app_type = new ArrayList<String>();
			bgm_index = new ArrayList<String>();

			bpm_developer_account_id = new ArrayList<String>();
			bpm_serappcredential_id = new ArrayList<String>();
			bpm_developer_provider_name = new ArrayList<String>();
			bpm_app_status = new ArrayList<String>();
			bpm_app_logo = new ArrayList<String>();
			bpm_user_app_type = new ArrayList<String>();
			bpm_index = new ArrayList<String>();

			bwf_developer_account_id = new ArrayList<String>();
			bwf_userappcredential_id = new ArrayList<String>();
			bwf_developer_provider_name = new ArrayList<String>();
			bwf_app_status = new ArrayList<String>();
			bwf_app_logo = new ArrayList<String>();
			bwf_user_app_type = new ArrayList<String>();
			bwf_index = new ArrayList<String>();

			nutri_developer_account_id = new ArrayList<String>();
			nutri_userappcredential_id = new ArrayList<String>();
			nutri_developer_provider_name = new ArrayList<String>();
			nutri_app_status = new ArrayList<String>();
			nutri_app_logo = new ArrayList<String>();
			nutri_user_app_type = new ArrayList<String>();
			nutri_index = new ArrayList<String>();

			// An empty data array skips the loop entirely, so the map then has no keys at all and
			// a get on any key returns null rather than an empty list.
			for (int i = 0; i < json_array.length(); i++) {
				Log.d(TAG, "Checking...here inside test_framget");
				JSONObject data_of_array = json_array.getJSONObject(i);
				// Account id and credential id both come from the same id field. getString throws
				// if any of these six keys is missing, and that ends the whole loop, not just the
				// current entry.
				String developerAccountId = data_of_array.getString("id");
				String userAppCredentialId = data_of_array.getString("id");
				String developerProviderName = data_of_array.getString("appName");
				String appStatus = data_of_array.getString("status");
				String appLogo = data_of_array.getString("logo");
				String userAppType = data_of_array.getString("displayType");

				Log.d(TAG, "Checking here userAppType" + userAppType);
				Log.d(TAG, "Checking here appStatus" + appStatus);
				Log.d(TAG, "Checking here applog" + appLogo);
				// Separate ifs rather than else-if, but the compared strings all differ, so at
				// most one block runs for each entry.
				if (userAppType.equals("Tracker")) {
					t_developer_account_id.add(developerAccountId);
					t_userappcredential_id.add(userAppCredentialId);
					t_developer_provider_name.add(developerProviderName);
					t_app_status.add(appStatus);
					t_app_logo.add(appLogo);
					t_user_app_type.add(userAppType);
				}
				if (userAppType.equals("App")) {
					a_developer_account_id.add(developerAccountId);
					a_userappcredential_id.add(userAppCredentialId);
					a_developer_provider_name.add(developerProviderName);
					a_app_status.add(appStatus);
					a_app_logo.add(appLogo);
					a_user_app_type.add(userAppType);
				}
				if (userAppType.equals("BloodGlucose")) {
					bgm_developer_account_id.add(developerAccountId);
					bgm_userappcredential_id.add(userAppCredentialId);
					bgm_developer_provider_name.add(developerProviderName);
					bgm_app_status.add(appStatus);
					bgm_app_logo.add(appLogo);
					bgm_user_app_type.add(userAppType);
				}
				if (userAppType.equals("BloodPressure")) {

					Log.d(TAG, "Checking here how many times comming..." + appStatus + userAppCredentialId);
					bpm_developer_account_id.add(developerAccountId);
					bpm_serappcredential_id.add(userAppCredentialId);
					bpm_developer_provider_name.add(developerProviderName);
					bpm_app_status.add(appStatus);
					bpm_app_logo.add(appLogo);
					bpm_user_app_type.add(userAppType);
				}
				if (userAppType.equals("BodyWeightFat")) {
					bwf_developer_account_id.add(developerAccountId);
					bwf_userappcredential_id.add(userAppCredentialId);
					bwf_developer_provider_name.add(developerProviderName);
					bwf_app_status.add(appStatus);
					bwf_app_logo.add(appLogo);
					bwf_user_app_type.add(userAppType);
				}
				if (userAppType.equals("Nutrition")) {
					nutri_developer_account_id.add(developerAccountId);
					nutri_userappcredential_id.add(userAppCredentialId);
					nutri_developer_provider_name.add(developerProviderName);
					nutri_app_status.add(appStatus);
					nutri_app_logo.add(appLogo);
					nutri_user_app_type.add(userAppType);
				}
				// adding all local arraylist into the hash map

				// tracker account list add into hashmap
				responselist.put(HTTPConstantUtil.TRACKER_LIST_ACCOUNT_ID, t_developer_account_id);
				// These puts run on every iteration and store the same list objects again, so
				// repeating them changes nothing. Because the map holds the lists by reference,
				// entries added on later iterations still show up in it. If an exception hits
				// entry k with k > 0, the map already has all 36 keys, holding values from the
				// first k entries only.
				responselist.put(HTTPConstantUtil.TRACKER_LIST_CD_ID, t_userappcredential_id);
				responselist.put(HTTPConstantUtil.TRACKER_LIST_P_N, t_developer_provider_name);
				responselist.put(HTTPConstantUtil.TRACKER_LIST_STS, t_app_status);
				responselist.put(HTTPConstantUtil.TRACKER_LIST_LOGO, t_app_logo);
				responselist.put(HTTPConstantUtil.TRACKER_LIST_TYPE, t_user_app_type);
				// app list add into hashmap
				responselist.put(HTTPConstantUtil.APP_LIST_ACCOUNT_ID, a_developer_account_id);
				responselist.put(HTTPConstantUtil.APP_LIST_CD_ID, a_userappcredential_id);
				responselist.put(HTTPConstantUtil.APP_LIST_P_N, a_developer_provider_name);
				responselist.put(HTTPConstantUtil.APP_LIST_STS, a_app_status);
				responselist.put(HTTPConstantUtil.APP_LIST_LOGO, a_app_logo);
				responselist.put(HTTPConstantUtil.APP_LIST_TYPE, a_user_app_type);
				// BGM add into hashmap
				responselist.put(HTTPConstantUtil.BGM_LIST_ACCOUNT_ID, bgm_developer_account_id);
				responselist.put(HTTPConstantUtil.BGM_LIST_CD_ID, bgm_userappcredential_id);
				responselist.put(HTTPConstantUtil.BGM_LIST_P_N, bgm_developer_provider_name);
				responselist.put(HTTPConstantUtil.BGM_LIST_STS, bgm_app_status);
				responselist.put(HTTPConstantUtil.BGM_LIST_LOGO, bgm_app_logo);
				responselist.put(HTTPConstantUtil.BGM_LIST_TYPE, bgm_user_app_type);
				// BPM add into hashmap
				responselist.put(HTTPConstantUtil.BPM_LIST_ACCOUNT_ID, bpm_developer_account_id);
				responselist.put(HTTPConstantUtil.BPM_LIST_CD_ID, bpm_serappcredential_id);
				responselist.put(HTTPConstantUtil.BPM_LIST_P_N, bpm_developer_provider_name);
				responselist.put(HTTPConstantUtil.BPM_LIST_STS, bpm_app_status);
				responselist.put(HTTPConstantUtil.BPM_LIST_LOGO, bpm_app_logo);
				responselist.put(HTTPConstantUtil.BPM_LIST_TYPE, bpm_user_app_type);

				// BWF add into hashmap
				responselist.put(HTTPConstantUtil.BWF_LIST_ACCOUNT_ID, bwf_developer_account_id);
				responselist.put(HTTPConstantUtil.BWF_LIST_CD_ID, bwf_userappcredential_id);
				responselist.put(HTTPConstantUtil.BWF_LIST_P_N, bwf_developer_provider_name);
				responselist.put(HTTPConstantUtil.BWF_LIST_STS, bwf_app_status);
				responselist.put(HTTPConstantUtil.BWF_LIST_LOGO, bwf_app_logo);
				responselist.put(HTTPConstantUtil.BWF_LIST_TYPE, bwf_user_app_type);

				// nutri add into hashmap
				responselist.put(HTTPConstantUtil.NUTRI_LIST_ACCOUNT_ID, nutri_developer_account_id);
				responselist.put(HTTPConstantUtil.NUTRI_LIST_CD_ID, nutri_userappcredential_id);
				responselist.put(HTTPConstantUtil.NUTRI_LIST_P_N, nutri_developer_provider_name);
				responselist.put(HTTPConstantUtil.NUTRI_LIST_STS, nutri_app_status);
				responselist.put(HTTPConstantUtil.NUTRI_LIST_LOGO, nutri_app_logo);
				responselist.put(HTTPConstantUtil.NUTRI_LIST_TYPE, nutri_user_app_type);

			}

		} catch (JSONException e) {
			// The exception is not rethrown; the caller receives the map as it was filled up to
			// the failure.
			e.printStackTrace();

		}

		return responselist;
	}

	/**
	 * Returns the top-level status value of a response, or null when the text is not a JSON object
	 * or has no status key; for example {"status":"ok"} gives "ok".
	 */
	public static String parsejsonforremoveing(String serverresponse) {
		Log.d(TAG, "performing parsing when request for disconnect...." + serverresponse);
		String status = null;
		try {

			JSONObject object = new JSONObject(serverresponse);
			// getString throws when status is absent, so control skips to the catch and status
			// stays null.
			status = object.getString("status");

			Log.d(TAG, "Checking here....status when request is completed " + status);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return status;

	}

}
