/*
 * Fetches one page of game-coin records of a given type and feeds them to the attached view. The
 * API observable runs through RxHelper's transformer. An HttpObserver then sends the body to
 * handleCoinRecords, an error message to a toast and completion to hideLoading. Each Disposable is
 * passed to addSubscribe on the RxPresenter base, so the caller never holds the subscription.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.ui.my.contract.GameCoinContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class GameCoinRecordPresenter extends RxPresenter<GameCoinContract.View> implements GameCoinContract.Model {

    @Inject
    public GameCoinRecordPresenter() {
    }

    @Override
    public void fetchCoinRecords(int page, int pageSize, String type) {
        RetrofitHelper.getHttpApis().recordList(page, pageSize, type)
                .compose(RxHelper.<GameCoinBean>transformer())
                .subscribe(new HttpObserver<GameCoinBean>() {
                    @Override
                    public void onNext(GameCoinBean gameCoinBean) {
                            handleCoinRecords(gameCoinBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        mView.showToast(bean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    private void handleCoinRecords(GameCoinBean bean) {
                        // A null body skips every view call, so the balance, list and page
                        // indicator keep their previous values.
                        if(bean != null){
                            // The balance is shown only for the first page, so later pages do
                            // not overwrite it.
                            if (bean.getPageNum() == 1){
                                mView.showBalance(String.valueOf(bean.getNum()));
                            }
                            mView.showCoinRecords(bean.getRecordList());
                            // The view gets the total page count and the current page, e.g. pages
                            // 4 and pageNum 2 after a page-2 request.
                            mView.showRecordPage(bean.getPages(),bean.getPageNum());
                        }
                    }
                });

    }
}
