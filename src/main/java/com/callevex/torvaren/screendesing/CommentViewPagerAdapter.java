/*
 * Supplies the pages and tab labels for the comments pager. getItem returns a CommentsTab for page
 * 0 and a new LikesTab for any other page. getCount returns the count passed in. Each label is the
 * matching title with an icon drawn in front of it. For the icon tab strip, it also returns one
 * icon string per page, read through the static NavigationDrawerActivity object.
 */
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
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;

public class CommentViewPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
	  CharSequence Titles[]; // Titles of the tabs, passed in when this adapter is created
	  int NumbOfTabs; // Number of tabs, passed in when this adapter is created
	  
	  /**
	   * String resources looked up in getPageIconResId; the two entries cover positions 0 and 1
	   * only.
	   */
	  public static int[] imageResIdInd1 = {
		  R.string.icon_comment_message,
		  R.string.icon_likefalse
			
	};
	  /**
	   * Drawables for getPageTitle; the three entries cover positions 0 to 2.
	   */
	  private int[] imageResId =
		    {
			  R.drawable.comment_icon,
		      R.drawable.like,
		      R.drawable.usericon
				
			};
	  
	  Context context;
	 

	public CommentViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb,CommentLikesActivity comments) {
	        super(fm);
	        
	        this.Titles = mTitles;
	        this.NumbOfTabs = mNumbOfTabsumb;
	        // Keeps the application context of comments.getActivity(), which is used only to load
	        // the tab drawables.
	        context = comments.getActivity().getApplicationContext();
	        

	    }

	
	@Override	
	public Fragment getItem(int position) {
		if (position == 0) // if the position is 0 we are returning the First tab
	        {
			CommentsTab tab1 = new CommentsTab();
	            return tab1;
	          } 
		 else if(position == 1) // second tab
	        {
			 LikesTab tab3 = new LikesTab();
	            return tab3;
	           } 
		 else
	    { 
			 LikesTab tab2 = new LikesTab();
	            return tab2;
	        }
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// An ImageSpan draws at its drawable's bounds, so the icon is given a 50 by 50 pixel box
		// here; without setBounds it would have zero size.
		Drawable image = context.getResources().getDrawable(imageResId[position]);		
		   image.setBounds(0, 0, 50, 50);		   	 
		   // For a title "Likes" this gives "   Likes"; the span set below covers only index 0 to
		   // 1, the first space, and the other two spaces remain as a gap before the text.
		   SpannableString sb = new SpannableString("   "+Titles[position]); 
		 
		   ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
		   

        // Replace the first leading blank with the image icon

		 sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return sb;
	}

	 @Override
	    public int getCount() {
	        return NumbOfTabs;
	    }

	@Override
	public String getPageIconResId(int position) {
		// The returned string is resolved through the static NavigationDrawerActivity_Object, so
		// that instance must be set before the tab strip asks for icons.
		return NavigationDrawerActivity.NavigationDrawerActivity_Object.getString(imageResIdInd1[position]);
	}
}
