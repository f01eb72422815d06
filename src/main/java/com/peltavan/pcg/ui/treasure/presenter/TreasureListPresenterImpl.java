/*
 * Serves three independent requests for the treasure pages. Each subscribes an HttpObserver that
 * passes its Disposable to addSubscribe and sends errors to showError. loadDonations and
 * loadBuildRecords page through records for one ice house and report the list and page state,
 * calling hideLoading on completion. loadDetail fetches product images and calls showImages only
 * when some are returned. All three report to the same ListView.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.treasure.bean.BuildListBean;
import com.peltavan.pcg.ui.treasure.bean.DonationListBean;
import com.peltavan.pcg.ui.treasure.contract.TreasureListContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Presenter for the treasure lists. It sends requests through getHttpApis and hands the results to
 * ListView.
 */
public class TreasureListPresenterImpl extends RxPresenter<TreasureListContract.ListView> implements TreasureListContract.Presenter {
    @Inject
    public TreasureListPresenterImpl() {
    }

    @Override
    public void loadDonations(String iceHouseId, int pageNum, int pageSize) {
        // Besides the id and the paging values, the fixed string "success" is sent as the last
        // argument on every call.
        RetrofitHelper
                .getHttpApis()
                .getDonationList(iceHouseId, pageNum, pageSize, "success")
                .compose(RxHelper.<DonationListBean>transformer())
                .subscribe(new HttpObserver<DonationListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    public void onNext(DonationListBean response) {
                        handleDonations(response);
                    }

                    public void handleDonations(DonationListBean response) {
                        // A missing body or record list becomes a fixed-message ErrorBean passed
                        // to onError, so the view handles it through showError like a network
                        // failure.
                        if (response == null || response.getRecordList() == null) {
                            onError(new ErrorBean("信息获取失败"));
                        } else {
                            // The list goes to showDonations before showPageState reports the
                            // total pages and the current page.
                            mView.showDonations(response.getRecordList());
                            mView.showPageState(response.getPages(), response.getPageNum());
                        }
                    }

                });
    }

    @Override
    public void loadBuildRecords(String iceHouseId, int pageNum, int pageSize) {
        // Follows the same paging flow as loadDonations, but calls getBuildList with the fixed
        // last argument "build" and sends results to showBuildRecords.
        RetrofitHelper
                .getHttpApis()
                .getBuildList(iceHouseId, pageNum, pageSize, "build")
                .compose(RxHelper.<BuildListBean>transformer())
                .subscribe(new HttpObserver<BuildListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    public void onNext(BuildListBean response) {
                        handleBuildList(response);
                    }

                    public void handleBuildList(BuildListBean response) {
                        // Same null rule as for the donations: a null body or list becomes an
                        // error with a fixed message.
                        if (response == null || response.getRecordList() == null) {
                            onError(new ErrorBean("信息获取失败"));
                        } else {
                            mView.showBuildRecords(response.getRecordList());
                            mView.showPageState(response.getPages(), response.getPageNum());
                        }
                    }

                });
    }

    @Override
    public void loadDetail(String productId) {
        // Calls the getDonationList overload that takes an id and one string, here "details", and
        // parses the reply as a ProductInfoBean.
        RetrofitHelper
                .getHttpApis()
                .getDonationList(productId, "details")
                .compose(RxHelper.<ProductInfoBean>transformer())
                .subscribe(new HttpObserver<ProductInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    // Completion does nothing for this request, so no loading or refresh state
                    // changes when it ends.
                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    public void onNext(ProductInfoBean response) {
                        handleProductInfo(response);
                    }

                    public void handleProductInfo(ProductInfoBean response) {
                        // A null body or null image list is ignored without an error, so the view
                        // keeps whatever images it had.
                        if (response != null && response.getImages() != null) {
                            mView.showImages(response.getImages());
                        }
                    }

                });
    }
}
