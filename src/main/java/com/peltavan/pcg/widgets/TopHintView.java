/*
 * Builds a full-width rounded bar around a text view in code, starting hidden, and shows it
 * through showHint. Each showHint removes the pending dismissTask and posts it again. onShow fires
 * only on a change from hidden to visible, and onDismiss fires when the task hides the bar.
 * Detaching removes the pending task, so a detached view gets no later dismiss or onDismiss.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltavan.pcg.R;

/**
 * Hint bar shown at the top of the screen: showHint displays the text and the bar dismisses
 * itself a few seconds later; new text while shown restarts the timer.
 */
public class TopHintView extends FrameLayout {
    private static final long SHOW_DURATION = 3000;

    private final TextView hintText;
    private final OnHintListener listener;
    /**
     * Posted with this view's postDelayed; it hides the bar and reports the dismissal.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    };

    public TopHintView(Context context, OnHintListener listener) {
        super(context);
        this.listener = listener;
        // 12dp side margins, 10dp vertical padding, 20dp horizontal padding and a 20dp corner
        // radius.
        int margin = dp(12);
        int padding = dp(10);
        hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintText.setGravity(Gravity.CENTER_VERTICAL);
        hintText.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.theme_color));
        background.setCornerRadius(dp(20));
        hintText.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        addView(hintText, params);
        setVisibility(GONE);
    }

    public void showHint(String text) {
        hintText.setText(text);
        // Removing first keeps only one dismiss pending; otherwise an earlier post would hide the
        // new text too soon.
        removeCallbacks(dismissTask);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (listener != null) {
                listener.onShow();
            }
        }
        postDelayed(dismissTask, SHOW_DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dismissTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnHintListener {
        void onShow();

        void onDismiss();
    }
}
