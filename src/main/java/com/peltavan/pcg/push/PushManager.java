/*
 * Fetches push messages for the "ANDROID" platform and hands the result to the attached view.
 * requestPush builds the HTTP call and applies the shared Rx transformer. It then subscribes an
 * observer that hands its Disposable to the presenter through addSubscribe, forwards each emitted
 * item to the view as push data, and passes errors to the view as their message text. Both
 * callbacks reach the view through mView, so attachView has to run before requestPush.
 */
package com.peltavan.pcg.push;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PushManager extends RxPresenter<PushContract.PushView> implements PushContract.PushRequest {
    @Inject
    public PushManager() {
    }

    @Override
    public void requestPush() {
        RetrofitHelper.getHttpApis()
                .getPullMsg("ANDROID")
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is treated as a PushDataBean; the observer receives it
                        // as Object, so the cast is what turns it back into that type.
                        deliver((PushDataBean) o);
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showFetchError(error.getMessage());
                    }

                    public void deliver(PushDataBean pushDataBean)  {
                        mView.showPushData(pushDataBean);
                    }

                });
    }
}
