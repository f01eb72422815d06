package com.peltavan.pcg.ui.treasure.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.home.adapter.ProductPicListAdapter;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.treasure.adapter.DonationListAdapter;
import com.peltavan.pcg.ui.treasure.adapter.ParticipateListAdapter;
import com.peltavan.pcg.ui.treasure.bean.BuildListBean;
import com.peltavan.pcg.ui.treasure.bean.DonationListBean;
import com.peltavan.pcg.ui.treasure.contract.TreasureListContract;
import com.peltavan.pcg.ui.treasure.presenter.TreasureListPresenterImpl;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

/**
 * One tab of the ice house detail: 0 the participants (from=build), 1 the prize pictures
 * (from=details), 2 the finished houses (from=success). The tab index is also this page's position
 * in the detail pager.
 */
public class TreasureDetailFragment extends BaseMvpFragment<TreasureListPresenterImpl> implements
        TreasureListContract.ListView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * newInstance writes these keys and onCreate reads them, so both must use the same keys.
     */
    private static final String ARG_ICE_HOUSE_ID = "iceHouseId";
    private static final String ARG_TYPE = "type";
    /**
     * These values double as positions in the detail pager: setViewForPosition and getCurrentItem
     * both compare against type.
     */
    private static final int TYPE_BUILD = 0;
    private static final int TYPE_DETAILS = 1;
    private static final int TYPE_SUCCESS = 2;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String iceHouseId;
    private int type;
    private WrapContentHeightViewPager viewPager;
    private BaseQuickAdapter adapter;
    /**
     * Pages are 1-based. pageIndex == 1 tells showPage to replace the list, and a larger value
     * tells it to append.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public static TreasureDetailFragment newInstance(String iceHouseId, int type) {
        TreasureDetailFragment fragment = new TreasureDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ICE_HOUSE_ID, iceHouseId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, iceHouseId stays null and type 0, which makes this the participants
        // tab.
        if (getArguments() != null) {
            iceHouseId = getArguments().getString(ARG_ICE_HOUSE_ID);
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    /**
     * The pager sizes itself to the root view registered in initViews.
     */
    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_treasure_detail;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectTreasureDetailFragment(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // setViewPager must be called before the views are built, because viewPager is used here
        // without a null check.
        viewPager.setViewForPosition(rootView, type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the list take its full content height inside the outer scroll.
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The detail screen scrolls as a whole, so the list does not scroll by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        switch (type) {
            case TYPE_BUILD:
                adapter = new ParticipateListAdapter();
                break;
            case TYPE_DETAILS:
                adapter = new ProductPicListAdapter();
                break;
            // Any type other than 0 or 1 gets the finished-house list.
            default:
                adapter = new DonationListAdapter();
                break;
        }
        mRecyclerView.setAdapter(adapter);
        // The pictures tab loads once and never pages.
        if (type != TYPE_DETAILS) {
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        loadData();
    }

    /**
     * Reloads the first page. Does nothing until the views exist; initViews makes the first load.
     */
    public void loadData() {
        // presenter is null until injection and adapter until initViews, so an early call is
        // ignored.
        if (presenter == null || adapter == null) {
            return;
        }
        pageIndex = 1;
        switch (type) {
            case TYPE_BUILD:
                // Load-more is off while page 1 reloads, so no later page is requested in the
                // meantime.
                adapter.setEnableLoadMore(false);
                presenter.loadBuildRecords(iceHouseId, pageIndex, pageSize);
                break;
            case TYPE_DETAILS:
                presenter.loadDetail(iceHouseId);
                break;
            default:
                adapter.setEnableLoadMore(false);
                presenter.loadDonations(iceHouseId, pageIndex, pageSize);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; showError steps it back if that page fails.
        pageIndex++;
        if (type == TYPE_BUILD) {
            presenter.loadBuildRecords(iceHouseId, pageIndex, pageSize);
        } else {
            presenter.loadDonations(iceHouseId, pageIndex, pageSize);
        }
    }

    @Override
    public void showImages(List<ProductInfoBean.ImagesBean> mImagesBeen) {
        showPage(mImagesBeen);
    }

    @Override
    public void showDonations(List<DonationListBean.RecordListBean> mList) {
        showPage(mList);
    }

    @Override
    public void showBuildRecords(List<BuildListBean.RecordListBean> mList) {
        showPage(mList);
    }

    /**
     * Page 1 replaces the list (an empty one shows the empty page), later pages are appended.
     */
    private void showPage(List list) {
        if (pageIndex == 1) {
            adapter.setNewData(list);
            if (list.size() == 0) {
                // A fresh empty view 200 dp high is set each time page 1 comes back empty.
                LoadingLayout mEmpty = new LoadingLayout(context);
                mEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context, 200)));
                mEmpty.setStatus(LoadingLayout.EMPTY);
                mEmpty.setEmptyPageColor(R.color.white);
                adapter.setEmptyView(mEmpty);
            }
        } else {
            // Raw cast because the item type differs per tab.
            adapter.addData((Collection) list);
        }
        // The pager's height follows the page shown, so it is re-measured when that is this one.
        if (viewPager.getCurrentItem() == type) {
            viewPager.updateHeightForPage(type);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        // A failed first page leaves pageIndex at 1 and the list as it was; only a failed later
        // page is rolled back and marked failed.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * The presenter passes (pages, pageNum): while later pages remain, load-more stays on; on the
     * last page it ends, with its end view hidden when there is only one page.
     */
    @Override
    public void showPageState(int pages, int pageNum) {
        // With pages 3, pageNum 1 keeps load-more on, pageNum 3 ends it with the end view, and
        // pages 1 ends it hidden. pages 0 also ends it, with the end view shown.
        if (pages > pageNum) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(pages == 1);
        }
    }

    @Override
    public void hideLoading() {
        // The detail screen's loading dialog belongs to its own presenter; nothing to hide here.
    }
}
