package com.callevex.torvaren.screendesing;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Calorie detail screen of the prototype dashboard (MainScreen): the steps screen's pager with the Day,
 * Week and Month tabs of CaloriedetailAdapter.
 */
public class CalorieDetailActivity extends StepsDetailActivity {

    @Override
    protected FragmentStatePagerAdapter createAdapter(FragmentManager fm) {
        return new CaloriedetailAdapter(fm, Titles, Numboftabs);
    }
}
