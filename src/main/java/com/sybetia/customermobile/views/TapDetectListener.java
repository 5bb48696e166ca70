package com.sybetia.customermobile.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Calls onTap when a touch goes up within the touch slop of where it went down. It never consumes
 * the touch, so the view still handles it as usual.
 */
public abstract class TapDetectListener implements View.OnTouchListener {
    private float downX;
    private float downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    onTap(v);
                }
                break;
        }
        return false;
    }

    protected abstract void onTap(View v);
}
