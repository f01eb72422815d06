/*
 * Each loadRecords call loads one page of build records and feeds it to the RecordView. The
 * request goes through RetrofitHelper with the shared RxHelper transformer, and the Disposable is
 * passed to addSubscribe. A valid page goes to showRecords and showPageState, failures go to
 * showError, and completion calls hideRefresh.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordBean;
import com.peltavan.pcg.ui.treasure.contract.BuildRecordContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BuildRecordListPresenterImpl extends RxPresenter<BuildRecordContract.RecordView> implements BuildRecordContract.Presenter {

    @Inject
    public BuildRecordListPresenterImpl() {
    }

    @Override
    public void loadRecords(int pageNum, int pageSize) {

        RetrofitHelper
                .getHttpApis()
                .getBuildRecordList(pageNum, pageSize)
                .compose(RxHelper.<BuildRecordBean>transformer())
                .subscribe(new HttpObserver<BuildRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideRefresh();
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    public void onNext(BuildRecordBean response) {
                        handleRecords(response);
                    }

                    public void handleRecords(BuildRecordBean response) {
                        // A null body or null record list becomes an ErrorBean with a fixed
                        // message and goes through the same onError path, so the view treats it as
                        // an ordinary error.
                        if (response == null || response.getRecordList() == null) {
                            onError(new ErrorBean("信息获取失败"));
                        } else {
                            // Records are shown first, then showPageState receives the total pages
                            // and the current page number.
                            mView.showRecords(response.getRecordList());
                            mView.showPageState(response.getPages(), response.getPageNum());
                        }
                    }

                });


    }
}
