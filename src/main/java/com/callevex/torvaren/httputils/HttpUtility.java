/*
 * Static helpers that send one HTTP request each through the Apache HttpClient bundled with
 * Android and return the outcome as a string map. GET and the POST overloads (form fields, a
 * JSONObject or JSONArray, a raw string, or no body) follow one path: build the request,
 * optionally add a Basic Authorization header from the credentials stored by setAuthString,
 * execute, read the body through convertInputStreamToString, and fill a map keyed by
 * HTTPConstantUtil constants. A completed exchange yields the request index, status code and body;
 * a caught failure yields the request index and the connection-out marker. The credentials, the
 * extra-header map and its flag, the last status code and the last failure code live in plain
 * static fields shared by every caller. Credentials must be stored before any call with the auth
 * flag set, and extra headers reach the server only on a GET that also authenticates.
 */
package com.callevex.torvaren.httputils;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is static, so one set of credentials, headers, status and failure code is seen by
 * all callers and threads.
 */
public class HttpUtility {

	public static final long CONN_MGR_TIMEOUT = 10000;
	/**
	 * Both start as null, so an authenticated request sent before setAuthString runs carries the
	 * text "null:null" as its credentials.
	 */
	static String username_ = null;
	static String pwd_ = null;

	public static String TAG = HttpUtility.class.getSimpleName();
	/**
	 * This client built with default parameters is replaced by the static block below, which runs
	 * after this initializer because static initializers run in source order.
	 */
	public static HttpClient mHhttpclient = new DefaultHttpClient();
	/**
	 * Overwritten by each request that gets a response, so a caller reading it later sees
	 * whichever request finished last.
	 */
	public static int status_code;


	/**
	 * Both must stay above the static block, since Java rejects reading a static field by simple
	 * name in an initializer placed before its declaration. Their 60000 ms values are copied into
	 * the client's parameters once, so changing these fields later does not change the client.
	 */
	public static int CONN_TIMEOUT = 60000;
	public static int SO_TIMEOUT = 60000;

	// Shared client with connection and socket timeouts applied
	static {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, CONN_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
		mHhttpclient = new DefaultHttpClient(httpParameters);
	}

	/**
	 * Set to 1 after a connect timeout and to 2 after a refused host or any other caught exception
	 * in GET and the inline-catch POST overloads; nothing in this class resets it on success, so
	 * it keeps the last failure's code.
	 */
	public static int connectionTimeOut;

	/**
	 * Must run before any request made with the auth flag true; the values are read at request
	 * time, so later calls use whatever was stored last.
	 */
	public static void setAuthString(String username, String pwd) {
		username_ = username;
		pwd_ = pwd;
	}
	
	
	/**
	 * Entries are only added or replaced, never removed here, so every header stored stays in
	 * effect for each later GET that applies extra headers.
	 */
	static HashMap<String, String> headers = new HashMap<String, String>();
	/**
	 * Only GET reads this flag, and only GET clears it.
	 */
	static Boolean settingextrheader = false;

	
	/**
	 * Instance method over the shared static flag, so every instance reports the same value.
	 */
	public Boolean gettingHeader() {
		return settingextrheader;
	}

	public static void settingHeader(Boolean yesno) {
		settingextrheader = yesno;
	}

	/**
	 * A repeated key replaces the earlier value; the header is sent only after settingHeader(true)
	 * and only by a GET with the auth flag set.
	 */
	public static void setHeaderString(String key, String value) {
		headers.put(key, value);
	}

	public static HashMap<String, String> getHeaderString() {
		return headers;
	}
	



	/**
	 * Joins the stored pair with a colon, e.g. "user" and "pass" give "user:pass", which the
	 * request methods Base64-encode into "Basic dXNlcjpwYXNz".
	 */
	public static String getAuthString() {
		return username_ + ":" + pwd_;
	}

