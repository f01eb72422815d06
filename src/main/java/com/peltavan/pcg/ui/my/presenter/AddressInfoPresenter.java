/*
 * Fetches the saved address and hands it to the view. loadAddress calls getAddressInfo, passes the
 * result through RxHelper's transformer, and registers the subscription with addSubscribe. The
 * AddressInfoBean is forwarded unchanged to showAddress, and an error message goes to
 * onAddressError.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.AddressInfoBean;
import com.peltavan.pcg.ui.my.contract.AddressContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class AddressInfoPresenter extends RxPresenter<AddressContract.View> implements AddressContract.Model {

    @Inject
    public AddressInfoPresenter() {
    }

    @Override
    public void loadAddress() {
        RetrofitHelper.getHttpApis().getAddressInfo()
                .compose(RxHelper.<AddressInfoBean>transformer())
                .subscribe(new HttpObserver<AddressInfoBean>() {

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.onAddressError(errorBean.getMessage());
                    }

                    // Completion is ignored, so no loading callback is made from this presenter.
                    @Override
                    protected void onCompleted() {

                    }

                    // The disposable is registered as soon as the subscription begins, so the
                    // request is tracked from the outset.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(AddressInfoBean data) {
                        handleAddress(data);
                    }

                    private void handleAddress(AddressInfoBean data) {
                        mView.showAddress(data);
                    }
                });
    }
}
