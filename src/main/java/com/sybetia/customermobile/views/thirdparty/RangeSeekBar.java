/*
 * Keeps the selection as two fractions of the limits and turns them into integers only when read,
 * through valueOf. Drawing and hit tests share one mapping between fraction and x, which insets
 * the track by a thumb radius on each side. A touch down picks a thumb through thumbAt. Each later
 * move or up drags that thumb through trackTouchEvent. Up or cancel releases it.
 */
package com.sybetia.customermobile.views.thirdparty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs that selects a whole-number range between two limits. The thumbs can
 * meet but not pass each other. The listener hears of a change when a thumb is let go, and also
 * while it moves if notify-while-dragging is on. Values set in code are not reported.
 */
public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue);
    }

    /**
     * pressedThumb holds one of these; while it is NO_THUMB, moves and ups change nothing.
     */
    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set once from the display density as 12 dp and 2 dp in pixels. The radius also drives the
     * default width, the height and the grab distance.
     */
    private final float thumbRadius;
    private final float lineHeight;

    private int absoluteMinValue = 0;
    private int absoluteMaxValue = 100;
    /**
     * The thumbs' places as a fraction of the range, 0 to 1.
     */
    private double normalizedMinValue = 0d;
    /**
     * Every setter and every drag keeps 0 <= normalizedMinValue <= normalizedMaxValue <= 1.
     */
    private double normalizedMaxValue = 1d;

    private int pressedThumb = NO_THUMB;
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 2 * density;
        setFocusable(true);
    }

    /**
     * Sets the limits and selects the whole range.
     */
    public void setRangeValues(Number minValue, Number maxValue) {
        // intValue truncates non-integer limits (9.7 becomes 9). Resetting the fractions to 0 and
        // 1 selects the new full range.
        absoluteMinValue = minValue.intValue();
        absoluteMaxValue = maxValue.intValue();
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    public Number getSelectedMinValue() {
        return valueOf(normalizedMinValue);
    }

    public Number getSelectedMaxValue() {
        return valueOf(normalizedMaxValue);
    }

    public void setSelectedMinValue(Number value) {
        // The value becomes a fraction and is held between 0 and the max thumb. Example: limits 0
        // to 100 with the max at 0.4; asking for 70 leaves the min at 0.4, which reads as 40.
        normalizedMinValue = Math.max(0d, Math.min(normalize(value), normalizedMaxValue));
        invalidate();
    }

    public void setSelectedMaxValue(Number value) {
        // Mirrors the min setter: the value is held between the min thumb and 1, so a value above
        // the upper limit selects that limit.
        normalizedMaxValue = Math.min(1d, Math.max(normalize(value), normalizedMinValue));
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private double normalize(Number value) {
        // Equal limits would divide by zero. Every value then maps to 0, and both getters return
        // that single limit.
        if (absoluteMaxValue == absoluteMinValue) {
            return 0d;
        }
        // Example: limits 20 to 120 and value 45 give (45 - 20) / 100 = 0.25. Values outside the
        // limits give fractions outside 0 to 1, which the setters clamp.
        return (value.doubleValue() - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
    }

    private Integer valueOf(double normalized) {
        // Rounds to the nearest integer: limits 10 to 50 and fraction 0.33 give 10 + 13.2 = 23.2,
        // read as 23.
        return (int) Math.round(absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue));
    }

    private float toScreenX(double normalized) {
        // The track runs from one thumb radius inside the left padding to one radius inside the
        // right, so a thumb at 0 or 1 is drawn whole. Example: width 300, no padding and radius 24
        // give x = 24 + f * 252.
        return (float) (getPaddingLeft() + thumbRadius + normalized * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius));
    }

    private double toNormalized(float x) {
        final float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        // With less room than two thumbs plus padding there is no track, and returning 0 avoids
        // dividing by zero or by a negative width.
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - getPaddingLeft() - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint it asks for 16 thumb radii; under AT_MOST or EXACTLY it takes
        // the full offered size.
        int width = (int) (thumbRadius * 16);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        final float minX = toScreenX(normalizedMinValue);
        final float maxX = toScreenX(normalizedMaxValue);

        // the whole line, then the selected part over it
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(toScreenX(0d), centerY - lineHeight / 2, toScreenX(1d), centerY + lineHeight / 2, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);

        drawThumb(canvas, minX, centerY, pressedThumb == MIN_THUMB);
        drawThumb(canvas, maxX, centerY, pressedThumb == MAX_THUMB);
    }

    private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressed ? Color.LTGRAY : Color.WHITE);
        // The drawn radius is cut by the line height so the stroke, centred on the circle's edge,
        // stays within thumbRadius.
        canvas.drawCircle(x, y, thumbRadius - lineHeight, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineHeight);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, thumbRadius - lineHeight, paint);
    }

    /**
     * The thumb under x, if any. When both thumbs sit together, a touch to the right of them takes
     * the max thumb and one to the left the min thumb, so they can be pulled apart.
     */
    private int thumbAt(float x) {
        final float minDistance = Math.abs(x - toScreenX(normalizedMinValue));
        final float maxDistance = Math.abs(x - toScreenX(normalizedMaxValue));
        // A thumb is grabbed only within two thumb radii of its centre.
        if (minDistance > thumbRadius * 2 && maxDistance > thumbRadius * 2) {
            return NO_THUMB;
        }
        if (minDistance == maxDistance) {
            return x > toScreenX(normalizedMaxValue) ? MAX_THUMB : MIN_THUMB;
        }
        return minDistance < maxDistance ? MIN_THUMB : MAX_THUMB;
    }

    private void trackTouchEvent(float x) {
        final double normalized = toNormalized(x);
        if (pressedThumb == MIN_THUMB) {
            // Each thumb is clamped to the other's current place, which is how the two meet
            // without crossing.
            normalizedMinValue = Math.min(normalized, normalizedMaxValue);
        } else if (pressedThumb == MAX_THUMB) {
            normalizedMaxValue = Math.max(normalized, normalizedMinValue);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                if (pressedThumb == NO_THUMB) {
                    // A touch away from both thumbs goes to default View handling and starts no
                    // drag.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture over while a thumb is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The thumb jumps to the finger at once, so a press near a thumb moves it there.
                trackTouchEvent(event.getX());
                if (notifyWhileDragging) {
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NO_THUMB) {
                    trackTouchEvent(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != NO_THUMB) {
                    trackTouchEvent(event.getX());
                    // The final place is taken from the up event before the thumb is released and
                    // the listener is told.
                    pressedThumb = NO_THUMB;
                    setPressed(false);
                    invalidate();
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != NO_THUMB) {
                    pressedThumb = NO_THUMB;
                    setPressed(false);
                    invalidate();
                    // Cancel leaves the thumb where the last move put it, but still reports, since
                    // that place may not have been reported yet.
                    notifyListener();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
