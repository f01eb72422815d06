/*
 * An AppCompat text view whose constructors only pass through to the superclass, with setContent
 * as a String-only shortcut for setText.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view for the counters (coins, ice, fragments).
 */
public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No number formatting happens here; the string is shown exactly as given.
     */
    public void setContent(String content) {
        setText(content);
    }
}