	/**
	 * Sends a GET and returns a map: on a response, the request index, status code and body text;
	 * on a caught failure, the request index and the connection-out marker. A null authb fails the
	 * unboxing inside the try and is reported as a failure with code 2.
	 */
	public static HashMap<String, String> GET(String url, Boolean authb,
			int requestindex_) {

		HashMap<String, String> resultmap = new HashMap<String, String>();
		try {

			HttpGet httpget = new HttpGet(url);
			
			
			if (authb) {
				String login_json = getAuthString();
				byte[] auth = null;
				try {
					// UTF-8 is a charset every Java platform must support, so this catch is not
					// expected to run.
					auth = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				

				// Extra headers are applied once, then the flag is reset
				if(settingextrheader)
				{

					try
					{
						
						HashMap<String, String> mData = getHeaderString();
		
						String key = null;
						
						// HashMap gives no fixed key order, so the extra headers are set in an
						// unspecified order.
						Iterator<String> it = mData.keySet().iterator();
						Log.d(TAG, "printinggggggggggggggggggg header key 1" +key + " data"+ mData);
						while(it.hasNext()) {
						    key = it.next();
							Log.d(TAG, "printinggggggggggggggggggg header key " +key + " data"+ mData.get(key));
							// setHeader replaces any header of the same name already on the
							// request rather than adding a second one.
							httpget.setHeader(key, mData.get(key));
						}
					}
					catch(Exception e)
					{
					}
				}
				// This reset sits inside the auth branch, so an unauthenticated GET neither sends
				// the extra headers nor clears the flag.
				settingextrheader = false;
				
				// Set after the extra headers, so an "Authorization" entry in the header map is
				// replaced by this Basic value. NO_WRAP keeps the encoded text on one line, as a
				// header value must be.
				httpget.setHeader("Authorization", "Basic "
						+ Base64.encodeToString(auth, Base64.NO_WRAP));

			}

			// Each GET sends through its own client built with the shared client's timeouts, so
			// the POST overloads keep using the client built in the static block.
			HttpClient getclient = new DefaultHttpClient(mHhttpclient.getParams());
			HttpResponse httpResponse = getclient.execute(httpget);
			// HttpClient does not throw on 4xx or 5xx replies, so error statuses take this success
			// path and reach the caller in the status key along with the body.
			status_code = httpResponse.getStatusLine().getStatusCode();
			Log.d(TAG, "Checking status code " + status_code);
			
			Log.d(TAG, "get url data... " + url + "    " + status_code);
									

			InputStream inputStream = null;
			String result = "";

			// getEntity() returns null for a response without a body; the NullPointerException
			// that follows lands in the generic catch, so such a reply is reported as a failure
			// with code 2.
			inputStream = httpResponse.getEntity().getContent();
			// convert inputstream to string
			if (inputStream != null) {

				result = convertInputStreamToString(inputStream);
			}

			else
				result = "Did not work!";

			// The index is echoed back unchanged, letting the caller tell which request this map
			// answers.
			resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));

			resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
					String.valueOf(status_code));

			resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);

		}catch(ConnectTimeoutException e){
	        e.printStackTrace();
	        // Timeout while connecting; callers can tell it apart from other failures only through
	        // this static code, since the map looks the same for both.
	        connectionTimeOut = 1;
	        
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
        
	    }catch(HttpHostConnectException e){
	        e.printStackTrace();
	        // A refused connection gets the same code 2 as any other exception below.
	        connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	    } catch (Exception e) {
			// Catches everything else, including runtime exceptions, so this method returns a map
			// on any failure instead of throwing.
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			e.printStackTrace();
			connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
		}

		// The map has one of two shapes; callers can test for the connection-out key to tell a
		// failure from a reply.
		return resultmap;

}
// for form-encoded data post
    public static HashMap<String, String> POST(String url,
			HashMap<Object, Object> mParams, Boolean authb, int requestindex_) {

		// Posts mParams as an application/x-www-form-urlencoded body through the shared client
		// with its timeouts. Failures fall through the catch blocks to the single return below.
		HashMap<String, String> resultmap = new HashMap<String, String>();
		try {

			
			// The body is built after the auth header, from toNameValuePairs, with UTF-8
			// percent-encoding, e.g. {id=7, q=x y} becomes id=7&q=x+y in the map's iteration
			// order.
			HttpPost httppost = new HttpPost(url);

			// Adding authenticator
			if (authb) {
				String login_json = getAuthString();
				byte[] auth = null;
				try {
					auth = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				// Unlike GET, the extra header map is never applied here, whatever the flag says.
				httppost.setHeader("Authorization", "Basic "
						+ Base64.encodeToString(auth, Base64.NO_WRAP));

			}

			// Encoding POST data

			httppost.setEntity(new UrlEncodedFormEntity(
					toNameValuePairs(mParams), "UTF-8"));

			// makes request
			HttpResponse httpResponse = mHhttpclient.execute(httppost);
			// Executed on mHhttpclient itself, so this request gets the 60000 ms connect and
			// socket timeouts from the static block.
			status_code = httpResponse.getStatusLine().getStatusCode();

			// Get the response

			InputStream inputStream = null;
			String result = "";

			inputStream = httpResponse.getEntity().getContent();
			// convert inputstream to string
			if (inputStream != null) {

				result = convertInputStreamToString(inputStream);
			}

			else
				result = "Did not work!";

			resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));

			resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
					String.valueOf(status_code));

			resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);

		}catch(ConnectTimeoutException e){
	        e.printStackTrace();
	        connectionTimeOut = 1;
	        
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
        
	    }catch(HttpHostConnectException e){
	        e.printStackTrace();
	        connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	    } catch (Exception e) {
			// A null mParams fails in toNameValuePairs and ends here as a failure with code 2.
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			e.printStackTrace();
			connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
		}

		return resultmap;

	}
