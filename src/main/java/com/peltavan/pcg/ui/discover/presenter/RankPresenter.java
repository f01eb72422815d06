package com.peltavan.pcg.ui.discover.presenter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.contract.RankContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads the day or week rank and hands the list, the user's own row and the reward hint to the
 * view.
 */
public class RankPresenter extends RxPresenter<RankContract.RankView> {

    @Inject
    public RankPresenter() {
    }

    /**
     * @param type "day" or "week"
     */
    public void loadRankList(String type) {
        mView.showLoading();
        RetrofitHelper.getHttpApis().getRankInfo(type)
                .compose(RxHelper.<RankBean>transformer())
                .subscribe(new HttpObserver<RankBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is kept with the presenter's other subscriptions so it can
                        // be disposed with them.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(RankBean rankBean) {
                        // All three values are passed on as received, nulls included. getIsMe is
                        // null when the user is unranked.
                        mView.onRankListLoaded(rankBean.getFyList());
                        mView.onMeLoaded(rankBean.getIsMe());
                        mView.onRewardHintLoaded(rankBean.getRewardHint());
                    }

                    @Override
                    protected void onError(ErrorBean error) {
                        mView.onError(error.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                    }
                });
    }

    /**
     * Medal shown in place of the number for ranks 1 to 3; 0 for any other rank.
     */
    public int medalResource(int rank) {
        // Example: rank 2 gives the medal, while rank 4 or 0 gives 0. 0 is never a valid resource
        // id, so callers can test for it to mean no medal.
        return rank >= 1 && rank <= 3 ? R.mipmap.home_xunzhang : 0;
    }
}
