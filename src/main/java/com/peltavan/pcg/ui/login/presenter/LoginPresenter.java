package com.peltavan.pcg.ui.login.presenter;

import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.bean.CodeBean;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.login.contract.LoginContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Login Presenter implementation
 * Handles login business logic
 */
public class LoginPresenter extends RxPresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenter {

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void loginByThirdParty(String openid, String unionid, String nickname,
                                  String headImg, String gender, String city,
                                  String province, String country) {
        String inviteCode = SessionManager.getInstance().getChannelId();
        String twoLevelInviteCode = SessionManager.getInstance().getChannel();

        RetrofitHelper.getHttpApis().login(openid, unionid, nickname,
                headImg, gender, city, province, country, inviteCode, twoLevelInviteCode)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    protected void onError(ErrorBean e) {
                        mView.onLoginError(e.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleLoginSuccess((UserInfo) response);
                    }

                    public void handleLoginSuccess(UserInfo info) {
                        mView.onLoginSuccess(info);
                    }
                });
    }

    @Override
    public void sendCode(String phone) {
        RetrofitHelper.getHttpApis().sendLoginSmsCode(phone)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    protected void onError(ErrorBean e) {
                        mView.onSendCodeError(e.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleCodeSent((CodeBean) response);
                    }

                    public void handleCodeSent(CodeBean bean) {
                        mView.onCodeSent();
                    }
                });
    }

    @Override
    public void loginByPhone(String phone, String code, String inviteCode) {
        String pageSize = SessionManager.getInstance().getChannelId();
        String channel = SessionManager.getInstance().getChannel();

        RetrofitHelper.getHttpApis().login(phone, code, inviteCode, pageSize, channel)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    protected void onError(ErrorBean e) {
                        mView.onLoginError(e.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleLoginSuccess((UserInfo) response);
                    }

                    public void handleLoginSuccess(UserInfo info) {
                        mView.onLoginSuccess(info);
                    }
                });
    }
}
