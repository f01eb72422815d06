/*
 * One tab page of the home screen: a two-column grid of rooms, filled either from a room list
 * passed in its arguments or by asking the presenter for the rooms of a label id. Tapping a paid
 * room opens the game screen directly; tapping a room with price 0 first asks the presenter for
 * practice details, and showRoomDetail then opens the game as an exercise room. It reads the
 * parent HomeFragment's pager and coin count, so it must be hosted as a child of HomeFragment.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.home.contract.RoomContract;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.adapter.HomeListAdapter;
import com.peltavan.pcg.ui.home.presenter.HomeRoomPresenter;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间页面
 */

public class HomeRoomFragment extends BaseMvpFragment<HomeRoomPresenter> implements RoomContract.RoomView {

    private static final String ARG_LABEL_ID = "labelId";
    private static final String ARG_POSITION = "position";
    private static final String ARG_ROOM_LIST = "roomList";

    @BindView(R.id.rv_crane_game)
    RecyclerView rvCraneGame;

    private HomeListAdapter adapter;

    /**
     * Set by the pager through setUserVisibleHint; reloadRooms only loads while this page is
     * visible.
     */
    private boolean visibleToUser;
    private int position;
    private String labelId;
    private List<HomeBean.RoomListBean> roomList;
    /**
     * Room number of the free room last tapped, set onto the detail data in showRoomDetail.
     */
    private String selectedRoomNo;

    public static HomeRoomFragment newInstanceByLabel(String labelId, int position) {

        HomeRoomFragment fragment = new HomeRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL_ID, labelId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeRoomFragment newInstanceByRooms(List<HomeBean.RoomListBean> roomList, int position) {
        HomeRoomFragment fragment = new HomeRoomFragment();
        Bundle args = new Bundle();
        // The list is stored as parcelables, so its beans must be Parcelable and the list itself
        // an ArrayList for this cast.
        args.putParcelableArrayList(ARG_ROOM_LIST, (ArrayList) roomList);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            labelId = getArguments().getString(ARG_LABEL_ID);
            position = getArguments().getInt(ARG_POSITION);
            // Only pages made by newInstanceByRooms carry a list; its presence decides in
            // loadRooms whether to fetch by label.
            if (getArguments().containsKey(ARG_ROOM_LIST)) {
                roomList = getArguments().getParcelableArrayList(ARG_ROOM_LIST);
            }
        }
    }

    @Override
    protected void initInjector() {

        getFragmentComponent().injectHomeRoomFragment(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_home_room;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        ((HomeFragment) getParentFragment()).mViewPager.setViewForPosition(rootView, position);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvCraneGame.setLayoutManager(layoutManager);
        rvCraneGame.setHasFixedSize(true);
        // Nested scrolling is off so the grid moves with the parent NestedScrollView rather than
        // scrolling itself.
        rvCraneGame.setNestedScrollingEnabled(false);
        adapter = new HomeListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated fast taps are ignored.
                if (!DeviceUtils.isFastClick()) {
                    // A room with price 0 is entered as a practice room: its practice details are
                    // loaded first, and showRoomDetail then opens the game.
                    if (HomeRoomFragment.this.adapter.getData().get(position).getRoomPrice() == 0) {// 免费房间按练习房进入
                        DeviceUtils.showLoading(activity, "");
                        selectedRoomNo = HomeRoomFragment.this.adapter.getData().get(position).getRoomNo();
                        presenter.enterPracticeRoom(selectedRoomNo);
                    } else {
                        openGame(HomeRoomFragment.this.adapter.getData().get(position), false);
                    }
                }
            }
        });
        rvCraneGame.setAdapter(adapter);
        loadRooms();
    }

    private void openGame(HomeBean.RoomListBean roomListBean, boolean isExerciseRoom) {
        DeviceUtils.showLoading(activity, "加载中");
        Bundle roomData = new Bundle();
        roomData.putParcelable("roomData", roomListBean);
        roomData.putBoolean("isExerciseRoom", isExerciseRoom);
        // The coin count is read from the parent at tap time.
        roomData.putInt("gameCoin", ((HomeFragment) getParentFragment()).coinCount);
        BuriedPointManager.getInstance().recordClickAt("e_roomSelect_room", roomListBean.getRoomId());
        openActivityWithBundle(CraneGameActivity.class, roomData);
    }

    private void loadRooms() {
        // A page created by label fetches from the presenter; a page created with rooms shows them
        // directly.
        if (null == roomList) {
            presenter.loadRoomList(labelId);
        } else {
            updateRooms(roomList);
        }
    }

    public void updateRooms(List<HomeBean.RoomListBean> rooms) {
        // Only pages created with a room list accept updates; label pages ignore them and keep the
        // presenter's results.
        if (null != roomList) {
            roomList = rooms;
            showRoomList(rooms);
        }
    }

    @Override
    public void showRoomList(List<HomeBean.RoomListBean> items) {
        adapter.setNewData(items);
        // An empty result gets a 250 dp empty-state view in place of the list.
        if (items.size()==0) {
            LoadingLayout emptyView = new LoadingLayout(context);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 250.0F)));
            emptyView.setEmptyText("您好像到了一个没有娃娃的荒原").setStatus(LoadingLayout.EMPTY);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showRoomDetail(HomeBean.RoomListBean data) {
        // The tapped room's number is set on the detail before it opens as an exercise room.
        data.setRoomNo(selectedRoomNo);
        openGame(data, true);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadFinished() {
        // Hides the loading indicator that was shown on tap.
        DeviceUtils.dismissLoading();
    }

    public void reloadRooms() {
        // Only label pages reload, and only once injected and visible; the first tab is refreshed
        // by HomeFragment through updateRooms instead.
        if (null != presenter && visibleToUser && labelId != null) {
            presenter.loadRoomList(labelId);
        }
    }
}
