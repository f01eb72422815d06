/*
 * Keeps one text hint at a time overlaid above other windows through the WindowManager. The view,
 * its parameters and the showing flag sit in static fields behind a lazily created singleton. show
 * adds a TopHintView on its first call and afterwards only updates the text. When the view reports
 * dismissal, listener calls hideHint, which removes the view and clears the state so the next show
 * rebuilds everything.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.widgets.TopHintView;

public class PushDialogManager {

    private final String tag = "PushHintWindow";

    private static WindowManager.LayoutParams layoutParams;
    private static TopHintView hintView = null;
    private static WindowManager windowManager = null;
    private static Boolean isShowing = false;
    private static PushDialogManager instance = null;

    /**
     * Creates the instance on first use; the inner check stops a thread that waited on the lock
     * from creating a second one.
     */
    public static PushDialogManager getInstance() {
        if (instance == null) {
            synchronized (PushDialogManager.class) {
                if (instance == null)
                    instance = new PushDialogManager();
            }
        }
        return instance;
    }

    public void show(String text) {
        // Returns without showing anything for null or empty text, or when App reports zero
        // activities.
        if (text == null || text.isEmpty() || App.getInstance().getActivityCount() == 0) {
            return;
        }
        // While a hint is up, the existing view is reused and only its text changes.
        if (isShowing) {
            displayText(text);
            return;
        }
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        //设置layoutParams中的参数值
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not touchable and not focusable, so touches and key input go to the windows beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y offsets from that corner, so the hint spans the full
        // width starting 40 dp down.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = DensityUtils.dp2px(App.getInstance(), 40f);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A translucent format lets the view's transparent areas show what lies below.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The listener field routes the view's dismissal back into hideHint.
        hintView = new TopHintView(App.getContext(), listener);
        windowManager.addView(hintView, layoutParams);
        displayText(text);
    }

    /**
     * onDismiss from TopHintView removes the overlay, and onShow needs no action.
     */
    TopHintView.OnHintListener listener = new TopHintView.OnHintListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onDismiss() {
            hideHint();
        }
    };

    /**
     * Clears isShowing before removal so a later show rebuilds the window. removeViewImmediate
     * throws IllegalArgumentException for a view that is not attached; that exception is printed
     * and the state is still cleared.
     */
    public void hideHint() {
        if (windowManager != null && hintView != null) {
            isShowing = false;
            try {
                hintView.removeAllViews();
                windowManager.removeViewImmediate(hintView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            clear();
        }
    }

    public void clear() {
        layoutParams = null;
        hintView = null;
        windowManager = null;
    }

    /**
     * Removes the overlay only when App reports zero activities, and does nothing otherwise.
     */
    public void hideIfNoActivities() {
        if (App.getInstance().getActivityCount() == 0) {
            hideHint();
        }
    }

    /**
     * isShowing becomes true only here and only when a view exists, so show reuses the view only
     * after addView has run.
     */
    private void displayText(String text) {
        if (hintView != null) {
            isShowing = true;
            hintView.showHint(text);
        }
    }
}
