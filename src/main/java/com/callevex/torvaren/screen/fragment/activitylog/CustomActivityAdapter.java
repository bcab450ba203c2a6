/*
 * ArrayAdapter of strings that passes only the context and item layout resource through, so it
 * starts with no items.
 */
package com.callevex.torvaren.screen.fragment.activitylog;

import android.content.Context;
import android.widget.ArrayAdapter;

public class CustomActivityAdapter extends ArrayAdapter<String> {

	public CustomActivityAdapter(Context context, int resource) {
		super(context, resource);
	}

}
