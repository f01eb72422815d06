/*
 * Connects LoginActivity's annotated fields and click handler to the inflated view tree, and
 * undoes that connection. The constructor looks up each required view by id in source, casts it,
 * and stores it on the target. Six clickable views are routed through DebouncingOnClickListener
 * into target.onClick, and they are also kept in this object's own fields so unbind can detach
 * their listeners even where the activity has no field for them. unbind nulls the target's view
 * fields, clears the listeners and drops the target, so a second call throws.
 */
package com.peltavan.pcg.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind, so it also marks that the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept here because the agreement, WeChat and QQ views have no field on the activity, yet
     * unbind must still clear their listeners.
     */
    private View viewOpenLogin;
    private View viewSendCode;
    private View viewLogin;
    private View viewRegisterAgreement;
    private View viewWechatLogin;
    private View viewQqLogin;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view has another type. The description
        // string names the field in that error.
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        target.mIvLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'mIvLight'", ImageView.class);
        target.mIvProjection = Utils.findRequiredViewAsType(source, R.id.iv_projection, "field 'mIvProjection'", ImageView.class);
        target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
        // Clickable views are fetched once and then cast, so the same View object becomes the
        // field and also receives the listener.
        View openLogin = Utils.findRequiredView(source, R.id.tv_open_login, "field 'tvOpenLogin' and method 'onClick'");
        target.tvOpenLogin = Utils.castView(openLogin, R.id.tv_open_login, "field 'tvOpenLogin'", TextView.class);
        viewOpenLogin = openLogin;
        // Every clickable view forwards to the one onClick, which tells them apart by view id.
        openLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View sendCode = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(sendCode, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = sendCode;
        sendCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'tvInputHint'", TextView.class);
        View login = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(login, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = login;
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.phoneLoginLayout = Utils.findRequiredViewAsType(source, R.id.phone_login_layout, "field 'phoneLoginLayout'", LinearLayout.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", AppCompatEditText.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", AppCompatEditText.class);

        // This view is bound for its click only, so no field is assigned.
        View registerAgreement = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
        viewRegisterAgreement = registerAgreement;
        registerAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View wechatLogin = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onClick'");
        viewWechatLogin = wechatLogin;
        wechatLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View qqLogin = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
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
        // The null check guards against a second unbind after this.target was cleared.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mRlBg = null;
        target.mIvLight = null;
        target.mIvProjection = null;
        target.mIvBody = null;
        target.tvOpenLogin = null;
        target.tvSendCode = null;
        target.tvInputHint = null;
        target.tvLogin = null;
        target.phoneLoginLayout = null;
        target.etPhoneNumber = null;
        target.etPhoneCode = null;
        // Removing listeners stops these views from calling back into an activity that is gone.
        viewOpenLogin.setOnClickListener(null);
        viewOpenLogin = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegisterAgreement.setOnClickListener(null);
        viewRegisterAgreement = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;

        // Done last, so the already-cleared check above only trips after a complete unbind.
        this.target = null;
    }
}
