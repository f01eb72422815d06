/*
 * Connects the invite page's seven views and two buttons to the activity at bind time and clears
 * them again on unbind. Each field is looked up in source by its id. Both buttons get a debouncing
 * click listener that calls onViewClicked with the pressed view, whose id then picks the action.
 * The button views are kept so that unbind can remove their listeners.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds the invite views and routes both buttons to onViewClicked.
 */
public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
    protected T target;

    private View commitInviteCodeView;
    private View shareInviteView;

    @UiThread
    public InviteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has another type, so the layout and these ids must stay in step.
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
        target.mTvInviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount, "field 'mTvInviteAmount'", TextView.class);
        target.mTvInviteCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_invite_coin_amount, "field 'mTvInviteCoinAmount'", TextView.class);
        target.mTvInvitedDesc = Utils.findRequiredViewAsType(source, R.id.tv_invited_desc, "field 'mTvInvitedDesc'", TextView.class);
        target.mTvBenefitDesc = Utils.findRequiredViewAsType(source, R.id.tv_benefit_desc, "field 'mTvBenefitDesc'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_commit_invite_code, "method 'onViewClicked'");
        commitInviteCodeView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_invite, "method 'onViewClicked'");
        shareInviteView = view;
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
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvInviteCode = null;
        target.mTvInviteAmount = null;
        target.mTvInviteCoinAmount = null;
        target.mTvInvitedDesc = null;
        target.mTvBenefitDesc = null;
        target.mTvRemark = null;
        target.mEdtInviteCode = null;

        // Removing the listeners drops the anonymous classes that hold target, so the buttons no
        // longer keep the activity alive.
        commitInviteCodeView.setOnClickListener(null);
        commitInviteCodeView = null;
        shareInviteView.setOnClickListener(null);
        shareInviteView = null;

        this.target = null;
    }
}
