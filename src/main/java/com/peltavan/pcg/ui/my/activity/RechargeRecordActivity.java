/*
 * Shows the recharge history as a paged list with pull-to-refresh and load-more. Requests come
 * from onRefresh for page 1 and from onLoadMoreRequested for the next page, and the presenter
 * answers through the view callbacks. Those callbacks read pageIndex to decide whether to replace
 * the list, append to it, or switch the loading layout. pageIndex is the state shared between
 * requests and answers, so the callbacks assume it still holds the page that was asked for.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.my.adapter.RechargeRecordAdapter;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.peltavan.pcg.ui.my.contract.RechargeRecordContract;
import com.peltavan.pcg.ui.my.presenter.RechargeRecordPresenter;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseMvpActivity<RechargeRecordPresenter> implements
        RechargeRecordContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;

    private RechargeRecordAdapter adapter;

    /**
     * Paging is 1-based. Page 1 alone can switch the loading layout to empty or error. Later pages
     * go to the adapter and show the content.
     */
    private int pageIndex = 1;

    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarHelper.setTitle("充值记录");

        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapter(R.layout.list_item_recharge_record);
        mSwipeTarget.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mSwipeTarget);
        mRefresh.setOnRefreshListener(this);

        // status 4: loading
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        // The first fetch goes through onRefresh, so pageIndex is reset to 1 and the page-1 rules
        // in showRecords apply to the first answer.
        onRefresh();
    }

    @Override
    public void showRecords(List<RechargeRecordBean.ListBean> beans) {
        // Example: after one load-more pageIndex is 2, so 20 beans are appended with addData;
        // after a refresh pageIndex is 1, so setNewData replaces the list or the empty text is
        // shown.
        if (pageIndex == 1) {
            if (beans.size() == 0) {
                // status 1: empty
                mLoadingLayout.setEmptyText("您还没有充值记录哟")
                        .setStatus(LoadingLayout.EMPTY);
            } else {
                // status 0: content shown
                mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
                adapter.setNewData(beans);
            }
        } else {
            // status 0: a retry from the no-network page also shows the list again
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
            adapter.addData(beans);
        }
    }

    @Override
    public void showRecordPage(int totalPages, int currentPage) {
        // More can load below the last page; a single page hides the end footer.
        if (currentPage < totalPages) {
            // E.g. totalPages 3 and currentPage 2: the footer resets so the next scroll to the end
            // can ask for page 3.
            adapter.loadMoreComplete();
        } else {
            // With totalPages 1 and currentPage 1 the argument is true and the end footer is
            // hidden; with 3 and 3 it is false and the footer stays.
            adapter.loadMoreEnd(totalPages == 1);
        }
    }

    @Override
    public void showRecordError(String errorMsg, int errorCode) {
        // The retry listener is set again on each error and asks for the current pageIndex, which
        // has already been stepped back when a later page failed.
        mLoadingLayout.setOnRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry(View v) {
                mLoadingLayout.setStatus(LoadingLayout.LOADING);
                presenter.requestRecords(pageIndex, pageSize);
            }
        });
        // Code -4 shows the no-network layout whatever the page, and pageIndex is not stepped back
        // in this branch.
        if (errorCode == -4) {
            // status 3: no network
            mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
        } else {
            if (pageIndex > 1) {
                // Undoes the advance from onLoadMoreRequested; e.g. a failed page 3 sets pageIndex
                // back to 2, so the next load-more asks for page 3 again.
                pageIndex--;
                adapter.loadMoreFail();
            } else {
                // status 2: error
                mLoadingLayout
                        .setErrorText(errorMsg)
                        .setStatus(LoadingLayout.ERROR);
            }
        }
    }

    @Override
    public void hideLoading() {
        stopRefresh(mRefresh);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is advanced before the request and taken back on error, so a retry asks for
        // the same page again.
        pageIndex += 1;
        presenter.requestRecords(pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so the next showRecords replaces the adapter's data
        // instead of appending to it.
        pageIndex = 1;
        presenter.requestRecords(pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the event p_recharge_record with startTime and destroyTime, read after
        // super.onDestroy has run.
        BuriedPointManager.getInstance().recordEvent("p_recharge_record", startTime, destroyTime);
    }
}
