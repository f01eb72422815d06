/*
 * Loads two server lists for a view and pushes the results to it through
 * TreasureCreateContract.CreateView. Each load method builds one Retrofit call, applies RxHelper's
 * shared transformer and subscribes an HttpObserver. That observer's onSubscribe passes the
 * Disposable to the inherited addSubscribe before any result arrives, as Rx calls onSubscribe
 * first. loadSquares reshapes the flat list into rows of four before it reaches the view, while
 * loadIceHouses passes the payload on as received. Both call methods on the inherited mView from
 * their callbacks.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.treasure.bean.IceHouseSquareBean;
import com.peltavan.pcg.ui.treasure.bean.TreasureCreateBean;
import com.peltavan.pcg.ui.treasure.contract.TreasureCreateContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class IceHousePresenter extends RxPresenter<TreasureCreateContract.CreateView>
        implements TreasureCreateContract.Presenter {

    @Inject
    public IceHousePresenter() {

    }
    @Override
    public void loadSquares() {
        RetrofitHelper.getHttpApis().getIceHouseSquare()
                .compose(RxHelper.<List<IceHouseSquareBean>>transformer())
                .map(new Function<List<IceHouseSquareBean>, List<List<IceHouseSquareBean>>>() {
                    // groups the squares into rows of four
                    @Override
                    public List<List<IceHouseSquareBean>> apply(List<IceHouseSquareBean> squareBeen) throws Exception {
                        // Row width; changing it changes how many squares each inner list holds.
                        final int PER_SIZE = 4;
                        List<List<IceHouseSquareBean>> result = new ArrayList<List<IceHouseSquareBean>>();
                        // The first pass, at index 0, always replaces this list, so result holds
                        // only rows created inside the loop.
                        List<IceHouseSquareBean> eachRow = new ArrayList<>();
                        // A new row opens at every index divisible by four. For example, 10
                        // squares give rows of 4, 4 and 2, opened at indexes 0, 4 and 8. An empty
                        // input yields an empty outer list, never null.
                        for (int i = 0; i < squareBeen.size(); i++) {
                            if (i % PER_SIZE == 0) {
                                eachRow = new ArrayList<>();
                                result.add(eachRow);
                            }
                            eachRow.add(squareBeen.get(i));

                        }
                        return result;
                    }
                })
                .subscribe(new HttpObserver<List<List<IceHouseSquareBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(List<List<IceHouseSquareBean>> lists) {
                        handleSquares(lists);
                    }

                    // Null gets a fixed error string; any non-null list, even an empty one, goes
                    // to showSquares.
                    public void handleSquares(List<List<IceHouseSquareBean>> lists){
                        if (lists != null) {
                            mView.showSquares(lists);
                        } else {
                            mView.showError("数据获取失败");
                        }
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // Shows the message carried by the ErrorBean that HttpObserver hands to
                        // this hook.
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // Hides the loading state once the stream reports completion.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loadIceHouses() {
        RetrofitHelper.getHttpApis().getTreasureCreateList()
                .compose(RxHelper.<TreasureCreateBean>transformer())
                .subscribe(new HttpObserver<TreasureCreateBean>() {
                    @Override
                    public void onNext(TreasureCreateBean o) {
                        handleCreateBean(o);
                    }

                    // A null bean gets the fixed error string. Otherwise the count is always shown
                    // and the list only when it is non-null, so the view may get a count with no
                    // list.
                    public void handleCreateBean(TreasureCreateBean createBean) {
                        if (createBean != null) {
                            mView.showIceNum(createBean.getIceNum());
                            if (createBean.getIceHouse() != null)
                                mView.showIceHouses(createBean.getIceHouse());
                        } else {
                            mView.showError("数据获取失败");
                        }
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same subscription registration as in loadSquares, here done last in
                        // the observer but called first at runtime.
                        addSubscribe(d);
                    }
                });
    }
}
