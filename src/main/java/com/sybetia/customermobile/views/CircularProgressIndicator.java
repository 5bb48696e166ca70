/*
 * Draws a thin full-circle track and a thicker round-capped arc, both in the bar color, centred in
 * the view. The arc starts at twelve o'clock and sweeps clockwise. A percentage is stored as a
 * target angle by setTargetProgressValue. The arc only moves when animateProgress runs an
 * ObjectAnimator from 0 to that angle through the currentProgressAngle property, redrawing on
 * every frame. Color, target progress and stroke width come from XML attributes at construction.
 */
package com.sybetia.customermobile.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sybetia.customermobile.R;

/**
 * A simple circular progress indicator that works like {@link android.widget.ProgressBar}
 * in non-indeterminate mode
 */

public class CircularProgressIndicator extends View {
    private RectF arcBounds;
    private Paint progressPaint;
    private Paint trackPaint;
    private int barColor;
    /**
     * The arc sweep in degrees (0 to 360) that animateProgress ends at, derived from the clamped
     * percent.
     */
    private int targetAngle;
    /**
     * The sweep drawn by onDraw. Only the animator changes it, through setCurrentProgressAngle.
     */
    private int progressAngle;

    //the width of the progress bar
    private int strokeWidth;


    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        progressAngle = 0;
        arcBounds = new RectF();
        // The attributes must be read first, because setupProgressPaint uses the strokeWidth they
        // set.
        readAttributes(attrs);
        setupProgressPaint(strokeWidth);
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CircularProgressIndicator, 0, 0);
        barColor = typedArray.getColor(R.styleable.CircularProgressIndicator_bcpi_color, ContextCompat.getColor(getContext(), R.color.colorPrimaryBlack));
        setTargetProgressValue(typedArray.getFloat(R.styleable.CircularProgressIndicator_progress, 0f));
        // Read as an int and used directly as pixels. It also sets the inset in onDraw, so a
        // thicker bar shrinks the circle.
        strokeWidth = typedArray.getInt(R.styleable.CircularProgressIndicator_bcpi_width, 20);
        typedArray.recycle();
    }

    private void setupProgressPaint(int stroke) {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        // The track is a fixed 3 px, independent of the bar's strokeWidth.
        trackPaint.setStrokeWidth(3);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progressPaint.setColor(barColor);
        trackPaint.setColor(barColor);

        int size;
        int padding;
        // Example: a 200x300 canvas with strokeWidth 20 gives size 200-40=160, padding
        // (300-160)/2=70 and left (200-160)/2=20. The circle is then a 160 px square at (20,70),
        // which leaves room for half of the stroke on each side.
        size = Math.min(canvas.getWidth(), canvas.getHeight()) - (strokeWidth << 1);
        padding = (canvas.getHeight() - size) >> 1;
        int left = (canvas.getWidth() - size) >> 1;
        arcBounds.set(left, padding, left + size, padding + size);

        //draw the full circle track
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);

        //draw the progress
        canvas.drawArc(arcBounds, -90, progressAngle, false, progressPaint);

    }

    /**
     * ObjectAnimator finds these accessors by the property name "currentProgressAngle", so
     * renaming them breaks animateProgress.
     */
    @SuppressWarnings("unused") //invoked from ObjectAnimator
    public int getCurrentProgressAngle() {
        return progressAngle;
    }

    @SuppressWarnings("unused") //invoked from ObjectAnimator,
    public void setCurrentProgressAngle(int angle) {
        progressAngle = angle;
    }


    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    /**
     * Each call restarts from angle 0, so repeated calls replay the full sweep. The update
     * listener is needed because setCurrentProgressAngle does not invalidate.
     */
    public void animateProgress(long duration) {
        invalidate();
        final ObjectAnimator progressAnimator = ObjectAnimator.ofInt(this, "currentProgressAngle", 0, targetAngle);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        progressAnimator.start();
    }


    /**
     * Expects a valid percent value and sets it as the target progress for the
     * {@link #animateProgress(long)} animation.
     * <p>
     * If the value is less than zero or greater than 100, then zero and 100 will be used respectively
     *
     * @param percent a value out of 100
     */
    public void setTargetProgressValue(float percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        float ratio = (float) (percent / 100f);
        // Example: 75 gives ratio 0.75 and 270 degrees, 150 is clamped to 100 and gives 360, and
        // 33.3 gives 119.88, which the cast truncates to 119. This does not redraw; the new angle
        // appears on the next animateProgress.
        targetAngle = (int) (360 * ratio);
    }

}
