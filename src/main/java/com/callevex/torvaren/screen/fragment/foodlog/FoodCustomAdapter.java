/*
 * Shows calorie entries as list rows, one per index of three parallel lists: name, calories and
 * amount. Each row shows the name and amount on one line and the calories on another. The
 * constructor keeps the lists as given and gets the inflater from the activity, which getView
 * needs.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvaren.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @category Custom Adapter
 * This Adatpter uses for display custom list of caloaries.
 *
 */
public class FoodCustomAdapter extends BaseAdapter {
	Context context;
	/**
	 * All three lists are read at the same index, so the calorie and amount lists must be at least
	 * as long as nameList, or getView throws IndexOutOfBoundsException.
	 */
	List<String> nameList = new ArrayList<String>();
	List<String> food_log_cal = new ArrayList<String>();
	List<String> food_log_ammount = new ArrayList<String>();
	/**
	 * Per instance, taken from the activity that creates this adapter.
	 */
	private LayoutInflater inflater = null;

	public FoodCustomAdapter() {}

	public FoodCustomAdapter(Activity activity, List<String> nammelist,List<String> food_logcallist,List<String> food_logammount) {
		this.context = activity;
		this.nameList = nammelist;
		this.food_log_cal = food_logcallist;
		this.food_log_ammount = food_logammount;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as a boxed Integer, not the name stored there.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;
		// A fresh row is inflated on every call; convertView is never reused.
		rowView = inflater.inflate(R.layout.listgroup_nutrition_itme, null);
		holder.name_tv = (TextView) rowView .findViewById(R.id.ex_page_group_id);
		holder.val_tv = (TextView) rowView.findViewById(R.id.cust_food_cal);
		// For name Apple, amount 1 cup and calories 95, the row reads "Apple , 1 cup" and "95 cals
		// " with a trailing space.
		holder.name_tv.setText(nameList.get(position)+" , "+food_log_ammount.get(position));
		holder.val_tv.setText(food_log_cal.get(position)+" cals ");
		return rowView;
	}

	public class Holder {
		TextView name_tv, val_tv;
	}
}
