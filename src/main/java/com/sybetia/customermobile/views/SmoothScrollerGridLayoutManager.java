package com.sybetia.customermobile.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

/**
 * A GridLayoutManager whose smooth scrolls end with the target item at the top of the list and
 * run at a steady speed however far they go.
 */
public class SmoothScrollerGridLayoutManager extends GridLayoutManager {

    /**
     * Milliseconds per inch of scrolling (the platform default is 25).
     */
    private static final float MILLISECONDS_PER_INCH = 50f;

    public SmoothScrollerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Used when the layout manager is named in a layout (app:layoutManager, app:spanCount).
     */
    public SmoothScrollerGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SmoothScrollerGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
