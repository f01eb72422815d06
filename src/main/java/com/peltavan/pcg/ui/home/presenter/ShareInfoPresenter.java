/*
 * Requests share information for an id and reports the result to the ShareContract view. A
 * successful SuccessShareInfoBean goes to showShareSuccess. Failures go to showShareResult with
 * both their message and their code, and completion does nothing.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;
import com.peltavan.pcg.ui.home.contract.ShareContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ShareInfoPresenter extends RxPresenter<ShareContract.ShareView> implements ShareContract.SharePresenter {

    @Inject
    public ShareInfoPresenter() {
    }

    @Override
    public void shareTo(String id) {
        RetrofitHelper.getHttpApis()
                .getSuccessShareInfo(id)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // The code is passed alongside the message, so the view receives both
                        // parts of the ErrorBean rather than only its text.
                        mView.showShareResult(errorBean.getMessage(), errorBean.getCode());
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The body is read as a SuccessShareInfoBean and passed on without a null
                        // check.
                        handleShareInfo((SuccessShareInfoBean) o);
                    }

                    private void handleShareInfo(SuccessShareInfoBean shareBean) {
                        mView.showShareSuccess(shareBean);
                    }
                });
    }
}
