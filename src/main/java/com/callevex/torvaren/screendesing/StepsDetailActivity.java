/*
 * Builds a three-tab pager screen. onCreateView inflates the shared pager layout, takes its pages
 * from createAdapter, binds them to the ViewPager and then links the tab strip to that pager. The
 * calorie and sleep detail screens replace only createAdapter and reuse Titles and Numboftabs.
 */
package com.callevex.torvaren.screendesing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;

/**
 * Steps detail screen of the prototype dashboard (MainScreen): Day, Week and Month tabs from
 * Stepsdtailsadapter in a pager under a tab strip, in the leaderboard's pager layout.
 */
public class StepsDetailActivity extends Fragment {

    ViewPager pager;
    FragmentStatePagerAdapter adapter;
    PagerSlidingTabStrip tabs;

    /**
     * Handed to whichever adapter createAdapter builds, as the page titles and the page count.
     */
    CharSequence Titles[] = {"Day", "Week", "Month"};
    int Numboftabs = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.leaderboard_frag_xml, container, false);
        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        adapter = createAdapter(getChildFragmentManager());
        pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        // This runs after setAdapter because the strip reads its tab titles from the pager's
        // adapter.
        tabs.setViewPager(pager);
        return v;
    }

    /**
     * Called once for each onCreateView. Subclasses override only this to show other pages in the
     * same layout.
     */
    protected FragmentStatePagerAdapter createAdapter(FragmentManager fm) {
        return new Stepsdtailsadapter(fm, Titles, Numboftabs);
    }
}
