/*
 * Runs two independent invite requests for the attached view: requestInvite looks up invitation
 * details for a code, and submitInviteCode sends a code for the current user. Both pass through
 * RxHelper's transformer and an HttpObserver, register the Disposable through addSubscribe and
 * call hideLoading on completion. They differ in error reporting: the lookup passes the error code
 * and message to onInviteError so the view can react per code, while the submission shows only the
 * message.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;
import com.peltavan.pcg.ui.my.contract.InviteContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class InvitePresenter extends RxPresenter<InviteContract.View> implements InviteContract.Model {

    @Inject
    public InvitePresenter() {
    }

    @Override
    public void requestInvite(String code) {
        // The code is passed through unchanged; the server decides what an empty or unknown code
        // returns.
        RetrofitHelper.getHttpApis().getInvitationInfo(code)
                .compose(RxHelper.<InviteInfoBean>transformer())
                .subscribe(new HttpObserver<InviteInfoBean>() {
                    @Override
                    public void onNext(InviteInfoBean inviteInfoBean) {
                        handleInviteInfo(inviteInfoBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        // The error code travels with the message here, whereas submitInviteCode
                        // passes only the message.
                        mView.onInviteError(bean.getCode(), bean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    private void handleInviteInfo(InviteInfoBean inviteInfoBean) {
                        // A null body produces no view call at all, so neither the info nor the
                        // benefit text is shown.
                        if (inviteInfoBean != null){
                            mView.showInviteInfo(inviteInfoBean);

                            // The benefit description is pushed as a separate value even though
                            // the whole bean was just passed to showInviteInfo.
                            mView.showBenefitDesc(inviteInfoBean.getBenefitDesc());
                        }
                    }
                });
    }

    @Override
    public void submitInviteCode(String inviteCode) {
        RetrofitHelper.getHttpApis().userInviteCode(inviteCode)
                .compose(RxHelper.<CommonResponse>transformer())
                .subscribe(new HttpObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        handleInviteCodeResponse(commonResponse);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        mView.showMessage(bean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    // The response body is never read; any successful response counts as an
                    // accepted code.
                    private void handleInviteCodeResponse(CommonResponse commonResponse) {
                        mView.onInviteCodeAccepted();
                    }
                });
    }
}
