/*
 * Assigns GiveRewardDialog's four text fields from the inflated layout and sends receive-button
 * clicks to onViewClicked; unbind undoes both. Each id must exist in the layout, or binding
 * throws.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class GiveRewardDialog_ViewBinding<T extends GiveRewardDialog> implements Unbinder {
    protected T target;

    private View viewBtnReceive;

    @UiThread
    public GiveRewardDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
        // btn_receive has no field in the dialog, so only this binding holds the view, which
        // unbind needs to detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onViewClicked'");
        viewBtnReceive = view;
        // Debounced, so a rapid repeat tap is ignored rather than running the receive callback
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvContent = null;
        target.tvTime = null;
        target.tvTimeHint = null;

        // Clearing the listener drops its reference to target.
        viewBtnReceive.setOnClickListener(null);
        viewBtnReceive = null;

        this.target = null;
    }
}
