/*
 * Sizes a ListView to the full height of all its rows. Each helper asks the adapter for every row,
 * measures it, adds the divider and padding heights, writes the sum into the list's layout height
 * and requests a layout. The two helpers differ in the width measure mode, an extra 50 px, and how
 * they count dividers when the adapter is empty. Neither does anything when the list has no
 * adapter.
 */
package com.callevex.torvaren.screendesing.Challange;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {


    public static void setListViewHeightBasedOnChildren(ListView mListView) {
        ListAdapter mListAdapter = mListView.getAdapter();

        if (mListAdapter != null) {
            int numberOfItems = mListAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // A null convertView asks the adapter for a new row to measure instead of a
                // recycled one.
                View item = mListAdapter.getView(itemPos, null, mListView);
                // A height spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
                // height, while its width is capped at the list's current width.
                item.measure(View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.AT_MOST), 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = mListView.getDividerHeight() *
                    Math.max(numberOfItems - 1, 0);


            int totalPadding = mListView.getPaddingTop() + mListView.getPaddingBottom();

            // Set list height, with 50 px extra room.
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
           // Example: three 100 px rows, 2 px dividers and 8 px top and bottom padding give 300 +
           // 4 + 16 + 50 = 370.
           params.height = totalItemsHeight + totalDividersHeight+totalPadding+50;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }
    }


    public static void setListViewHeightBasedOnChildrens(ListView mListView) {
        ListAdapter mListAdapter = mListView.getAdapter();

        if (mListAdapter != null) {
            int numberOfItems = mListAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = mListAdapter.getView(itemPos, null, mListView);
                // Unlike the method above, width is UNSPECIFIED here, so each row measures as wide
                // as its content asks.
                item.measure(View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.UNSPECIFIED), 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = mListView.getDividerHeight() *
                    (numberOfItems - 1);


            int totalPadding = mListView.getPaddingTop() + mListView.getPaddingBottom();

            // Set list height.
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            // With zero items the divider term is minus one divider height, because the count is
            // not clamped at zero here.
            params.height = totalItemsHeight + totalDividersHeight+totalPadding;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }
    }

    }
