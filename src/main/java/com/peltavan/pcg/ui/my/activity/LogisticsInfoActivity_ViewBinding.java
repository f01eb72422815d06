/*
 * Looks up the five shipping text views in source at bind time and assigns them to the activity's
 * fields, then sets those fields back to null on unbind. There are no click bindings, so no
 * listeners need removing.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds the five shipping info text views.
 */
public class LogisticsInfoActivity_ViewBinding<T extends LogisticsInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with its description if the id is absent or the view is not a
        // TextView.
        target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
        target.mTvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'mTvExpressNumber'", TextView.class);
        target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvExpressCompany = null;
        target.mTvExpressNumber = null;
        target.mTvConsignee = null;
        target.mTvAddress = null;
        target.mTvStatus = null;

        this.target = null;
    }
}
