/*
 * Drives the synthesis screen through the SynthesisView. fetchDetail loads one prize's detail and
 * pushes to the view, in this order, the piece count, the requirements, the user's prizes and an
 * empty selection. synthesize turns selected list positions into gameOrderIds and synthesizePiece
 * sends a piece count; both go through combine, which reports the made prize or the error message
 * and hides the dialog in onCompleted. Every request's Disposable is registered through
 * addSubscribe.
 */
package com.peltavan.pcg.ui.discover.presenter;

import android.util.SparseArray;

import com.peltavan.pcg.bean.BaseResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;
import com.peltavan.pcg.ui.discover.contract.SynthesisContract;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads what a prize needs for synthesis and the user's prizes, and synthesizes it from selected
 * prizes or from pieces.
 */
public class SynthesisPresenter extends RxPresenter<SynthesisContract.SynthesisView>
        implements SynthesisContract.SynthesisPresenter {

    @Inject
    public SynthesisPresenter() {
    }

    @Override
    public void fetchDetail(String productId) {
        // fetchDetail shows no progress itself; hideProgress in onCompleted is its only progress
        // call.
        RetrofitHelper.getHttpApis().getSynPrizeDetail(productId)
                .compose(RxHelper.<SynPrizeDetailBean>transformer())
                .subscribe(new HttpObserver<SynPrizeDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(SynPrizeDetailBean detail) {
                        // Without combineProd the screen has nothing to show, so the load goes to
                        // this observer's onError with a fixed message, the same path as a failed
                        // request.
                        if (detail.getCombineProd() == null) {
                            onError(new ErrorBean("数据获取失败"));
                            return;
                        }
                        // The piece count goes first: showCombineInfo compares it with pieceNum.
                        mView.showPieceCount(detail.getPieceCount());
                        mView.showCombineInfo(detail.getCombineProd());
                        // A null userProds becomes an empty list, so the view always receives a
                        // list.
                        mView.showUserProds(detail.getUserProds() != null ? detail.getUserProds()
                                : new ArrayList<SynPrizeDetailBean.UserProdsBean>());
                        // A fresh load starts with nothing selected.
                        mView.showSelectedIds(new ArrayList<Integer>());
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showError(error.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * selectedIds are positions in userProds; their gameOrderIds are sent as "a,b,c".
     */
    @Override
    public void synthesize(String productId, List<SynPrizeDetailBean.UserProdsBean> userProds, ArrayList<Integer> selectedIds) {
        StringBuilder orderIds = new StringBuilder();
        // Each position indexes userProds, so the positions must come from a selection over this
        // same list. For example, gameOrderIds 11, 12 and 13 with the selection [0, 2] send
        // "11,13"; an empty selection sends an empty string.
        for (Integer position : selectedIds) {
            // A comma goes only between ids, never at the start or the end.
            if (orderIds.length() > 0) {
                orderIds.append(",");
            }
            orderIds.append(userProds.get(position).getGameOrderId());
        }
        combine(RetrofitHelper.getHttpApis().doCombine(productId, orderIds.toString()));
    }

    @Override
    public void synthesizePiece(String productId, int pieceCondition) {
        // The piece condition is sent as its decimal string, so 5 is sent as "5".
        combine(RetrofitHelper.getHttpApis().doPieceCombine(productId, String.valueOf(pieceCondition)));
    }

    /**
     * Both synthesis paths share this method, so success, error and dialog handling are the same
     * for each.
     */
    private void combine(Observable<BaseResponse<SynthesisBean>> request) {
        request.compose(RxHelper.<SynthesisBean>transformer())
                .subscribe(new HttpObserver<SynthesisBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(SynthesisBean synthesisBean) {
                        mView.showSynthesisSuccess(synthesisBean);
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.showSynthesisError(error.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideDialog();
                    }
                });
    }

    /**
     * One unchecked entry per prize, keyed by its position in the list.
     */
    public SparseArray<Boolean> createCheckedStates(List<SynPrizeDetailBean.UserProdsBean> userProds) {
        // For example, three prizes give {0:false, 1:false, 2:false}, and an empty list gives an
        // empty array. The keys are data positions, matching those RewardSynAdapter reads from
        // checkedStates.
        SparseArray<Boolean> checkedStates = new SparseArray<>();
        for (int i = 0; i < userProds.size(); i++) {
            checkedStates.put(i, false);
        }
        return checkedStates;
    }
}
