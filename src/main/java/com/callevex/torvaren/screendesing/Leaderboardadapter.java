package com.callevex.torvaren.screendesing;

import android.content.Context;

import java.util.ArrayList;

/**
 * User rows for the prototype leaderboard tabs (FirendTab, LocationTabs, ComapanyTabs, CompletedChallangeTab), shown as UsersAdapter shows them.
 */
public class Leaderboardadapter extends UsersAdapter {

    public Leaderboardadapter(Context context, ArrayList<User> users) {
        super(context, users);
    }
}
