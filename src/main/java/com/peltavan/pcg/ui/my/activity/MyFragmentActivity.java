/*
 * Shows a balance and a pull-to-refresh, paged list of records fetched from
 * GameCoinRecordPresenter with the type "piece". A refresh loads page one, and scrolling loads the
 * next page. showRecordPage sets the footer state, and showToast undoes a failed later page or
 * shows an error view for page one.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapter;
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
 * 我的碎片
 */

public class MyFragmentActivity extends BaseMvpActivity<GameCoinRecordPresenter> implements
        GameCoinContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Supplied by injection in initInjector; initData configures it and attaches it to the list.
     */
    @Inject
    MyFragmentListAdapter listAdapter;
    @BindView(R.id.tv_account_balance)
    NumberTextView mTvAccountBalance;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    /**
     * One-based page cursor shared by the refresh, load-more, result and error paths. The value 1
     * means replace the list, and anything higher means append.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fragment;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("我的碎片");
        mRefresh.setOnRefreshListener(this);
        listAdapter.setLoadMoreView(new CustomLoadMoreView());
        listAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(listAdapter);

        // Deferred with post, so the refreshing state is set after initData returns.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page one so showCoinRecords replaces the list instead of appending.
        pageIndex = 1;
        presenter.fetchCoinRecords(pageIndex, pageSize, "piece");
    }

    @Override
    public void showBalance(String balance) {
        mTvAccountBalance.setContent(balance);
    }

    @Override
    public void showCoinRecords(List<GameCoinBean.RecordListBean> recordListBean) {
        if (pageIndex == 1) {
            listAdapter.setNewData(recordListBean);
            // A null or empty first page shows a white empty view in place of the list.
            if (recordListBean == null || recordListBean.size() == 0) {
                LoadingLayout loadingLayout = new LoadingLayout(context);
                loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout.setStatus(LoadingLayout.EMPTY);
                loadingLayout.setEmptyPageColor(R.color.white);
                listAdapter.setEmptyView(loadingLayout);
            }
        } else {
            listAdapter.addData(recordListBean);
        }
    }

    @Override
    public void showRecordPage(int totalPages, int currentPage) {
        // More can load below the last page; a single page hides the end footer.
        if (currentPage < totalPages) {
            listAdapter.loadMoreComplete();
        } else {
            listAdapter.loadMoreEnd(totalPages == 1);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // Any message while past page one counts as a failed later page: the cursor steps back so
        // the retry asks for the same page. A page-one failure shows a white error view.
        if (pageIndex > 1) {
            pageIndex--;
            listAdapter.loadMoreFail();
        } else {
            LoadingLayout loadingLayout = new LoadingLayout(context);
            loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingLayout.setStatus(LoadingLayout.ERROR);
            loadingLayout.setErrorPageColor(R.color.white);
            listAdapter.setEmptyView(loadingLayout);
        }
    }

    @Override
    public void hideLoading() {
        finishRefreshOrLoad(mRefresh);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before fetching; a failed load takes it back, so the retry asks for it again.
        pageIndex++;
        presenter.fetchCoinRecords(pageIndex, pageSize, "piece");
    }
}
