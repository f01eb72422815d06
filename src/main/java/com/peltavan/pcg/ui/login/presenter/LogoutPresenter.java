/*
 * Sends the quit request through toSubscribe and tells the bound LogoutView whether logout
 * succeeded. The observer registers its Disposable with the RxPresenter base and maps an ErrorBean
 * to logoutFaild with its message.
 */
package com.peltavan.pcg.ui.login.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.login.contract.LogoutContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Logout Presenter implementation
 */
public class LogoutPresenter extends RxPresenter<LogoutContract.LogoutView>
        implements LogoutContract.LogoutPresenter {

    @Inject
    public LogoutPresenter() {
    }

    @Override
    public void logout() {
        toSubscribe(RetrofitHelper.getHttpApis().quit(), new HttpObserver() {
            @Override
            protected void onError(ErrorBean e) {
                // Only the message of the ErrorBean is passed on.
                mView.logoutFaild(e.getMessage());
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
                // The response body is ignored; any emitted value counts as a successful logout.
                mView.logoutSuccess();
            }
        });
    }
}
