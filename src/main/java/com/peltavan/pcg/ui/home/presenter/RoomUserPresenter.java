/*
 * Manages a room's user list and the joining and leaving of that room for the RoomUserContract
 * view, with each method taking a key string. loadRoomUsers goes through RxHelper.transformer and
 * reports to methods used only for the list. enterRoom and leaveRoom pass their requests to
 * toSubscribe from the base presenter. enterRoom reports failures through showError and a response
 * through onConnected, while leaveRoom keeps no result.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.RoomUserPackBean;
import com.peltavan.pcg.ui.home.contract.RoomUserContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RoomUserPresenter extends RxPresenter<RoomUserContract.RoomUserView> implements RoomUserContract.RoomUserPresenter {
    @Inject
    public RoomUserPresenter() {

    }

    /**
     * Loads the user list for the key. Completion calls onUsersLoadFinished.
     */
    @Override
    public void loadRoomUsers(String key) {
        RetrofitHelper.getHttpApis()
                .getUserList(key)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The object is cast to RoomUserPackBean, and handleUserPack reads it
                        // without a null check, so a null pack would throw NullPointerException
                        // there.
                        handleUserPack((RoomUserPackBean) o);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // The error text is passed to showUsersError, not showError.
                        mView.showUsersError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // This is the completion signal for the list only; enterRoom and leaveRoom
                        // never call it.
                        mView.onUsersLoadFinished();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }


                    private void handleUserPack(RoomUserPackBean roomUserPackBean) {
                        // The list is shown first, then the queue count from getTotalNum, so the
                        // view gets both values from the same response.
                        mView.showUsers(roomUserPackBean.getList());
                        mView.showQueueCount(roomUserPackBean.getTotalNum());
                    }
                });
    }

    /**
     * Calls enterRoom, and each successful item calls onConnected.
     */
    @Override
    public void enterRoom(String key) {
        // Unlike loadRoomUsers, this request is not composed with RxHelper.transformer here; it
        // goes straight to toSubscribe.
        toSubscribe(RetrofitHelper.getHttpApis().enterRoom(key), new HttpObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                mView.showError(errorBean.getMessage());
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                // The emitted object is not read; receiving any item at all is treated as a
                // successful entry.
                mView.onConnected();
            }
        });

    }

    /**
     * Calls leaveRoom. Every callback is empty, and the Disposable is not
     * passed to addSubscribe, so this request is not released with the view.
     */
    @Override
    public void leaveRoom(String key) {
        toSubscribe(RetrofitHelper.getHttpApis().leaveRoom(key), new HttpObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            protected void onError(ErrorBean errorBean) {

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

}
