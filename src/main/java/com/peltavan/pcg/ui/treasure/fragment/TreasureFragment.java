/*
 * Shows the treasure-hunt landing page: one swipe-to-refresh layout over two non-scrolling lists,
 * the house square as rows and the houses under construction. initViews sets up the title bar,
 * both adapters and the refresh listener, then starts a refresh. onRefresh asks the presenter for
 * both lists, and the results arrive through showSquares, showIceHouses and showIceNum. Errors
 * arrive through showError, and hideLoading stops the spinner. Taps in the building list go to
 * openIceHouse, which opens the detail screen only when DeviceUtils.isFastClick() is false.
 */
package com.peltavan.pcg.ui.treasure.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.treasure.activity.BuildRecordActivity;
import com.peltavan.pcg.ui.treasure.activity.TreasureDetailActivity;
import com.peltavan.pcg.ui.treasure.adapter.IceBuildAdapter;
import com.peltavan.pcg.ui.treasure.adapter.TreasureCreateAdapter;
import com.peltavan.pcg.ui.treasure.bean.IceHouseSquareBean;
import com.peltavan.pcg.ui.treasure.bean.TreasureCreateBean;
import com.peltavan.pcg.ui.treasure.contract.TreasureCreateContract;
import com.peltavan.pcg.ui.treasure.presenter.IceHousePresenter;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 冰屋寻宝: the square of ice houses (four per row) and the houses under construction. Tapping a
 * house opens its detail; the title bar shows the user's ice count and links to the build record.
 */
public class TreasureFragment extends BaseMvpFragment<IceHousePresenter> implements
        TreasureCreateContract.CreateView, RefreshListener {
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.rv_ice_square)
    RecyclerView rvIceSquare;
    @BindView(R.id.rv_ice_building)
    RecyclerView rvIceBuilding;

    private IceBuildAdapter squareAdapter;
    private TreasureCreateAdapter buildingAdapter;

    public static TreasureFragment newInstance() {
        return new TreasureFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_treasure;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectTreasureFragment(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // The right text starts at "0" and keeps that value until showIceNum delivers the real
        // count.
        pageHelper.setTitle("冰屋寻宝").setRightText("0").setRightIcon(R.mipmap.ice_number_icon)
                .setLeftText("我的建造记录")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The build record screen opens only when isFastClick returns false, the
                        // same guard openIceHouse uses.
                        if (!DeviceUtils.isFastClick()) {
                            openActivity(BuildRecordActivity.class);
                        }
                    }
                });

        // Both lists sit in one NestedScrollView, so they do not scroll by themselves.
        rvIceSquare.setLayoutManager(new LinearLayoutManager(context));
        rvIceSquare.setNestedScrollingEnabled(false);
        // The square adapter receives this fragment as its CreateView, giving it a reference to
        // view methods such as openIceHouse.
        squareAdapter = new IceBuildAdapter(context, this);
        rvIceSquare.setAdapter(squareAdapter);

        rvIceBuilding.setLayoutManager(new LinearLayoutManager(context));
        rvIceBuilding.setNestedScrollingEnabled(false);
        buildingAdapter = new TreasureCreateAdapter();
        buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it refers to the list last
                // passed to setNewData. The int id is converted in openIceHouse.
                openIceHouse(buildingAdapter.getData().get(position).getIceHouseId());
            }
        });
        rvIceBuilding.setAdapter(buildingAdapter);

        mRefresh.setOnRefreshListener(this);
        // Setting refreshing to true calls onRefresh, which loads both lists.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                // Running inside post, this waits until the layout is attached, so the spinner can
                // be shown for the first load.
                mRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Each refresh reloads both lists. Nothing here orders the two replies, so either list may
        // update first.
        presenter.loadSquares();
        presenter.loadIceHouses();
    }

    @Override
    public void showSquares(List<List<IceHouseSquareBean>> squares) {
        // setNewData replaces the whole list, so repeated refreshes never append duplicates. Each
        // inner list is one row of the square.
        squareAdapter.setNewData(squares);
    }

    @Override
    public void showIceHouses(List<TreasureCreateBean.IceHouseBean> mIceHouses) {
        buildingAdapter.setNewData(mIceHouses);
    }

    /**
     * Called with the id of a tapped house; opens its detail.
     */
    @Override
    public void openIceHouse(int iceHouseId) {
        if (!DeviceUtils.isFastClick()) {
            // The id becomes a String because the detail screen's tabs receive it as a String
            // argument in TreasureDetailFragment.newInstance.
            TreasureDetailActivity.start(context, String.valueOf(iceHouseId));
        }
    }

    /**
     * Receives the user's ice count.
     */
    @Override
    public void showIceNum(int iceNum) {
        pageHelper.setRightText(String.valueOf(iceNum));
    }

    @Override
    public void showError(String msg) {
        // Errors are only toasted here; stopping the refresh spinner is left to hideLoading.
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        // The isRefreshing check lets this be called when no refresh is running without setting
        // the state again.
        if (mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
    }
}
