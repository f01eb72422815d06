/*
 * Contract for paying through WeChat: the model starts a payment for a pay info bean with the
 * given activity and IWXAPI or cancels it. The view hears success, cancel or failure.
 */
package com.peltavan.pcg.ui.my.contract;

import android.app.Activity;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface WxPayContract {
    /**
     * 跳转微信支付
     */
    interface Model {
        void startWxPay(Activity activity, PayInfoBean payInfoBean, IWXAPI wxapi);
        void cancelPay();
    }

    interface View extends MvpView {

        void onPaySuccess();

        void onPayCancel();

        void onPayFailed();
    }
}
