/*
 * Lists the user's prizes in pages and lets them tick prizes to exchange for coins or ice.
 * Pull-to-refresh and load-more both ask the injected PrizePresenter for the current page, and the
 * results come back through showPrizes, showPrizePage and showToast. The two confirm buttons go
 * through ExchangePresenter, whose success shows a toast and turns the refresh indicator on again.
 * The ticked rows, their ids and the two running totals are shared state: the item click handler
 * keeps them in step, and each first-page result resets them.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.my.adapter.CashPrizesAdapter;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.contract.ExchangeContract;
import com.peltavan.pcg.ui.my.contract.PrizeContract;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CashPrizesActivity extends BaseMvpActivity<PrizePresenter> implements ExchangeContract.View, PrizeContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    /**
     * These two show the coin and ice totals of the ticked rows, written only by
     * updateSelectionInfo.
     */
    @BindView(R.id.tv_game_currency)
    TextView mTVGameCurrency;
    @BindView(R.id.tv_game_ice)
    TextView mTvGameIce;
    @BindView(R.id.tv_selected_number)
    TextView mTvSelectedNumber;

    @Inject
    ExchangePresenter exchangePresenter;

    private CashPrizesAdapter adapter;

    /**
     * prizeStatus is sent unchanged with every request. Only pageNo moves: it is reset to 1 on
     * refresh and raised by one for each load-more.
     */
    private int prizeStatus = 1;
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Running sums of the ticked rows' exchange amounts. Each click adds or subtracts one row's
     * amounts, so the sums are right only if they start from zero with an empty selection, which
     * showPrizes ensures on every first page.
     */
    private int selectedCoinAmount, selectedIceAmount;
    /**
     * The ticked rows and their order ids as strings, added and removed together with the totals;
     * the exchange request sends the ids.
     */
    private List<MyPrizeBean.OrderListBean> selectedOrders = new ArrayList<>();
    private List<String> selectedOrderIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_prizes;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);

        // Injection has to come first so that exchangePresenter is set before this view is
        // attached to it.
        exchangePresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbarHelper.setTitleRes(R.string.my_prize);

        mRefresh.setOnRefreshListener(this);

        mSwipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CashPrizesAdapter(R.layout.list_item_cash_prize);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Flips the row's flag and redraws only that row; the branch below then reads the
                // new state. Example: ticking a row worth 30 coins and 2 ice raises the totals by
                // 30 and 2, and unticking it takes them off again.
                adapter.getData().get(position).setSelected(!adapter.getData().get(position).isSelected());
                adapter.notifyItemChanged(position);

                if (adapter.getData().get(position).isSelected()) {
                    selectedOrders.add(adapter.getData().get(position));
                    selectedCoinAmount += adapter.getData().get(position).getExchangeCoinAmount();
                    selectedIceAmount += adapter.getData().get(position).getExchangeIceAmount();
                    // The id is stored as a string, so remove below drops the first equal string
                    // rather than treating the value as a list index.
                    selectedOrderIds.add(adapter.getData().get(position).getGameOrderId() + "");
                } else {
                    selectedOrders.remove(adapter.getData().get(position));
                    selectedCoinAmount -= adapter.getData().get(position).getExchangeCoinAmount();
                    selectedIceAmount -= adapter.getData().get(position).getExchangeIceAmount();
                    selectedOrderIds.remove(adapter.getData().get(position).getGameOrderId() + "");
                }

                updateSelectionInfo();
            }
        });
        adapter.setOnLoadMoreListener(this, mSwipeTarget);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeTarget.setAdapter(adapter);

        // Posted so that the indicator is switched on only when the view's queued work runs, after
        // initViews has returned.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });

        updateSelectionInfo();
    }

    private void updateSelectionInfo() {
        Spannable text = new SpannableString("已经勾选：" + selectedOrders.size() + " 个");
        // Colours only the digits of the count. With 12 ticked, the span runs from the end of the
        // five-character prefix, 5, to 7.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink)), "已经勾选：".length(), ("已经勾选：".length() + String.valueOf(selectedOrders.size()).length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSelectedNumber.setText(text);
        mTVGameCurrency.setText(String.valueOf(selectedCoinAmount));
        mTvGameIce.setText(String.valueOf(selectedIceAmount));
    }

    @OnClick({R.id.btn_confirm_change, R.id.btn_confirm_ice})
    public void onViewClicked(View view) {
        // Ignores a tap that comes too soon after the last one, as judged by DeviceUtils.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (selectedOrderIds.size() == 0) {
            ToastUtils.show("请先勾选奖品");
        } else {
            // Joins the ids with commas and no trailing separator, so ids 12 and 15 become
            // "12,15".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedOrderIds.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(selectedOrderIds.get(i));
            }

            BuriedPointManager.getInstance().recordClick("e_my_price_details_echange_confirm");

            // The dialog opened here is closed in hideLoading.
            DeviceUtils.showLoading(this, "兑换中");

            // Both buttons send the same id list; only the exchange type string differs.
            switch (view.getId()) {
                case R.id.btn_confirm_change:
                    exchangePresenter.exchange(sb.toString(), "coin");
                    break;
                case R.id.btn_confirm_ice:
                    exchangePresenter.exchange(sb.toString(), "ice");
                    break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. showToast lowers it again if the request fails,
        // so the next load-more asks for the same page.
        pageNo++;

        presenter.requestPrizes(prizeStatus, pageNo, pageSize);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes showPrizes replace the list and clear the selection instead of appending.
        pageNo = 1;

        presenter.requestPrizes(prizeStatus, pageNo, pageSize);
    }

    @Override
    public void showGameSummary(String summary) {

    }

    @Override
    public void showPrizes(List<MyPrizeBean.OrderListBean> orders) {
        // pageNo still holds the page that was requested, which is how a fresh list is told apart
        // from a next page.
        if (pageNo == 1) {
            adapter.setNewData(orders);
            if (orders.size() == 0) {
                LoadingLayout layout = new LoadingLayout(mContext);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                layout.setEmptyText("您还没有获得奖品哦")
                        .setStatus(LoadingLayout.EMPTY);

                adapter.setEmptyView(layout);
            }

            // The new rows replace the old ones, so the previous selection, ids and totals no
            // longer match any row and are cleared.
            selectedOrders.clear();
            selectedCoinAmount = 0;
            selectedIceAmount = 0;
            selectedOrderIds.clear();
            updateSelectionInfo();
        } else {
            adapter.addData(orders);
        }
    }

    @Override
    public void showPrizePage(int totalPages, int currentPage) {
        // More can load below the last page; a single page hides the end footer.
        if (totalPages > currentPage) {
            // Example: totalPages 3 with currentPage 2 keeps load-more on; currentPage 3 ends it
            // with the end footer still shown, while totalPages 1 hides it.
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(totalPages == 1);
        }
    }

    @Override
    public void showPostage(int postage) {

    }

    @Override
    public void showFreeShippingCount(int count) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);

        // A failed first page only shows the message. A failed later page rolls pageNo back by
        // one, for example from 3 to 2, and puts the load-more footer into its failed state.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    public void stopRefresh() {
        finishRefresh(mRefresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        exchangePresenter.detachView();
    }

    @Override
    public void onExchangeSuccess(String msg) {
        ToastUtils.show(msg);
        // Turns the refresh indicator on again after an exchange, the same way initViews does at
        // start.
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onExchangeFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        DeviceUtils.dismissLoading();
        // Closes the exchange dialog and the pull-to-refresh indicator, whichever of them is
        // showing.
        stopRefresh();
    }
}
