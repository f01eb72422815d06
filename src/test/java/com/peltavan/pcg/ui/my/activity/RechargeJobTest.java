/*
 * Checks the recharge screen against the shared Backend for one stored user. The tests cover a
 * paid Alipay recharge reaching an open game room, unpaid answers, WeChat results sent through its
 * pay-entry activity, and the order of checks before an order is made. The Alipay answer is unpaid
 * unless PayTask.answerNextPaidForTest is called first. Coins are credited only when the test
 * marks the backend's latest pay order paid. The last test swaps the base URL system property to
 * an unreachable port, so the tier list fails to load.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Objects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** J14 recharge: tiers and cards, pre-pay, the billing answers (Alipay stand-in, WeChat's pay result). */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
    private AppHost host;
    private Backend.User user;

    @Before
    public void setUp() {
        host = new AppHost();
        host.storeUser("13800000140");
        user = AppHost.backend().userByPhone("13800000140");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private RechargeActivity openRecharge() {
        // The ¥30 tier showing means the tier list has loaded.
        RechargeActivity recharge = host.launch(RechargeActivity.class, new Intent());
        assertTrue(host.waitFor(() -> host.shows("¥30"), 10));
        return recharge;
    }

    private boolean toasted(String text) {
        return host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    @Test
    public void paidAlipayRechargeReachesTheRoom() {
        host.launch(MainActivity.class, new Intent());
        assertTrue(host.waitFor(() -> host.shows("兔子抱枕"), 10));
        host.tap("兔子抱枕");
        assertTrue(host.waitFor(() -> host.current() instanceof CraneGameActivity, 10));
        CraneGameActivity room = (CraneGameActivity) host.current();
        int coins = user.gameCoin;
        // The room must show the backend's coin count before recharging, so the later change can
        // be pinned on the recharge.
        assertTrue(host.waitFor(() -> room.getGameCoin() == coins, 10));
        host.tapId("tv_right");
        assertTrue(host.waitFor(() -> host.current() instanceof RechargeActivity && host.shows("¥30"), 10));
        assertEquals(String.valueOf(coins), text("tv_account_balance"));

        String before = AppHost.backend().lastPayOrder();
        PayTask.answerNextPaidForTest();
        host.view("iv_alipay").performClick();
        // the provider's notice reaches the backend while the app waits for the pay answer
        for (long end = System.currentTimeMillis() + 10000; Objects.equals(before, AppHost.backend().lastPayOrder()) && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        AppHost.backend().markPaid(AppHost.backend().lastPayOrder());
        assertTrue(toasted("支付成功"));
        // The ¥30 tier credits 300 plus 30, so the balance shows coins + 330.
        assertTrue(host.waitFor(() -> text("tv_account_balance").equals(String.valueOf(coins + 330)), 10));
        assertEquals("the labelled tier (300 + 30) was preselected", coins + 330, user.gameCoin);
        assertTrue("RechargeEvent refreshed the room", host.waitFor(() -> room.getGameCoin() == coins + 330, 10));
    }

    @Test
    public void unpaidAnswersLeaveTheCoins() {
        int coins = user.gameCoin;
        openRecharge();
        host.tap("支付宝支付");
        assertTrue("the Alipay stand-in answers unpaid", toasted("支付失败"));
        assertEquals(coins, user.gameCoin);
        assertEquals(String.valueOf(coins), text("tv_account_balance"));

        String order = AppHost.backend().lastPayOrder();
        host.tap("微信支付");
        // No WeChat app is installed, so no new pay order may be made.
        assertTrue("no WeChat app here", toasted("您的手机暂不支持微信支付"));
        assertEquals(order, AppHost.backend().lastPayOrder());

        // WeChat's answer arrives through the pay-result activity; a cancel is no payment
        PayResp resp = new PayResp();
        // A cancelled answer must toast failure, and ERR_OK must toast success.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        answerFromWeChat(resp);
        assertTrue(toasted("支付失败"));
        resp.errCode = PayResp.ErrCode.ERR_OK;
        answerFromWeChat(resp);
        assertTrue(toasted("支付成功"));
    }

    private void answerFromWeChat(PayResp resp) {
        // Clears toasts so the same text from an earlier answer can't satisfy the next check.
        ShadowToast.reset();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        Context app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        // The answer goes to the app's own wxapi.WXPayEntryActivity, and host.step lets it run.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        host.step();
    }

    @Test
    public void cardConfirmAndAmountFirst() throws Exception {
        openRecharge();
        String before = AppHost.backend().lastPayOrder();
        // The ¥28 card shows a confirm dialog first. The check below shows that no pay order
        // exists until the user confirms.
        host.tap("¥28");
        host.tap("支付宝支付");
        assertTrue("a card asks first", host.texts().contains("购买周卡后，300币立即到账") && host.texts().contains("共7天"));
        assertEquals("nothing ordered yet", before, AppHost.backend().lastPayOrder());
        host.tap("果断购买");
        assertTrue(toasted("支付失败"));
        assertNotEquals(before, AppHost.backend().lastPayOrder());

        // the tiers could not load (the server can't be reached): nothing is chosen
        host.close();
        String baseUrl = System.getProperty("pcg.baseUrl");
        // Binding port 0 picks a free loopback port, and closing the socket frees it again. The
        // base URL then points where nothing listens.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("pcg.baseUrl", "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort() + "/");
        }
        try {
            host = new AppHost();
            host.launch(RechargeActivity.class, new Intent());
            assertTrue("the failed load toasts its (emptied) message", toasted(""));
        } finally {
            System.setProperty("pcg.baseUrl", baseUrl);
        }
        // With no tiers loaded, nothing is selected, so paying stops at the amount check.
        host.tap("支付宝支付");
        assertTrue(toasted("请选择充值金额!"));
    }
}
