/*
 * Loads recharge history one page at a time for the attached view. rechargeRecordList is called
 * with the page and page size, and the body is split into the record list and paging numbers.
 * Errors go to showRecordError with both message and code, and completion hides the loading
 * indicator.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.peltavan.pcg.ui.my.contract.RechargeRecordContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RechargeRecordPresenter extends RxPresenter<RechargeRecordContract.View> implements RechargeRecordContract.Model {

    @Inject
    public RechargeRecordPresenter() {
    }

    @Override
    public void requestRecords(int page, int pageSize) {
        RetrofitHelper.getHttpApis().rechargeRecordList(page, pageSize)
                .compose(RxHelper.<RechargeRecordBean>transformer())
                .subscribe(new HttpObserver<RechargeRecordBean>() {
                    @Override
                    public void onNext(RechargeRecordBean rechargeRecordBean) {
                        handleRecords(rechargeRecordBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        // Argument order is message first, then code, the reverse of
                        // InvitePresenter's onInviteError.
                        mView.showRecordError(bean.getMessage(), bean.getCode());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    // The list is shown before the paging numbers, so the view already holds the
                    // new rows when it receives the page count, e.g. pages 3 and pageNum 3 for the
                    // last page.
                    private void handleRecords(RechargeRecordBean bean) {
                        mView.showRecords(bean.getList());
                        mView.showRecordPage(bean.getPages(),bean.getPageNum());
                    }
                });

    }
}
