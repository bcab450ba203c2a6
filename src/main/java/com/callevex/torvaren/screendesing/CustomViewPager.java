/*
 * A ViewPager whose touch handling depends on one static flag shared by every instance. While the
 * flag is false, touches go through the standard ViewPager handling. While it is true, both touch
 * methods return false without calling super, so swipes are not processed. Creating any new
 * instance resets the flag to false.
 */
package com.callevex.torvaren.screendesing;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	/**
	 * Because the flag is static, calling setPagingEnabled on one pager changes the behaviour of
	 * every pager of this class.
	 */
	public static boolean enabled = false;
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		enabled = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("CustomViewpager","");
		if (!enabled)
			return super.onTouchEvent(event);
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enabled) return super.onInterceptTouchEvent(event);
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		CustomViewPager.enabled = enabled;
	}
}
