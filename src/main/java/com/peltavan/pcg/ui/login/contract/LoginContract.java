/*
 * Defines the phone-code and third-party login calls a presenter must take and the four result
 * callbacks its view receives.
 */
package com.peltavan.pcg.ui.login.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.bean.UserInfo;

public interface LoginContract {

    interface LoginPresenter {
        void sendCode(String phoneNum);
        void loginByPhone(String deviceId, String phoneNumber, String code);
        /**
         * LoginActivity passes loginType as "1" for WeChat and "2" for QQ.
         */
        void loginByThirdParty(String unionId, String uid, String name, String iconUrl, String gender, String loginType, String deviceId, String phoneNumber);

    }

    interface LoginView extends MvpView {
        void onCodeSent();
        void onSendCodeError(String msg);
        void onLoginSuccess(UserInfo userInfo);
        void onLoginError(String msg);
    }
}
