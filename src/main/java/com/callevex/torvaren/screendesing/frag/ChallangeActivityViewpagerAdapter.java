/*
 * Supplies the pages and tab icons for a challenge detail pager. It picks a four-page individual
 * layout or a five-page team layout by reading the static userType held on
 * ChallangeActivityFragment. The constructor fixes the page count from the length of the matching
 * icon-string array. getItem and getPageIconResId read userType again on every call, so that value
 * must not change while the adapter is live, or the count, pages and icons fall out of step. Icon
 * strings are resolved through the static NavigationDrawerActivity object.
 */
package com.callevex.torvaren.screendesing.frag;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.challangeAllTeam;
import com.callevex.torvaren.screendesing.Challange.challangeIndparticipent;
import com.callevex.torvaren.screendesing.Challange.challangeMyTeam;
import com.callevex.torvaren.screendesing.Challange.challangegraphTb;

public class ChallangeActivityViewpagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider{
    public static String TAG = ChallangeActivityViewpagerAdapter.class.getSimpleName();
    CharSequence Titles[];

    // icon font glyphs for individual challenges
    private int[] imageResIdInd1 = {
            R.string.icon_leaderboard,
            R.string.icon_chart,
            R.string.icon_multipleuser,
            R.string.icon_comment_message

    };

    // icon font glyphs for team challenges
    private int[] imageResIdTeam1 = {
            R.string.icon_leaderboard,
            R.string.icon_chart,
            R.string.icon_team_icon,
            R.string.icon_multipleuser,
            R.string.icon_comment_message
    };
    private int[] imageResIdInd = {
            R.drawable.icon_list,
            R.drawable.icon_overview,
            R.drawable.icon_team,
            R.drawable.icon_commentnotification
    };

    private int[] imageResIdTeam = {
            R.drawable.icon_list,
            R.drawable.icon_overview,
            R.drawable.icon_group,
            R.drawable.icon_team,
            R.drawable.icon_commentnotification
    };
    int NumbOfTabs;
    CompletedChallangeTab c = new CompletedChallangeTab();


    /**
     * The tab count comes from the glyph array, so each page has an icon: "Individual" gives 4 and
     * any other value gives 5. A null userType throws here.
     */
    public ChallangeActivityViewpagerAdapter(FragmentManager fm) {
        super(fm);
        Log.d(TAG, "Checking...here type...."+ChallangeActivityFragment.userType);
        if(ChallangeActivityFragment.userType.equals("Individual")){
            NumbOfTabs = imageResIdInd1.length;
        }else{
            NumbOfTabs = imageResIdTeam1.length;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions follow the order of the glyph arrays. The final else catches the last index (3
        // for individual, 4 for team) and also any larger position, returning the log tab. Each
        // call builds a new fragment instance.
        if(ChallangeActivityFragment.userType.equals("Individual")) {
            if (position == 0) {
                ChallangeSnapShot tab1 = new ChallangeSnapShot();
                return tab1;
            } else if (position == 1) {
                challangegraphTb tab2 = new challangegraphTb();
                return tab2;
            } else if (position == 2) {
                challangeIndparticipent tab3 = new challangeIndparticipent();
                return tab3;
            } else {
                ChallangeLogTab tab4 = new ChallangeLogTab();
                return tab4;
            }
        }else{
            if (position == 0) {
                ChallangeSnapShot tab1 = new ChallangeSnapShot();
                return tab1;
            } else if (position == 1) {
                challangegraphTb tab2 = new challangegraphTb();
                return tab2;
            } else if (position == 2) {
                challangeAllTeam tab3 = new challangeAllTeam();
                return tab3;
            } else if(position == 3){
                // Position 3 is the team member tab, which exists only in the team layout.
                Log.d(TAG, "Checking this is poninignknldflkdf");
                challangeMyTeam tab4 = new challangeMyTeam();
                return tab4;
            } else {
                ChallangeLogTab tab5 = new ChallangeLogTab();
                return tab5;
            }
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public String getPageIconResId(int position) {
        // position indexes the glyph array directly, so it must stay below getCount or the lookup
        // throws. For example, position 2 gives the multiple-user glyph for individuals and the
        // team glyph for teams.
        if(ChallangeActivityFragment.userType.equals("Individual")){
            return NavigationDrawerActivity.NavigationDrawerActivity_Object.getString(imageResIdInd1[position]);
        }else{
            return NavigationDrawerActivity.NavigationDrawerActivity_Object.getString(imageResIdTeam1[position]);
        }
    }


}
