package com.callevex.torvaren.screendesing;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Sleep detail screen of the prototype dashboard (MainScreen): the steps screen's pager with the Day,
 * Week and Month tabs of SleepDetailAdapter.
 */
public class SleepDetailActivity extends StepsDetailActivity {

    @Override
    protected FragmentStatePagerAdapter createAdapter(FragmentManager fm) {
        return new SleepDetailAdapter(fm, Titles, Numboftabs);
    }
}
