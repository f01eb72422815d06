/*
 * Wires a BaseViewPageFragment's eight view fields to the views with matching ids under a given
 * root, and clears them again on unbind. The constructor does all lookups at once, so each id must
 * exist in the layout; the lookups with a class argument also require that type. unbind nulls the
 * fields and drops the target, so the binding can be used only once.
 */
package com.peltavan.pcg.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class BaseViewPageFragment_ViewBinding<T extends BaseViewPageFragment>
        implements Unbinder {
    protected T target;

    @UiThread
    public BaseViewPageFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup names the field it fills, so a failure reports which field had no matching
        // view.
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mViewStyle = Utils.findRequiredView(source, R.id.view_style, "field 'mViewStyle'");
        target.mFlMTabStripItem = Utils.findRequiredViewAsType(source, R.id.fl_mTabStrip_item, "field 'mFlMTabStripItem'", FrameLayout.class);
        target.mLlMTabStrip = Utils.findRequiredViewAsType(source, R.id.ll_mTabStrip, "field 'mLlMTabStrip'", LinearLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mLlBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'mLlBackground'", LinearLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlTab = null;
        target.mViewStyle = null;
        target.mFlMTabStripItem = null;
        target.mLlMTabStrip = null;
        target.mViewLine = null;
        target.mLlBackground = null;
        target.mAppbar = null;
        target.mViewpager = null;

        // Dropping the reference makes this binding unusable afterwards.
        this.target = null;
    }
}
