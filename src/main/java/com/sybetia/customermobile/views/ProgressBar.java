/*
 * ImageView that shows the anim_spinner animation-list drawable and runs it only while the view is
 * attached and visible. Attach, detach and visibility changes each post a start or stop to the
 * view's message queue.
 */
package com.sybetia.customermobile.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sybetia.customermobile.R;

public class ProgressBar extends ImageView {
    private AnimationDrawable spinner;

    public ProgressBar(Context context) {
        super(context);
        initSpinner(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner(context);
    }

    private void initSpinner(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        // The cast requires the drawable resource to be an animation list; any other drawable type
        // throws ClassCastException.
        spinner = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.anim_spinner);
        setImageDrawable(spinner);
    }




    private void startSpinner() {
        // Posting delays the start until after the current pass, and the isRunning check keeps the
        // animation from restarting from its first frame.
        post(new Runnable() {
            @Override
            public void run() {
                if (spinner != null && !spinner.isRunning()) {
                    spinner.start();
                }
            }
        });
    }

    private void stopSpinner() {
        post(new Runnable() {
            @Override
            public void run() {
                if (spinner != null && spinner.isRunning()) {
                    spinner.stop();
                }
            }
        });
    }






    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ignored while detached, because onAttachedToWindow starts the spinner itself. The
        // visibility passed in belongs to changedView, which may be an ancestor.
        if (isAttachedToWindow()) {
            if (visibility == VISIBLE) {
                startSpinner();
            } else {
                stopSpinner();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startSpinner();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a visible spinner could have been started, so only that case is stopped.
        if (getVisibility() == VISIBLE) {
            stopSpinner();
        }
    }
}
