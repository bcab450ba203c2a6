/*
 * Shows the three challenge lists (Active, Upcoming, Completed) in a ViewPager bound to a tab
 * strip. Each time its view is built, it marks the navigation activity's current screen as the
 * challenge screen. The static UPCOMMINGTAB decides which page opens, so callers set it to one of
 * the tab constants before the view is created. Pages are managed by the child fragment manager,
 * so they belong to this fragment.
 */
package com.callevex.torvaren.screendesing.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.ChallangeViewpagerAdapter;

public class ChallangeFragment extends BaseFragment {

    ChallangeViewpagerAdapter adapter;
    CharSequence Titles[] = {"Active", "Upcoming", "Completed"};
    /**
     * Must equal the length of Titles, since both are passed to the adapter as the page count and
     * labels.
     */
    int Numboftabs = 3;
    ViewPager pager;

    Toolbar toolbar;
    PagerSlidingTabStrip tabs;

    //challange variable to update challange screen
    public static int UPCOMMINGTAB = 0;
    /**
     * These indexes match the order of Titles: 0 Active, 1 Upcoming, 2 Completed.
     */
    public static final int ACTIVE_CHALLANGE_TAB = 0;
    public static final int UPCOMMING_CHALLANGE_TAB = 1;
    public static final int COMPLETED_CHALLANGE_TAB = 2;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NavigationDrawerActivity.CURRENT_SCREEN = "CHALLANGE_SCREEN";
        View v = inflater.inflate(R.layout.challange_fragm_xml, null);
        // Creating the ChallangeViewpagerAdapter and passing Fragment Manager, Titles for the Tabs and Number Of Tabs.
        adapter = new ChallangeViewpagerAdapter(getChildFragmentManager(), Titles, Numboftabs);

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        // Each branch passes the same value it tests, so only 0, 1 or 2 move the pager. Any other
        // value leaves it on its default first page.
        if (UPCOMMINGTAB == ACTIVE_CHALLANGE_TAB) {
            pager.setCurrentItem(ACTIVE_CHALLANGE_TAB);
        } else if (UPCOMMINGTAB == UPCOMMING_CHALLANGE_TAB) {
            pager.setCurrentItem(UPCOMMING_CHALLANGE_TAB);
        } else if (UPCOMMINGTAB == COMPLETED_CHALLANGE_TAB) {
            pager.setCurrentItem(COMPLETED_CHALLANGE_TAB);
        }


        return v;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
