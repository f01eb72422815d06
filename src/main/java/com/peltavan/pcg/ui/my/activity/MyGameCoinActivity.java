/*
 * Shows the user's game-coin balance and a paged list of coin records, with a header button that
 * opens the recharge screen. Pull-to-refresh calls onRefresh and reaching the end of the list
 * calls onLoadMoreRequested. Both send pageIndex, pageSize and the "coin" type to the presenter,
 * which answers through showBalance, showCoinRecords, showRecordPage, showToast and hideLoading.
 * pageIndex is the shared state: it is set to 1 on refresh, raised before each further page and
 * lowered again when that page fails. The show methods read it to decide between replacing and
 * appending rows.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.my.adapter.MyAccountListAdapter;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.ui.my.contract.GameCoinContract;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.NumberTextView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @description:我的游戏币页面
 */
public class MyGameCoinActivity extends BaseMvpActivity<GameCoinRecordPresenter> implements GameCoinContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.tv_account_balance)
    NumberTextView mTvAccountBalance;

    /**
     * Page of the latest request; 1 means the response replaces the list, anything above 1 means
     * it is appended.
     */
    private int pageIndex = 1;
    /**
     * Rows per request, sent unchanged with every page.
     */
    private int pageSize = 20;
    private MyAccountListAdapter accountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_game_coin;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Sizes go through dp-to-pixel conversion so the recharge button keeps its proportions on
        // every screen density: 10 dp left and 5 dp right padding, 24 dp height, 6 dp between icon
        // and text.
        pageHelper.setTitle("我的游戏币")
                .setRightText("充值")
                .setRightIcon(R.mipmap.home_recharge)
                .setRightBackground(R.drawable.selector_home_recharge)
                .setRightPaddings(DensityUtils.dp2px(context, 10.0F), 0, DensityUtils.dp2px(context, 5.0F), 0)
                .setRightSize(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 24.0F))
                .setRightDrawablePadding(DensityUtils.dp2px(context, 6.0F))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuriedPointManager.getInstance().recordClick("e_roomSelect_toRecharge");
                        openActivity(RechargeActivity.class);
                    }
                });
        mRefresh.setOnRefreshListener(this);
        accountAdapter = new MyAccountListAdapter();
        // The RecyclerView is passed along with the load-more listener, which ties the adapter to
        // that list before it is set as the list's adapter.
        accountAdapter.setLoadMoreView(new CustomLoadMoreView());
        accountAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(accountAdapter);
        // Posted to the view's message queue so the refresh indicator is switched on after the
        // layout is attached, not while initData is still running.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the call so that showCoinRecords sees a page above 1 and appends; for
        // example, after page 1 has loaded, the next scroll asks for page 2.
        pageIndex++;
        presenter.fetchCoinRecords(pageIndex, pageSize, "coin");
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the page-1 response replaces the list instead of being
        // appended to it.
        pageIndex = 1;
        presenter.fetchCoinRecords(pageIndex, pageSize, "coin");
    }

    /**
     * The balance comes with the first page.
     */
    @Override
    public void showBalance(String balance) {
        mTvAccountBalance.setContent(balance);
    }

    @Override
    public void showCoinRecords(List<GameCoinBean.RecordListBean> recordList) {
        // The branch is chosen from pageIndex, not from the response, so pageIndex must still name
        // the page that was asked for.
        if (pageIndex == 1) {
            accountAdapter.setNewData(recordList);
            // A null or empty first page gets a full-size empty-state layout as the adapter's
            // empty view; later pages are passed to addData as they arrive.
            if (recordList == null || recordList.size() == 0) {
                LoadingLayout layout = new LoadingLayout(context);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // status 1: empty page
                layout.setStatus(LoadingLayout.EMPTY);
                layout.setEmptyPageColor(R.color.white);
                accountAdapter.setEmptyView(layout);
            }
        } else {
            accountAdapter.addData(recordList);
        }
    }

    /**
     * More can load below the last page; a single page hides the end footer.
     */
    @Override
    public void showRecordPage(int totalPages, int currentPage) {
        // With 3 pages in total, currentPage 2 completes the load so another page can be
        // requested, while currentPage 3 calls loadMoreEnd(false) and the end footer stays. A
        // totalPages of 0 also lands in the else branch with false, since only exactly 1 passes
        // true.
        if (currentPage < totalPages) {
            accountAdapter.loadMoreComplete();
        } else {
            accountAdapter.loadMoreEnd(totalPages == 1);
        }
    }

    @Override
    public void showToast(String msg) {
        // This is also the failure path. A failed later page is rolled back: page 3 failing sets
        // pageIndex back to 2, so the next scroll asks for page 3 again, and the footer switches
        // to its failed state.
        ToastUtils.show(msg);
        if (pageIndex > 1) {
            pageIndex--;
            accountAdapter.loadMoreFail();
        } else {
            // A failed first page installs an error layout as the empty view. The adapter library
            // shows the empty view only while it holds no rows, so rows from an earlier load stay
            // visible.
            LoadingLayout layout = new LoadingLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // status 2: error page
            layout.setStatus(LoadingLayout.ERROR);
            layout.setErrorPageColor(R.color.white);
            accountAdapter.setEmptyView(layout);
        }
    }

    @Override
    public void hideLoading() {
        // Hands the swipe layout to the base-class helper so its refresh or load state is ended
        // once a request is over.
        finishRefreshOrLoad(mRefresh);
    }
}
