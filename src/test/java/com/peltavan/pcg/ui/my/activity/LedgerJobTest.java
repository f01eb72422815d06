/*
 * Checks the coin, ice and fragment ledger screens against records added to the shared Backend for
 * one stored user. balanceOf opens a screen, waits for its first rows and reads the balance, and
 * adapter() reads whatever list the current screen shows. The tests cover paging in 20s with a
 * retry after a failed load-more. signFollowsRecordType binds single records straight into the
 * three adapters, without a screen, to check the sign rule.
 */
package com.peltavan.pcg.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.R;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.my.adapter.MyAccountListAdapter;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapter;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapter;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17 the coin, ice and fragment ledgers: the balance, paged records with load-more, the sign per record type. */
@RunWith(RobolectricTestRunner.class)
public class LedgerJobTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String balanceOf(Class<? extends Activity> screen) {
        host.launch(screen, new Intent());
        // The wait's result is not asserted, so an empty ledger still returns its balance after 10
        // seconds.
        host.waitFor(() -> adapter().getData().size() > 0, 10);
        return ((TextView) host.view("tv_account_balance")).getText().toString();
    }

    private BaseQuickAdapter<?, ?> adapter() {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) host.view("swipe_target")).getAdapter();
    }

    @Test
    public void ledgersShowBalanceAndLoadMore() {
        host.storeUser("13800000170");
        Backend.User user = AppHost.backend().userByPhone("13800000170");
        // 25 coin records of type 1 and amount 20. The first page shows 20 of them, the newest is
        // 抓娃娃 25, and type 1 shows as -20.
        for (int i = 1; i <= 25; i++) AppHost.backend().addRecord(user, "coin", 1, 20, "抓娃娃 " + i);
        AppHost.backend().addRecord(user, "ice", 7, 5, "捐赠冰屋");
        AppHost.backend().addRecord(user, "piece", 6, 2, "未抓中掉落碎片");
        // Ice and fragment balances are set on the user directly. The coin balance is compared
        // with the user's gameCoin as it stands.
        user.iceNum = 3;
        user.pieceNum = 2;

        assertEquals(String.valueOf(user.gameCoin), balanceOf(MyGameCoinActivity.class));
        assertEquals(20, adapter().getData().size());
        assertTrue(host.shows("抓娃娃 25") && host.shows("-20"));
        RecyclerView list = (RecyclerView) host.view("swipe_target");
        // Scrolling to the last row starts load-more, and 20 plus the remaining 5 gives 25.
        list.scrollToPosition(adapter().getItemCount() - 1);
        assertTrue("the second page comes in", host.waitFor(() -> adapter().getData().size() == 25, 10));

        assertEquals("3", balanceOf(MyIceActivity.class));
        assertTrue(host.shows("捐赠冰屋") && host.shows("-5"));
        assertEquals("2", balanceOf(MyFragmentActivity.class));
        assertTrue(host.shows("未抓中掉落碎片") && host.shows("+2"));
    }

    @Test
    public void aFailedPageIsAskedAgain() {
        host.storeUser("13800000171");
        Backend.User user = AppHost.backend().userByPhone("13800000171");
        for (String kind : new String[]{"coin", "ice", "piece"}) {
            // Each kind gets 25 records, so each screen has a 5-row second page to fail and retry.
            for (int i = 1; i <= 25; i++) AppHost.backend().addRecord(user, kind, 2, 1, kind + i);
        }
        for (Class<? extends Activity> screen : Arrays.asList(MyGameCoinActivity.class, MyIceActivity.class, MyFragmentActivity.class)) {
            balanceOf(screen);
            // Offline only after the first page is in, so it is the load-more that fails.
            AppHost.backend().setOffline(true);
            ((RecyclerView) host.view("swipe_target")).scrollToPosition(adapter().getItemCount() - 1);
            assertTrue(host.waitFor(() -> host.shows("加载失败，点击重试"), 10));
            AppHost.backend().setOffline(false);
            host.tap("加载失败，点击重试");
            assertTrue(screen.getSimpleName(), host.waitFor(() -> adapter().getData().size() == 25, 10));
        }
    }

    @Test
    public void signFollowsRecordType() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // All three adapters share one rule: types 1, 7, 17 and 19 get "-", and every other type
        // from 1 to 19 gets "+". For example, type 7 with amount 8 shows -8 and type 6 shows +8.
        // An amount of 0 shows just 0.
        for (BaseQuickAdapter adapter : new BaseQuickAdapter[]{new MyAccountListAdapter(), new MyIceListAdapter(), new MyFragmentListAdapter()}) {
            for (int type = 1; type <= 19; type++) {
                String sign = type == 1 || type == 7 || type == 17 || type == 19 ? "-" : "+";
                assertEquals("type " + type, sign + "8", row(adapter, parent, type, 8));
            }
            assertEquals("0", row(adapter, parent, 1, 0));
        }
    }

    @SuppressWarnings("unchecked")
    private static String row(BaseQuickAdapter adapter, FrameLayout parent, int type, int amount) {
        GameCoinBean.RecordListBean record = new GameCoinBean.RecordListBean();
        record.setType(type);
        record.setCoinAmount(amount);
        adapter.setNewData(Collections.singletonList(record));
        BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return ((TextView) holder.getView(R.id.tv_sum)).getText().toString();
    }
}
