/*
 * Starts a payment for the attached view from a server-supplied PayInfoBean, choosing the provider
 * by payType. Type 1 builds a WeChat PayReq and hands it to the given IWXAPI, with no callback
 * here. Type 2 runs the blocking Alipay PayTask on an io thread and delivers its result map back
 * on the main thread. The disposable field holds only the Alipay subscription, which startWxPay
 * replaces and cancelPay disposes before detaching the view.
 */
package com.peltavan.pcg.ui.my.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.AliPayBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.contract.WxPayContract;
import com.peltavan.pcg.utils.DeviceUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class PayPresenter extends RxPresenter<WxPayContract.View> implements WxPayContract.Model {
    /**
     * Kept outside addSubscribe, so a new Alipay request or cancelPay can dispose exactly this
     * subscription.
     */
    private Disposable disposable;

    @Inject
    public PayPresenter() {
    }

    @Override
    public void startWxPay(final Activity activity, final PayInfoBean payInfo, IWXAPI mWxapi) {
        // Any payType other than 1 or 2 does nothing, and the loading indicator is left as is.
        if (payInfo.getPayType() == 1){
            // The WeChat branch closes the loading indicator now, because this presenter receives
            // no result for it.
            DeviceUtils.dismissLoading();
            PayReq request = new PayReq();
            request.appId = payInfo.getWechatPay().getAppId();
            request.partnerId = payInfo.getWechatPay().getPartnerId();
            request.prepayId = payInfo.getWechatPay().getPrepayId();
            request.nonceStr = payInfo.getWechatPay().getNonceStr();
            request.timeStamp = payInfo.getWechatPay().getTimeStamp();
            // A fixed literal, unlike the other fields, which all come from the server's wechatPay
            // block.
            request.packageValue = "Sign=WXPay";
            request.sign = payInfo.getWechatPay().getPaySign();
            mWxapi.sendReq(request);
        }else if (payInfo.getPayType() == 2){
            // Disposing the previous subscription means an older Alipay result is no longer
            // delivered to the view once a new payment starts.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            Observable.create(new ObservableOnSubscribe<Message>() {
                @Override
                public void subscribe(ObservableEmitter<Message> emitter) throws Exception {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the Alipay flow returns, which is why the emitter runs on
                    // Schedulers.io().
                    Map<String, String> result = alipay
                            .payV2(payInfo.getAliPay().getInfo(), true);
                    Message msg = new Message();
                    // The what value 2 must match the case in handlePayResult; any other value is
                    // dropped there without a view call.
                    msg.what = 2;
                    msg.obj = result;
                    emitter.onNext(msg);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Message>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Message msg) {
                            handlePayResult(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onPayFailed();
                        }

                        @Override
                        public void onComplete() {
                            // The result was reported in onNext; completion only closes the loading.
                            DeviceUtils.dismissLoading();
                        }

                        private void handlePayResult(Message msg) {
                            switch (msg.what) {
                                case 2:
                                    AliPayBean result = new AliPayBean((Map<String, String>) msg.obj);
                                    result.getResult();
                                    String resultStatus = result.getResultStatus();
                                    // Only the status string "9000" reaches onPaySuccess; every
                                    // other status, including a null one, is reported as
                                    // onPayCancel.
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        mView.onPaySuccess();
                                    } else {
                                        mView.onPayCancel();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });


        }
    }

    /**
     * Stops any pending Alipay delivery first, then calls detachView from the RxPresenter base; a
     * payType 1 request has nothing to cancel here.
     */
    @Override
    public void cancelPay() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        detachView();
    }
}
