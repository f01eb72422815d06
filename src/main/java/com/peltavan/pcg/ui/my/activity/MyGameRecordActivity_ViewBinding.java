/*
 * Connects MyGameRecordActivity's summary text, list and swipe layout to the views with matching
 * ids, and sets them back to null on unbind.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

public class MyGameRecordActivity_ViewBinding<T extends MyGameRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyGameRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source view or the view has another
        // type.
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvResult = null;
        target.mSwipeTarget = null;
        target.mRefresh = null;

        // Released last, after every field of the activity has been cleared.
        this.target = null;
    }
}
