/*
 * Checks the day and week rank pages of DiscoverFragment and the user's own rank bar. openDiscover
 * logs in a stored user, opens Discover and saves the DiscoverFragment found among MainActivity's
 * fragments in the discover field, which every helper reads. page picks a child fragment by index,
 * while ownRank and row reduce a bar or list row to "medal" or its rank text so that tests compare
 * plain strings. Tests change the data either through the backend plus a pull-to-refresh, or by
 * calling onMeChanged, onRankListLoaded and onError directly.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.R;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24 rank: DiscoverFragment's day/week pages (RankFragment) and the user's own bar. */
@RunWith(RobolectricTestRunner.class)
public class RankJobTest {
    private AppHost host;
    /**
     * Null until openDiscover runs. recreatedDiscoverStillUpdates replaces it with the fragment
     * restored after recreation.
     */
    private DiscoverFragment discover;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private Backend.User openDiscover(String phone) {
        host.storeUser(phone);
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 10));
        host.tap("发现");
        assertTrue(host.waitFor(() -> host.shows("每日排名前三可获得奖励"), 10));
        // If more than one DiscoverFragment is listed, the last one found is kept.
        for (Fragment f : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) discover = (DiscoverFragment) f;
        }
        return AppHost.backend().userByPhone(phone);
    }

    private RankFragment page(int position) {
        // Indexes the child fragment list directly: position 0 is used as the day page and 1 as
        // the week page.
        return (RankFragment) discover.getChildFragmentManager().getFragments().get(position);
    }

    /** The rank text of the own bar, or "medal" when the medal shows in its place. */
    private String ownRank() {
        // The medal counts only while tvRank is hidden, so a visible rank text is returned even
        // when the medal also shows.
        return discover.ivGold.getVisibility() == View.VISIBLE && discover.tvRank.getVisibility() != View.VISIBLE
                ? "medal" : discover.tvRank.getText().toString();
    }

    private String row(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        // Unlike ownRank, a row is read as "medal" from the medal's visibility alone.
        return row.findViewById(R.id.iv_gold).getVisibility() == View.VISIBLE ? "medal"
                : ((TextView) row.findViewById(R.id.tv_rank)).getText().toString();
    }

    @Test
    public void rankListAndOwnBar() {
        Backend.User user = openDiscover("13800000201");
        assertEquals("no catches yet: not in the rank", "—", ownRank());
        assertEquals(user.name, discover.tvName.getText().toString());
        assertEquals("0", discover.tvNumber.getText().toString());
        assertTrue(host.waitFor(() -> page(0).mRecyclerView.getChildCount() > 0, 5));
        assertEquals("medal", row(page(0).mRecyclerView, 0));

        // Nine prizes raise the user's catches. setRefreshing(true) starts a reload, and the bar
        // then shows 9 and a top-three medal.
        for (int i = 0; i < 9; i++) AppHost.backend().givePrize(user, 1);
        discover.mRefresh.setRefreshing(true);
        assertTrue(host.waitFor(() -> "9".contentEquals(discover.tvNumber.getText()), 10));
        assertEquals("medal", ownRank());

        host.tap("周榜");
        assertEquals(1, discover.mViewPager.getCurrentItem());
        // Switching to the week page puts the own bar back to "—", because that page loaded before
        // the nine catches.
        assertEquals("the week page was loaded before the catches: no own row", "—", ownRank());
        assertTrue(page(1).mRecyclerView.getChildCount() > 0);
    }

    /** Ranks 1 to 3 show the medal, others their number, none a dash; an empty or failed list shows its page. */
    @Test
    public void medalAndRankText() {
        openDiscover("13800000202");
        // Indexed by the rowno fed in: 0 gives "—", 1 to 3 give the medal, 4 gives "4", and index
        // 5 feeds 12 to give "12".
        String[] expected = {"—", "medal", "medal", "medal", "4", "12"};
        List<RankBean.FyListBean> rows = new ArrayList<>();
        for (int rank = 0; rank < expected.length; rank++) {
            RankBean.IsMeBean me = new RankBean.IsMeBean();
            me.setRowno(rank == 5 ? 12 : rank);
            discover.onMeChanged(me);
            assertEquals(expected[rank], ownRank());
            // Rank 0 gets no list row, so rows hold ranks 1, 2, 3, 4 and 12, and row i is checked
            // against expected[i + 1].
            if (rank > 0) {
                RankBean.FyListBean item = new RankBean.FyListBean();
                item.setRowno(me.getRowno());
                rows.add(item);
            }
        }
        RankFragment day = page(0);
        day.onRankListLoaded(rows);
        host.run(0.5);
        for (int i = 0; i < rows.size(); i++) assertEquals(expected[i + 1], row(day.mRecyclerView, i));

        // An empty list shows the no-data text, and onError then switches the same page to the
        // retry text.
        day.onRankListLoaded(new ArrayList<RankBean.FyListBean>());
        host.run(0.5);
        assertTrue(host.shows("暂无数据"));
        day.onError("");
        host.run(0.5);
        assertTrue(host.shows("加载失败，点击重试"));
    }

    /** Recreated on a rotation, the main screen keeps one discover page, and its restored rank pages still feed the own bar. */
    @Test
    public void recreatedDiscoverStillUpdates() {
        Backend.User user = openDiscover("13800000203");
        // Recreates the top activity of the host's stack, as a rotation would.
        host.stack.get(host.stack.size() - 1).recreate();
        host.run(1);
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) pages.add(f);
        }
        // Exactly one DiscoverFragment should survive recreation, with no extra copy added beside
        // the restored one.
        assertEquals(1, pages.size());
        discover = (DiscoverFragment) pages.get(0);
        for (int i = 0; i < 9; i++) AppHost.backend().givePrize(user, 1);
        discover.mRefresh.setRefreshing(true);
        assertTrue(host.waitFor(() -> "9".contentEquals(discover.tvNumber.getText()), 10));
    }
}
