/*
 * Fetches the share information and passes the bean unchanged to the view, with failures reported
 * through showShareError. The request uses RxHelper's transformer and registers its Disposable
 * through addSubscribe.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.ui.my.contract.ShareContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ShareInfoPresenter extends RxPresenter<ShareContract.View> implements ShareContract.Model {

    @Inject
    public ShareInfoPresenter() {
    }

    @Override
    public void requestShare() {
        // getShareInfo takes no arguments, so repeated calls start identical requests, each
        // registered separately.
        RetrofitHelper.getHttpApis().getShareInfo()
                .compose(RxHelper.<ShareInfoBean>transformer())
                .subscribe(new HttpObserver<ShareInfoBean>() {
                    @Override
                    public void onNext(ShareInfoBean shareInfoBean) {
                        handleShareInfo(shareInfoBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        mView.showShareError(bean.getMessage());
                    }

                    // Completion is a no-op, so this presenter never calls hideLoading.
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    // The bean is forwarded without a null check or any field reads.
                    private void handleShareInfo(ShareInfoBean bean) {
                        mView.showShareInfo(bean);
                    }
                });
    }
}
