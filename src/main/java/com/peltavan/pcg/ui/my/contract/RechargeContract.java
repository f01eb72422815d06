/*
 * Contract for the recharge screen. The model loads the price tiers, creates a payment order for a
 * chosen tier and pay type, and reloads the balance afterwards. The view shows the tiers, pay
 * info, balance and first-recharge flag, plus load and recharge failures.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;

import java.util.List;

public interface RechargeContract {
    interface Model {

        void loadRecharge();

        /**
         * The gradient id and pay type go as strings; rechargeType is the tier's kind.
         */
        void createRechargeOrder(String gradientId, String payType, int rechargeType);

        /**
         * Reloads the coin balance after a payment.
         */
        void refreshBalance();

        /**
         * Returns an index into the given tier list.
         */
        int findGradientIndex(List<RechangeInfoBean.GradientListBean> gradientList);
    }

    interface View extends MvpView {

        void showGradients(List<RechangeInfoBean.GradientListBean> gradientListBeans);

        void showPayInfo(PayInfoBean payInfoBean);

        void showBalance(String balance);

        void updateGradients(List<RechangeInfoBean.GradientListBean> mGradientListBeanList);

        /**
         * The first-recharge flag arrives as a string, not a boolean.
         */
        void showFirstRecharge(String isFirst);

        void onLoadFailed(String message);

        void onRechargeFailed(String message);

        void hideLoading();
    }
}
