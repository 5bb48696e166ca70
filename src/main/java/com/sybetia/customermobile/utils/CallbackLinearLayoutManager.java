/*
 * Each onLayoutChildren finishes the normal layout, then checks the visible positions and calls at
 * most one of the listener's two methods.
 */
package com.sybetia.customermobile.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

/**
 * LinearLayoutManager that notifies a listener after each layout pass when the
 * first item is visible or when no item is visible.
 */

public class CallbackLinearLayoutManager extends LinearLayoutManager {

    public interface ScrollListener {
        void onAtTop();
        void onNoVisibleItems();
    }

    /**
     * Held weakly so the layout manager does not keep the listener alive. The caller must keep its
     * own strong reference or the callbacks stop.
     */
    private WeakReference<ScrollListener> listener;

    public CallbackLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CallbackLinearLayoutManager(Context context) {
        super(context);
    }

    public CallbackLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // This is the number of visible positions; for example, first 0 and last 4 give 5.
        final int lastVisibleChild = findLastVisibleItemPosition() - findFirstVisibleItemPosition()+1;
        final int firstVisiblePosition = findFirstVisibleItemPosition();

        if(firstVisiblePosition == 0) {
            // the first item is visible
            if(getItemCount() >= lastVisibleChild && listener != null && listener.get() != null) {
                listener.get().onAtTop();
            }
        } else if (firstVisiblePosition == -1) {
            if(listener != null && listener.get() != null) {
                listener.get().onNoVisibleItems();
            }
        }

    }

    public void setScrollListener(final ScrollListener listener) {
        this.listener = new WeakReference<ScrollListener>(listener);
    }
}
