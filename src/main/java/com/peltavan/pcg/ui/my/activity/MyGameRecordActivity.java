/*
 * Shows the user's game records as a paged list with a summary line above it. Tapping a row opens
 * MyGameRecordDetailActivity for that record's gameOrderId. onRefresh and onLoadMoreRequested send
 * recordType, pageIndex and pageSize to the presenter, which answers through showPrizes,
 * showPrizePage, showGameSummary, showToast and hideLoading. pageIndex decides whether showPrizes
 * replaces or appends rows, and it is rolled back when a later page fails.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.my.adapter.MyGameRecordListAdapter;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.contract.PrizeContract;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MyGameRecordActivity extends BaseMvpActivity<PrizePresenter> implements PrizeContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;

    private MyGameRecordListAdapter recordAdapter;
    /**
     * Sent unchanged with every request; nothing in this class changes it.
     */
    private int recordType = 100;
    /**
     * Page of the latest request; 1 replaces the list, higher pages are appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_game_record;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("我的游戏记录");
        mRefresh.setOnRefreshListener(this);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new MyGameRecordListAdapter(R.layout.list_item_my_game_record);
        mSwipeTarget.setAdapter(recordAdapter);
        recordAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        recordAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The tapped position is looked up in the adapter's current data, so the same gameOrderId
        // is both logged and passed to the detail screen.
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BuriedPointManager.getInstance().recordIndexedClick("e_my_gameRecord", recordAdapter.getData().get(position).getGameOrderId());
                MyGameRecordDetailActivity.start(context, recordAdapter.getData().get(position).getGameOrderId());
            }
        });
        // Posted so the refresh indicator is switched on only after the layout is attached.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off before page 1 is requested. This way a scroll to the end
        // during the refresh cannot call onLoadMoreRequested and move pageIndex past 1 while the
        // first page is still on its way.
        recordAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        presenter.requestPrizes(recordType, pageIndex, pageSize);
    }

    @Override
    public void showPrizes(List<MyPrizeBean.OrderListBean> orderList) {

        if (pageIndex == 1) {
            recordAdapter.setNewData(orderList);
            // orderList is asked for its size on the first page, so the presenter has to pass a
            // list rather than null here. An empty list gets an empty-state layout with this
            // page's own message.
            if (orderList.size() == 0) {
                LoadingLayout layout = new LoadingLayout(context);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // status 1: empty page
                layout.setEmptyText("您还没有进行过游戏哦").setStatus(LoadingLayout.EMPTY);
                recordAdapter.setEmptyView(layout);
            }
        } else {
            recordAdapter.addData(orderList);
        }
    }

    /**
     * More can load below the last page; a single page hides the end footer.
     */
    @Override
    public void showPrizePage(int totalPages, int currentPage) {
        // The same end-of-data rule as the other list pages, with the comparison written the other
        // way round. For example, totalPages 4 with currentPage 2 completes the load, while
        // currentPage 4 ends it.
        if (totalPages > currentPage) {
            recordAdapter.loadMoreComplete();
        } else {
            recordAdapter.loadMoreEnd(totalPages == 1);
        }
    }

    @Override
    public void showGameSummary(String summary) {
        mTvResult.setText(summary);
    }

    @Override
    public void showPostage(int postage) {

    }

    @Override
    public void showFreeShippingCount(int count) {

    }

    @Override
    public void showToast(String msg) {
        // Only a failed later page is rolled back and its footer marked as failed. A failed first
        // page leaves just the toast and whatever rows the list already holds.
        ToastUtils.show(msg);
        if (pageIndex > 1) {
            pageIndex--;
            recordAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        finishRefreshOrLoad(mRefresh);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so showPrizes appends the result; showToast lowers it again if
        // the page fails.
        pageIndex++;
        presenter.requestPrizes(recordType, pageIndex, pageSize);
    }
}
