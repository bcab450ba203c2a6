package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Position 0 gets a day tab. Every other position, including 2 and above, gets a week tab.
 */
public class CaloriedetailAdapter extends FragmentStatePagerAdapter {
	
	  CharSequence Titles[]; // Titles of the tabs, passed in when this adapter is created
	  int NumbOfTabs; // Number of tabs, passed in when this adapter is created
	  
	 

	public CaloriedetailAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
	        super(fm);
	        
	        this.Titles = mTitles;
	        this.NumbOfTabs = mNumbOfTabsumb;
	      

	    }

	
	@Override	
	public Fragment getItem(int position) {
		Fragment tempFragment;
		if (position == 0) // if the position is 0 we are returning the First tab
	        {
			tempFragment = new CDaytab();
	            return tempFragment;
	          } 
		 else if(position == 1) // second tab
	        {
			CWeektab tab2 = new CWeektab();
	            return tab2;
	           } 
		 else
	    { 
	            CWeektab tab3 = new CWeektab();
	            return tab3;
	        }
	}

	/**
	 * Titles must hold at least NumbOfTabs entries, or this throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence sb;

		 sb = Titles[position];

		return sb;
	}

	 /**
	  * The tab count comes from the constructor, not from Titles.length.
	  */
	 @Override
	    public int getCount() {
	        return NumbOfTabs;
	    }
}
