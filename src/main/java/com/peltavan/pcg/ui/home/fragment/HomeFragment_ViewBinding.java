/*
 * ButterKnife view binding for HomeFragment. The constructor finds seven views in the inflated
 * root by id and assigns them to the fragment's package-visible fields, failing with a message
 * naming the field if a view is missing or of the wrong type. unbind nulls the same seven fields
 * and then the target, so the fragment keeps no view references after its view is gone.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup also checks the view against the field's declared class.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
        target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", ViewPager.class);
        target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.copyTabLayout = Utils.findRequiredViewAsType(source, R.id.copy_tab_layout, "field 'copyTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", WrapContentHeightViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws because target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefresh = null;
        target.nestedScrollView = null;
        target.mVpBanner = null;
        target.mLlIndicator = null;
        target.tabLayout = null;
        target.copyTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
