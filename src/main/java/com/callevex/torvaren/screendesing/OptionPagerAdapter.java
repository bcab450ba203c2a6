package com.callevex.torvaren.screendesing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.torvaren.apps.R;

//this class is used for the activity of the option in the sliding tab adapter
public class OptionPagerAdapter extends FragmentStatePagerAdapter {
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when this adapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when this adapter is created
    Context context;

    // Build a Constructor and assign the passed Values to appropriate values in the class
    public OptionPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb,Context contexT_) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
        this.context=contexT_;

    }

    //This method return the fragment for the every positio
    @Override
    public Fragment getItem(int position) {

        if(position == 0) // if the position is 0 we are returning the First tab
        {
            Daytab tab1 = new Daytab();
            return tab1;
        }
        else if(position == 1)             // if the position is 1 we are returning the second tab
        {
            Daytab tab2 = new Daytab();
            return tab2;
        }else if (position == 2){
            Daytab tab3 = new Daytab();
            return tab3;
        }else {
            Daytab tab3 = new Daytab();
            return tab3;
        }

    }
    private int[] imageResId = {
            R.drawable.steps_icon,
            R.drawable.calories_icon,
            R.drawable.activeminutes_icon,
            R.drawable.sleep
    };

    // This method returns an icon as the title for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        Drawable image =context.getResources().getDrawable(imageResId[position]);
        image.setBounds(0, 0, image.getIntrinsicWidth(),image.getIntrinsicHeight());
        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(image,ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return imageResId.length;
    }
}
