/*
 * Assigns IceRewardDialog's five view fields, including the RoundedImageView and the bottom
 * LinearLayout, and forwards receive-button clicks to onViewClicked; unbind clears all of them.
 * Each listed id must exist in the inflated layout, or binding throws.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.RoundedImageView;

public class IceRewardDialog_ViewBinding<T extends IceRewardDialog> implements Unbinder {
    protected T target;

    private View viewBtnReceive;

    @UiThread
    public IceRewardDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", RoundedImageView.class);
        target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
        // bottom_layout is bound regardless of type; populateViews may hide it afterwards, but the
        // view itself is always present.
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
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
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvContent = null;
        target.ivBottom = null;
        target.tvBottomContent = null;
        target.bottomLayout = null;

        // Detaching the listener removes its hold on target; the button view is referenced only
        // here.
        viewBtnReceive.setOnClickListener(null);
        viewBtnReceive = null;

        this.target = null;
    }
}
