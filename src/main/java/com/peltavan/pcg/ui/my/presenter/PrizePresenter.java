/*
 * Loads the user's prize list page by page and, separately, asks the server for the postage of a
 * chosen set of orders. requestPrizes sends status, page and page size, then spreads the response
 * over four view calls: a play summary, the order list, a free-shipping count and paging.
 * requestPostage first flattens the selected orders into one comma-separated id string with
 * joinOrderIds, then shows the returned ship fee. Both register their Disposable through
 * addSubscribe and hide loading on completion.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.FeeBean;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.contract.PrizeContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class PrizePresenter extends RxPresenter<PrizeContract.View> implements PrizeContract.Model {

    @Inject
    public PrizePresenter() {
    }

    @Override
    public void requestPrizes(int status, int page, int pageSize) {
        RetrofitHelper.getHttpApis().prizeList(status, page, pageSize)
                .compose(RxHelper.<MyPrizeBean>transformer())
                .subscribe(new HttpObserver<MyPrizeBean>() {
                    @Override
                    public void onNext(MyPrizeBean myPrizeBean) {
                        handlePrizeList(myPrizeBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        mView.showToast(bean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    private void handlePrizeList(MyPrizeBean bean) {
                        // The summary string joins two counts with fixed characters, e.g.
                        // gameAmount 12 and successAmount 3 give "12抓3中".
                        mView.showGameSummary(bean.getGameAmount() + "抓" + bean.getSuccessAmount() + "中");
                        mView.showPrizes(bean.getOrderList());
                        mView.showFreeShippingCount(bean.getFeeAmount());
                        mView.showPrizePage(bean.getPages(),bean.getPageNum());
                    }
                });
    }

    @Override
    public void requestPostage(List<MyPrizeBean.OrderListBean> datas) {
        String orderIds = joinOrderIds(datas);
        RetrofitHelper.getHttpApis().getFee(orderIds)
                .compose(RxHelper.<FeeBean>transformer())
                .subscribe(new HttpObserver<FeeBean>() {
                    @Override
                    public void onNext(FeeBean feeBean) {
                        handleFee(feeBean);
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        mView.showToast(bean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    private void handleFee(FeeBean feeBean) {
                        // A null fee body leaves the postage display untouched.
                        if (feeBean != null){
                            mView.showPostage(feeBean.getShipFee());
                        }
                    }
                });
    }

    /**
     * Joins each order's gameOrderId with commas: ids 101 and 205 give "101,205,", and the last
     * character is then removed to give "101,205".
     */
    private String joinOrderIds(List<MyPrizeBean.OrderListBean> datas) {
        StringBuffer sb = new StringBuffer();
        for (MyPrizeBean.OrderListBean bean : datas){
            sb.append(bean.getGameOrderId());
            sb.append(",");
        }
        // The list must be non-empty: with no orders the buffer is empty and deleteCharAt(-1)
        // throws StringIndexOutOfBoundsException before any request is made.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
