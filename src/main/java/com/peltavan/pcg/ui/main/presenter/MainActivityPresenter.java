/*
 * Both presenter methods call an HTTP API, apply RxHelper.transformer, and subscribe with an
 * HttpObserver. That observer registers its disposable with addSubscribe and passes either the
 * parsed bean or the error message to the view. loadData feeds a countdown time, while
 * openDimensionDoor merges the discount data into the room before opening it.
 */
package com.peltavan.pcg.ui.main.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.main.bean.DimensionDoorInfoBean;
import com.peltavan.pcg.ui.main.bean.DimensionDoorStatusBean;
import com.peltavan.pcg.ui.main.contract.MainContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Presenter for the main screen: loadData fetches the next countdown time, and openDimensionDoor
 * fetches the room to open.
 */
public class MainActivityPresenter extends RxPresenter<MainContract.MainView> implements MainContract.Presenter {

    @Inject
    public MainActivityPresenter() {
    }


    @Override
    public void loadData() {
        // The response is cast to DimensionDoorStatusBean in onNext, so the API must deliver that
        // type.
        RetrofitHelper.getHttpApis().getDimensionDoorStatus().compose(RxHelper.transformer()).subscribe(new HttpObserver() {
            @Override
            public void onNext(Object o) {
                showNextTime((DimensionDoorStatusBean) o);
            }

            @Override
            protected void onError(ErrorBean bean) {
                // Load failures use showToast, while failures in openDimensionDoor use
                // showErrorToast.
                mView.showToast(bean.getMessage());
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the disposable with the RxPresenter base lets the request be cleared
                // together with the presenter's other subscriptions.
                MainActivityPresenter.this.addSubscribe(disposable);
            }

            public void showNextTime(DimensionDoorStatusBean bean) {
                mView.showIntensifyCountdown(bean.getNextTime());
            }
        });
    }

    @Override
    public void openDimensionDoor() {
        RetrofitHelper.getHttpApis().getDimensionDoorInfo().compose(RxHelper.transformer()).subscribe(new HttpObserver() {
            @Override
            public void onNext(Object o) {
                openRoom((DimensionDoorInfoBean) o);
            }

            @Override
            protected void onError(ErrorBean bean) {
                mView.showErrorToast(bean.getMessage());
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                MainActivityPresenter.this.addSubscribe(disposable);
            }

            // Copies the five door-level values onto the room so the view receives a single
            // object; the same room instance is modified and passed on.
            public void openRoom(DimensionDoorInfoBean bean) {
                bean.getRoom().setAnyDesc(bean.getAnyDesc());
                bean.getRoom().setDiscountPrice(bean.getDiscountPrice());
                bean.getRoom().setDiscountRate(bean.getDiscountRate());
                bean.getRoom().setDiscountTimes(bean.getDiscountTimes());
                bean.getRoom().setIsAnywayGate(bean.getIsAnywayGate());
                mView.openCraneGame(bean.getRoom());
            }
        });

    }
}
