/*
 * Shows one tab of the user's prizes as a list paged 20 at a time; the status passed at creation
 * picks the list the presenter fetches, the tracking events and whether the rl_jishou layout
 * shows. A pull to refresh resets pageIndex to 1 and asks for page 1, and reaching the end of the
 * list asks for the next page. The presenter replies through showPrizes, showPrizePage, showToast
 * and hideLoading. pageIndex is the state they all share: showPrizes replaces or appends by it,
 * and showToast rolls it back when a later page fails.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.my.contract.PrizeContract;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.adapter.AwardAdapter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 我的奖品
 */
public class MyPrizeFragment extends BaseMvpFragment<PrizePresenter>
    implements PrizeContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.swipe_target)
  RecyclerView mSwipeTarget;
  @BindView(R.id.refresh)
  SwipeToLoadLayout mRefresh;
  @BindView(R.id.tv_exchange_game_currency)
  TextView mTvExchangeGameCurrency;
  @BindView(R.id.tv_send)
  TextView mTvSend;
  @BindView(R.id.rl_jishou)
  RelativeLayout mRlJishou;
  private AwardAdapter mAdapter;
  /**
   * 展示不同的商品：1：已领取，2：可兑换，3：已提交
   */
  private int prizeStatus = 1;
  //当前页面
  private int pageIndex = 1;
  //每页展示商品数量
  private int pageSize = 20;

  /**
   * Stores the status under "prize_status", the key onCreate reads back, so the fragment has to be
   * built here for getArguments() to return a bundle.
   */
  public static MyPrizeFragment newInstance(int prizeStatus) {
    MyPrizeFragment awardFragment = new MyPrizeFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("prize_status", prizeStatus);
    awardFragment.setArguments(bundle);
    return awardFragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Statuses 1, 2 and 3 each record their own tab event; any other value records none but is
    // still used for requests and the detail screen.
    prizeStatus = getArguments().getInt("prize_status");
    if (prizeStatus == 1) {
      BuriedPointManager.getInstance().recordClick("e_my_priceState_checkIn");
    }
    if (prizeStatus == 2) {
      BuriedPointManager.getInstance().recordClick("e_my_priceState_convertibility");
    }
    if (prizeStatus == 3) {
      BuriedPointManager.getInstance().recordClick("e_my_priceState_applied");
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_my_prize;
  }

  @Override protected void initInjector() {
    getFragmentComponent().injectMyPrizeFragment(this);
  }

  @Override protected void initViews(LayoutInflater inflater) {
    super.initViews(inflater);

    // Only the status 1 tab shows this layout; on other tabs it is GONE, so it takes no space.
    mRlJishou.setVisibility(prizeStatus == 1 ? View.VISIBLE : View.GONE);
    mRefresh.setOnRefreshListener(this);
    mSwipeTarget.setLayoutManager(new LinearLayoutManager(context));
    mAdapter = new AwardAdapter();
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Statuses 1 and 2 pick their own detail event, and every other status falls through to
        // the applied event; the same order id is then logged and passed to the detail screen.
        String event = 1 == prizeStatus ? "e_my_price_checkIn_details"
            : 2 == prizeStatus ? "e_my_price_convertibility_details"
                : "e_my_price_applied_details";
        BuriedPointManager.getInstance()
            .recordIndexedClick(event, mAdapter.getData().get(position).getGameOrderId());
        MyPrizeDetailsActivity.start(context, prizeStatus,
            mAdapter.getData().get(position).getGameOrderId());
      }
    });
    //加载更多
    mAdapter.setOnLoadMoreListener(this, mSwipeTarget);
    mAdapter.setLoadMoreView(new CustomLoadMoreView());
    mSwipeTarget.setAdapter(mAdapter);

    // Posted so the refresh state is set after the view is attached; page 1 is only ever requested
    // from onRefresh, never directly here.
    mRefresh.post(new Runnable() {
      @Override public void run() {
        mRefresh.setRefreshing(true);
      }
    });
  }

  @OnClick({ R.id.tv_send, R.id.tv_exchange_game_currency }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_send:
        BuriedPointManager.getInstance().recordClick("e_my_price_details_applied");
        openActivity(MailPrizeActivity.class);
        break;
      case R.id.tv_exchange_game_currency:
        BuriedPointManager.getInstance().recordClick("e_my_price_details_echange");
        //跳转到游戏兑换页面
        openActivity(CashPrizesActivity.class);
        break;
    }
  }

  @Override public void showGameSummary(String summary) {

  }

  @Override public void showPostage(int postage) {

  }

  @Override public void showFreeShippingCount(int count) {

  }

  @Override public void showToast(String error) {
    ToastUtils.show(error);
    // Only a failed later page is undone: if page 3 fails, pageIndex drops back to 2 and the
    // footer shows the failure, so the next load-more asks for page 3 again. A failed refresh
    // stays on page 1.
    if (pageIndex>1) {
      pageIndex--;
      mAdapter.loadMoreFail();
    }
  }

  @Override public void hideLoading() {
    finishRefreshOrLoad(mRefresh);
  }

  /**
   * 加载数据
   */
  @Override public void onLoadMoreRequested() {
    // The page advances before the request goes out, and a failed request takes it back.
    pageIndex++;
    presenter.requestPrizes(prizeStatus, pageIndex, pageSize);
  }

  @Override public void onRefresh() {
    // Load-more is off while page 1 is loading, so reaching the end can't raise pageIndex and make
    // this reply be appended instead of replacing the list.
    mAdapter.setEnableLoadMore(false);
    pageIndex = 1;
    presenter.requestPrizes(prizeStatus, pageIndex, pageSize);
  }

  @Override public void showPrizes(List<MyPrizeBean.OrderListBean> mMyPrizes) {
    // pageIndex is read when the reply arrives, so it must still match the requested page. Page 1
    // replaces the list and puts in an empty-state view when no prizes came back.
    if (pageIndex == 1) {
      mAdapter.setNewData(mMyPrizes);

      if (mMyPrizes.size() == 0) {
        LoadingLayout mEmpty = new LoadingLayout(context);
        mEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmpty.setEmptyText("您还没有获得奖品哦").setStatus(LoadingLayout.EMPTY);
        mAdapter.setEmptyView(mEmpty);
      }
    } else {
      mAdapter.addData(mMyPrizes);
    }
  }

  @Override public void showPrizePage(int totalPages, int currentPage) {
    // More can load below the last page; a single page hides the end footer.
    if (totalPages > currentPage) {
      mAdapter.loadMoreComplete();
    } else {
      // Example: 4 pages with currentPage 4 keeps the end footer; a total of 0 also ends up here
      // and passes false.
      mAdapter.loadMoreEnd(totalPages == 1);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, not only the first, so coming back to this tab sets the refresh state
    // again.
    mRefresh.post(new Runnable() {
      @Override public void run() {
        mRefresh.setRefreshing(true);
      }
    });
  }
}
