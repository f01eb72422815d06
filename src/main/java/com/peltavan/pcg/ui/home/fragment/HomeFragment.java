/*
 * Home screen fragment. The presenter pushes banners, tab labels with the first tab's rooms, the
 * coin count and reward alerts through the HomeView callbacks, and this fragment renders them into
 * a looping banner, a tab strip with one HomeRoomFragment page per label, and a title bar.
 * Pull-to-refresh and every resume reload page data, home data and the current tab's rooms. A
 * NestedScrollView listener records the scroll offset per tab and shows a copy of the tab strip
 * once the real one reaches the top; scrollToCurrentTab uses those offsets on page change. Reward
 * dialogs are queued and shown one at a time, each one's callback showing the next.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.contract.HomeContract;
import com.peltavan.pcg.ui.home.dialog.ChampionRewardDialog;
import com.peltavan.pcg.ui.home.dialog.DialogCreator;
import com.peltavan.pcg.ui.home.dialog.GiveRewardDialog;
import com.peltavan.pcg.ui.home.dialog.IceRewardDialog;
import com.peltavan.pcg.ui.home.dialog.LoginRewardDialog;
import com.peltavan.pcg.ui.home.presenter.HomePresenter;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.ScaleTransformer;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.banner.LoopViewPagerAdapter;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView, RefreshListener {
    @BindView(R.id.vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.copy_tab_layout)
    SlidingTabLayout copyTabLayout;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager mViewPager;

    /**
     * Tab titles, filled once in setupTabs; same length as scrollPositions.
     */
    private String[] tabTitles;
    private ArrayList<Fragment> roomFragments = new ArrayList<>();
    private LoopViewPagerAdapter bannerAdapter;
    /**
     * Last scroll offset seen while each tab was current, indexed by tab position; null until the
     * tabs are built, which is why the scroll listener checks it.
     */
    private int[] scrollPositions;
    /**
     * Index of the selected tab, written by both the tab strip listener and the pager listener.
     */
    private int currentTab;
    private int scrollY;
    /**
     * Scroll offset at which the copy tab strip last became visible, i.e. where the real strip
     * reached the top; stays 0 until that first happens.
     */
    private int stickyScrollY;
    /**
     * Tracks whether copyTabLayout is shown so visibility changes only on transitions.
     */
    private boolean copyTabVisible;
    /**
     * Status bar height in pixels, added to the copy strip's bottom when testing whether the real
     * strip has reached the top.
     */
    private int stickyMargin;
    /**
     * Set on the first showLabelsAndRooms so tabs and pages are built only once.
     */
    private boolean labelsLoaded;
    private List<HomeBean.BannersBean> banners;
    private List<HomeBean.RoomListBean> roomList;
    /**
     * Dialog builders waiting to be shown; showNextDialog shows and removes the head, and each
     * dialog's callback shows the next one.
     */
    final List<DialogCreator> dialogQueue = new ArrayList<>();
    /**
     * Latest game coin count; HomeRoomFragment reads it when it opens a game.
     */
    protected int coinCount;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInjector() {

        getFragmentComponent().injectHomeFragment(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // The title bar is set up here with coinCount, which stays 0 until showGameCoin updates
        // it.
        initActions();
        mVpBanner.setFocusableInTouchMode(true);
        mVpBanner.setFocusable(true);
        mVpBanner.requestFocus();
        // 10 dp gap between banner pages, converted to pixels for this device.
        mVpBanner.setPageMargin(DensityUtils.dp2px(context, 10.0F));
        mVpBanner.setPageTransformer(true, new ScaleTransformer());
        // The adapter is created once; showBanners only swaps its image URLs.
        bannerAdapter = new LoopViewPagerAdapter(mVpBanner, mLlIndicator);
    }

    private void initActions() {
        stickyMargin = DeviceUtils.getStatusBarHeight(context);
        // The sub-right text opens the game record screen; the right button shows the coin count
        // and opens recharge.
        pageHelper.setSubRightText("申诉").setSubRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointManager.getInstance().recordClick("e_room_appeal");
                openActivity(MyGameRecordActivity.class);//申诉记录
            }
        }).setTitleIcon(R.mipmap.home_logo).setRightText(coinCount + "").setRightIcons(R.mipmap.home_title_icon, R.mipmap.home_recharge).setRightBackground(R.drawable.selector_home_recharge).setRightPaddings(DensityUtils.dp2px(context, 5.0F), 0, DensityUtils.dp2px(context, 5.0F), 0).setRightSize(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 24.0F)).setRightDrawablePadding(DensityUtils.dp2px(context, 6.0F)).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointManager.getInstance().recordClick("e_roomSelect_toRecharge");
                openActivity(RechargeActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // The scroll listener is attached before any tabs exist, so it must cope with
        // scrollPositions still being null.
        setupScrollListener();
        mRefresh.setOnRefreshListener(this);
        // Tab selection here only records the index; the pager listener below handles the page
        // change itself.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The wrap-content pager is resized to the selected page before the saved scroll
                // position is restored.
                mViewPager.resetHeight(position);
                currentTab = position;
                scrollToCurrentTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 切换标签后恢复该标签的滚动位置，标签栏已吸顶时至少保持在吸顶位置
     */
    public void scrollToCurrentTab() {
        // If the strip is stuck (scrollY at or past a positive stickyScrollY), the tab's saved
        // offset is used when deeper than stickyScrollY, else stickyScrollY, so the strip stays
        // pinned; otherwise scrollY is kept. Example: stickyScrollY 600, scrollY 900, saved 300
        // gives 600, saved 1200 gives 1200; scrollY 400 gives 400.
        final int target;
        if (scrollY >= stickyScrollY && stickyScrollY > 0) {
            if (scrollPositions[currentTab] > stickyScrollY) {
                target = scrollPositions[currentTab];
            } else {
                target = stickyScrollY;
            }
        } else {
            target = scrollY;
        }
        // Posting defers the scroll until after pending layout, such as the height change from
        // resetHeight.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, target);
            }
        });
    }

    private void setupScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The offset is stored under the current tab so switching back can restore it.
                if (null != scrollPositions) {
                    scrollPositions[currentTab] = scrollY;
                }
                // Screen Y of the real tab strip, compared with the copy strip's bottom plus the
                // status bar height.
                int[] location = new int[2];
                tabLayout.getLocationOnScreen(location);
                int tabTop = location[1];
                HomeFragment.this.scrollY = scrollY;
                // 标签栏滚到顶部时显示吸顶的副本标签栏
                if (tabTop <= copyTabLayout.getBottom() + stickyMargin) {
                    // stickyScrollY is captured only on the transition to visible, so it holds the
                    // offset where sticking began.
                    if (!copyTabVisible) {
                        copyTabVisible = true;
                        stickyScrollY = scrollY;
                        copyTabLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the strip scrolls back down the copy is hidden as INVISIBLE, which
                    // keeps its space in the layout.
                    if (copyTabVisible) {
                        copyTabVisible = false;
                        copyTabLayout.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
    }

    /**
     * The click listener looks up the banners field by position, so banners must stay in the same
     * order as the URL list; entries with an empty url do nothing on click.
     */
    private void setBannerImages(List<String> images) {
        bannerAdapter.setImageUrls(images);
        bannerAdapter.setItemOnclickListener(new LoopViewPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!TextUtils.isEmpty(banners.get(position).getUrl())) {
                    BuriedPointManager.getInstance().recordClickAt("e_ roomSelect_swiperPic", banners.get(position).getUrl());
                    WebViewActivity.openUrl(context, banners.get(position).getUrl());
                }
            }
        });
    }

    @Override
    public void showBanners(List<HomeBean.BannersBean> bannersBeans) {
        // Kept so banner clicks can read each entry's URL.
        banners = bannersBeans;
        List<String> items = new ArrayList<>();
        // Only image URLs go to the adapter, in the same order as banners.
        for (int i = 0; i < bannersBeans.size(); i++) {
            items.add(bannersBeans.get(i).getImg());
        }
        setBannerImages(items);
    }

    @Override
    public void showLabelsAndRooms(List<HomeBean.LabelListBean> labels, List<HomeBean.RoomListBean> rooms) {
        // Stored before setupTabs, which hands this list to the first tab's page.
        roomList = rooms;
        // Tabs and pages are built only on the first load; later loads refresh the rooms of the
        // first tab only, whose rooms come with the page data, so a changed label list is not applied.
        if (!labelsLoaded) {
            labelsLoaded = true;
            setupTabs(labels);
        } else {
            ((HomeRoomFragment) roomFragments.get(0)).updateRooms(rooms);
        }
    }

    /**
     * Builds one title and one page per label: the first page gets the rooms already received, the
     * others load by label id. scrollPositions gets one zeroed slot per label.
     */
    private void setupTabs(List<HomeBean.LabelListBean> items) {
        tabTitles = new String[items.size()];
        scrollPositions = new int[items.size()];

        for (int i = 0; i < items.size(); i++) {
            tabTitles[i] = items.get(i).getLabelName();
            if (i == 0) {
                roomFragments.add(HomeRoomFragment.newInstanceByRooms(roomList, i));
            } else {
                roomFragments.add(HomeRoomFragment.newInstanceByLabel(items.get(i).getId(), i));
            }
        }
        mViewPager.setAdapter(new RoomPagerAdapter(getChildFragmentManager()));
        // Both the real and the copy strip are bound to the same pager, so they show the same
        // selection.
        tabLayout.setViewPager(mViewPager, tabTitles);
        copyTabLayout.setViewPager(mViewPager, tabTitles);
    }

    @Override
    public void showGameCoin(int count) {
        // Stored for the title bar and for HomeRoomFragment, which passes it to the game screen.
        coinCount = count;
        pageHelper.setRightText(count + "");
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onRefreshComplete() {
        finishRefreshOrLoad(mRefresh);
    }

    @Override
    public void showAlert(HomeBean.AlertBean data) {
        // Only a first-login alert builds a dialog; it is queued but not shown here, so it appears
        // when showNextDialog next runs, and confirming it shows the following one.
        if (data.getIsFirst() == 1) {
            // 登录奖励弹窗
            DialogCreator dialogBuilder = new LoginRewardDialog.LoginRewardDialogBuilder()
                    .setDayCoins(data.getDayCoins())
                    .setWeekLoginDays(data.getWeekLoginDays())
                    .setLoginDay(data.getLoginDays());
            dialogQueue.add(dialogBuilder);
            ((LoginRewardDialog.LoginRewardDialogBuilder) dialogBuilder).setListener(new LoginRewardDialog.LoginRewardListener() {
                @Override
                public void onConfirm(LoginRewardDialog dialog) {
                    showNextDialog(dialogQueue);
                }
            });
        }
    }

    @Override
    public void showNewAlerts(List<HomeBean.NewAlertBean> alerts) {

        if (alerts != null) {
            DialogCreator dialog = null;
            // Types 1 and 2 build a give-reward dialog, 3 and 4 a champion dialog, and 5 an ice
            // reward dialog.
            for (final HomeBean.NewAlertBean bean : alerts) {
                if (bean.getType().equals("1") || bean.getType().equals("2")) {
                    //派币
                    dialog = new GiveRewardDialog.GiveRewardBuilder();
                    ((GiveRewardDialog.GiveRewardBuilder) dialog)
                            .setTitle(bean.getTitle())
                            .setContent(bean.getBody())
                            .setType(bean.getType())
                            .setBottom2Text(bean.getBottom2())
                            .setBottomText(bean.getBottom());
                    ((GiveRewardDialog.GiveRewardBuilder) dialog).setCallback(new GiveRewardDialog.GiveRewardCallback() {
                        @Override
                        public void onReceive(GiveRewardDialog dialog) {
                            showNextDialog(dialogQueue);
                        }
                    });
                } else if (bean.getType().equals("3") || bean.getType().equals("4")) {
                    //冠军、得奖
                    dialog = new ChampionRewardDialog.Builder();
                    ((ChampionRewardDialog.Builder) dialog)
                            .setTitle(bean.getTitle())
                            .setBody(bean.getBody())
                            .setType(bean.getType())
                            .setBottom2(bean.getBottom2())
                            .setBottom3(bean.getBottom3())
                            .setBottom(bean.getBottom());
                    ((ChampionRewardDialog.Builder) dialog).setOnDismissListener(new ChampionRewardDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(ChampionRewardDialog dialog, boolean again) {
                            // The champion dialog advances the queue only when dismissed with
                            // again false.
                            if (!again) {
                                showNextDialog(dialogQueue);
                            }
                        }
                    });
                } else if (bean.getType().equals("5")) {
                    //冰神奖励
                    dialog = new IceRewardDialog.IceRewardBuilder();
                    ((IceRewardDialog.IceRewardBuilder) dialog)
                            .setTitle(bean.getTitle())
                            .setContent(bean.getBody())
                            .setType(bean.getType())
                            .setBottom2Text(bean.getBottom2())
                            .setBottom3Text(bean.getBottom3());
                    ((IceRewardDialog.IceRewardBuilder) dialog).setCallback(new IceRewardDialog.IceRewardCallback() {
                        @Override
                        public void onReceive(IceRewardDialog dialog) {
                            showNextDialog(dialogQueue);
                        }
                    });
                } else {
                    // An unknown type has no dialog and is skipped.
                    continue;
                }
                // Builders are appended in alert order, after any already queued.
                dialogQueue.add(dialog);
            }
            // Shows the head of the queue; the rest follow through the callbacks. Example: alerts
            // of types 1, 9, 5 queue two dialogs, and the give-reward one shows first.
            showNextDialog(dialogQueue);
        }
    }

    /**
     * 展示弹窗
     */
    private void showNextDialog(List<DialogCreator> dialogQueue) {
        // An empty queue ends the chain.
        if (dialogQueue.size() == 0) {
            return;
        }
        // The head is built and shown, then removed, so each builder is shown once.
        dialogQueue.get(0).createDialog().show(getChildFragmentManager(), GiveRewardDialog.class.getSimpleName());
        dialogQueue.remove(0);
    }

    @Override
    public void onRefresh() {
        // Page data and home data are requested separately, each only once the presenter has been
        // injected.
        if (null != presenter) {
            presenter.loadPageData(1,1);
        }
        if (null != presenter) {
            presenter.loadHomeData();
        }
        // Guards the time before the tabs are built, when roomFragments is empty.
        if (roomFragments.size() > currentTab) {
            ((HomeRoomFragment) roomFragments.get(currentTab)).reloadRooms();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Banner auto-play stops while the fragment is stopped and restarts in onResume.
        if (null != bannerAdapter) {
            bannerAdapter.setAutoPlay(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads data unless a pull-to-refresh is already running, which avoids a
        // duplicate request.
        if (!mRefresh.isRefreshing()) {
            onRefresh();
        }
        if (null != bannerAdapter) {
            bannerAdapter.setAutoPlay(true);
        }
    }

    /**
     * Serves the prebuilt pages in roomFragments, titled from tabTitles.
     */
    private class RoomPagerAdapter extends FragmentPagerAdapter {

        public RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return roomFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return roomFragments.get(position);
        }

        /**
         * Left empty so the base FragmentPagerAdapter does not detach page fragments that leave
         * the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


}
