/*
 * Contract for the user's profile: the model loads the user info and the message count as separate
 * requests. The view gets each through its own method, plus errors and loading end.
 */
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
         * Loads the number of unread messages.
         */
        void loadMessageCount();
    }

    interface View extends MvpView {
        void showUserInfo(MyUserInfoBean mMyUserBean);

        void showError(String errorMessage);

        void showMessageCount(int count);
        void hideLoading();
    }
}
