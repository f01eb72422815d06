/*
 * The share view receives a success bean or a result message with a code, and the presenter shares
 * to a platform by its id.
 */
package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;

/**
 * 功能： 分享 契约类
 */
public interface ShareContract {
    interface ShareView extends MvpView {
        /**
         * 分享成功
         */
        void showShareSuccess(SuccessShareInfoBean successShareInfoBean);

        /**显示分享结果
         */
        void showShareResult(String message, int code);
    }

    interface SharePresenter {
        /**分享给某个平台
         */
        void shareTo(String shareId);
    }
}
