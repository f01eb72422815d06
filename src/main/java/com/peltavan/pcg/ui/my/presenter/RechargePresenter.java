/*
 * Drives the recharge screen through three server calls and one local lookup. loadRecharge and
 * refreshBalance both call getRechargeList, but the first pushes the balance, the first-recharge
 * flag and the price gradients to the view, while the second updates only the balance.
 * createRechargeOrder asks getPayInfo for a payment order and hands the resulting PayInfoBean to
 * showPayInfo. findGradientIndex scans the gradient list for the first entry with a label image.
 * Every request registers its Disposable through addSubscribe.
 */
package com.peltavan.pcg.ui.my.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.ui.my.contract.RechargeContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Model {

    @Inject
    public RechargePresenter() {
    }

    @Override
    public void loadRecharge() {
        //校验是否第一次充值
        RetrofitHelper.getHttpApis().getRechargeList()
                .compose(RxHelper.<RechangeInfoBean>transformer())
                .subscribe(new HttpObserver<RechangeInfoBean>() {
                               @Override
                               public void onNext(RechangeInfoBean rechangeInfoBean) {
                                   handleRechargeInfo(rechangeInfoBean);
                               }

                               @Override
                               protected void onError(ErrorBean bean) {
                                   // Load failures go to onLoadFailed rather than a toast, the
                                   // same callback refreshBalance uses.
                                   mView.onLoadFailed(bean.getMessage());
                               }

                               @Override
                               protected void onCompleted() {
                                   mView.hideLoading();
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   addSubscribe(d);
                               }

                               private void handleRechargeInfo(RechangeInfoBean rechangeInfoBean) {
                                   // Concatenating with an empty string turns the coin value into
                                   // its string form.
                                   mView.showBalance(rechangeInfoBean.getGameCoin() + "");
                                   mView.showFirstRecharge(rechangeInfoBean.getIsFirst());
                                   mView.showGradients(rechangeInfoBean.getGradientList());
                               }
                           }
                );

    }

    /**
     * 更新游戏币
     */
    @Override
    public void refreshBalance() {
        // Reuses the full recharge-list request but reads only the coin balance from it, so the
        // gradients on screen are not redrawn.
        RetrofitHelper.getHttpApis().getRechargeList()
                .compose(RxHelper.<RechangeInfoBean>transformer())
                .subscribe(new HttpObserver<RechangeInfoBean>() {
                    @Override
                    public void onNext(RechangeInfoBean rechangeInfoBean) {
                        handleGameCoin(rechangeInfoBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        mView.onLoadFailed(bean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    private void handleGameCoin(RechangeInfoBean rechangeInfoBean) {
                        mView.showBalance(rechangeInfoBean.getGameCoin() + "");
                    }
                });
    }


    @Override
    @SuppressLint("LongLogTag")
    public void createRechargeOrder(String rechargeId, String payType, final int rechargeType) {
        Log.d("dev*RechargeListPresenter", "getPayInfo onNext payType=" + payType + "/rechargeType=" + rechargeType);
        // rechargeType is sent as a string, e.g. 3 becomes "3", and the fourth argument is always
        // the literal "JWW".
        RetrofitHelper.getHttpApis().getPayInfo(rechargeId, payType,rechargeType+"","JWW")
                .compose(RxHelper.<PayInfoBean>transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    public void onNext(PayInfoBean payInfoBean) {
                        handlePayInfo(payInfoBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        Log.d("dev*RechargeListPresenter", "getPayInfo onError" + bean.toString());
                        mView.onRechargeFailed(bean.getMessage());
                    }

                    // Completion does nothing here; hideLoading is not called on this path.
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    private void handlePayInfo(PayInfoBean payInfoBean) {
                        // payment parameters carry signatures, so they are not logged
                        Log.d("dev*RechargeListPresenter", "getPayInfo onNext");
                        mView.showPayInfo(payInfoBean);
                    }
                });
    }

    /**
     * Returns the index of the first gradient whose label image is non-empty, or -1 when the list
     * is null, empty or has no labelled entry; e.g. label images null, "" and "a.png" give 2.
     */
    @Override
    public int findGradientIndex(List<RechangeInfoBean.GradientListBean> gradientList) {
        if (gradientList != null){
            for (int i = 0; i < gradientList.size(); i++){
                // TextUtils.isEmpty treats both null and "" as empty, so only a real label stops
                // the scan.
                if (!TextUtils.isEmpty(gradientList.get(i).getLabelImg())){
                    return i;
                }
            }
        }
        return -1;
    }


}
