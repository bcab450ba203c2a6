/*
 * Hides the button when an attached scroll view starts scrolling down and shows it again when
 * scrolling turns upward. attachToScrollView installs a listener on the ObservableScrollView that
 * remembers the last direction and calls hide or show, and the visible flag keeps a repeated
 * request from restarting the same animation. Hiding slides the button down by its height plus its
 * bottom margin; showing puts its translation back to zero.
 */
package com.callevex.torvaren.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

/**
 * Action button that, attached to a scroll view, slides out of sight while the content is
 * scrolled down and comes back when it is scrolled up.
 */
public class FloatingActionButton extends ImageButton {

    /**
     * Records the last requested state, so show and hide each start an animation only when the
     * state actually changes.
     */
    private boolean visible = true;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any listener already set on scrollView, since that view holds only one.
     */
    public void attachToScrollView(ObservableScrollView scrollView) {
        final ScrollDirectionListener directionListener = new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {
                hide();
            }

            @Override
            public void onScrollUp() {
                show();
            }
        };
        scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            // Starts false, so an upward scroll before any downward one reports nothing; the first
            // downward move hides the button.
            private boolean scrollingDown;

            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // only a change of direction is reported
                if (t > oldt && !scrollingDown) {
                    scrollingDown = true;
                    directionListener.onScrollDown();
                } else if (t < oldt && scrollingDown) {
                    scrollingDown = false;
                    directionListener.onScrollUp();
                }
            }
        });
    }

    private void show() {
        if (!visible) {
            visible = true;
            animate().translationY(0);
        }
    }

    private void hide() {
        if (visible) {
            visible = false;
            int bottomMargin = getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin : 0;
            // Example: a height of 56 px with a bottom margin of 16 px moves the button 72 px
            // down. Without margin layout params, the margin counts as 0.
            animate().translationY(getHeight() + bottomMargin);
        }
    }
}
