/*
 * Requests the prizes that can be synthesized and hands the list to the DiscoverView. A failure
 * reaches the view's onError with the error message, and onCompleted hides the loading state. The
 * request's Disposable is registered through addSubscribe.
 */
package com.peltavan.pcg.ui.discover.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.discover.contract.DiscoverContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the prizes that can be synthesized for the discover strip.
 */
public class SyntheticPrizePresenter extends RxPresenter<DiscoverContract.DiscoverView> {

    @Inject
    public SyntheticPrizePresenter() {
    }

    public void loadSyntheticPrizes() {
        RetrofitHelper.getHttpApis().getSyntheticPrizes()
                .compose(RxHelper.<List<SyntheticPrizeBean>>transformer())
                .subscribe(new HttpObserver<List<SyntheticPrizeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(List<SyntheticPrizeBean> list) {
                        // The list is passed on exactly as received, null included.
                        mView.onSyntheticPrizesLoaded(list);
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.onError(error.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // Ends the pull-to-refresh spinner of the discover screen.
                        mView.hideLoading();
                    }
                });
    }
}
