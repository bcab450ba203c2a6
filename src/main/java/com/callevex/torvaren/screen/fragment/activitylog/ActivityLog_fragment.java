/*
 * Receives network callbacks through CallBack but does nothing with them: success, error, cancel
 * and network failure all return at once.
 */
package com.callevex.torvaren.screen.fragment.activitylog;

import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;

public class ActivityLog_fragment extends BaseFragment implements CallBack{

	@Override
	public void onResult(String result, int request_index) {
		
		
	}

	@Override
	public void onError(String statuscode, int request_index) {
		
		
	}

	@Override
	public void onCancel() {
		
		
	}

	@Override
	public void onNetworkEroor(int request_index) {
		
		
	}

}
