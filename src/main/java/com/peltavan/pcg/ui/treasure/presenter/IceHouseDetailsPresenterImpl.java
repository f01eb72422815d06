/*
 * Drives the ice-house detail page through two network calls that follow the same pattern: a
 * request through RetrofitHelper, the RxHelper transformer, the Disposable passed to addSubscribe,
 * errors to showError and completion to hideLoading. loadDetail uses the returned status to decide
 * which sections the page shows. donate posts a count and reports only success. Both calls report
 * to the same DetailPageView, so a failed donation and a failed load both arrive through
 * showError.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.treasure.bean.IceHouseDetailsBean;
import com.peltavan.pcg.ui.treasure.contract.IceHouseDetailContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class IceHouseDetailsPresenterImpl extends RxPresenter<IceHouseDetailContract.DetailPageView> implements IceHouseDetailContract.Presenter {
    @Inject
    public IceHouseDetailsPresenterImpl() {
    }

    @Override
    public void loadDetail(String id) {

        RetrofitHelper
                .getHttpApis()
                .getIceHouseDetails(id)
                .compose(RxHelper.<IceHouseDetailsBean>transformer())
                .subscribe(new HttpObserver<IceHouseDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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
                    public void onNext(IceHouseDetailsBean response) {
                        handleDetail(response);
                    }

                    // A valid response needs both a body and a non-null getIceHouseDetail.
                    // Otherwise a fixed error message is shown and nothing else is drawn.
                    public void handleDetail(IceHouseDetailsBean response) {
                        if (response == null || response.getIceHouseDetail() == null) {
                            mView.showError("数据错误");
                        } else {
                            // Rules are shown for every valid response. Status 1 adds the winner
                            // and, when getIceHousesId is above 0, the join info; any other status
                            // shows the detail instead. For example, status 1 with id 0 gives
                            // rules and winner only, and status 2 gives rules and detail.
                            mView.showRules(response);
                            if (response.getIceHouseStatus() == 1) {
                                mView.showWinner(response.getWinner());
                                if (response.getIceHousesId() > 0) {
                                    mView.showJoinInfo(response);
                                }
                            } else {
                                mView.showDetail(response);
                            }
                        }
                    }

                });
    }

    /**
     * Posts the immediate donation with the ice house id and the count converted to a string. For
     * example, 42 is sent as "42".
     */
    @Override
    public void donate(String iceHouseId, int count) {
        RetrofitHelper
                .getHttpApis()
                .postImmediateDonation(iceHouseId, String.valueOf(count))
                .compose(RxHelper.<CommonResponse>transformer())
                .subscribe(new HttpObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onCompleted() {
                        // hideLoading runs on completion of both calls, so the loading state ends
                        // the same way after a donation as after a load.
                        mView.hideLoading();
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(CommonResponse response) {
                        // The response content is ignored. Any successful reply only triggers
                        // showDonationSuccess.
                        mView.showDonationSuccess();
                    }

                });

    }
}
