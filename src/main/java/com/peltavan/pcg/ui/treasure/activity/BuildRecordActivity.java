/*
 * Lists the user's build records, 10 per page, with pull-to-refresh and load-more. onRefresh
 * resets pageIndex to 1, and onLoadMoreRequested raises it before asking the presenter. The
 * presenter then calls showRecords, showPageState, showError and hideRefresh, and they all read
 * the same pageIndex. Tapping a record opens its treasure detail by ice house id.
 */
package com.peltavan.pcg.ui.treasure.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.treasure.contract.BuildRecordContract;
import com.peltavan.pcg.ui.treasure.adapter.BuildRecordListAdapter;
import com.peltavan.pcg.ui.treasure.presenter.BuildRecordListPresenterImpl;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordBean;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

public class BuildRecordActivity extends BaseMvpActivity<BuildRecordListPresenterImpl>
    implements BuildRecordContract.RecordView, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.swipe_target)
  RecyclerView mSwipeTarget;
  @BindView(R.id.refresh)
  SwipeToLoadLayout mRefresh;
  private BuildRecordListAdapter mAdapter;
  /**
   * Page numbers start at 1, and 1 is also the value showRecords uses to decide between replacing
   * the list and appending to it.
   */
  private int pageIndex = 1;
  private int pageSize = 10;

  @Override protected int getLayoutId() {
    return R.layout.activity_build_record;
  }

  @Override protected void initInjector() {
    getActivityComponent().inject(this);
  }

  @Override protected void initData() {
    super.initData();

    // The back icon in the title bar closes this activity.
    pageHelper.setTitle("我的建造记录")
        .setLeftIcon(R.mipmap.black_arrow)
        .setTitleColor(getResources().getColor(R.color.black))
        .setBackgroundColor(getResources().getColor(R.color.white))
        .setLeftClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            activity.finish();
          }
        });
    mRefresh.setOnRefreshListener(this);
    mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new BuildRecordListAdapter();
    mSwipeTarget.setAdapter(mAdapter);
    mAdapter.setOnLoadMoreListener(this, mSwipeTarget);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The ice house id is turned into a String because TreasureDetailActivity.start is called
        // with the id as text.
        TreasureDetailActivity.start(context,
            String.valueOf(mAdapter.getData().get(position).getIceHouseId()));
      }
    });
    // Posted so the refresh state is set after the view is attached; records are only ever
    // requested from onRefresh and onLoadMoreRequested.
    mRefresh.post(new Runnable() {
      @Override public void run() {
        mRefresh.setRefreshing(true);
      }
    });
  }

  @Override public void onRefresh() {
    // Load-more is off during a refresh, so a scroll to the end can't raise pageIndex and turn the
    // page 1 reply into an append.
    mAdapter.setEnableLoadMore(false);
    pageIndex = 1;
    presenter.loadRecords(pageIndex, pageSize);
  }

  @Override public void onLoadMoreRequested() {
    // The page goes up before the request; a failure takes it back.
    pageIndex++;
    presenter.loadRecords(pageIndex, pageSize);
  }

  @Override public void showRecords(List<BuildRecordBean.RecordListBean> recordListBeanList) {
    // Page 1 replaces the list and adds an empty-state view when the list comes back empty; later
    // pages are appended.
    if (pageIndex == 1) {
      mAdapter.setNewData(recordListBeanList);

      if (recordListBeanList.size() == 0) {
        LoadingLayout mEmpty = new LoadingLayout(context);
        mEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmpty.setEmptyText("您还没有建造记录哦").setStatus(LoadingLayout.EMPTY);
        mAdapter.setEmptyView(mEmpty);
      }
    } else {
      mAdapter.addData((Collection) recordListBeanList);
    }
  }

  @Override public void showError(String msg) {
    ToastUtils.show(msg);
    // Example: if page 2 fails, pageIndex returns to 1 and the footer shows the failure, so the
    // next load-more asks for page 2 again.
    if (pageIndex>1) {
      pageIndex--;
      mAdapter.loadMoreFail();
    }
  }

  @Override public void hideRefresh() {
    finishRefreshOrLoad(mRefresh);
  }

  @Override public void showPageState(int pages, int pageNum) {
    // The presenter passes (pages, pageNum): while later pages remain, load-more stays on; on the
    // last page it ends, with its end view hidden when there is only one page.
    if (pages > pageNum) {
      mAdapter.loadMoreComplete();
    } else {
      mAdapter.loadMoreEnd(pages == 1);
    }
  }
}
