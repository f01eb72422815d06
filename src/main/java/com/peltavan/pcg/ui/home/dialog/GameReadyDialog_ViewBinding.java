/*
 * Connects GameReadyDialog's four annotated fields to views in the inflated layout and routes
 * clicks on both buttons to onViewClicked, and unbind reverses all of it. ButterKnife.bind creates
 * one of these per call and returns it as the Unbinder.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class GameReadyDialog_ViewBinding<T extends GameReadyDialog> implements Unbinder {
    protected T target;

    /**
     * The button views are kept separately so unbind can detach their listeners after the target's
     * fields are nulled.
     */
    private View viewBtnCancel;

    private View viewBtnEnter;

    @UiThread
    public GameReadyDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if an id is missing, so the layout must contain tv_title,
        // tv_content, btn_cancel and btn_enter.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        viewBtnCancel = view;
        // The debouncing listener ignores a rapid repeat click, so one tap gives one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
        target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
        viewBtnEnter = view;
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
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mBtnCancel = null;
        target.mBtnEnter = null;

        // Removing the listeners drops their reference to target, so the views no longer keep the
        // dialog reachable.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnEnter.setOnClickListener(null);
        viewBtnEnter = null;

        this.target = null;
    }
}
