/*
 * Turns off touch paging by declining every touch event, and makes the one-argument setCurrentItem
 * jump without animation.
 */
package com.mibedex.shoper.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes; its pages change only by setCurrentItem.
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting means the pages' own children still receive their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed. The two-argument setCurrentItem still takes the caller's
        // smoothScroll flag.
        super.setCurrentItem(item, false);
    }
}
