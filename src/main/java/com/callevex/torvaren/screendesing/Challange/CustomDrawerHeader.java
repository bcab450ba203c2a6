/*
 * Builds a navigation drawer screen by inflating a custom layout as the drawer header and then
 * adding seven sections in the listed order. Each section is bound to its own new FragmentText and
 * gets the same section color. Only the first section also gets a notification count and a
 * notification text.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torvaren.apps.R;
import com.callevex.torvaren.screendesing.FragmentText;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

public class CustomDrawerHeader extends MaterialNavigationDrawer {
    /**
     * The header is inflated with a null parent, so the layout_ attributes on its root are not
     * applied before setDrawerHeaderCustom receives the view.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        // customize the drawer
        View view = LayoutInflater.from(this).inflate(R.layout.custom_drawer, null);

        // drawer header view
        this.setDrawerHeaderCustom(view);

        // create sections
        addSection(newSection("NewsFeed", R.drawable.news_feed_icon, new FragmentText()).setSectionColor(Color.parseColor("#FCFCFC")).setNotifications(45).setNotificationsText("23"));
        addSection(newSection("Challanges",R.drawable.news_feed_icon,new FragmentText()).setSectionColor(Color.parseColor("#FCFCFC")));
        addSection(newSection("Coaches",R.drawable.news_feed_icon,new FragmentText()).setSectionColor(Color.parseColor("#FCFCFC")));
        // From here on the sections use a different icon resource from the first three.
        addSection(newSection("Leaderboard",R.drawable.ic_hotel_grey600_24dp,new FragmentText()).setSectionColor(Color.parseColor("#FCFCFC")));
        addSection(newSection("Rewards",R.drawable.ic_hotel_grey600_24dp,new FragmentText()).setSectionColor(Color.parseColor("#FCFCFC")));
        addSection(newSection("Settings",R.drawable.ic_hotel_grey600_24dp,new FragmentText()).setSectionColor(Color.parseColor("#FCFCFC")));
        addSection(newSection("Logout",R.drawable.ic_hotel_grey600_24dp,new FragmentText()).setSectionColor(Color.parseColor("#FCFCFC")));

    }

}
