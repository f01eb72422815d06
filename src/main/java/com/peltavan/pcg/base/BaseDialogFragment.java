/*
 * Base dialog fragment that records its creation time in onCreate; in onDestroyView it records the
 * view-destroy time and releases the view binding a subclass stored in unbinder.
 */
package com.peltavan.pcg.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import butterknife.Unbinder;

/**
 * 基类DialogFragment：子类在onCreateView中给unbinder赋值，onDestroyView时解绑
 */
public class BaseDialogFragment extends DialogFragment {
    protected Unbinder unbinder;
    // 显示、关闭时间(秒)，用于埋点
    protected String startTime;
    protected String destroyViewTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis() / 1000 + "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyViewTime = System.currentTimeMillis() / 1000 + "";
        // Nulled after unbinding, so a recreated view starts with no stale binding and a second
        // onDestroyView does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
