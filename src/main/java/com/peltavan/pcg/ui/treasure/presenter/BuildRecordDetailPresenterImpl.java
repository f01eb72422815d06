/*
 * Each loadDetail call issues one request through RetrofitHelper and applies the shared RxHelper
 * transformer. The observer callbacks go to the DetailView: the Disposable goes to addSubscribe, a
 * result to showDetail, an error message to showError, and completion to hideLoading.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordDetailBean;
import com.peltavan.pcg.ui.treasure.contract.BuildRecordDetailContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads one build-record detail when loadDetail is called with an ice-house id, and passes the
 * result to the view.
 */
public class BuildRecordDetailPresenterImpl extends RxPresenter<BuildRecordDetailContract.DetailView> implements BuildRecordDetailContract.Presenter{

    @Inject
    public BuildRecordDetailPresenterImpl(){}

    @Override
    public void loadDetail(String iceHouseId) {

        // Nothing is returned; results reach the view only through the observer callbacks below.
        RetrofitHelper
                .getHttpApis()
                .getBuildRecordDetail(iceHouseId)
                .compose(RxHelper.<BuildRecordDetailBean>transformer())
                .subscribe(new HttpObserver<BuildRecordDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to addSubscribe as soon as the subscription
                        // starts, before any result arrives.
                        addSubscribe(d);
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    public void onNext(BuildRecordDetailBean detailBean) {
                        // The bean goes to showDetail as received, with no null test on it.
                        handleDetail(detailBean);
                    }

                    public void handleDetail(BuildRecordDetailBean detailBean) {
                        mView.showDetail(detailBean);
                    }

                });


    }
}
