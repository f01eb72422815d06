/*
 * Butter Knife binding that finds the tab layout and pager in the inflated view and stores them in
 * the detail fragment's fields; unbind nulls those fields and drops the target.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class CraneGameDetailFragment_ViewBinding<T extends CraneGameDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CraneGameDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException, naming the field, if the id is absent or the view has
        // another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentHeightViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
