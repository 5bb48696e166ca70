// Stands in for IconButton's com.phillipcalvin.iconbutton.IconButton (not served by any registry):
// a Button that draws its icon (the left compound drawable) beside its text and centres the two
// together in the button, instead of pinning the icon to the button's edge.
package com.phillipcalvin.iconbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class IconButton extends Button {

    public IconButton(Context context) {
        this(context, null);
    }

    public IconButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Laid out from the left, then shifted as one group in onDraw.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = getCompoundDrawables()[0];
        float contentWidth = getPaint().measureText(getText().toString());
        if (icon != null) {
            contentWidth += icon.getBounds().width() + getCompoundDrawablePadding();
        }
        float freeWidth = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
        int save = canvas.save();
        canvas.translate(Math.max(0, freeWidth / 2), 0);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
