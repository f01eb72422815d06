/*
 * Shows the user's ice balance and a paged list of its records. It uses the same presenter and
 * contract as the game-coin page, but sends the "ice" type with each request. The adapter comes
 * from field injection in initInjector, and initData only configures it. onRefresh and
 * onLoadMoreRequested set pageIndex and ask the presenter. Its answers arrive through showBalance,
 * showCoinRecords, showRecordPage, showToast and hideLoading, which use pageIndex to replace,
 * append or roll back.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapter;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.ui.my.contract.GameCoinContract;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.NumberTextView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * @description:我的冰砖页面
 */
public class MyIceActivity extends BaseMvpActivity<GameCoinRecordPresenter> implements GameCoinContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.tv_account_balance)
    NumberTextView mTvAccountBalance;

    /**
     * Filled by the injector, so initInjector must run before initData calls methods on it;
     * otherwise those calls fail on a null reference.
     */
    @Inject
    MyIceListAdapter iceAdapter;
    /**
     * Page of the latest request; the show methods branch on whether it is 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ice;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("我的冰砖");
        mRefresh.setOnRefreshListener(this);
        iceAdapter.setLoadMoreView(new CustomLoadMoreView());
        iceAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(iceAdapter);
        // Posted so the indicator is switched on after the layout is attached.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the call; showToast lowers it if the page fails. For example, page 2
        // failing returns pageIndex to 1, so the next scroll asks for page 2 again.
        pageIndex++;
        presenter.fetchCoinRecords(pageIndex, pageSize, "ice");
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the response replaces the list.
        pageIndex = 1;
        presenter.fetchCoinRecords(pageIndex, pageSize, "ice");
    }

    @Override
    public void showBalance(String balance) {
        mTvAccountBalance.setContent(balance);
    }

    @Override
    public void showCoinRecords(List<GameCoinBean.RecordListBean> recordList) {
        if (pageIndex == 1) {
            iceAdapter.setNewData(recordList);
            // A null or empty first page gets the empty-state layout; later pages are appended as
            // they arrive.
            if (recordList == null || recordList.size() == 0) {
                LoadingLayout layout = new LoadingLayout(context);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // status 1: empty page
                layout.setStatus(LoadingLayout.EMPTY);
                layout.setEmptyPageColor(R.color.white);
                iceAdapter.setEmptyView(layout);
            }
        } else {
            iceAdapter.addData(recordList);
        }
    }

    /**
     * Same end-of-data rule as the coin page: more can load below the last page.
     */
    @Override
    public void showRecordPage(int totalPages, int currentPage) {
        // For example, 1 page in total with currentPage 1 ends with loadMoreEnd(true), while 5
        // pages with currentPage 2 completes the load and allows another request.
        if (currentPage < totalPages) {
            iceAdapter.loadMoreComplete();
        } else {
            iceAdapter.loadMoreEnd(totalPages == 1);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        if (pageIndex > 1) {
            pageIndex--;
            iceAdapter.loadMoreFail();
        } else {
            // A failed first page installs an error layout as the empty view, which the adapter
            // library shows only while it has no rows.
            LoadingLayout layout = new LoadingLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // status 2: error page
            layout.setStatus(LoadingLayout.ERROR);
            layout.setErrorPageColor(R.color.white);
            iceAdapter.setEmptyView(layout);
        }
    }

    @Override
    public void hideLoading() {
        finishRefreshOrLoad(mRefresh);
    }
}
