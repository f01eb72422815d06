package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;

public interface UserInfoContract {
    /**
     * 用户信息
     */
    interface Model {
        void loadUserInfo();

        /**
         * Loads again, separate from the first load.
         */
        void refreshUserInfo();
    }

    interface View extends MvpView {
        void showUserInfo(MyUserInfoBean mMyUserBean);

        void showError(String errorMessage);

        void showVipLevel(int level);
        void hideLoading();
    }
}
