/*
 * Connects MyPrizeDetailsActivity to its inflated layout. The constructor looks up each field's
 * view in the source by id, casts it to the field's type and stores it on the target. It also
 * routes clicks on the logistics and video views to onViewClicked through debouncing listeners.
 * unbind reverses this: it nulls every field, removes both listeners and drops the target. It can
 * run only once, since a second call throws.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class MyPrizeDetailsActivity_ViewBinding<T extends MyPrizeDetailsActivity> implements Unbinder {
    /**
     * The activity whose fields are set; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Kept so unbind can remove the click listener; the same view also backs the
     * mTvLookatLogistics field.
     */
    private View lookatLogisticsView;
    /**
     * The video button has no field on the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View catchVideoView;

    @UiThread
    public MyPrizeDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and castView throws if the view
        // is the wrong type; the description string names the field in that error.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_catch_time, "field 'mTvCatchTime'");
        target.mTvCatchTime = Utils.castView(view, R.id.tv_catch_time, "field 'mTvCatchTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_game_number, "field 'mTvGameNumber'");
        target.mTvGameNumber = Utils.castView(view, R.id.tv_game_number, "field 'mTvGameNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_convert_game_coin, "field 'mTvConvertGameCoin'");
        target.mTvConvertGameCoin = Utils.castView(view, R.id.tv_convert_game_coin, "field 'mTvConvertGameCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_convert_game_coin, "field 'mRlConvertGameCoin'");
        target.mRlConvertGameCoin = Utils.castView(view, R.id.rl_convert_game_coin, "field 'mRlConvertGameCoin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_convert_date, "field 'mTvConvertDate'");
        target.mTvConvertDate = Utils.castView(view, R.id.tv_convert_date, "field 'mTvConvertDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_consignee, "field 'mTvConsignee'");
        target.mTvConsignee = Utils.castView(view, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_consignee, "field 'mRlConsignee'");
        target.mRlConsignee = Utils.castView(view, R.id.rl_consignee, "field 'mRlConsignee'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'");
        target.mTvShippingAddress = Utils.castView(view, R.id.tv_shipping_address, "field 'mTvShippingAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shipping_address, "field 'mRlShippingAddress'");
        target.mRlShippingAddress = Utils.castView(view, R.id.rl_shipping_address, "field 'mRlShippingAddress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
        target.mTvFreight = Utils.castView(view, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_freight, "field 'mRlFreight'");
        target.mRlFreight = Utils.castView(view, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
        // This view is both a field and a click source, which is why its description names the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.tv_lookat_logistics, "field 'mTvLookatLogistics' and method 'onViewClicked'");
        target.mTvLookatLogistics = Utils.castView(view, R.id.tv_lookat_logistics, "field 'mTvLookatLogistics'", TextView.class);
        lookatLogisticsView = view;
        // The debouncing listener ignores a click that comes too soon after the last one before
        // calling doClick, so onViewClicked runs at most once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hint_message, "field 'mTvHintMessage'");
        target.mTvHintMessage = Utils.castView(view, R.id.tv_hint_message, "field 'mTvHintMessage'", TextView.class);

        // Looked up only to attach the click listener; nothing is stored on the target.
        view = Utils.findRequiredView(source, R.id.tv_catch_video, "method 'onViewClicked'");
        catchVideoView = view;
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
        // A target that is already null means unbind has run before.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields lets the activity stop holding its views once the binding is
        // released.
        target.mIvPic = null;
        target.mTvName = null;
        target.mTvCatchTime = null;
        target.mTvGameNumber = null;
        target.mTvConvertGameCoin = null;
        target.mRlConvertGameCoin = null;
        target.mTvStatus = null;
        target.mTvConvertDate = null;
        target.mTvConsignee = null;
        target.mRlConsignee = null;
        target.mTvShippingAddress = null;
        target.mRlShippingAddress = null;
        target.mTvFreight = null;
        target.mRlFreight = null;
        target.mTvLookatLogistics = null;
        target.mTvHintMessage = null;

        // Each listener holds the target, so clearing it from its view comes before the reference
        // is dropped.
        lookatLogisticsView.setOnClickListener(null);
        lookatLogisticsView = null;
        catchVideoView.setOnClickListener(null);
        catchVideoView = null;

        // Cleared last, so a later unbind call hits the check above.
        this.target = null;
    }
}
