/*
 * Receives an HTTP task's outcome: response body, cancellation, error status or network failure.
 */
package com.callevex.torvaren.httputils;

public interface CallBack {

	public void onResult(String result, int request_index);
	public void onCancel();
	public void onError(String statuscode, int requestindex);
	public void onNetworkEroor(int request_index);


}
