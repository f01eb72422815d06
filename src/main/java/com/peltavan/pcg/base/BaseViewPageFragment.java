/*
 * Builds a row of tab labels from the subclass's titles and shows the subclass's fragments in a
 * ViewPager, keeping label colours and a sliding indicator in step with the current page.
 * initViews calls setupTabs, which reads the colour, size and divider settings once and creates
 * the labels. Any setter for those settings must therefore run before initViews to take effect.
 * Tapping a label moves the pager, and the page listener moves the indicator and recolours the
 * labels. setTabText works only after setup, because the label list is created there.
 */
package com.peltavan.pcg.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * 包裹ViewPager的Fragment
 */
public abstract class BaseViewPageFragment extends BaseFragment {
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.view_style)
    View mViewStyle;
    @BindView(R.id.fl_mTabStrip_item)
    FrameLayout mFlMTabStripItem;
    @BindView(R.id.ll_mTabStrip)
    LinearLayout mLlMTabStrip;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.ll_background)
    LinearLayout mLlBackground;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    //Tab字体颜色。可覆盖
    protected int normalColor = R.color.black_9;
    /**
     * Pages from getFragments; index i is meant to match titles[i], since tapping label i selects
     * page i.
     */
    private Fragment[] fragments;
    private String[] titles;
    /**
     * Colour resource id from getSelectedColor. It colours the first label, the indicator and each
     * newly selected label.
     */
    private int selectedColor;
    /**
     * Labels in title order, so a pager position indexes its label directly; divider views are
     * never added here.
     */
    private List<TextView> tabViews;

    /**
     * Read only inside setupTabs, like the fields below; later changes do not alter tabs that are
     * already built.
     */
    private boolean showDivider = false;
    private int backgroundColor = R.color.white;
    /**
     * Label text size in scaled pixels (sp).
     */
    private int tabTextSize = 15;
    private int lineColor = R.color.global_line;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_view_pager;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        setupTabs();
    }

    private void setupTabs() {

        // Starts the tab setup, which needs the three abstract methods to return their values now.
        // The tab count comes from titles, and the page count comes from fragments.
        mLlBackground.setBackgroundResource(backgroundColor);
        tabViews = new ArrayList<>();
        titles = getTitles();
        selectedColor = getSelectedColor();
        fragments = getFragments();
        for (int i = 0; i < titles.length; i++) {
            // A divider goes before every label except the first, so three titles give two
            // dividers.
            if (i > 0 && showDivider) {
                View divider = new View(context);
                // The divider is 1px wide and full height, inset 10dp at top and bottom. It always
                // uses R.color.global_line, not lineColor.
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(1, MATCH_PARENT);
                lllp.topMargin = DensityUtils.dp2px(context, 10);
                lllp.bottomMargin = DensityUtils.dp2px(context, 10);
                divider.setLayoutParams(lllp);
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.global_line));
                mLlTab.addView(divider);
            }
            TextView tab = new TextView(context);
            // Zero width with weight 1 gives every label an equal share of the row.
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            // The first label starts highlighted to match the pager's initial page 0.
            if (i == 0)
                tab.setTextColor(ContextCompat.getColor(context, selectedColor));
            else
                tab.setTextColor(ContextCompat.getColor(context, normalColor));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            // The listener captures this final copy, so each label selects its own index.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewpager.setCurrentItem(index);
                }
            });
            mLlTab.addView(tab);
            tabViews.add(tab);
        }
        mViewLine.setBackgroundColor(ContextCompat.getColor(context, lineColor));
        // The weight sum equals the tab count, so a strip child weighted 1 spans one tab's width.
        mLlMTabStrip.setWeightSum(titles.length);
        mViewStyle.setBackgroundColor(ContextCompat.getColor(context, selectedColor));
        // Keeps up to three pages alive on each side of the current one, so with four or fewer
        // pages none are destroyed while swiping.
        mViewpager.setOffscreenPageLimit(3);
        // The child fragment manager nests the pages inside this fragment.
        mViewpager.setAdapter(new TabPagerAdapter(fragments, getChildFragmentManager()));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Offset = position × width of that label + positionOffsetPixels / tab count,
                // using integer division. With 200px labels, position 1, 300px offset and 3 tabs,
                // that is 200 + 100 = 300px.
                mFlMTabStripItem.setTranslationX(position * tabViews.get(position).getWidth() + positionOffsetPixels / tabViews.size());
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every highlight first, so only the newly selected label keeps
                // selectedColor.
                resetTabColors();
                tabViews.get(position).setTextColor(ContextCompat.getColor(context, selectedColor));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //重新设置Tab颜色
    private void resetTabColors() {
        for (TextView tab : tabViews) {
            tab.setTextColor(ContextCompat.getColor(context, normalColor));
        }
    }

    /**
     * 配置AppBarLayout。
     * 如果不需要折叠效果，请使用默认配置。
     * 如果需要折叠效果等，请子类重新配置AppBarLayout的Layout_Params
     */
    public AppBarLayout configureAppBar() {
        // The cast requires mLlBackground to sit directly inside an AppBarLayout. The flags make
        // it scroll away with content but stop at its collapsed height.
        AppBarLayout.LayoutParams fll = (AppBarLayout.LayoutParams) mLlBackground.getLayoutParams();
        fll.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        mLlBackground.setLayoutParams(fll);
        return mAppbar;
    }

    protected void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    protected void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    protected void setNormalColor(int color) {
        this.normalColor = color;
    }

    protected void setTabTextSize(int size) {
        this.tabTextSize = size;
    }

    protected void setLineColor(int color) {
        this.lineColor = color;
    }

    /**
     * Only valid after setupTabs; position indexes the title order, and an out-of-range value
     * throws.
     */
    protected void setTabText(int position, String text) {
        tabViews.get(position).setText(text);
    }

    /**
     * One label is created per entry.
     */
    protected abstract String[] getTitles();

    /**
     * One page per entry, in the same order as getTitles.
     */
    protected abstract Fragment[] getFragments();

    /**
     * Must return a colour resource id, because it is passed to ContextCompat.getColor.
     */
    protected abstract int getSelectedColor();

    /**
     * Serves the subclass's fragment array by position; the page count is the array length.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments;

        public TabPagerAdapter(Fragment[] fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
