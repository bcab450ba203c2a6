/*
 * Runs a web-based connection flow for one app or device, picked by the "id" and "type" arguments,
 * then returns to the matching list fragment. On creation it wipes WebView cookies and cache and
 * posts to Url.connectapp. onResult with REQUEST_INDEX_ONE reads a status: 1 navigates back at
 * once, 2 loads a returned URL in the WebView, and 0 only closes the dialog. When the page reaches
 * appscallback.html, the WebViewClient turns its query into a GET on appscallback.json, and that
 * result, a cancel or any error all lead back through gotoAppandDevicefrag. One static progress
 * dialog is shared by every step.
 */
package com.callevex.torvaren.screen.fragment.appanddev;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so both HTTP requests report back to onResult, onError, onCancel and
 * onNetworkEroor.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends BaseFragment implements CallBack {

	public static String TAG = WebViewFragment.class.getSimpleName();
	static InputStream is = null;
	static JSONObject jobj = null;
	static String json = "";
	View view;
	/**
	 * Static so the static dialog helpers can reach it; each onCreateView replaces it with a
	 * dialog bound to the current activity, and the most recently created one is used by all
	 * callers.
	 */
	static ProgressDialog progress_dialog = null;
	WebView web;
	WellnessPrefrences wellnessff;
	String finalHittingUrl, id, type;
	public String server_response;
	/**
	 * Set from the "other" field of a status-2 connect response and cleared on status 1. It starts
	 * empty, so nothing is appended to the callback query until a response fills it.
	 */
	public String garmiTokenSecrate = "";
	Intent in;
	HttpResponse http_response;
	int connectionTimeOut;
	public int statuscode;
	Map<String, List<String>> params;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		NavigationDrawerActivity.CURRENT_SCREEN = "WEB_VIEW_FRAGMENT";
		view = inflater.inflate(R.layout.webviewlayout, null);
		wellnessff = new WellnessPrefrences(mActivity);
		HideKeyBoardUtil.hideSoftKeyboard(mActivity);
		progress_dialog = new ProgressDialog(mActivity);
		progress_dialog.setIndeterminate(false);
		progress_dialog.setCancelable(false);
		// The dialog is already up when ConnectApp runs below, so its CON_DIALOG message is not
		// applied, because ShowPDialog only changes the texts while the dialog is hidden.
		ShowPDialog(DialogBoxUtil.WEBVIEW_DIALOG_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
		// Both arguments must be present; type is later compared with equals, so a missing type
		// throws NullPointerException when a result arrives.
		id = getArguments().getString("id");
		type = getArguments().getString("type");

		Log.d(TAG, "Checking id" + id);

		web = (WebView) view.findViewById(R.id.webview_wv);
		web.getSettings().setJavaScriptEnabled(true);
		// History, cache and all cookies are cleared so the connection page starts with no session
		// left from an earlier run.
		web.clearHistory();
		web.clearCache(true);
		CookieSyncManager.createInstance(mActivity);
		android.webkit.CookieManager cookieManager = android.webkit.CookieManager
				.getInstance();
		cookieManager.removeAllCookie();

		ConnectApp(HTTPConstantUtil.REQUEST_INDEX_ONE);

		web.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				Log.d(TAG, "Checking url before hitting appscallback..." + url);
				// Example: "<host>appscallback.html?appid=5&code=x" with a secret "s" becomes
				// "<host>appscallback.json?appid=5&code=x&token_secrete=s". Because this is a
				// contains check, the marker may appear anywhere in the URL.
				if (url.contains(Url.LATTEST_HOST + "appscallback.html?appid")) {
					Uri uri;
					if(garmiTokenSecrate.toString().length()>0){
						
						 // Uri.encode keeps characters such as & or = inside the secret from
						 // splitting the query.
						 uri = Uri.parse(url + "&token_secrete="+Uri.encode(garmiTokenSecrate) );
					}else{
						 uri = Uri.parse(url);
					}

					String QuesryString = uri
							.getEncodedQuery();

					Log.d(TAG, "Checking query string for formatting....");

					finalHittingUrl = Url.LATTEST_HOST + "appscallback.json?"
							+ QuesryString;

					finalrequest(HTTPConstantUtil.REQUEST_INDEX_TWO);
					// Returning false lets the WebView still load the callback page while the JSON
					// request runs in the background; finalrequest has already hidden the WebView.
					return false;
				}

				return false;

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Has no effect while a dialog is showing, so the message from an earlier step
				// stays.
				ShowPDialog(DialogBoxUtil.WEBVIEW_DIALOG_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);

				Log.d(TAG, "Here Checking on finish Url:-" + url);

				// Closes whichever dialog is open, which can include one opened by finalrequest if
				// the page finishes after it.
				HidepDialog();

			}
		});
		return view;
	}

	/**
	 * Sends a GET to finalHittingUrl, which the WebViewClient must have set first, with the same
	 * stored credentials and id that ConnectApp uses.
	 */
	public void finalrequest(int reqestIndex) {

		ShowPDialog(DialogBoxUtil.DIALOG_NORMAL_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
		web.setVisibility(View.GONE);
		String url = finalHittingUrl;
		JSONObject postData = new JSONObject();
		String usepwd, username;
		usepwd = wellnessff.getWellness360_userpwd();
		username = wellnessff.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.GET, 2, id, true);
		asyncTask.execute(url,
				String.valueOf(HTTPConstantUtil.REQUEST_INDEX_TWO));

	}

	/**
	 * Title and message are placed into the HTML unescaped, so any markup in them is rendered. The
	 * dialog must already have been created in onCreateView.
	 */
	public static void ShowPDialog(String msg, String Title) {
		if (!progress_dialog.isShowing()) {

			progress_dialog.setTitle(Html.fromHtml("<b><font face='"
					+ "normal" + "'>" + Title + "</font></b>"));
			progress_dialog.setMessage(Html.fromHtml("<b><font face='"
					+ "normal" + "'>" + msg + "</font></b>"));
			progress_dialog.show();
		}
	}

	public static void HidepDialog() {
		if (progress_dialog.isShowing()) {
			progress_dialog.dismiss();
		}
	}

	/**
	 * Posts an empty JSON body to Url.connectapp with the stored username and password, tagged
	 * with the given request index for onResult.
	 */
	public void ConnectApp(int setRequesttoandlet) {
		ShowPDialog(DialogBoxUtil.CON_DIALOG_LOADING_MESSAGE, DialogBoxUtil.DIALOG_LOADING_TITLE);
		JSONObject postData = new JSONObject();
		String usepwd, username;
		usepwd = wellnessff.getWellness360_userpwd();
		username = wellnessff.getWellness_me_data_username();
		HttpUtility.setAuthString(username, usepwd);
		String url = Url.connectapp;
		HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null,
				postData, HTTPConstantUtil.POST, 2, id, true);
		asyncTask.execute(url, String.valueOf(setRequesttoandlet));
	}

	@Override
	public void onResult(String result, int requestIndex) {

		// The connect response must be JSON with a "status" string.
		if (requestIndex == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			JSONObject jsonobject = null;
			try {
				jsonobject = new JSONObject(result);

				String status = jsonobject.getString("status");
				Log.d(TAG, "Response ..checking..." + jsonobject);
				// Status 1 clears the stored secret and leaves the WebView for the list fragment.
				if (status.equals("1")) {
					HidepDialog();
					Fragment fragment;
					garmiTokenSecrate="";
					Log.d(TAG, "garmiTokenSecrate...1......" + garmiTokenSecrate);
					
					Bundle args = new Bundle();
					// ------------------Hide the key board-------------------------
					HideKeyBoardUtil.hideSoftKeyboard(mActivity);
					// Uses the same type-to-fragment mapping as gotoAppandDevicefrag but leaves
					// the preferences unchanged; unknown types fall back to the AT fragment.
					if (type.equals("AT")) {
						fragment = new AppAndDevicesFragmentAT();

					} else if (type.equals("BGM")) {
						fragment = new AppAndDevicesFragmentBGM();
					} else if (type.equals("BPM")) {
						fragment = new AppAndDevicesFragmentBPM();

					} else if (type.equals("BWF")) {
						fragment = new AppAndDevicesFragmentBWF();
					} else if (type.equals("Nutrition")) {
						fragment = new AppAndDevicesFragmentNutrition();

					} else if (type.equals("A")) {
						fragment = new AppAndDevicesFragmentA();

					} else {
						fragment = new AppAndDevicesFragmentAT();
					}
					String title = getString(R.string.title_app_and_devices);

					NavigationDrawerActivity.tool_bar_text_view.setText(title);
					fragment.setArguments(args);

					FragmentManager frgManager = mActivity
							.getSupportFragmentManager();
					// Hiding the keyboard goes through a static activity reference; any exception
					// is logged so the navigation still happens.
					try {
						HideKeyBoardUtil
								.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
					} catch (Exception e) {
						Log.d(TAG, "Exception in ing keyboard", e);

					}

					FragmentTransaction ft = frgManager.beginTransaction();
					ft.replace(R.id.container_body, fragment);
					ft.show(fragment);
					ft.commit();

				} else if (status.equals("2")) {
					// A missing "data" throws JSONException and returns to the list. isNull is
					// true for an absent "other" and for JSON null, and in both cases the earlier
					// secret is kept.
					String url = jsonobject.getString("data");
					if(!jsonobject.isNull("other")){
						garmiTokenSecrate=jsonobject.getString("other");
					}
					
					Log.d(TAG, "Checking url... for hitting..." + url);

					web.loadUrl(url);

				} else if (status.equals("0")) {
					HidepDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				HidepDialog();
				gotoAppandDevicefrag();
			}

			// For 2 index
		} else if (requestIndex == HTTPConstantUtil.REQUEST_INDEX_TWO) {
			HidepDialog();
			gotoAppandDevicefrag();
		}

	}

	@Override
	public void onError(String statuscode, int requestIndex) {
		// statuscode must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException.
		int st_code = Integer.valueOf(statuscode);
		erorMessagemethod(st_code);
	}

	@Override
	public void onCancel() {
		HidepDialog();
		gotoAppandDevicefrag();
	}

	@Override
	public void onNetworkEroor(int requestIndex) {
		HidepDialog();
		DialogBoxUtil.showDialogOK(mActivity, "INFO",
				"We are experiencing some problem. Please try later !");
		gotoAppandDevicefrag();
	}

	public void erorMessagemethod(int st_code) {
		// HTTP 401 gets a login prompt; every other code gets the generic message. Both paths
		// close the dialog and return to the list.
		if (st_code == HttpURLConnection.HTTP_UNAUTHORIZED) {
			HidepDialog();
			DialogBoxUtil
					.showDialogOK(mActivity, "INFO",
							"It seems your password has been changed. Please login again");
			gotoAppandDevicefrag();

		} else {
			HidepDialog();
			DialogBoxUtil.showDialogOK(mActivity, "INFO",
					"We are experiencing some problem. Please try later !");
			gotoAppandDevicefrag();
		}
	}

	/**
	 * Builds the list fragment for type with empty arguments and replaces container_body with it.
	 * For two types it first adjusts a stored preference.
	 */
	public void gotoAppandDevicefrag() {
		Fragment fragment;
		Bundle args = new Bundle();
		if (type.equals("AT")) {
			fragment = new AppAndDevicesFragmentAT();
			// For AT, any id other than "19" turns the stored sHealth active-app flag from ON to
			// OFF; id "19" leaves it as it is.
			if (!id.equals("19")
					&& wellnessff.getWellness_me_data_sHealthactiveApp()
							.toString().equalsIgnoreCase("ON")) {
				wellnessff.setWellness_me_data_sHealthactiveApp("OFF");
			}
		} else if (type.equals("BGM")) {
			fragment = new AppAndDevicesFragmentBGM();
		} else if (type.equals("BPM")) {
			fragment = new AppAndDevicesFragmentBPM();

		} else if (type.equals("BWF")) {
			fragment = new AppAndDevicesFragmentBWF();

		} else if (type.equals("Nutrition")) {
			fragment = new AppAndDevicesFragmentNutrition();
			// The Nutrition flag follows the same rule, but the id it keeps is "21".
			if (!id.equals("21")
					&& wellnessff
							.getWellness_me_data_sHealthNutritionactiveApp()
							.toString().equalsIgnoreCase("ON")) {
				wellnessff.setWellness_me_data_sHealthNutritionactiveApp("OFF");
			}
		} else if (type.equals("A")) {
			fragment = new AppAndDevicesFragmentA();

		} else {
			fragment = new AppAndDevicesFragmentAT();
		}

		fragment.setArguments(args);

		FragmentManager frgManager = mActivity
				.getSupportFragmentManager();

		try {
			HideKeyBoardUtil
					.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(TAG, "Exception in ing keyboard", e);

		}
		FragmentTransaction ft = frgManager.beginTransaction();
		ft.replace(R.id.container_body, fragment);
		ft.show(fragment);
		ft.commit();

	}
}
