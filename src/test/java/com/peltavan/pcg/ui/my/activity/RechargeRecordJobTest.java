/*
 * Checks the recharge record list, opened from the recharge screen, against pay orders made in the
 * shared Backend. Twenty unpaid orders are followed by one paid order. The paid order heads the
 * list, and the first page holds 20 of the 21. Rows are read from their view holders for title,
 * amount, status and the pay-type icon resource. The list's second page first fails while the
 * backend is offline, then fails again with no active network, and loads after both are restored.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.R;
import com.peltavan.pcg.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 recharge records: the paged list from the recharge screen, status and amount text, the pay-type icon. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordJobTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowStatusAmountAndPayType() {
        host.storeUser("13800000150");
        Backend backend = AppHost.backend();
        Backend.User user = backend.userByPhone("13800000150");
        // The paid order is made last. The list below shows it at position 0 with the icon
        // R.mipmap.weixinchongzhi, and the unpaid ones with R.mipmap.zhifubaochongzhi.
        for (int i = 0; i < 20; i++) backend.prePay(user, 1, 2);
        backend.markPaid(backend.prePay(user, 2, 1));

        host.launch(RechargeActivity.class, new Intent());
        assertTrue(host.waitFor(() -> host.shows("充值记录"), 10));
        host.tap("充值记录");
        assertTrue(host.waitFor(() -> host.current() instanceof RechargeRecordActivity && host.shows("支付成功"), 10));
        RecyclerView list = (RecyclerView) host.view("swipe_target");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(20, adapter.getData().size());

        View paid = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("充值330游戏币", text(paid, R.id.tv_title));
        // A paid order's amount is shown negative with two decimals, and an unpaid one shows
        // dashes instead.
        assertEquals("-30.00元", text(paid, R.id.tv_money));
        assertEquals(R.mipmap.weixinchongzhi, shadowOf(((ImageView) paid.findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId());
        View unpaid = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("----", text(unpaid, R.id.tv_money));
        assertEquals("支付失败", text(unpaid, R.id.tv_status));
        assertEquals(R.mipmap.zhifubaochongzhi, shadowOf(((ImageView) unpaid.findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId());

        backend.setOffline(true);
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(host.waitFor(() -> host.shows("加载失败，点击重试"), 10));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be put back after the no-network case.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        host.tap("加载失败，点击重试");
        // With no active network the retry footer shows a different message from a failed request.
        assertTrue(host.waitFor(() -> host.shows("网络不可用，点击重试"), 10));
        shadowOf(cm).setActiveNetworkInfo(network);
        backend.setOffline(false);
        host.tap("网络不可用，点击重试");
        // Page two holds the remaining single order, so 20 becomes 21.
        assertTrue("the second page comes in", host.waitFor(() -> adapter.getData().size() == 21, 10));
        assertEquals("the list shows again", View.GONE, host.view("layout_loading").getVisibility());
    }
}
