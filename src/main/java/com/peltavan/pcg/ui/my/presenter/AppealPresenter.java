/*
 * Submits an appeal for an id with a remark and tells the view the outcome. The request goes
 * through RxHelper's transformer and is subscribed with a pair of consumers rather than an
 * HttpObserver, so the Disposable returned by subscribe is what gets registered. Success reports a
 * fixed message, and failure reports the server's message.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.ErrorConsumer;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.AppealContract;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class AppealPresenter extends RxPresenter<AppealContract.View> implements AppealContract.Model {

    @Inject
    public AppealPresenter() {
    }

    @Override
    public void appeal(int id, String remark) {
        // Passed to addSubscribe, so leaving the screen before the answer drops it.
        addSubscribe(RetrofitHelper.getHttpApis().appeal(id, remark)
                .compose(RxHelper.<CommonResponse>transformer())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse data) throws Exception {
                        handleResponse(data);
                    }

                    // The response body is not read, so any successful response produces
                    // onAppealSuccess with the same fixed text.
                    private void handleResponse(CommonResponse data) throws Exception {
                        mView.onAppealSuccess("申诉成功");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.onAppealFailed(errorBean.getMessage());
                    }
                }));
    }

}
