/*
 * Holds the settings for one swipe menu button; SwipeMenuLayout reads them when it builds the
 * button view, and the widths add up to the menu width that limits how far a row can slide.
 */
package com.callevex.torvaren.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: background, width in pixels, and an optional title and icon.
 */
public class SwipeMenuItem {

    /**
     * Used only to resolve the icon resource in setIcon.
     */
    private final Context context;
    private Drawable background;
    /**
     * In pixels; the default 0 gives a button with no width that adds nothing to the menu width.
     */
    private int width;
    private String title;
    /**
     * Handed to TextView.setTextColor, so it is an ARGB colour; the default 0 is fully
     * transparent.
     */
    private int titleColor;
    private int titleSize;
    private Drawable icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Title size in sp; 0 leaves the default size.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * The drawable is loaded at once through the constructor's context, so the resource must exist
     * when this is called.
     */
    public void setIcon(int resId) {
        this.icon = context.getResources().getDrawable(resId);
    }
}
