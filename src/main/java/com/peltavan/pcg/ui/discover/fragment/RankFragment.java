/*
 * Shows one ranking list, day or week, inside DiscoverFragment's pager and sends the user's own
 * row and a reward hint to the host. newInstance stores the type and page index in the arguments,
 * and onCreate reads them back. initViews then registers the page view with the parent pager and
 * starts the first load through RankPresenter. Results return through the RankView methods. The
 * own row and the hint are cached and passed to the RankCallback only while the page is visible,
 * and setUserVisibleHint sends them again when it comes into view.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.discover.adapter.RankListAdapter;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.contract.RankContract;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RankFragment extends
        BaseMvpFragment<RankPresenter> implements
        RankContract.RankView,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private RankListAdapter adapter;
    private String type;
    private int position;
    /**
     * Last own row and reward hint from the presenter, kept so setUserVisibleHint can replay them.
     * Both stay null until a load returns them.
     */
    private RankBean.IsMeBean meBean;
    private String rewardHint;
    /**
     * Set by DiscoverPagerAdapter and null until then; every use checks for null.
     */
    private RankCallback callback;

    private static final String KEY_TYPE = "type";
    private static final String KEY_POSITION = "position";

    /**
     * Type and position go into the arguments because a fragment the system recreates is rebuilt
     * from its arguments, not through this method.
     */
    public static RankFragment newInstance(String type, int position) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Re-sends the cached values on becoming visible, because updates that arrive while hidden
        // are stored but not forwarded. A page with no own row sends null, which shows the dash.
        if (isVisibleToUser) {
            if (callback != null) {
                callback.onMeChanged(meBean);
            }
            if (rewardHint != null && callback != null) {
                callback.onRewardHintChanged(rewardHint);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null and position stays 0.
        if (getArguments() != null) {
            type = getArguments().getString(KEY_TYPE);
            position = getArguments().getInt(KEY_POSITION);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectRankFragment(this);
    }

    public void loadData(String type) {
        // Does nothing while presenter is null, so an early refresh call does not throw.
        if (presenter != null) {
            presenter.loadRankList(type);
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // lets the parent pager size itself to this page
        ((DiscoverFragment) getParentFragment()).mViewPager.setViewForPosition(rootView, position);
        // String.valueOf turns a null type into the text "null" rather than passing null.
        presenter.loadRankList(String.valueOf(this.type));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new RankListAdapter(R.layout.list_item_rank);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRankListLoaded(List<RankBean.FyListBean> list) {
        // Replaces the list. For a null or empty list it sets an EMPTY LoadingLayout, filling the
        // parent, as the adapter's empty view.
        adapter.setNewData(list);
        //没有数据
        if (list == null || list.size() == 0) {
            LoadingLayout loading = new LoadingLayout(context);
            loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loading.setStatus(LoadingLayout.EMPTY);
            loading.setEmptyPageColor(R.color.white);
            adapter.setEmptyView(loading);
        }
    }

    @Override
    public void onRewardHintLoaded(String hint) {
        // The hint is cached even while the page is hidden. It is forwarded only when
        // getUserVisibleHint() is true; otherwise setUserVisibleHint sends it later.
        rewardHint = hint;
        if (callback != null && getUserVisibleHint())
            callback.onRewardHintChanged(hint);
    }

    @Override
    public void onError(String message) {
        // Shows the message and sets an ERROR LoadingLayout as the empty view. Items already in
        // the adapter stay.
        ToastUtils.show(message);
        LoadingLayout loading = new LoadingLayout(context);
        loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading.setStatus(LoadingLayout.ERROR);
        loading.setErrorPageColor(R.color.white);
        adapter.setEmptyView(loading);
    }

    @Override
    public void onMeLoaded(RankBean.IsMeBean me) {
        // Cached the same way as the hint. A null row is stored too, later sent as null, and the
        // host then shows a dash.
        meBean = me;
        if (callback != null && getUserVisibleHint())
            callback.onMeChanged(me);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void setCallback(RankCallback callback) {
        this.callback = callback;
    }

    /**
     * DiscoverFragment implements this to update its bottom bar and its reward hint text.
     */
    public interface RankCallback {
        void onRewardHintChanged(String hint);

        void onMeChanged(RankBean.IsMeBean me);
    }
}
