/*
 * Shows recent catch records for a room as the second page of the detail pager. The room id comes
 * from the arguments bundle. initViews registers the page's root view with the pager as index 1,
 * sets up the list and triggers the first load. loadRecords is also public, so the detail fragment
 * can reload after a catch. The presenter answers through showRecords or showError, which fill the
 * adapter or show a 500dp empty or error placeholder. Tapping a record that has a video URL starts
 * video playback.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.home.adapter.GameRecordListAdapter;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.ui.home.contract.RecordContract;
import com.peltavan.pcg.ui.home.presenter.HomeRecordPresenter;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CraneGameRecordFragment extends BaseMvpFragment<HomeRecordPresenter> implements RecordContract.RecordView {

    @BindView(R.id.rv_game_detail)
    RecyclerView mRvGameDetail;

    /**
     * Created in initViews; showRecords and showError use it.
     */
    private GameRecordListAdapter adapter;

    /**
     * Kept as a String from the arguments and only converted to a number when records are
     * requested.
     */
    private String roomId;

    private WrapContentHeightViewPager viewPager;

    /**
     * Called by the detail fragment when it builds or reuses this page.
     */
    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * The room id goes in a Bundle so a re-created instance still has it in onCreate.
     */
    public static CraneGameRecordFragment newInstance(String roomId) {
        CraneGameRecordFragment fragment = new CraneGameRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game_record;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectCraneGameRecordFragment(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);

        // Index 1 matches this fragment's place in the detail tab list. A page the system
        // re-created has no pager set, and takes the detail page's pager that it is shown in.
        if (viewPager == null) {
            viewPager = (WrapContentHeightViewPager) getActivity().findViewById(R.id.view_pager);
        }
        viewPager.setViewForPosition(rootView, 1);

        adapter = new GameRecordListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        mRvGameDetail.setLayoutManager(linearLayoutManager);
        mRvGameDetail.setHasFixedSize(true);
        mRvGameDetail.setNestedScrollingEnabled(false);
        mRvGameDetail.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                // Records whose video URL is null or empty do nothing on tap; others log a click
                // event and then open the player with that URL.
                if (!TextUtils.isEmpty(adapter.getData().get(position).getVideoUrl()))   {
                    BuriedPointManager.getInstance().recordClick("e_room_videoPlay");
                    PlayVideoActivity.start(context, adapter.getData().get(position).getVideoUrl());
                }
            }
        });
        // This is the first load; later loads come through the detail fragment's loadRecords.
        loadRecords();
    }

    public void loadRecords() {
        // The call is skipped while the presenter or roomId is null. The id is parsed here, for
        // example "12" becomes 12, and a non-numeric id throws NumberFormatException.
        if (presenter != null && roomId != null) presenter.loadRecords(Integer.valueOf(roomId));
    }

    @Override
    public void showRecords(List<RoomRecordBean> result) {
        // Each result replaces the whole list rather than appending to it.
        adapter.setNewData(result);
        // An empty result keeps an empty adapter, so a 500dp white placeholder is set as its empty
        // view.
        if (result.isEmpty()) {
            LoadingLayout loadingLayout = new LoadingLayout(context);
            loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 500.0F)));
            // empty page
            loadingLayout.setStatus(LoadingLayout.EMPTY);
            loadingLayout.setEmptyPageColor(R.color.white);
            adapter.setEmptyView(loadingLayout);
        }
    }

    /**
     * The message is ignored; the error layout takes the empty view's place, which shows only
     * while the adapter holds no data.
     */
    @Override
    public void showError(String string) {
        LoadingLayout loadingLayout = new LoadingLayout(context);
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 500.0F)));
        // error page
        loadingLayout.setStatus(LoadingLayout.ERROR);
        loadingLayout.setErrorPageColor(R.color.white);
        adapter.setEmptyView(loadingLayout);
    }
}