// JSON POST
public static HashMap<String, String> POST2(String url, JSONObject obj,
			Boolean authb_, int requestindex_) {
		
		

		// Posts a JSONObject as a UTF-8 JSON body on a fresh client and returns the same map
		// shapes as GET. It catches only the three checked types listed below, so a null authb_ or
		// obj throws to the caller.
		Log.i("JSONPOSTBEGIN", "Beginning of JSON POST "+url+"  "+obj +"   authb_"+authb_+"   requestindex_"+requestindex_);
		InputStream inputStream = null;
		String result = "";
		HashMap<String, String> resultmap = new HashMap<String, String>();

		// Only the three checked exception types are caught, so a runtime exception such as a null
		// obj propagates to the caller. Any caught failure returns a map with the request index
		// and the connection-out key.
		try {

			// Built with default parameters, so the 60000 ms timeouts set in the static block do
			// not apply to this request.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			if (authb_) {
				String login_json = getAuthString();
				byte[] auth = null;
				try {
					auth = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				httppost.setHeader("Authorization", "Basic "
						+ Base64.encodeToString(auth, Base64.NO_WRAP));
				
			}
			// The charset is given explicitly, so the body is sent as UTF-8 rather than the
			// library default ISO-8859-1.
			StringEntity se = new StringEntity(obj.toString(), "UTF-8");

			System.out.println("99############"+se.toString());
			Log.d(TAG, "99############"+se.toString());
			// Set some headers to inform server about the type of the
			// content
			se.setContentType(new BasicHeader("Content-Type",
					"application/json"));
			
			// Execute POST request to the given URL
			httppost.setEntity(se);
			// The Content-Type comes only from the entity here; no Accept header is sent, unlike
			// the POST(String, JSONObject, ...) overload.
			HttpResponse httpResponse = httpclient.execute(httppost);
			
			status_code = httpResponse.getStatusLine().getStatusCode();
			System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&   "+status_code);
			Log.d(TAG, "Checking post .. here status code..." + status_code);

			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// convert inputstream to string
			if (inputStream != null) {
				result = convertInputStreamToString(inputStream);
			}

			else
				result = "Did not work!";

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// failureMap leaves connectionTimeOut untouched, so after a failure here it still
			// holds the value from an earlier call.
			return failureMap(requestindex_);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return failureMap(requestindex_);
		} catch (IOException e) {
			e.printStackTrace();
			return failureMap(requestindex_);
		}
		// Reached only after a response, so status_code was set by this request unless another
		// call has since overwritten it.
		Log.d(TAG, "Checking post .. here status code..." + status_code);
		Log.d(TAG, "Checking post..here result also");
		// Built only after the try finished without a caught exception, so the status and body
		// keys are always present together here.
		resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
				String.valueOf(requestindex_));

		resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
				String.valueOf(status_code));

		resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);
		return resultmap;
	}




	// for json data post
	public static HashMap<String, String> POST(String url, JSONObject obj,
			Boolean authb_, int requestindex_) {

		// Posts a JSONObject as a UTF-8 JSON body through the shared client and asks for JSON back
		// via the Accept header. A null obj fails inside the try and is returned as a failure with
		// code 2.
		Log.i("JSONPOSTBEGIN", "Beginning of JSON POST "+url+"    "+obj);

		InputStream inputStream = null;
		String result = "";

		HashMap<String, String> resultmap = new HashMap<String, String>();

		try {

			HttpPost httppost = new HttpPost(url);

			// The JSON text is encoded as UTF-8 bytes before the request is built, so non-ASCII
			// characters arrive intact.
			StringEntity se = new StringEntity(obj.toString(), "UTF-8");

			se.setContentType(new BasicHeader("Content-Type",
					"application/json"));

			httppost.setEntity(se);

			if (authb_) {
				String login_json = getAuthString();
				byte[] auth = null;
				try {
					auth = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				httppost.setHeader("Authorization", "Basic "
						+ Base64.encodeToString(auth, Base64.NO_WRAP));
				
			}
	
			// Set as a request header as well as on the entity; both carry application/json.
			httppost.setHeader("Content-type", "application/json");

			httppost.setHeader("Accept", "application/json");

			// The shared client's 60000 ms connect and socket timeouts apply here.
			HttpResponse httpResponse = mHhttpclient.execute(httppost);

			status_code = httpResponse.getStatusLine().getStatusCode();

			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// convert inputstream to string
			if (inputStream != null) {
				result = convertInputStreamToString(inputStream);
			}

			else
				result = "Did not work!";

			Log.d(TAG, "Checking post .. here status code..." + status_code);
			Log.d(TAG, "Checking post..here result also");
			resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));

			resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
					String.valueOf(status_code));

			resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);

		    }
			catch(ConnectTimeoutException e){
	        e.printStackTrace();
	        connectionTimeOut = 1;
	        
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        
	        // Each catch returns at once, so the closing log and return below run only after a
	        // successful response.
	        return resultmap;
        
	    }
			catch(HttpHostConnectException e){
	        e.printStackTrace();
	        connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        
	        // On a refused host this overload returns the map with the connection-out key.
	        return resultmap;
	    }
			catch (Exception e) {
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			e.printStackTrace();
			connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
		}
			// Logged only on success, since every catch above returns early.
			Log.i("JSONPOSTEND", "End of JSON data post methos...");
		return resultmap;
	}

	public static HashMap<String, String> POST(String url, Boolean authb_,
			int requestindex_) {

		// Sends a POST with no body, only JSON Content-type and Accept headers plus optional Basic
		// auth, through the shared client.
		Log.i("STRINGPOSTBEGIN", "Beginning of String POST and requeindex "
				+ requestindex_);

		InputStream inputStream = null;
		String result = "";

		HashMap<String, String> resultmap = new HashMap<String, String>();

		try {

			HttpPost httppost = new HttpPost(url);

			// No entity is attached, so these headers describe the expected exchange but the
			// request carries an empty body.
			httppost.setHeader("Content-type", "application/json");

			httppost.setHeader("Accept", "application/json");

			if (authb_) {
				String login_json = getAuthString();
				byte[] auth = null;
				try {
					auth = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				httppost.setHeader("Authorization", "Basic "
						+ Base64.encodeToString(auth, Base64.NO_WRAP));
				
			}

			// An empty reply with no entity fails at getContent and is returned as a failure with
			// code 2.
			HttpResponse httpResponse = mHhttpclient.execute(httppost);
			status_code = httpResponse.getStatusLine().getStatusCode();

			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// convert inputstream to string
			if (inputStream != null) {
				result = convertInputStreamToString(inputStream);
			}

			else
				result = "Did not work!";

			resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));

			resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
					String.valueOf(status_code));

			resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);
			Log.d(TAG, "Check here result ..." + result);

		}	catch(ConnectTimeoutException e){
	        e.printStackTrace();
	        connectionTimeOut = 1;
	        
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
        
	    }
			catch(HttpHostConnectException e){
	        e.printStackTrace();
	        connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
	    }
			catch (Exception e) {
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			e.printStackTrace();
			connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
		}
			Log.i("STRINGPOSTEND", "End of string data post methos...");
		return resultmap;
	}

	public static HashMap<String, String> POST(String url, String obj,
			Boolean authb_, int requestindex_, String contenttype) {

		// Posts obj as a raw string body with the caller's contenttype used for both Content-type
		// and Accept, through the shared client.
		Log.i("STRINGPOSTBEGIN", "Beginning of String POST  5 and requeindex "
				+ requestindex_);

		InputStream inputStream = null;
		String result = "";

		HashMap<String, String> resultmap = new HashMap<String, String>();

		try {

			HttpPost httppost = new HttpPost(url);

			// The same value goes into both headers, e.g. "text/xml" asks for and sends text/xml.
			httppost.setHeader("Content-type", contenttype);

			httppost.setHeader("Accept", contenttype);
			
			// No charset is given, so the string is encoded with the library default instead of
			// UTF-8 as in the JSON overloads; a null obj fails here and is returned as a failure
			// with code 2.
			StringEntity se = new StringEntity(obj.toString());

			httppost.setEntity(se);
			if (authb_) {
				String login_json = getAuthString();
				byte[] auth = null;
				try {
					auth = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				httppost.setHeader("Authorization", "Basic "
						+ Base64.encodeToString(auth, Base64.NO_WRAP));
				
			}

			HttpResponse httpResponse = mHhttpclient.execute(httppost);
			status_code = httpResponse.getStatusLine().getStatusCode();

			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// convert inputstream to string
			if (inputStream != null) {
				result = convertInputStreamToString(inputStream);
			}

			else
				result = "Did not work!";

			resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));

			resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
					String.valueOf(status_code));

			resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);


		}catch(ConnectTimeoutException e){
	        e.printStackTrace();
	        connectionTimeOut = 1;
	        
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
        
	    }
			catch(HttpHostConnectException e){
	        e.printStackTrace();
	        connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
	    }
			catch (Exception e) {
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			e.printStackTrace();
			connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
		}
			Log.i("STRINGPOSTEND", "End of string data post methos...");
		return resultmap;
	}

	public static HashMap<String, String> POST(String url, String obj,
			Boolean authb_, int requestindex_) {

		// Same as the five-argument string POST, with application/json fixed as the content type
		// and Accept value.
		Log.i("STRINGPOSTBEGIN", "Beginning of String POST and requeindex "
				+ requestindex_);

		InputStream inputStream = null;
		String result = "";

		HashMap<String, String> resultmap = new HashMap<String, String>();

		try {

			HttpPost httppost = new HttpPost(url);

			httppost.setHeader("Content-type", "application/json");

			httppost.setHeader("Accept", "application/json");
			
			// Encoded with the library default charset, not UTF-8, despite the JSON headers above.
			StringEntity se = new StringEntity(obj.toString());

			httppost.setEntity(se);
			if (authb_) {
				String login_json = getAuthString();
				byte[] auth = null;
				try {
					auth = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				httppost.setHeader("Authorization", "Basic "
						+ Base64.encodeToString(auth, Base64.NO_WRAP));
				
			}

			HttpResponse httpResponse = mHhttpclient.execute(httppost);
			status_code = httpResponse.getStatusLine().getStatusCode();

			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// convert inputstream to string
			if (inputStream != null) {
				result = convertInputStreamToString(inputStream);
			}

			else
				result = "Did not work!";

			resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));

			resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
					String.valueOf(status_code));

			resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);

			Log.i("result", "result" + result);

		}	catch(ConnectTimeoutException e){
	        e.printStackTrace();
	        connectionTimeOut = 1;
	        
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
        
	    }
			catch(HttpHostConnectException e){
	        e.printStackTrace();
	        connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
	    }
			catch (Exception e) {
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			e.printStackTrace();
			connectionTimeOut = 2;
	        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
					String.valueOf(requestindex_));
	        
	        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
					HTTPConstantUtil.CONNECTION_OUT_VALUE);
	        return resultmap;
		}
			Log.i("STRINGPOSTEND", "End of string data post methos...");
		return resultmap;
	}

	/**
	 * Turns each map entry into a string pair, e.g. {id=7} gives ("id","7"). A null key becomes
	 * the text "null" through String.valueOf; a null value is passed on as null rather than as
	 * "null".
	 */
	private static List<NameValuePair> toNameValuePairs(HashMap<Object, Object> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<Object, Object> entry : params.entrySet()) {
			Object value = entry.getValue();
			pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()),
					value == null ? null : String.valueOf(value)));
		}
		return pairs;
	}

	/**
	 * Builds the same failure shape the inline catches produce: request index plus the
	 * connection-out marker, with no status or body key.
	 */
	private static HashMap<String, String> failureMap(int requestindex_) {
		HashMap<String, String> resultmap = new HashMap<String, String>();
		resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
				String.valueOf(requestindex_));
		resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
				HTTPConstantUtil.CONNECTION_OUT_VALUE);
		return resultmap;
	}

	/**
	 * Reads the stream line by line with the platform default charset and joins the lines with no
	 * separator, so "ab\ncd\n" becomes "abcd" and an empty stream gives "".
	 */
	public static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		// Closed only after the loop finishes, so the stream belongs to this method once passed
		// in.
		inputStream.close();
		Log.d(TAG, "Checking here...." + result);
		return result;

	}
	
	// JSON POST
		public static HashMap<String, String> POST2(String url, JSONArray obj,
					Boolean authb_, int requestindex_) {
				
				

				// Posts a JSONArray as a UTF-8 JSON body on a fresh client, mirroring the
				// JSONObject POST2: only checked exceptions are caught, so a null authb_ or obj
				// throws to the caller.
				Log.i("JSONPOSTBEGIN", "Beginning of JSON POST "+url+"  "+obj +"   authb_"+authb_+"   requestindex_"+requestindex_);
				InputStream inputStream = null;
				String result = "";
				HashMap<String, String> resultmap = new HashMap<String, String>();

				// Only the three checked exception types are caught, so a runtime exception such
				// as a null obj propagates to the caller. Any caught failure returns a map with the
				// request index and the connection-out key.
				try {

					// Default parameters again, so this request runs without the static block's
					// timeouts.
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(url);
					if (authb_) {
						String login_json = getAuthString();
						byte[] auth = null;
						try {
							auth = login_json.getBytes("UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						
						httppost.setHeader("Authorization", "Basic "
								+ Base64.encodeToString(auth, Base64.NO_WRAP));
						
					}
					// The charset is given explicitly, so the body is sent as UTF-8 rather than
					// the library default ISO-8859-1.
					StringEntity se = new StringEntity(obj.toString(), "UTF-8");

					System.out.println("99############"+se.toString());
					Log.d(TAG, "99############"+se.toString());
					// Set some headers to inform server about the type of the
					// content
					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					
					// Execute POST request to the given URL
					httppost.setEntity(se);
					HttpResponse httpResponse = httpclient.execute(httppost);
					
					status_code = httpResponse.getStatusLine().getStatusCode();
					System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&   "+status_code);
					Log.d(TAG, "Checking post .. here status code..." + status_code);

					// receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

					// convert inputstream to string
					if (inputStream != null) {
						result = convertInputStreamToString(inputStream);
					}

					else
						result = "Did not work!";

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// connectionTimeOut is not updated on this path.
					return failureMap(requestindex_);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					return failureMap(requestindex_);
				} catch (IOException e) {
					e.printStackTrace();
					return failureMap(requestindex_);
				}
				Log.d(TAG, "Checking post .. here status code..." + status_code);
				Log.d(TAG, "Checking post..here result also");
				resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
						String.valueOf(requestindex_));

				resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
						String.valueOf(status_code));

				resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);
				return resultmap;
			}

			public static HashMap<String, String> POST(String url, JSONArray obj,
					Boolean authb_, int requestindex_) {

				// Posts a JSONArray as a UTF-8 JSON body through the shared client with JSON
				// Accept, mirroring the JSONObject overload; any caught failure returns early.
				Log.i("JSONPOSTBEGIN", "Beginning of JSON POST ");

				InputStream inputStream = null;
				String result = "";

				HashMap<String, String> resultmap = new HashMap<String, String>();

				try {

					HttpPost httppost = new HttpPost(url);

					// JSONArray.toString() gives the compact array text, e.g. [1,2], encoded as
					// UTF-8.
					StringEntity se = new StringEntity(obj.toString(), "UTF-8");

					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));

					httppost.setEntity(se);

					if (authb_) {
						String login_json = getAuthString();
						byte[] auth = null;
						try {
							auth = login_json.getBytes("UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						httppost.setHeader("Authorization", "Basic "
								+ Base64.encodeToString(auth, Base64.NO_WRAP));
						
					}
			
					httppost.setHeader("Content-type", "application/json");

					httppost.setHeader("Accept", "application/json");

					// Uses the shared client, so unlike POST2 this request has the 60000 ms
					// timeouts.
					HttpResponse httpResponse = mHhttpclient.execute(httppost);

					status_code = httpResponse.getStatusLine().getStatusCode();

					// receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

					// convert inputstream to string
					if (inputStream != null) {
						result = convertInputStreamToString(inputStream);
					}

					else
						result = "Did not work!";

					Log.d(TAG, "Checking post .. here status code..." + status_code);
					Log.d(TAG, "Checking post..here result also");
					resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
							String.valueOf(requestindex_));

					resultmap.put(HTTPConstantUtil.STATUSCODE_KEY,
							String.valueOf(status_code));

					resultmap.put(HTTPConstantUtil.RESUSLT_STRING_KEY, result);

				    }
					catch(ConnectTimeoutException e){
			        e.printStackTrace();
			        connectionTimeOut = 1;
			        
			        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
							String.valueOf(requestindex_));
			        
			        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
							HTTPConstantUtil.CONNECTION_OUT_VALUE);
			        
			        return resultmap;
		        
			    }
					catch(HttpHostConnectException e){
			        e.printStackTrace();
			        connectionTimeOut = 2;
			        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
							String.valueOf(requestindex_));
			        
			        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
							HTTPConstantUtil.CONNECTION_OUT_VALUE);
			        
			        // On a refused host this overload returns the map with the connection-out key.
			        return resultmap;
			    }
					catch (Exception e) {
					Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
					e.printStackTrace();
					connectionTimeOut = 2;
			        resultmap.put(HTTPConstantUtil.REQUEST_INDEX_KEY,
							String.valueOf(requestindex_));
			        
			        resultmap.put(HTTPConstantUtil.CONNECTION_OUT_KEY,
							HTTPConstantUtil.CONNECTION_OUT_VALUE);
			        return resultmap;
				}
					Log.i("JSONPOSTEND", "End of JSON data post methos...");
				// Reached only when the request succeeded, since every catch above returns.
				return resultmap;
			}
}
