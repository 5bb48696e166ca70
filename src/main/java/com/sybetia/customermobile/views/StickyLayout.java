package com.sybetia.customermobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical container of the brand page: a top view, the tab strip and the pager, laid out one
 * under the other.
 */
public class StickyLayout extends LinearLayout {

    public StickyLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
