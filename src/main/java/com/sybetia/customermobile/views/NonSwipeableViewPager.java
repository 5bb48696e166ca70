/*
 * ViewPager that ignores touch, so pages change only through setCurrentItem, always jumping
 * without animation. Before each switch it records the current page so callers can read it as the
 * last selected item.
 */
package com.sybetia.customermobile.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager{
    /**
     * -1 until the first setCurrentItem call.
     */
    private int lastSelectItem;

    public NonSwipeableViewPager(Context context) {
        super(context);
        resetLastSelectItem();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetLastSelectItem();
    }

    private void resetLastSelectItem() {
        this.lastSelectItem=-1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never allow swiping to switch between pages
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Both overloads record the previous item, even when the item is unchanged, and
        // smoothScroll is ignored.
        setLastSelectItem(getCurrentItem());
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        setLastSelectItem(getCurrentItem());
        super.setCurrentItem(item, false);
    }

    public int getLastSelectItem() {
        return lastSelectItem;
    }

    public void setLastSelectItem(int lastSelectItem) {
        this.lastSelectItem = lastSelectItem;
    }
}
