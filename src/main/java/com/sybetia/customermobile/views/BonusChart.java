package com.sybetia.customermobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;

/**
 * This view wraps around a {@link CircularProgressIndicator} and adds some textual information
 * inside + at the top and bottom. Different sections in the view can be smartly hidden
 * if their corresponding text values are set to null or empty
 */
public class BonusChart extends FrameLayout {

    private CircularProgressIndicator progressIndicator;
    private TextView progressText;
    private TextView topHint;
    private TextView bottomHint;


    public BonusChart(Context context) {
        this(context, null);
    }

    public BonusChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the layout must be inflated before bindViews can find the children, and
     * readAttributes calls setters that use those bound views.
     */
    public BonusChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_bonus_chart, this);
        bindViews();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Both colours default to colorPrimaryBlack and progress to 0. A text attribute left out
        // comes back null, which hides its TextView.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BonusChart, 0, 0);
        final int barColor = typedArray.getColor(R.styleable.BonusChart_barColor, ContextCompat.getColor(getContext(), R.color.colorPrimaryBlack));
        final int textColor = typedArray.getColor(R.styleable.BonusChart_textColor, ContextCompat.getColor(getContext(), R.color.colorPrimaryBlack));
        final float progress = typedArray.getFloat(R.styleable.BonusChart_progress, 0f);
        final String text = typedArray.getString(R.styleable.BonusChart_text);
        final String topHint = typedArray.getString(R.styleable.BonusChart_topHint);
        final String bottomHint = typedArray.getString(R.styleable.BonusChart_bottomHint);
        setBarColor(barColor);
        setProgress(progress);
        setTextColor(textColor);
        setText(text);
        setTopHint(topHint);
        setBottomHint(bottomHint);
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
    }

    private void bindViews() {
        progressIndicator = (CircularProgressIndicator) findViewById(R.id.layout_bonus_chart_progress_bar);
        progressText = (TextView) findViewById(R.id.layout_bonus_chart_progress_text);
        topHint = (TextView) findViewById(R.id.layout_bonus_chart_progress_hint_top);
        bottomHint = (TextView) findViewById(R.id.layout_bonus_chart_progress_hint_bottom);
    }

    /**
     * Called from {@link #bindProgress(BonusChart, float)}
     *
     * @param percent the percent out of 100
     */
    public void setProgress(float percent) {
        // Only stores the target angle, clamped to 0..100 percent. Nothing is drawn until
        // playProgressAnimation runs.
        progressIndicator.setTargetProgressValue(percent);
    }

    /**
     * Called from {@link #bindBarColor(BonusChart, int)}
     *
     * @param color the bar color
     */
    public void setBarColor(int color) {
        progressIndicator.setBarColor(color);
    }

    /**
     * Called from {@link #bindTextColor(BonusChart, int)}
     *
     * @param color for the text
     */
    public void setTextColor(int color) {
        topHint.setTextColor(color);
        bottomHint.setTextColor(color);
        progressText.setTextColor(color);
    }


    /**
     * play the animation
     */
    public void playProgressAnimation() {
        // Each call restarts the sweep from zero and takes 1000 ms to reach the stored target.
        progressIndicator.animateProgress(1000);
    }


    /**
     * Sets the value of the central text within the chart
     *
     * @param text text within progress bar
     */
    public void setText(String text) {
        setTextOrHide(progressText, text);
    }

    /**
     * Sets the value of the text at the top of the progress bar
     *
     * @param text the top hint value
     */
    public void setTopHint(String text) {
        setTextOrHide(topHint, text);
    }

    /**
     * Sets the value of the text at the bottom of the progress bar
     *
     * @param text the bottom label text
     */
    public void setBottomHint(String text) {
        setTextOrHide(bottomHint, text);
    }

    /**
     * Smartly modifies a {@link TextView} by setting its text and changing its
     * visibility if the string is blank
     *
     * @param textView the text view that needs modification
     * @param text     the new text to display
     */
    private void setTextOrHide(TextView textView, String text) {
        // Skips a view the layout did not provide rather than failing.
        if (textView == null) {
            return;
        }
        // Both null and "" hide the view. A whitespace-only string is not empty, so it stays
        // visible.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        textView.setText(text);
    }


    /**
     * These static entry points take the chart as their first argument and forward to the instance
     * setters.
     */
    public static void bindProgress(BonusChart bonusChart, float progress) {
        bonusChart.setProgress(progress);
    }

    /**
     * Here color is a colour resource id, not an ARGB value. It is resolved through the
     * application context before being passed on, because setBarColor expects an already resolved
     * colour.
     */
    public static void bindBarColor(BonusChart bonusChart, int color) {
        bonusChart.setBarColor(
                ContextCompat.getColor(
                        MainApplication
                                .getAppComponent()
                                .getContext(), color
                )
        );
    }

    /**
     * Like bindBarColor, this takes a colour resource id and resolves it through the application
     * context.
     */
    public static void bindTextColor(BonusChart bonusChart, int color) {
        bonusChart.setTextColor(
                ContextCompat.getColor(
                        MainApplication
                                .getAppComponent()
                                .getContext(), color
                )
        );
    }


    public static void bindText(BonusChart bonusChart, String text) {
        bonusChart.setText(text);
    }

    public static void bindTopHint(BonusChart bonusChart, String text) {
        bonusChart.setTopHint(text);
    }

    public static void bindBottomHint(BonusChart bonusChart, String text) {
        bonusChart.setBottomHint(text);
    }



}
