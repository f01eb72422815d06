/*
 * Resizes an activity's full-screen content when the soft keyboard covers part of it. A
 * global-layout listener compares the visible window height with the root view height. When more
 * than a quarter is hidden, it shrinks the content's first child to the visible area; otherwise it
 * restores the height recorded at the first layout. Two static helpers make the status bar
 * transparent and add its height as top padding. assist must run after the content view is set,
 * because the constructor reads the first child of android.R.id.content.
 */
package com.peltavan.pcg.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 针对全屏模式的状态栏处理工具，修复键盘弹出时的布局问题
 * 另有透明状态栏与状态栏高度上边距的静态方法（setTransparent、setStatusBarPadding）
 */

public class StatusBarUtils {
    private View contentView;
    private boolean firstLayout = true;
    private int fullHeight;
    private int statusBarHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Visible height seen on the previous layout pass, used to skip layout passes where nothing
     * changed.
     */
    private int previousVisibleHeight;

    /**
     * Only the registered layout listener keeps the new instance reachable.
     */
    public static void assist(Activity activity) {
        new StatusBarUtils(activity);
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Before Lollipop, a translucent status bar flag is used. From Lollipop on, the window
        // draws the bar background itself, lays content out under it, and colours it transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 给 view 加上状态栏高度的上边距，避免内容被状态栏遮住
     */
    public static void setStatusBarPadding(Context context, View view) {
        // Adds to the existing top padding, so calling this twice on the same view adds the status
        // bar height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + DeviceUtils.getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private StatusBarUtils(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    // The height measured at the first layout is treated as the full height to
                    // restore once the keyboard hides.
                    fullHeight = contentView.getHeight();
                    firstLayout = false;

                }
                adjustLayout();

            }
        });
        // Casting to FrameLayout.LayoutParams relies on the child's parent being the content
        // FrameLayout.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        statusBarHeight = DeviceUtils.getStatusBarHeight(activity);

    }

    private void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        // Acting only on a change matters because requestLayout triggers another global layout,
        // which would otherwise repeat this work on every pass.
        if (visibleHeight != previousVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int diff = screenHeight - visibleHeight;
            // Treats more than a quarter hidden as the keyboard being shown: with a root of 1920
            // and 1100 visible, diff is 820 > 480, so the height becomes 1100 (plus the status bar
            // on KitKat and later); with 1850 visible, diff is 70 and fullHeight is restored.
            if (diff > screenHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = screenHeight - diff + statusBarHeight;
                } else {
                    contentLayoutParams.height = screenHeight - diff;
                }
            } else {
                contentLayoutParams.height = fullHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }


    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible display frame is the part of the window that the keyboard and system bars
        // leave uncovered.
        return (r.bottom - r.top);
    }


}
