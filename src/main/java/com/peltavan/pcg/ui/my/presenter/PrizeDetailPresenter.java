/*
 * Requests the detail of one prize order by its id and hands the response bean straight to the
 * view. Errors go to showError, and the Disposable is registered through addSubscribe.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.ui.my.contract.PrizeDetailContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PrizeDetailPresenter extends RxPresenter<PrizeDetailContract.View> implements PrizeDetailContract.Model {

    @Inject
    public PrizeDetailPresenter() {
    }

    @Override
    public void requestDetail(int orderId) {
        // orderId goes to prizeDetail unchanged; the presenter does not check it, so a zero or
        // negative id is left to the server.
        RetrofitHelper.getHttpApis().prizeDetail(orderId)
                .compose(RxHelper.<PrizeDetailBean>transformer())
                .subscribe(new HttpObserver<PrizeDetailBean>() {
                    @Override
                    public void onNext(PrizeDetailBean prizeDetailBean) {
                        handleDetail(prizeDetailBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        mView.showError(bean.getMessage());
                    }

                    // Completion does nothing here, so this presenter never calls hideLoading.
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    // The bean is passed on unchanged, with no null check.
                    private void handleDetail(PrizeDetailBean bean) {
                        mView.showPrizeDetail(bean);
                    }
                });
    }
}
