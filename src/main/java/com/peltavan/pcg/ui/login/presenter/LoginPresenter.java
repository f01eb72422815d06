/*
 * Requests an SMS code and logs the user in, either with a third-party profile or with phone
 * number and code, then reports each outcome to the bound LoginView. Every request comes from
 * RetrofitHelper's API, is passed through RxHelper.transformer, and is subscribed with an
 * anonymous HttpObserver. The observer hands its Disposable to the RxPresenter base and turns a
 * response into onLoginSuccess or onCodeSent, or an ErrorBean into the matching error callback.
 * Both login paths also send the channel id and channel name read from SessionManager.
 */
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
    public void loginByThirdParty(String unionId, String uid, String name,
                                  String iconUrl, String gender, String loginType,
                                  String deviceId, String phoneNumber) {
        // Channel id and name are read from the session on each call rather than cached, so a
        // request always carries the session's current values.
        String channelId = SessionManager.getInstance().getChannelId();
        String channelName = SessionManager.getInstance().getChannel();

        // The ten-argument login overload carries the third-party profile; loginByPhone uses the
        // five-argument overload, and both report through the same view callbacks.
        RetrofitHelper.getHttpApis().login(unionId, uid, name,
                iconUrl, gender, loginType, deviceId, phoneNumber, channelId, channelName)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    // Only the error message reaches the view; the rest of the ErrorBean is
                    // dropped.
                    @Override
                    protected void onError(ErrorBean e) {
                        mView.onLoginError(e.getMessage());
                    }

                    // Left empty because the result has already been reported from onNext or
                    // onError.
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request's Disposable with the RxPresenter base; this
                        // presenter keeps no other reference to it.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Object response) {
                        // The cast assumes the login endpoint emits a UserInfo once it has passed
                        // through RxHelper.transformer; any other type throws here instead of
                        // reaching onError.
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
                        // The CodeBean content is not used; the view is only told that the code
                        // was sent.
                        handleCodeSent((CodeBean) response);
                    }

                    public void handleCodeSent(CodeBean bean) {
                        mView.onCodeSent();
                    }
                });
    }

    @Override
    public void loginByPhone(String deviceId, String phoneNumber, String code) {
        String channelId = SessionManager.getInstance().getChannelId();
        String channelName = SessionManager.getInstance().getChannel();

        // Same channel fields as the third-party path, so the two login methods differ only in the
        // credentials they send.
        RetrofitHelper.getHttpApis().login(deviceId, phoneNumber, code, channelId, channelName)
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
