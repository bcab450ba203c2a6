package com.callevex.torvaren.baoyz.swipemenulistview;

import android.view.View;

/**
 * A row's content view as built by a swipe adapter, together with whether the row may be handed
 * back later as convertView.
 */
public class ContentViewWrapper {

    private final View view;
    private final boolean reUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        this.view = view;
        this.reUsable = reUsable;
    }

    public View getView() {
        return view;
    }

    public boolean isReUsable() {
        return reUsable;
    }
}
