/*
 * Sends the edited shipping-address fields to the server and reports the result to the view.
 * submit passes the six fields to editAddressInfo in order, applies the shared RxHelper
 * transformer, and hands the subscription to addSubscribe as soon as it starts. A response
 * delivers the server message to onSubmitSuccess, and an error delivers its message to
 * onSubmitFailed.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.SubmitContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class AddressEditPresenter extends RxPresenter<SubmitContract.View> implements SubmitContract.Model {

    @Inject
    public AddressEditPresenter() {
    }

    @Override
    public void submit(String name, String phone, String province, String city, String area, String detail) {
        RetrofitHelper.getHttpApis().editAddressInfo(name, phone, province, city, area, detail)
                .compose(RxHelper.<CommonResponse>transformer())
                .subscribe(new HttpObserver<CommonResponse>() {
                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.onSubmitFailed(errorBean.getMessage());
                    }

                    // Completion does nothing here; unlike MyInfoPresenter, this presenter never
                    // calls hideLoading.
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(CommonResponse data) {
                        handleResponse(data);
                    }

                    private void handleResponse(CommonResponse data) {
                        mView.onSubmitSuccess(data.getMsg());
                    }
                });
    }
}
