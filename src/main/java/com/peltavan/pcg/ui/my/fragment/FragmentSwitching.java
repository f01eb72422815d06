/*
 * Supplies a tabbed pager base class with three tab titles, three MyPrizeFragment pages built with
 * arguments 1, 2 and 3, and the theme color used for the selected tab.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseViewPageFragment;

public class FragmentSwitching extends BaseViewPageFragment implements AppBarLayout.OnOffsetChangedListener {
    @Override
    protected String[] getTitles() {
        return new String[]{"寄存中", "已兑换", "已申请发货"};
    }

    @Override
    protected Fragment[] getFragments() {
        // Each page sits at the same index as its title in getTitles, so reordering one array
        // without the other mismatches tabs and pages.
        return new Fragment[]{MyPrizeFragment.newInstance(1), MyPrizeFragment.newInstance(2), MyPrizeFragment.newInstance(3)};
    }

    @Override
    protected int getSelectedColor() {
        return R.color.theme_color;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //AppBarLayout的一个监听器

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
