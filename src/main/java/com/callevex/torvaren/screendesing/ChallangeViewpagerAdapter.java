package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callevex.torvaren.screendesing.Challange.ActiveChallangeTb;
import com.callevex.torvaren.screendesing.Challange.FinishChallangeTb;
import com.callevex.torvaren.screendesing.Challange.UpcommingChallangeTb;

/**
 * FragmentStatePagerAdapter may destroy off-screen fragments and ask for them again, so getItem
 * builds a new instance on every call.
 */
public class ChallangeViewpagerAdapter extends FragmentStatePagerAdapter {
	
	  CharSequence Titles[]; // Titles of the tabs, passed in when this adapter is created
	  int NumbOfTabs; // Number of tabs, passed in when this adapter is created

	public ChallangeViewpagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
	        super(fm);
	        
	        this.Titles = mTitles;
	        this.NumbOfTabs = mNumbOfTabsumb;

	    }

	
	/**
	 * 0 is active ("current"), 1 is upcoming, and any other position is finished. Each tab gets
	 * its mode string through its constructor.
	 */
	@Override	
	public Fragment getItem(int position) {
		if (position == 0) // if the position is 0 we are returning the First tab
	        {
			ActiveChallangeTb tab1 = new ActiveChallangeTb("current");
	            return tab1;
	          } 
		 else if(position == 1) // second tab
	        {
			 UpcommingChallangeTb tab3 = new UpcommingChallangeTb("upcoming");
	            return tab3;
	           } 
		 else
	    { 
			 FinishChallangeTb tab2 = new FinishChallangeTb("finish");
	            return tab2;
	        }
	}

	/**
	 * Titles needs at least NumbOfTabs entries, or this throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		
		
			
		CharSequence sb;

	
		 sb = Titles[position];

		return sb;
	}

	 @Override
	    public int getCount() {
	        return NumbOfTabs;
	    }
}
