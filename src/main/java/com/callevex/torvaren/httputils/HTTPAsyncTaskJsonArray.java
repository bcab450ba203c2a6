/*
 * Same request flow as HTTPAsyncTask, except that the JSON body is a JSONArray rather than a
 * JSONObject. The constructor precomputes the query string, mParams and the JSON flag,
 * doInBackground picks one HttpUtility call by request type and post-type code, and onPostExecute
 * maps the returned status to at most one CallBack method. For JSON posts, HttpUtility's POST and
 * POST2 receive the array itself; for type 5 without a map, the array's toString() text is sent
 * form-encoded.
 */
package com.callevex.torvaren.httputils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;

public class HTTPAsyncTaskJsonArray extends AsyncTask<String, Void, HashMap<String, String>> {

	private CallBack mCb;
	HashMap<Object, Object> mData = null;
	HashMap<Object, Object> mParams = new HashMap<Object, Object>();
	String mStrToBeAppended = "";
	String mTypeOfRequest;
	boolean isPostDataInJSONFormat = false;
	JSONArray mJSONPostData = null;
	Context mContext = null;
	int typeofpost_ = 0;
	String id_;
	Boolean authb_;
	public int requestindex_;

	public static String TAG;
	
	/**
	 * A map is used only when no array is given; with both, the array wins because mData stays
	 * null.
	 */
	public HTTPAsyncTaskJsonArray (Context c, CallBack pcb, HashMap<Object, Object> postData,
						   JSONArray jsonPostData, String typeOfRequest, int typeofpost, String id ,Boolean authb) {

		mContext = c;
		mCb = pcb;
		mTypeOfRequest = typeOfRequest;
		mJSONPostData = jsonPostData;
		typeofpost_ = typeofpost;
		id_ = id;
		authb_ = authb;

		if (postData != null && jsonPostData == null) {
			mData = postData;

			if (mTypeOfRequest.equalsIgnoreCase(HTTPConstantUtil.GET)) {
				Object key = null;
				int i = 0;
				// Example: {id=7} gives "?id=7"; each further key adds "&key=value", unencoded, in
				// HashMap order.
				for (Iterator<Object> iterator = mData.keySet().iterator(); iterator
						.hasNext();) {
					key = iterator.next();
					mParams.put(key, mData.get(key));
					if(i==0){
						mStrToBeAppended += "?" + key + "=" + mParams.get(key);
					}
					else{
						mStrToBeAppended += "&" + key + "=" + mParams.get(key);
					}
					i++;
				}
			}

			if (mTypeOfRequest.equalsIgnoreCase(HTTPConstantUtil.POST)) {

				Object key = null;

				// Types 0, 1 and 2 all copy the map into mParams; type 5 keeps it only in mData
				// for the "requestdata" lookup.
				if (typeofpost == 1) {
					isPostDataInJSONFormat = false;
					for (Iterator<Object> iterator = mData.keySet()
							.iterator(); iterator.hasNext();) {
						key = iterator.next();
						mParams.put(key, mData.get(key));
					}
				} else if (typeofpost == 2) {
					isPostDataInJSONFormat = false;
					for (Iterator<Object> iterator = mData.keySet()
							.iterator(); iterator.hasNext();) {
						key = iterator.next();
						mParams.put(key, mData.get(key));
					}
				} else if (typeofpost == 0) {
					isPostDataInJSONFormat = false;
					for (Iterator<Object> iterator = mData.keySet()
							.iterator(); iterator.hasNext();) {
						key = iterator.next();
						mParams.put(key, mData.get(key));
					}
				}else if (typeofpost == 5) {     //for sending post data in string....
					isPostDataInJSONFormat = false;
				}
			}
		}

		if (mData == null && mJSONPostData != null) {
			if (mTypeOfRequest.equalsIgnoreCase(HTTPConstantUtil.POST)) {
				
				// With an array body, types 2, 3 and 5 skip JSON; any other code posts the array
				// as JSON.
				if (typeofpost_ == 2) {
					isPostDataInJSONFormat = false;
				}else if (typeofpost_ == 3) {     //for post request with only base url .....
					isPostDataInJSONFormat = false;
				} else if (typeofpost == 5) {     //for sending post data in string....
					isPostDataInJSONFormat = false;
				} else {
					isPostDataInJSONFormat = true;
				}
			}
		}

	}

