/*
 * Loads the user's profile and the message count for the view. Each of the two methods issues its
 * own request through RxHelper's transformer and registers its subscription with addSubscribe.
 * Profile data goes to showUserInfo, and the count taken from MsgNumBean goes to showMessageCount.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.main.bean.MsgNumBean;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.contract.UserInfoContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class MyInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Model {

    @Inject
    public MyInfoPresenter() {
    }

    @Override
    public void loadUserInfo() {
        RetrofitHelper.getHttpApis().getUserInfo()
                .compose(RxHelper.<MyUserInfoBean>transformer())
                .subscribe(new HttpObserver<MyUserInfoBean>() {
                    // Profile failures reach the view through showError, whereas message-count
                    // failures are dropped.
                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // Both requests call hideLoading on completion, so when both are running,
                        // the first one to complete hides the indicator.
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(MyUserInfoBean data) {
                        handleUserInfo(data);
                    }

                    private void handleUserInfo(MyUserInfoBean data) {
                        mView.showUserInfo(data);
                    }
                });
    }

    @Override
    public void loadMessageCount() {
        // The fetched message count goes to showMessageCount.
        RetrofitHelper.getHttpApis().getMessageNumber()
                .compose(RxHelper.<MsgNumBean>transformer())
                .subscribe(new HttpObserver<MsgNumBean>() {
                    // Errors are swallowed, so on failure the view receives neither a count nor a
                    // message.
                    @Override
                    protected void onError(ErrorBean errorBean) {

                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(MsgNumBean data) {
                        handleMsgNum(data);
                    }

                    // Only getNum is passed to the view.
                    private void handleMsgNum(MsgNumBean data) {
                        mView.showMessageCount(data.getNum());
                    }
                });
    }
}
