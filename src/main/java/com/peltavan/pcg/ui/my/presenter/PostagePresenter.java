/*
 * Drives mailing for selected items: applying for delivery, computing postage, paying it, and
 * clearing a stored fee. calculatePostage uses the result code to decide whether the view calls
 * onPayDone directly or shows the fee due. payPostage then records the ids in pendingId and
 * requests payment details for the view, and clearPendingFee later asks the server to delete the
 * fee stored for those ids. All four requests register with addSubscribe, and three of them send
 * failures to onMailFailed.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.FeePrePayBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.contract.PayContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Handles postage orders and payment; pendingId remembers the last id sent by payPostage.
 */
public class PostagePresenter extends RxPresenter<PayContract.View> implements PayContract.Model {

    @Inject
    public PostagePresenter() {
    }

    /**
     * Null until payPostage runs; clearPendingFee does nothing while it is null.
     */
    private String pendingId;

    @Override
    public void applyMail(String ids) {
        // Sends the ids with the fixed tag "JWW", the same tag that payPostage passes; the
        // server's message goes to onMailApplied.
        RetrofitHelper.getHttpApis().applyMail(ids, "JWW")
                .compose(RxHelper.<CommonResponse>transformer())
                .subscribe(new HttpObserver<CommonResponse>() {
                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.onMailFailed(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // applyMail, calculatePostage and payPostage clear the loading indicator
                        // on completion through dismissLoading, not hideLoading.
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(CommonResponse data) {
                        mView.onMailApplied(data.getMsg());
                    }
                });
    }

    @Override
    public void calculatePostage(String ids) {
        // Its errors share onMailFailed with applyMail and payPostage, so the view cannot tell the
        // three failures apart by callback.
        RetrofitHelper.getHttpApis().calculationPostage(ids)
                .compose(RxHelper.<FeePrePayBean>transformer())
                .subscribe(new HttpObserver<FeePrePayBean>() {

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.onMailFailed(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(FeePrePayBean data) {
                        handleFee(data);
                    }

                    // Code 0 calls onPayDone, and code 1 passes fee and desc to showPostageDue.
                    // Any other code triggers no callback apart from the dismissLoading on
                    // completion. A null body reports the fixed failure text through onMailFailed.
                    private void handleFee(FeePrePayBean data) {
                        if (data != null) {
                            if (data.getCode() == 0) {
                                mView.onPayDone();
                            } else if (data.getCode() == 1) {
                                mView.showPostageDue(data.getFee(), data.getDesc());
                            }
                        } else {
                            mView.onMailFailed("申请失败");
                        }
                    }
                });
    }

    @Override
    public void clearPendingFee() {

        // Sends delRedisFee for the id stored by the last payPostage; the result and errors are
        // ignored.
        if (pendingId != null) {
            // pendingId is not reset afterwards, so each further call repeats the delete for the
            // same ids until payPostage stores new ones.
            RetrofitHelper.getHttpApis().delRedisFee(pendingId)
                    .compose(RxHelper.<CommonResponse>transformer())
                    .subscribe(new HttpObserver<CommonResponse>() {
                        @Override
                        protected void onError(ErrorBean errorBean) {

                        }

                        @Override
                        protected void onCompleted() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Even this request, whose result is discarded, is registered like the
                            // others, so it shares their lifecycle.
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(CommonResponse response) {
                            handleDelete(response);
                        }

                        private void handleDelete(CommonResponse data) {

                        }
                    });
        }
    }

    @Override
    public void payPostage(String ids, String payType, String rechargeType) {
        // The ids are stored before the request is sent, so a later clearPendingFee targets them
        // whether the payment succeeds, fails or is still in flight.
        pendingId = ids;
        // Same endpoint as applyMail, but with four arguments and a PayInfoBean result.
        RetrofitHelper.getHttpApis().applyMail(ids, payType, rechargeType, "JWW")
                .compose(RxHelper.<PayInfoBean>transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.onMailFailed(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(PayInfoBean data) {
                        handlePayInfo(data);
                    }

                    private void handlePayInfo(PayInfoBean data) {
                        // The PayInfoBean is forwarded unchanged, and the presenter does nothing
                        // further with it.
                        mView.showPayInfo(data);
                    }
                });
    }
}
