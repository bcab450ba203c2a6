/*
 * Backs a spinner with a growing list of Item objects. addItems appends and tells the spinner to
 * reread. Both the closed spinner and its drop-down show each item's text in a spinner_text row,
 * reusing rows handed back.
 */
package com.callevex.torvaren.screendesing.frag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.torvaren.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over Item objects, each shown by its text in the app's spinner_text row.
 */
public class YourObjectSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	private final Context context;
	private final List<Item> items = new ArrayList<Item>();

	public YourObjectSpinnerAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends the given items after those already held.
	 */
	public void addItems(List<Item> newItems) {
		// Adding 3 items to 2 makes getCount return 5; the notification makes the spinner pick up
		// the new count.
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Item getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions. Items are only ever appended, so an item keeps its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires spinner_text's root to be a TextView, and any recycled view passed in
		// must be such a row.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(context).inflate(R.layout.spinner_text, parent, false);
		}
		view.setText(getItem(position).getHello());
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The drop-down list reuses the closed spinner's row and text.
		return getView(position, convertView, parent);
	}
}
