/*
 * Builds the food log screen as a view pager of four pages supplied by FoodLogVPadapter, with a
 * PagerSlidingTabStrip bound to that pager. On attach it writes FOODLOGSCREEN into
 * NavigationDrawerActivity's static CURRENT_SCREEN. When its view is created it sets the
 * activity's shared toolbar icon to a left arrow.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.viewpageradapter.FoodLogVPadapter;

/**
 * @category Navigation Fragment
 * This Fragment displays the food log tabs (search, favorite, frequent, recent) in a view pager.
 */
public class FoodLogMainTab extends BaseFragment {
    Toolbar toolbar;
    FoodLogVPadapter adapter;
    ViewPager pager;
    PagerSlidingTabStrip tabs;
    public static int[] imageResIdInd1 = {R.string.icon_search, R.string.icon_favoite, R.string.icon_recent, R.string.icon_mostlogged};
    CharSequence Titles[]={"SEARCH","FAVORITE","FREQUENT","RECENT"};
    /**
     * Titles and Numboftabs both go to the pager adapter, and the count of 4 matches the four
     * titles.
     */
    int Numboftabs =4;

    /**
     * CURRENT_SCREEN = FOODLOGSCREEN is use to identify Current Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is static, so it holds one value for the whole app and reflects whichever
        // screen attached most recently.
        NavigationDrawerActivity.CURRENT_SCREEN = "FOODLOGSCREEN";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("ChallangeActivityFrgment", "Clcicing on correct,,,");
        // With a null parent, the layout parameters on the XML root are not applied.
        View v = inflater.inflate(R.layout.activity_log_main,null);
        // Uses this fragment's child fragment manager so the page fragments follow this fragment's
        // view lifecycle.
        adapter =  new FoodLogVPadapter(getChildFragmentManager(),Titles,Numboftabs);
        pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        // The tab strip is bound only after the pager has its adapter, since the strip takes its
        // pages from the pager.
        tabs.setViewPager(pager);
        // mActivity comes from BaseFragment, and mToolbar is static on the activity, so this icon
        // stays for every screen until something replaces it.
        NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable.inflate(mActivity, R.xml.icon_wleftarrow));
        return v;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
