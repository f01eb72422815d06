/*
 * Sends tracking-event JSON and app details to the server, and reports the outcome to the attached
 * view. upload registers its subscription through addSubscribe. Any emitted response counts as
 * success and leads to onUploaded. Errors pass their message to onUploadError.
 */
package com.peltavan.pcg.buriedPoint;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BuriedPointPresenter extends RxPresenter<BuriedPointContract.BuriedPointView> implements BuriedPointContract.Uploader {

    @Inject
    public BuriedPointPresenter() {
    }

    @Override
    public void upload(String data, String appType, String appName, String version, String userAgent) {
        RetrofitHelper.getHttpApis().uploadBuriedPoint(data, appType, appName, version, userAgent)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription with the presenter so it can be disposed with it.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Object object) {
                        // Assumes the emitted object is a CommonResponse; any other type throws
                        // ClassCastException.
                        CommonResponse entity = (CommonResponse) object;
                        handleResponse(entity);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.onUploadError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                    }
                });
    }

    /**
     * The response content is not inspected; reaching here is treated as a successful upload.
     */
    private void handleResponse(CommonResponse entity) {
        mView.onUploaded();
    }
}
