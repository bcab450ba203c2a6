/*
 * Wraps each group and child row the subclass builds into a SwipeMenuLayout row. getGroupView or
 * getChildView first asks the subclass for content, passing old content only when convertView is a
 * row this adapter recorded since the last rebuild and marked reusable. If the parent is a
 * SwipeMenuExpandableListView with a creator and the row is swipable, a fresh SwipeMenu carrying
 * the group or child type goes to the creator. bind then reuses or replaces the row and records
 * it, and notifyDataSetChanged(true) empties that record so the next pass builds all rows anew.
 */
package com.callevex.torvaren.allen.expandablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.callevex.torvaren.baoyz.swipemenulistview.ContentViewWrapper;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenu;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuLayout;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuTouchHelper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Adapter for a {@link SwipeMenuExpandableListView}: subclasses build the group and child content
 * and say which rows swipe; this class puts the content into rows carrying the menu the creator
 * builds for the row's group or child type.
 */
public abstract class BaseSwipeMenuExpandableListAdapter extends BaseExpandableListAdapter implements Swipable {

    /**
     * Rows built since the last rebuild; only these are handed back to subclasses for reuse.
     */
    private final Set<View> currentRows = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * Rows for which this returns false get a null menu, so their menu width is 0 and their offset
     * stays clamped at 0.
     */
    public abstract boolean isGroupSwipable(int groupPosition);

    public abstract boolean isChildSwipable(int groupPosition, int childPosition);

    /**
     * convertView here is the old content view, or null when it may not be reused; the returned
     * wrapper decides whether this content may be handed back later.
     */
    public abstract ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded,
                                                               View convertView, ViewGroup parent);

    public abstract ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
                                                               boolean isLastChild, View convertView, ViewGroup parent);

    /**
     * Like {@link #notifyDataSetChanged()}; with reBuildViews true, no row built so far is reused,
     * so every row is built anew.
     */
    public void notifyDataSetChanged(boolean reBuildViews) {
        // Emptying the set makes reusable and bind ignore every older convertView, so both the
        // content and the row around it are built again.
        if (reBuildViews) {
            currentRows.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ContentViewWrapper wrapper = getGroupViewAndReUsable(groupPosition, isExpanded, reusable(convertView), parent);
        // Stays null when the list has no creator or the group is not swipable; bind then gives
        // the row an empty menu.
        SwipeMenu menu = null;
        SwipeMenuExpandableCreator creator = creator(parent);
        if (creator != null && isGroupSwipable(groupPosition)) {
            menu = new SwipeMenu(parent.getContext());
            // The view type lets one creator build different menus; groups use getGroupType and
            // children getChildType.
            menu.setViewType(getGroupType(groupPosition));
            creator.createGroup(menu);
        }
        return bind(convertView, wrapper, menu, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ContentViewWrapper wrapper = getChildViewAndReUsable(groupPosition, childPosition, isLastChild,
                reusable(convertView), parent);
        SwipeMenu menu = null;
        SwipeMenuExpandableCreator creator = creator(parent);
        if (creator != null && isChildSwipable(groupPosition, childPosition)) {
            menu = new SwipeMenu(parent.getContext());
            menu.setViewType(getChildType(groupPosition, childPosition));
            creator.createChild(menu);
        }
        return bind(convertView, wrapper, menu, parent);
    }

    /**
     * A convertView missing from currentRows yields null, so a subclass never receives content
     * from a row built before the last rebuild or not built here.
     */
    private View reusable(View convertView) {
        return currentRows.contains(convertView) ? SwipeMenuLayout.reusableContent(convertView) : null;
    }

    /**
     * A parent of any other type yields null, so rows still show their content but get no menu.
     */
    private SwipeMenuExpandableCreator creator(ViewGroup parent) {
        return parent instanceof SwipeMenuExpandableListView
                ? ((SwipeMenuExpandableListView) parent).getMenuCreator() : null;
    }

    /**
     * With a parent that is not a SwipeMenuExpandableListView the touch helper is null and menu
     * button clicks are ignored by the row.
     */
    private View bind(View convertView, ContentViewWrapper wrapper, SwipeMenu menu, ViewGroup parent) {
        SwipeMenuTouchHelper touchHelper = parent instanceof SwipeMenuExpandableListView
                ? ((SwipeMenuExpandableListView) parent).getTouchHelper() : null;
        // An unrecorded convertView is passed as null, which forces bind to build a new row; the
        // row returned is recorded, and the weak set drops rows once nothing else holds them.
        View row = SwipeMenuLayout.bind(currentRows.contains(convertView) ? convertView : null, wrapper, menu, touchHelper);
        currentRows.add(row);
        return row;
    }
}
