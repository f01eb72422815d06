/*
 * Connects PhoneLoginActivity's annotated fields and click handler to its inflated views. The
 * constructor finds each required view by id, casts it, and assigns it to the target. It routes
 * the verification, confirm, WeChat and QQ views through DebouncingOnClickListener into
 * target.onClick, and keeps those four views here so unbind can remove their listeners. unbind
 * clears the target's fields and listeners, then drops the target, and a second call throws.
 */
package com.peltavan.pcg.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
    /**
     * Set to null after unbind, and that null is how unbind detects bindings that are already
     * cleared.
     */
    protected T target;

    /**
     * Held separately because the WeChat and QQ views are bound for clicks only and have no field
     * on the activity.
     */
    private View viewVerification;
    private View viewConfirmLogin;
    private View viewWechatLogin;
    private View viewQqLogin;

    @UiThread
    public PhoneLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or not an EditText, using the quoted field name in
        // the message.
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        // The same View object is cast into the field and also given the click listener.
        View verification = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
        target.mTvVerification = Utils.castView(verification, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
        viewVerification = verification;
        // All four clickable views forward to the one onClick, which switches on view id.
        verification.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        View confirmLogin = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'mTvConfirmLogin' and method 'onClick'");
        target.mTvConfirmLogin = Utils.castView(confirmLogin, R.id.tv_confirm_login, "field 'mTvConfirmLogin'", TextView.class);
        viewConfirmLogin = confirmLogin;
        confirmLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvQuickLogin = Utils.findRequiredViewAsType(source, R.id.tv_quick_login, "field 'mTvQuickLogin'", TextView.class);
        // Bound for its click only, so nothing is assigned on the target.
        View wechatLogin = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onClick'");
        viewWechatLogin = wechatLogin;
        wechatLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View qqLogin = Utils.findRequiredView(source, R.id.tv_qq_login, "method 'onClick'");
        viewQqLogin = qqLogin;
        qqLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is checked first so a repeated unbind fails fast instead of touching null
        // views.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields releases the views held by the activity.
        target.mEtUserPhone = null;
        target.mTvVerification = null;
        target.mEtVerificationCode = null;
        target.mTvConfirmLogin = null;
        target.mTvQuickLogin = null;
        // Listeners are removed so these views stop calling into the activity after unbinding.
        viewVerification.setOnClickListener(null);
        viewVerification = null;
        viewConfirmLogin.setOnClickListener(null);
        viewConfirmLogin = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;

        // Cleared last, marking the bindings as fully released.
        this.target = null;
    }
}
