/*
 * Fetches the records of one room by id and hands the list to the RecordContract view. Request
 * errors go to showError, and completion does nothing.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.ui.home.contract.RecordContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class HomeRecordPresenter extends RxPresenter<RecordContract.RecordView> implements RecordContract.RecordPresenter {

    @Inject
    public HomeRecordPresenter() {
    }

    @Override
    public void loadRecords(int id) {
        RetrofitHelper.getHttpApis()
                .roomRecord(id)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        // This is an unchecked cast: the emitted object is taken to be a List of
                        // RoomRecordBean without any check of its elements.
                        handleRecords((List<RoomRecordBean>) o);
                    }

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

                    private void handleRecords(List<RoomRecordBean> roomRecordBeans) {
                        // The list goes to showRecords unchanged, so a null or empty list reaches
                        // the view as it is.
                        mView.showRecords(roomRecordBeans);
                    }
                });
    }
}
