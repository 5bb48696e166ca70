/*
 * TextInputEditText that replaces its background with the underline selector drawable, whichever
 * of the three constructors builds it.
 */
package com.sybetia.customermobile.views;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import com.sybetia.customermobile.R;

public class BlackUnderlineEditText extends TextInputEditText {


    public BlackUnderlineEditText(Context context) {
        super(context);
        applyUnderline();
    }

    public BlackUnderlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyUnderline();
    }

    public BlackUnderlineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyUnderline();
    }

    /**
     * This runs after the super constructor, so the selector replaces any background that the XML
     * attributes or the style applied during construction.
     */
    private void applyUnderline() {
        setBackground(getContext().getResources().getDrawable(R.drawable.selector_edittext_underline));
    }
}
