package com.callevex.torvaren.baoyz.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for a {@link SwipeMenuListView}: subclasses build the row content, and this class puts
 * it into a row that carries the menu built for the row's view type.
 */
public abstract class BaseSwipeListAdapter extends BaseAdapter {

    public abstract ContentViewWrapper getViewAndReusable(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentViewWrapper wrapper = getViewAndReusable(position, SwipeMenuLayout.reusableContent(convertView), parent);
        SwipeMenu menu = null;
        SwipeMenuTouchHelper touchHelper = null;
        if (parent instanceof SwipeMenuListView) {
            SwipeMenuListView list = (SwipeMenuListView) parent;
            touchHelper = list.getTouchHelper();
            if (list.getMenuCreator() != null) {
                menu = new SwipeMenu(parent.getContext());
                menu.setViewType(getItemViewType(position));
                list.getMenuCreator().create(menu);
            }
        }
        return SwipeMenuLayout.bind(convertView, wrapper, menu, touchHelper);
    }
}
