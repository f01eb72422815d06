package com.peltavan.pcg.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 针对全屏模式的状态栏处理工具，修复键盘弹出时的布局问题
 */

public class StatusBarUtils {
    private View contentView;
    private boolean firstLayout = true;
    private int fullHeight;
    private int statusBarHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int previousVisibleHeight;

    public static void assist(Activity activity) {
        new StatusBarUtils(activity);
    }

    private StatusBarUtils(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;

                }
                adjustLayout();

            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        statusBarHeight = DeviceUtils.getStatusBarHeight(activity);

    }

    private void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != previousVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int diff = screenHeight - visibleHeight;
            if (diff > screenHeight / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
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
        return (r.bottom - r.top);
    }


}
