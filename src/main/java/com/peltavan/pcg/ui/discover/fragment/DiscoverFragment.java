/*
 * Shows the discover screen: a horizontal list of synthesizable prizes, a pager with a day and a
 * week ranking page, and a bottom bar with the current user's own rank. Pull-to-refresh calls
 * onRefresh, which asks the presenter for prizes and asks the selected RankFragment for its
 * ranking. Results come back through the DiscoverView methods and through RankCallback, which the
 * pager adapter hands to each page. The tab strip and the pager each write selectedIndex and move
 * the other widget, so both stay on the same page.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.discover.activity.RewardSynthesisActivity;
import com.peltavan.pcg.ui.discover.adapter.SynthesisListAdapter;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.discover.contract.DiscoverContract;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenter;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The base class supplies the presenter as a SyntheticPrizePresenter. This fragment is also the
 * RankCallback for both ranking pages and the RefreshListener for mRefresh.
 */
public class DiscoverFragment extends BaseMvpFragment<SyntheticPrizePresenter> implements
        DiscoverContract.DiscoverView, RankFragment.RankCallback, RefreshListener {
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager mViewPager;
    @BindView(R.id.rv_synthesis)
    RecyclerView mRvSynthesis;
    @BindView(R.id.tv_reward_hint)
    TextView mTVRewardHint;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * RankPresenter injected into a field. Here it is used only to turn ranks 1 to 3 into a medal
     * drawable in onMeChanged.
     */
    @Inject
    RankPresenter rankIconProvider;
    /**
     * Ranking type strings. Index 0 maps to DAY_TYPE and every other index maps to WEEK_TYPE, both
     * when the pages are built and when onRefresh reloads one.
     */
    private final String DAY_TYPE = "day";
    private final String WEEK_TYPE = "week";
    /**
     * Index of the visible ranking page. Both the tab and page listeners write it and onRefresh
     * reads it; it starts at 0, the day page.
     */
    private int selectedIndex;

    private SynthesisListAdapter synthesisAdapter;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    /**
     * Its length sets how many RankFragments initRankFragments builds, and getPageTitle reads it
     * by pager position.
     */
    private String[] tabTitles = {"日榜", "周榜"};
    private ArrayList<RankFragment> rankFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectDiscoverFragment(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Must run before the pager adapter is set below. getCount returns rankFragments.size(),
        // so it would report zero pages otherwise.
        initRankFragments();
        pageHelper.setTitle("发现");
        mRvSynthesis.setFocusableInTouchMode(true);
        mRvSynthesis.setFocusable(true);
        mRvSynthesis.requestFocus();

        mRvSynthesis.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL, false));
        synthesisAdapter = new SynthesisListAdapter(context, this);
        mRvSynthesis.setAdapter(synthesisAdapter);
        mRefresh.setOnRefreshListener(this);
        // Uses the child fragment manager so the ranking pages sit under this fragment.
        // RankFragment relies on this when it casts getParentFragment() to DiscoverFragment.
        mViewPager.setAdapter(new DiscoverPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(tabTitles);
        // Posted so the refresh indicator is switched on after the view is laid out; hideLoading
        // switches it off again.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Opens RewardSynthesisActivity for a tapped prize. It passes the prize's combine id under
     * productId and the card background resource under backgroundRes. Taps that isFastClick
     * reports as too quick are dropped.
     */
    @Override
    public void onSynthesisItemClick(SyntheticPrizeBean item, int backgroundRes) {
        if (!DeviceUtils.isFastClick()) {//防止快速点击
            Bundle bundle = new Bundle();
            bundle.putString("productId", item.getCombineId());
            bundle.putInt("backgroundRes", backgroundRes);
            openActivityWithBundle(RewardSynthesisActivity.class, bundle);
        }
    }

    private void initRankFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            // Builds one page per tab title: position 0 gets DAY_TYPE, position 1 gets WEEK_TYPE,
            // and each page receives its own index.
            rankFragments.add(RankFragment.newInstance(i == 0 ? DAY_TYPE : WEEK_TYPE, i));
        }
    }

    @Override
    protected void initData() {
        // A tab tap moves the pager, and the page listener below moves the tab back for swipes.
        // Either input leaves selectedIndex and both widgets on the same page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedIndex = position;
                mViewPager.setCurrentItem(position);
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
                // resetHeight re-measures the wrap-content pager for the newly selected page,
                // whose view each RankFragment registers in its initViews.
                mViewPager.resetHeight(position);
                selectedIndex = position;
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads the prizes and only the visible ranking. With selectedIndex 1 this calls
        // rankFragments.get(1).loadData("week") and leaves the day page's data as it was.
        presenter.loadSyntheticPrizes();
        rankFragments.get(selectedIndex).loadData(selectedIndex == 0 ? DAY_TYPE : WEEK_TYPE);
    }

    @Override
    public void onRewardHintChanged(String hint) {
        mTVRewardHint.setText(hint);
    }

    /**
     * Fills the bottom bar from the user's own ranking row. When the visible page sent null, it
     * uses the session's user info instead.
     */
    @Override
    public void onMeChanged(RankBean.IsMeBean me) {
        if (me != null) {
            // Example: a rowno of 0 or below shows a dash. A rowno of 2 hides the text and shows
            // medalResource(2). A rowno of 7 shows the text 7.
            if (me.getRowno() <= 0) {
                tvRank.setVisibility(View.VISIBLE);
                ivGold.setVisibility(View.GONE);
                tvRank.setText("—");
            } else if (me.getRowno() <= 3) {
                // the top three get a medal icon instead of a number
                tvRank.setVisibility(View.GONE);
                ivGold.setVisibility(View.VISIBLE);
                ivGold.setImageResource(rankIconProvider.medalResource(me.getRowno()));
            } else {
                tvRank.setVisibility(View.VISIBLE);
                ivGold.setVisibility(View.GONE);
                tvRank.setText(String.valueOf(me.getRowno()));
            }
            // The avatar is cropped round by GlideRoundTransform with 90. The touxiang mipmap
            // shows while it loads and if it fails.
            Glide.with(context).load(me.getUserImg())
                    .placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang).transform(new GlideRoundTransform(context, 90)).into(ivPic);
            tvName.setText(me.getUserName());
            tvNumber.setText(String.valueOf(me.getCountNum()));
        } else {
            // No own row: shows the logged-in user's icon and name from SessionManager, a count of
            // 0 and a dash as rank.
            Glide.with(context).load(SessionManager.getInstance().getUserInfo().getIconurl())
                    .placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang).transform(new GlideRoundTransform(context, 90)).into(ivPic);
            tvRank.setVisibility(View.VISIBLE);
            ivGold.setVisibility(View.GONE);
            tvName.setText(SessionManager.getInstance().getUserInfo().getName());
            tvNumber.setText("0");
            tvRank.setText("—");
        }
    }

    @Override
    public void onSyntheticPrizesLoaded(List<SyntheticPrizeBean> list) {
        synthesisAdapter.setData(list);
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {
        // Stops the indicator only while it is running, so a call after the refresh has ended does
        // nothing.
        if (mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
    }

    /**
     * Serves the prebuilt RankFragments by position instead of creating new ones. This way
     * onRefresh and the callbacks reach the same instances the pager shows.
     */
    private class DiscoverPagerAdapter extends FragmentPagerAdapter {
        public DiscoverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return rankFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Attaches this fragment as the callback before the page goes to the pager, so the
            // page's results can reach the bottom bar.
            rankFragments.get(position).setCallback(DiscoverFragment.this);
            return rankFragments.get(position);
        }

        /**
         * A page the child fragment manager restored (the host was recreated) is not built by
         * getItem; it takes the place of the new one in rankFragments and gets the callback too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RankFragment fragment = (RankFragment) super.instantiateItem(container, position);
            fragment.setCallback(DiscoverFragment.this);
            rankFragments.set(position, fragment);
            return fragment;
        }
    }
}
