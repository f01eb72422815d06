/*
 * Shows a prize's detail as two swipeable tabs inside CraneGameActivity: a picture introduction
 * and a list of recent catches. The room id and product id travel in the arguments bundle and are
 * read back in onCreate. initViews builds both pages and hands them, with their titles, to the tab
 * layout bound to the pager. On each page change the pager's height is reset. Back presses are
 * first offered to the activity's scroll state. loadRecords lets the activity refresh the records
 * page after a catch.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class CraneGameDetailFragment extends BaseFragment {


    private String roomId;
    private int productId;
    private CraneGameActivity craneGameActivity;

    /**
     * Title order must match the order initFragments adds pages: intro at index 0, records at
     * index 1, the same indices the child pages pass to setViewForPosition.
     */
    private String[] tabTitles = {"奖品简介", "最近抓中记录"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CraneGameRecordFragment recordFragment;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager viewPager;


    /**
     * Arguments go into a Bundle rather than fields, so the system can restore them when it
     * re-creates the fragment; onCreate reads them back.
     */
    public static CraneGameDetailFragment newInstance(String roomId, int productId) {
        CraneGameDetailFragment fragment = new CraneGameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is CraneGameActivity and throws ClassCastException otherwise;
        // onBackPressed and initFragments both depend on this reference.
        craneGameActivity = (CraneGameActivity) getActivity();
        // Without arguments, roomId stays null and productId stays 0, and both are passed on
        // unchanged to the child pages.
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            productId = getArguments().getInt("productId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game_detail;
    }

    @Override
    public boolean onBackPressed() {
        // While the activity reports it is not scrolled to the top, back resets its load-more
        // state and returns true so the press is consumed; only at the top does the default
        // handling run.
        if (!craneGameActivity.isAtTop()) {
            craneGameActivity.resetLoadMore();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private void initFragments() {
        CraneGameIntroFragment introFragment = CraneGameIntroFragment.newInstance(productId);
        introFragment.setViewPager(viewPager);
        fragments.add(introFragment);
        // After a recreation the pager reuses the records page the system restored (by its tag), so
        // that is the one a catch reloads.
        Fragment restored = craneGameActivity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        // If nothing was restored, a new records page is built from roomId; either way
        // recordFragment is the instance loadRecords will reach.
        recordFragment = restored != null ? (CraneGameRecordFragment) restored : CraneGameRecordFragment.newInstance(roomId);
        recordFragment.setViewPager(viewPager);
        fragments.add(recordFragment);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // initFragments reads viewPager, so it runs after super.initViews, and it must fill the
        // list before the tab layout receives it.
        initFragments();
        tabLayout.setViewPager(viewPager, tabTitles, craneGameActivity, fragments);

    }

    @Override
    protected void initData() {
        super.initData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passing the selected index lets the wrap-content pager size itself to the view
                // registered for that index, so a short intro page does not keep the records
                // page's height.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * recordFragment is only set once initViews has run; calling this earlier throws
     * NullPointerException.
     */
    public void loadRecords() {
        recordFragment.loadRecords();
    }

}
