package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;

import java.util.List;

public interface RechargeContract {
    interface Model {

        void loadRecharge();

        /**
         * The amount is a string; the id names the chosen recharge tier.
         */
        void createRechargeOrder(String tradeType, String amount, int rechargeId);

        /**
         * Confirms the order created by createRechargeOrder.
         */
        void confirmRecharge();

        /**
         * Returns the index of one entry in the gradient list.
         */
        int findGradientIndex(List<RechangeInfoBean.GradientListBean> gradientList);
    }

    interface View extends MvpView {

        void showGradients(List<RechangeInfoBean.GradientListBean> gradientListBeans);

        void showPayInfo(PayInfoBean payInfoBean);

        void showError(String errorMessage);

        /**
         * Replaces the tiers shown earlier by showGradients.
         */
        void updateGradients(List<RechangeInfoBean.GradientListBean> mGradientListBeanList);

        void showToast(String msg);

        void onRechargeSuccess(String message);

        void onRechargeFailed(String message);

        void hideLoading();
    }
}
