/*
 * Sends an exchange request for the given ids and type. The observer is built first and then
 * passed, together with the exchange call, to the inherited toSubscribe, instead of applying
 * RxHelper.transformer here as the other presenters do. Success reports the server message, an
 * error reports its message, and completion hides the loading indicator.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.ExchangeContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class ExchangePresenter extends RxPresenter<ExchangeContract.View> implements ExchangeContract.Model {

    @Inject
    public ExchangePresenter() {
    }

    @Override
    public void exchange(String ids, String type) {
        // The observer is declared with the raw HttpObserver type, so its generic type is not
        // checked when it is handed to toSubscribe.
        HttpObserver httpObserver = new HttpObserver<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(CommonResponse data) {
                handleResponse(data);
            }

            private void handleResponse(CommonResponse data) {
                mView.onExchangeSuccess(data.getMsg());
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                mView.onExchangeFailed(errorBean.getMessage());
            }

            @Override
            protected void onCompleted() {
                mView.hideLoading();
            }
        };
        toSubscribe(RetrofitHelper.getHttpApis().exchange(ids, type), httpObserver);
    }
}
