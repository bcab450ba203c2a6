package com.callevex.torvaren.screendesing;

import android.content.Context;

import java.util.ArrayList;

/**
 * User rows for the prototype comments tab (CommentsTab), before it switches to NewsFeedChildCommentAdapter, shown as UsersAdapter shows them.
 */
public class Commenttabadaper extends UsersAdapter {

    public Commenttabadaper(Context context, ArrayList<User> users) {
        super(context, users);
    }
}
