/*
 * Shows the documents assigned by one coach in a list and lets the user download any of them to
 * external storage with a progress dialog. onCreateView reads the coach id and starts an HTTP
 * request that passes this fragment as the CallBack. onResult then fills eight parallel arrays
 * from the JSON reply and sets an adapter that reads rows from those arrays. A download button
 * starts a worker thread in downloadFile, which streams the file to disk and posts progress to the
 * dialog built by showProgress.
 */
package com.callevex.torvaren.screendesing.frag;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoachDocumentsFragment extends BaseFragment implements CallBack{
	
	public static String TAG = CoachDocumentsFragment.class.getSimpleName();
	/**
	 * Static, so one dialog is shared by every instance; the static helpers showpDialog and
	 * hidepDialog act on it through the drawer activity.
	 */
	public static ProgressDialog pDialog ;
	ListView listView; 
	/**
	 * Written by the download thread and read by the UI-thread runnables that redraw the progress
	 * bar; both are reset to zero at the start of each download.
	 */
	int downloadedSize = 0;   
	int fileContenttotalSize = 0;
	ProgressBar pb;
	Dialog dialog;
	TextView cur_val;
	
	/**
	 * Parallel arrays: index i of each one describes the same document, and all eight are
	 * reallocated together in onResult to the length of the "data" array.
	 */
	String[] assignBy;
	String[] fileName;
	String[] assignDate;
	String[] dbfileName;
	String[] documentName;
	String[] fextension;
	String[] notes;
	String[] shareDocsUserId;
	String coachUserId;
	WellnessPrefrences wellnessPrefrences;
	TextView emptyText;
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		int request_index2;
		View v = inflater.inflate(R.layout.coach_documents_xml, container, false); 
		
		wellnessPrefrences = new WellnessPrefrences(mActivity);
		
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);
		
		// If no arguments were set, getString throws on null, the exception is swallowed, and
		// coachUserId stays null for the request.
		Bundle arguments = getArguments();
	    try
		{
	    	coachUserId = arguments.getString("coachUserId_bundle");
		}
		catch (Exception e)
		{
		}
		
		ArrayList<User> userList = new ArrayList<User>();
		CoachDocumentsAdapter adapter = new CoachDocumentsAdapter(mActivity,0);

		listView = (ListView)v.findViewById(R.id.coach_documents_listview);
		emptyText = (TextView)v.findViewById(android.R.id.empty);
		listView.setEmptyView(emptyText);
		
		request_index2=HTTPConstantUtil.REQUEST_INDEX_ONE;
		// The list stays empty until onResult sets an adapter.
		getAssignDocumentsForUser_list(request_index2);
		
		return v;
	}
	
	/**
	 * Sends coachId as the only parameter, after setting the saved username and password on
	 * HttpUtility. The request index goes to execute as a string, and the reply comes back to
	 * onResult or one of the error callbacks.
	 */
	public void getAssignDocumentsForUser_list(int request_index){
	
		HashMap<Object, Object> data = new HashMap<Object, Object>();
		data.put("coachId", coachUserId);

		String usepwd = wellnessPrefrences.getWellness360_userpwd();
		String username = wellnessPrefrences.getWellness_me_data_username();
		HttpUtility.setAuthString(username,usepwd);

		HTTPAsyncTask mAuthTask = new HTTPAsyncTask(mActivity,CoachDocumentsFragment.this,data,null,HTTPConstantUtil.GET,0,"",true);
		mAuthTask.execute(Url.COACH_getAssignDocumentsForUser,request_index+"");
		
	}
	
	@Override
	public void onResult(String result,int request_index) {
		
		// Expects an object whose "data" member is an array of documents; a missing or null "data"
		// returns early and leaves the list as it was.
		try {	
			JSONObject jsonobject = new JSONObject(result);
			
			if(jsonobject.isNull("data")) { return; }
			JSONArray jsonarray = jsonobject.getJSONArray("data");
			
			assignBy = new String [jsonarray.length()];
			fileName = new String [jsonarray.length()];
			assignDate = new String [jsonarray.length()];
			dbfileName = new String [jsonarray.length()];
			documentName = new String [jsonarray.length()];
			fextension = new String [jsonarray.length()];
			notes = new String [jsonarray.length()];
			shareDocsUserId = new String [jsonarray.length()];
			
			for (int i = 0; i < jsonarray.length(); i++) {
				// getString throws JSONException if any key is missing. The catch below then
				// leaves the arrays partly filled and sets no adapter.
				assignBy[i] = jsonarray.getJSONObject(i).getString("assignBy");
				fileName[i] = jsonarray.getJSONObject(i).getString("fileName");
				assignDate[i] = jsonarray.getJSONObject(i).getString("assignDate");
				dbfileName[i] = jsonarray.getJSONObject(i).getString("dbfileName");
				documentName[i] = jsonarray.getJSONObject(i).getString("documentName");
				fextension[i] = jsonarray.getJSONObject(i).getString("fextension");
				notes[i] = jsonarray.getJSONObject(i).getString("notes");
				shareDocsUserId[i] = jsonarray.getJSONObject(i).getString("shareDocsUserId");
			}
			// The adapter holds no items of its own; its row count and contents come from the
			// arrays filled above.
			CoachDocumentsAdapter adapter = new CoachDocumentsAdapter(mActivity,0);
			listView.setAdapter(adapter);
			
			// With zero documents getCount returns 0, so the ListView shows emptyText instead of
			// rows.
			if(documentName.length ==0 ){
				listView.setEmptyView(emptyText);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overrides getCount and getView so the rows are drawn from the fragment's parallel arrays
	 * rather than from ArrayAdapter's item list. The resource id passed in is never inflated.
	 */
	public class CoachDocumentsAdapter extends ArrayAdapter<User>{

		public CoachDocumentsAdapter(Context context, int resource) {
			super(context, resource);
		}

		@Override
		public int getCount() {
			return documentName.length;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when one is given, so every field must be set again below
			// for the current position.
			if(convertView == null){
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.coach_documents_custom_xml, parent, false);
			}
			TextView document_coachname_txt = (TextView) convertView.findViewById(R.id.coach_document_coachname_txt);
			TextView document_name_txt = (TextView) convertView.findViewById(R.id.coach_document_name_txt);
			TextView document_assign_date_txt = (TextView) convertView.findViewById(R.id.coach_document_assign_date_txt);
			TextView document_note_txt = (TextView) convertView.findViewById(R.id.coach_document_note_txt);
			Button download_btn = (Button) convertView.findViewById(R.id.coach_document_download_btn);
			Button uploadReplyDocBtn = (Button) convertView.findViewById(R.id.coach_document_upload_reply_doc_btn);
			Button viewReplyDocBtn = (Button) convertView.findViewById(R.id.coach_document_view_reply_doc_btn);
			
			document_coachname_txt.setText(assignBy[position]);
			document_name_txt.setText(documentName[position]);
			document_assign_date_txt.setText(assignDate[position]);
			document_note_txt.setText(notes[position]);
			
			download_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The server path is the base URL plus the stored dbfileName, while the local
					// file is named with the display fileName.
					final String downloadUrl = Url.COACH_documentFile+dbfileName[position];
					final String fileNames = fileName[position]; 
					// showProgress must run before the thread starts, because downloadFile writes
					// to the dialog, pb and cur_val fields it creates.
					showProgress();
					
					// Network and file I/O run off the UI thread; downloadFile posts every view
					// update back with runOnUiThread.
					Thread t = new Thread(new Runnable() {
						@Override
						public void run() {
							downloadFile(downloadUrl, fileNames);
						}
					});
					t.start();
				}
			});
			
			return convertView;
		}
		
	}
	
	@Override
	public void onCancel() { 
		Log.d(TAG,"Here you are in on cancel"); 
		hidepDialog(); 
	}
	
	@Override
	public void onError(String statuscode, int requestindex) {
		Log.d(TAG,"here you are checking...401 status "+statuscode); 
		
		// The status code arrives as a string and is parsed to an int before the choice of
		// message.
		int st_code = Integer.valueOf(statuscode);
		Log.d(TAG,"here you are checking...401 status "+statuscode); 
		erorMessagemethod(st_code);
	} 
	 
	public void erorMessagemethod(int st_code){
		 // A 401 status shows its own message; every other code shows one shared message.
		 if(st_code==401){
			
			 DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG2); 
			
		}else{
		
			DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
		}
	}
	
	@Override
	public void onNetworkEroor(int request_index) {
		Log.d(TAG,"We are experience some problem");
		hidepDialog();
		
		DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,DialogBoxUtil.DIALOG_NETWORK_MESSAG);
	}
	
	private static void showpDialog() {
		// Does nothing while the drawer activity is finishing, and posts show to the UI thread so
		// it can be called from any thread.
		if(NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){ }else{
			if (!pDialog.isShowing()){
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.show();
					}
				});
			}
		}
	}

	private static void hidepDialog() {
		if(NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing()){ }else{
			if(pDialog.isShowing()&&pDialog!=null){
				NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				});
			}
		}
	}
	
	void downloadFile(String dwnload_file_path, String fileNames) {
		try {
			
			downloadedSize = 0;   
			fileContenttotalSize = 0;
			
			// MalformedURLException is caught before IOException even though it is a subclass, so
			// a bad URL gets its own message. Any other I/O failure, including a rejected file
			// name, shows the "File Not Found!" dialog.
			URL url = new URL(dwnload_file_path);
			URLConnection urlConnection = url.openConnection();
			urlConnection.connect(); 
			File SDCardRoot = Environment.getExternalStorageDirectory();
			File file = new File(SDCardRoot, fileNames);
			// Rejects names that resolve outside the storage root, such as ones containing "..",
			// before any file is created.
			if (!isInsideDirectory(SDCardRoot, file)) {
				throw new IOException("Invalid file name: " + fileNames);
			}
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = null;
			// Set only after the stream is fully copied and the output closed. The finally block
			// uses it to delete a partial file when a read or write fails.
			boolean completed = false;
			try {
			
			inputStream = urlConnection.getInputStream();
			// URLConnection returns -1 when the server sends no length; the bar is then
			// indeterminate and no total or percentage is shown.
			fileContenttotalSize = urlConnection.getContentLength();
			
			mActivity.runOnUiThread(new Runnable() {
				
				public void run() {
					if (fileContenttotalSize > 0) { pb.setMax(fileContenttotalSize); } else { pb.setIndeterminate(true); }
				}
			});
			
			byte[] buffer = new byte[1024];
			int bufferLength = 0; 
			
			// Reads up to 1024 bytes per pass until read returns -1 at end of stream. Each chunk
			// posts a runnable that reads the shared counters when it runs.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength; 
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						if (fileContenttotalSize > 0) {
						// For example, with 512000 of 2048000 bytes done, per is 25 and the text
						// reads "Downloaded 500KB / 2000KB (25%)".
						float per = ((float)downloadedSize / fileContenttotalSize) * 100;  
						cur_val.setText("Downloaded " + downloadedSize / 1024 + "KB / "+ fileContenttotalSize / 1024 + "KB ("+(int)per+"%)");
						} else {
						cur_val.setText("Downloaded " + downloadedSize / 1024 + "KB");
						}
					}
				});
			}
			fileOutput.close();
			completed = true;
			} finally {
				if (inputStream != null) { try { inputStream.close(); } catch (IOException ignored) { } }
				if (!completed) { try { fileOutput.close(); } catch (IOException ignored) { } file.delete(); }
			}
			
			dialog.dismiss();
			
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			
		} catch (MalformedURLException e) {
			dialog.dismiss();
			mActivity.runOnUiThread(new Runnable() { public void run() { DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,"Error : MalformedURLException "); } });
			e.printStackTrace();
		} catch (IOException e) {
			dialog.dismiss();
			mActivity.runOnUiThread(new Runnable() { public void run() { DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,"Error : File Not Found! "); } });
			e.printStackTrace();
		}catch (Exception e) {
			dialog.dismiss();
			mActivity.runOnUiThread(new Runnable() { public void run() { DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object,DialogBoxUtil.DIALOG_INFO_MESSAG,"Error : Please check your internet connection "); } });
		}		
	}

	/**
	 * Compares canonical paths, so "." and ".." parts and symbolic links are resolved first.
	 * Adding the trailing separator stops a sibling such as "/sdcard0" from matching base
	 * "/sdcard". For example, base /storage/emulated/0 and name "../x" give /storage/emulated/x,
	 * which fails the prefix test.
	 */
	private static boolean isInsideDirectory(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}

	/**
	 * Builds a new dialog on each call and replaces the dialog, cur_val and pb fields that
	 * downloadFile reads.
	 */
	void showProgress() {
		dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.download_file_progress_dialog);
		dialog.setTitle("Download Progress");
		
		cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");

		dialog.show();
		
		// The bar starts at 0 with the default maximum; downloadFile later sets the real maximum,
		// or makes the bar indeterminate when no length is known.
		pb = (ProgressBar) dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);
		pb.setProgressDrawable(getResources().getDrawable(R.drawable.green_progress));
	}
	
}
