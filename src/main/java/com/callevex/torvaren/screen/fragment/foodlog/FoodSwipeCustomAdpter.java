/*
 * Supplies rows to a swipe menu list, one per index of four parallel string lists: names,
 * calories, amounts and nutrition ids. Each row is sorted by whether its nutrition id is positive
 * and whether it appears among the given favorite ids. This gives the base swipe list three view
 * types to tell those rows apart. getViewAndReusable builds each row's text and returns it inside
 * a ContentViewWrapper.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.callevex.torvaren.baoyz.swipemenulistview.BaseSwipeListAdapter;
import com.callevex.torvaren.baoyz.swipemenulistview.ContentViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class FoodSwipeCustomAdpter extends BaseSwipeListAdapter {

    Context context;
    List<String> nameList = new ArrayList<String>();
    List<String> food_log_cal = new ArrayList<String>();
    List<String> food_log_ammount = new ArrayList<String>();
    List<String> nutrition_id = new ArrayList<String>();

    /**
     * Because this is static, every instance shares one inflater, which is replaced whenever an
     * adapter is constructed.
     */
    private static LayoutInflater inflater = null;
    String[] favoriteFoodidlist;
    public FoodSwipeCustomAdpter() {}

    public FoodSwipeCustomAdpter(Activity activity, List<String> nammelist,
                                 List<String> food_logcallist, List<String> food_logammount, List<String> nutriton_id, String favoriteFoodidlist[]) {
        this.context = activity;
        this.nameList = nammelist;
        this.food_log_cal = food_logcallist;
        this.food_log_ammount = food_logammount;
        this.nutrition_id = nutriton_id;
        this.favoriteFoodidlist= favoriteFoodidlist;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover the values getItemViewType returns, which are 0 to 2.
        return 3;
    }

    /**
     * 0 for a favorite food, 1 for a non-favorite food, 2 when the nutrition id is not positive.
     */
    @Override
    public int getItemViewType(int position) {
        boolean favorite=false;
        // parseInt does not trim, so an id with surrounding spaces throws NumberFormatException
        // here, even though the comparison below trims both sides. For example, id 12 with
        // favorites [" 12", "30"] gives 0, with ["30"] gives 1, and id 0 gives 2.
        if(Integer.parseInt(nutrition_id.get(position))>0){
            // This is a linear scan of the favorites on every call, stopping at the first match.
            for(int i=0; i<favoriteFoodidlist.length; i++){
                if(nutrition_id.get(position).trim().equals(favoriteFoodidlist[i].trim())) {
                    favorite = true;
                    break;
                }
            }
            if(favorite){
                return 0;
            }else {
                return 1;
            }
        }else {
            return 2;
        }
    }

    @Override
    public ContentViewWrapper getViewAndReusable(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // A new row is inflated on each call, and convertView is not used.
        rowView = inflater.inflate(R.layout.listgroup_nutrition_itme, null);
        holder.name_tv = (TextView) rowView .findViewById(R.id.ex_page_group_id);
        holder.val_tv = (TextView) rowView.findViewById(R.id.cust_food_cal);
        String ammount="N/A";
        // A blank or whitespace-only amount shows as N/A; any other amount is shown untrimmed.
        if(!food_log_ammount.get(position).trim().equals("")){
            ammount = food_log_ammount.get(position);
        }
        holder.name_tv.setText(nameList.get(position)+" , "+ammount);
        holder.val_tv.setText(food_log_cal.get(position)+" cals ");
        boolean reUseable = true;
        return new ContentViewWrapper(rowView, reUseable);
    }

    public class Holder {
        TextView name_tv, val_tv;
    }
}