	@Override
	protected HashMap<String, String> doInBackground(String... param) {
		HashMap<String, String> resultantText = null;
		// The request index string must parse as an int; it is kept in requestindex_ for the
		// HttpUtility call.
		requestindex_ = Integer.valueOf(param[1]);
		publishProgress((Void) null);
		if (mTypeOfRequest.equalsIgnoreCase(HTTPConstantUtil.GET)) {

			String finalURL = param[0] + mStrToBeAppended;
			Log.d(TAG, "Checking finel url..." + finalURL+" checking request index.."+requestindex_);
			resultantText = HttpUtility.GET(finalURL,authb_,requestindex_);

		} else if (mTypeOfRequest.equalsIgnoreCase(HTTPConstantUtil.POST)) {


			Log.d(TAG, "Checking here typeofpost.." + typeofpost_ + " checking ispostdatainjsonformat" + isPostDataInJSONFormat+" Checking here request index.."+requestindex_);
			// A POST with an unlisted type matches no branch here and returns null.
			if (isPostDataInJSONFormat == false) {
				// Types 0 and 1 send mParams, type 2 sends id_, and type 3 sends nothing beyond
				// the URL.
				if (typeofpost_ == 1 || typeofpost_ == 0) {
					return HttpUtility.POST(param[0], mParams,authb_,requestindex_);

				} else if (typeofpost_ == 2) {
					Log.d(TAG, "Checking here type of post...2");
					return HttpUtility.POST(param[0], id_,authb_,requestindex_);
				} else if (typeofpost_ == 3) {
					return HttpUtility.POST(param[0],authb_,requestindex_);   //this case is for only base url
				}else if (typeofpost_ == 5) {
					// With a map, its "requestdata" entry must be a String; without a map, the
					// array's toString() text is sent form-encoded.
					String str = mData != null ? (String)mData.get("requestdata") : mJSONPostData.toString();
					Log.d(TAG, "Check Sending String...." + str);
					return HttpUtility.POST(param[0], str,authb_,requestindex_, "application/x-www-form-urlencoded");
				}
			}


			if (isPostDataInJSONFormat == true) {
				Log.i("JSONDATAPOSTMETHOd", "JSON POST method to be called...when json format is true..." + param[0] + "   " + mJSONPostData +authb_);
				// Only type 4 uses POST2 for the array.
				if (typeofpost_ == 4) {
					resultantText = HttpUtility.POST2(param[0],
							mJSONPostData,authb_,requestindex_);
				} else {
					resultantText = HttpUtility.POST(param[0],
							mJSONPostData,authb_,requestindex_);
				}
			}


		}
		return resultantText;
	}

	@Override
	protected void onPostExecute(HashMap<String, String> resultantText) {

		// Every lookup is guarded, so a null result map leaves index 0, status null and result
		// null, and then no status branch fires.
		int requestindex = 0;
		try
		{
			requestindex = Integer.valueOf(resultantText.get(HTTPConstantUtil.REQUEST_INDEX_KEY));

		}
		catch (Exception e) {
		}
		
		String statuscode = null;
		int statuscode_int = 0;
		
		try
        {   
			statuscode = resultantText.get(HTTPConstantUtil.STATUSCODE_KEY);
			statuscode_int = Integer.valueOf(statuscode);
           
        }		
		catch (Exception e) {
		}
		
		
		String result = null;
		
		try
        {   
			result = resultantText.get(HTTPConstantUtil.RESUSLT_STRING_KEY);
           
        }		
		catch (Exception e) {
		}
		
		String connection_out = null;
		
		try
        {   
			connection_out = resultantText.get(HTTPConstantUtil.CONNECTION_OUT_KEY);
        }		
		catch (Exception e) {
		}
		
		  // Network failure is tested before any status, using == against the constant.
		  if(connection_out ==  HTTPConstantUtil.CONNECTION_OUT_VALUE)
		  {
			  mCb.onNetworkEroor(requestindex);
		  }
		  else if (statuscode_int == 200) //Status code 200 means the request succeeded.
			{
			  // Only status 200 delivers the body to onResult.
			  mCb.onResult(result, requestindex);
			}
			else if (statuscode_int == 401)  //status code with 401 means unauthorized (autherization) problem
			{
			  mCb.onError(statuscode, requestindex);
				
			}
		    else if(statuscode_int == 500) //Status code 500 means a server error
		    {
		    	mCb.onError(statuscode, requestindex);
		    }
		    else if (statuscode != null)
		    {
		    	// Any non-null status other than 200 ends in onError, including one that failed to
		    	// parse; a null status with no connection-out marker gets no callback.
		    	mCb.onError(statuscode, requestindex);
		    }
		
	

	}

}
