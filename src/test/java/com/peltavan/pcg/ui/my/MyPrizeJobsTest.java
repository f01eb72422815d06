/*
 * Drives the prize screens under Robolectric through an AppHost that launches activities, taps
 * visible text and polls with waitFor. The shared Backend holds the user's orders, address and
 * coins, so each test can check both the screen and the stored state. setUp picks a phone number
 * no backend user has yet, so prizes given in other tests don't show here. Helpers give prizes,
 * open the prize list or one of the two screens its buttons lead to, and fill the address.
 * pageTwoAfterAFailure drives one failed load-more and its retry, and is shared by the list tests.
 */
package com.peltavan.pcg.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.EditAddressActivity;
import com.peltavan.pcg.ui.my.activity.LogisticsInfoActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.fragment.FragmentSwitching;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18 my prizes, J19 exchange, J20 ship, J21 edit address, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPrizeJobsTest {
    private AppHost host;
    private Backend backend;
    private Backend.User user;

    @Before
    public void setUp() {
        host = new AppHost();
        backend = AppHost.backend();
        String phone;
        int n = 0;
        // Counts up from 13800000001 until userByPhone finds no user. The backend is reached
        // through a static call, so a fixed number could land on a user an earlier test already
        // gave prizes to.
        do phone = "1380000" + String.format("%04d", ++n); while (backend.userByPhone(phone) != null);
        host.storeUser(phone);
        user = backend.userByPhone(phone);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Returns the backend order so asserts can later read its status and pendingShip fields
     * directly.
     */
    private Backend.Order prize(int productId) {
        return backend.givePrize(user, productId);
    }

    /** Opens my prizes, then the screen its button opens, once the row showing the name is there. */
    private void open(Class<?> screen, String row) {
        host.launch(MyPrizeActivity.class, new Intent());
        assertTrue(host.waitFor(() -> host.shows(row), 5));
        // The prize list needs no tap. CashPrizesActivity maps to the exchange button, and any
        // other class maps to the ship button.
        if (screen != MyPrizeActivity.class) {
            host.tap(screen == CashPrizesActivity.class ? "兑换" : "申请寄送");
            // Waiting on both the class and the row keeps the check from passing while the old
            // screen is still current or the new list is still empty.
            assertTrue(host.waitFor(() -> screen.isInstance(host.current()) && host.shows(row), 5));
        }
    }

    /**
     * Polls for up to 5 seconds until the latest toast has this exact text. An earlier toast with
     * other text only delays the result.
     */
    private boolean toasted(String text) {
        return host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /**
     * Only keys already in the map are filled, each as "x" plus its key, and then the province is
     * set. For example, province 上海市 with city, district and address gives the shown line
     * 上海市xcityxdistrictxaddress.
     */
    private void address(String province) {
        for (String k : user.address.keySet()) user.address.put(k, "x" + k);
        user.address.put("province", province);
    }

    @Test
    public void myPrizesLoadPageByPageAndShowTheDetailWithItsVideo() {
        // 24 bears plus one penguin make 25 prizes, which is one full page of 20 and a second page
        // of 5.
        for (int i = 0; i < 24; i++) prize(1);
        Backend.Order newest = prize(3);
        // Set after the order is made. The detail screen must pass this exact value on as the
        // videoUrl extra.
        newest.videoUrl = "http://video.example/catch.mp4";
        open(MyPrizeActivity.class, "企鹅挂件");
        RecyclerView list = pageTwoAfterAFailure();
        // The penguin row, given last, is the one the first load showed, so the list is scrolled
        // back to it after paging.
        list.scrollToPosition(0);
        assertTrue(host.waitFor(() -> host.shows("企鹅挂件"), 5));

        host.tap("企鹅挂件");
        assertTrue(host.waitFor(() -> host.shows("可兑换90游戏币或9冰砖"), 5));
        assertTrue(host.current() instanceof MyPrizeDetailsActivity);
        host.tap("查看视频");
        // Gives the video activity time to start before the current screen is checked.
        host.run(0.5);
        assertTrue(host.current() instanceof PlayVideoActivity);
        assertEquals(newest.videoUrl, host.current().getIntent().getStringExtra("videoUrl"));
    }

    /** Page 2 of 25 prizes fails once, and the footer's retry asks for it again. */
    private RecyclerView pageTwoAfterAFailure() {
        // A page is 20 rows, and the adapter count includes one footer row. So 25 prizes give 21
        // items after page one and 26 after page two's 5 rows arrive.
        RecyclerView list = (RecyclerView) host.view("swipe_target");
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 21, 5));
        // Going offline before scrolling makes the load-more request fail and the footer switch to
        // its retry text.
        backend.setOffline(true);
        list.scrollToPosition(20);
        assertTrue(host.waitFor(() -> host.shows("加载失败，点击重试"), 5));
        // Back online before the tap, so the retried request for page 2 succeeds.
        backend.setOffline(false);
        host.tap("加载失败，点击重试");
        assertTrue("the failed page 2 is asked again", host.waitFor(() -> list.getAdapter().getItemCount() == 26, 5));
        return list;
    }

    @Test
    public void exchangeAndShippingListsAskAFailedPageAgain() {
        for (int i = 0; i < 25; i++) prize(1);
        open(CashPrizesActivity.class, "小熊公仔");
        pageTwoAfterAFailure();
        // Finishing the exchange screen and running 0.6 s returns to the prize list, whose ship
        // button is then tapped.
        host.current().finish();
        host.run(0.6);
        host.tap("申请寄送");
        assertTrue(host.waitFor(() -> host.current() instanceof MailPrizeActivity, 5));
        pageTwoAfterAFailure();
    }

    /** On the ship list a postage quote that fails is no failed page: the next page is page 3, not page 2 again. */
    @Test
    public void aFailedPostageQuoteLeavesThePaging() {
        address("上海市");
        // 45 prizes page as 20, 20 and 5. The quote fails once page two is in, so the next
        // load-more must ask for page 3.
        for (int i = 0; i < 45; i++) prize(1);
        open(MailPrizeActivity.class, "小熊公仔");
        RecyclerView list = (RecyclerView) host.view("swipe_target");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.scrollToPosition(20);
        assertTrue(host.waitFor(() -> adapter.getData().size() == 40, 5));
        backend.setOffline(true);
        // Ticks the second row while offline. With an address set, ticking asks for a postage
        // quote, and that request fails.
        host.tap("小熊公仔", 1);
        host.run(1);
        backend.setOffline(false);
        list.scrollToPosition(40);
        // a failed footer the user would tap
        if (host.waitFor(() -> host.shows("加载失败，点击重试"), 2)) host.tap("加载失败，点击重试");
        assertTrue(host.waitFor(() -> adapter.getData().size() >= 45, 5));
        // Gives any extra page time to arrive. A repeated page 2 would push the count past 45.
        host.run(1);
        assertEquals(45, adapter.getData().size());
    }

    @Test
    public void aRecreatedPrizesScreenKeepsOnePager() {
        prize(3);
        open(MyPrizeActivity.class, "企鹅挂件");
        // The first activity in the host's stack is the prize list. Recreating it restores its
        // fragments, and the count below must still find one FragmentSwitching.
        host.stack.get(0).recreate();
        host.run(0.5);
        assertEquals(1, ((MyPrizeActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentSwitching).count());
    }

    @Test
    public void shippedPrizeShowsItsAddressAndLogistics() {
        address("上海市");
        prize(2);
        prize(3);
        open(MailPrizeActivity.class, "兔子抱枕");
        host.tap("兔子抱枕");
        host.tap("企鹅挂件");
        // With two prizes ticked, no payment dialog comes up before the success toast.
        host.tap("确认寄送");
        assertTrue(toasted("申请发货成功"));
        host.current().finish();
        assertTrue("back on the prizes, tab 1 reloads", host.waitFor(() -> host.current() instanceof MyPrizeActivity
                && ((RecyclerView) host.view("swipe_target")).getAdapter().getItemCount() == 1, 5));
        host.tap("兔子抱枕");
        // Two prizes ship post-free, so the shipped detail shows 0 yuan postage.
        assertTrue(host.waitFor(() -> host.shows("运费：0元"), 5));
        assertTrue(host.shows("上海市xcityxdistrictxaddress"));
        host.run(0.6);
        host.tap("查看物流");
        host.run(0.5);
        assertTrue(host.current() instanceof LogisticsInfoActivity);
        // The consignee name and phone are joined with four spaces on the logistics screen.
        assertTrue(host.shows("xconsigneeName    xconsigneePhone") && host.shows("已申请发货"));
    }

    @Test
    public void exchangeSumsTheTickedPrizesAndReloads() {
        Backend.Order bear = prize(1), rabbit = prize(2), penguin = prize(3);
        open(CashPrizesActivity.class, "小熊公仔");
        // Per prize: penguin 90 coins, rabbit 260, bear 180, and ice is coins divided by 10.
        // Penguin plus rabbit gives 350 and 35. Swapping rabbit for bear gives 270 and 27.
        host.tap("企鹅挂件");
        host.tap("兔子抱枕");
        assertEquals("350", text("tv_game_currency"));
        assertEquals("35", text("tv_game_ice"));
        host.tap("兔子抱枕");
        host.tap("小熊公仔");
        assertEquals("已经勾选：2 个", text("tv_selected_number"));
        assertEquals("270", text("tv_game_currency"));
        assertEquals("27", text("tv_game_ice"));
        int coins = user.gameCoin;

        host.tap("兑换游戏币");
        assertTrue(toasted("兑换成功，获得270游戏币"));
        assertTrue("the list reloads", host.waitFor(() -> !host.shows("企鹅挂件") && host.shows("兔子抱枕"), 5));
        assertEquals(coins + 270, user.gameCoin);
        // Exchanged orders become status 2, and the unticked rabbit stays at 1.
        assertEquals(2, bear.status);
        assertEquals(2, penguin.status);
        assertEquals(1, rabbit.status);
        // After the reload the selection count goes back to zero.
        assertEquals("已经勾选：0 个", text("tv_selected_number"));
    }

    @Test
    public void freeShippingGoesStraightToShipped() {
        address("北京市");
        Backend.Order bear = prize(1), penguin = prize(3);
        open(MailPrizeActivity.class, "小熊公仔");
        assertTrue(host.waitFor(() -> host.shows("(注:2个起包邮)") && host.shows("北京市xcityxdistrictxaddress"), 5));
        host.tap("企鹅挂件");
        // One ticked prize costs 10 yuan. Ticking a second one below makes it free.
        assertTrue("one prize pays postage", host.waitFor(() -> host.shows("邮费：10元"), 5));
        host.tap("小熊公仔");
        assertTrue(host.shows("邮费：免邮费"));

        host.tap("确认寄送");
        assertTrue(toasted("申请发货成功"));
        // Free shipping sets both orders straight to status 3 with no payment step.
        assertEquals(3, bear.status);
        assertEquals(3, penguin.status);
        assertTrue(host.waitFor(() -> host.shows("您还没有获得奖品哦"), 5));
    }

    @Test
    public void paidShippingPaysThroughTheDialogAndUnpaidCancels() {
        address("北京市");
        Backend.Order penguin = prize(3);
        open(MailPrizeActivity.class, "企鹅挂件");
        host.tap("企鹅挂件");
        host.tap("确认寄送");
        // A single prize opens the payment dialog for the 10 yuan postage.
        assertTrue(host.waitFor(() -> host.shows("不足2个需支付邮费10元"), 5));
        host.tap("确认支付");
        // Without a prepared answer the pay call comes back unpaid. The pending shipment is then
        // cancelled, and the order stays at status 1.
        assertTrue("the stand-in answers unpaid", toasted("支付失败"));
        assertTrue("delRedisFee cancels the pending shipment", host.waitFor(() -> !penguin.pendingShip, 5));
        assertEquals(1, penguin.status);

        // Lets the earlier toast and dialog settle before the second attempt.
        host.run(0.6);
        PayTask.answerNextPaidForTest();
        host.tap("确认寄送");
        assertTrue(host.waitFor(() -> host.shows("确认支付"), 5));
        host.tap("确认支付");
        assertTrue(toasted("支付成功"));
        // A paid answer only marks the shipment pending. The order reaches status 3 once the
        // backend's pay order is marked paid.
        assertTrue(penguin.pendingShip);
        backend.markPaid(backend.lastPayOrder());
        assertEquals(3, penguin.status);
        assertTrue(host.waitFor(() -> host.shows("您还没有获得奖品哦"), 5));
    }

    @Test
    public void prizesAndAnAddressComeFirst() {
        prize(3);
        open(CashPrizesActivity.class, "企鹅挂件");
        // Exchange and shipping both check for a ticked prize first. Shipping then checks the
        // address, and without one the postage stays as dashes.
        host.tap("兑换冰砖");
        assertTrue(toasted("请先勾选奖品"));
        host.current().finish();
        host.run(0.6);
        host.tap("申请寄送");
        assertTrue(host.waitFor(() -> host.current() instanceof MailPrizeActivity && host.shows("企鹅挂件"), 5));
        host.tap("确认寄送");
        assertTrue(toasted("请先勾选奖品"));
        host.run(0.6);
        host.tap("企鹅挂件");
        host.tap("确认寄送");
        assertTrue(toasted("请先填写收货信息"));
        assertTrue(host.shows("邮费：--"));
    }

    @Test
    public void editedAddressShowsBackOnTheShippingScreen() {
        prize(3);
        open(MailPrizeActivity.class, "企鹅挂件");
        host.tapId("iv_edit_address");
        assertTrue(host.waitFor(() -> host.current() instanceof EditAddressActivity && !host.shows("加载中"), 5));
        host.type("edt_name", "张三");
        host.type("edt_phone_number", "13912345678");
        host.type("edt_address_detail", "中关村大街1号");
        // Takes the picker's default region, which the field shows as 北京市 北京市 东城区.
        pickRegion();
        assertEquals("北京市 北京市 东城区", text("tv_address"));
        host.tap("保存");
        assertTrue(toasted("保存成功"));
        // The shipping screen shows the saved region and detail joined without spaces.
        assertTrue(host.waitFor(() -> host.current() instanceof MailPrizeActivity && host.shows("北京市北京市东城区中关村大街1号"), 5));
        assertTrue(host.shows("张三    13912345678"));
        assertEquals("东城区", user.address.get("district"));
    }

    private void pickRegion() {
        // Tapping is repeated inside the wait until the picker's title shows. A tap made before
        // the picker is ready would otherwise be lost.
        assertTrue(host.waitFor(() -> {
            host.tapId("tv_address");
            return host.shows("城市选择");
        }, 5));
        host.tap("确定");
    }

    @Test
    public void addressChecksRunInOrder() {
        host.launch(EditAddressActivity.class, new Intent());
        assertTrue("the saved, empty address is loaded", host.waitFor(() -> !host.shows("加载中"), 5));
        host.tap("保存");
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        host.type("edt_name", "张三");
        host.tap("保存");
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        // A one-digit phone gets past the phone check. The detail is filled too, so the failure
        // here comes from the missing region.
        host.type("edt_phone_number", "1");
        host.type("edt_address_detail", "12345");
        host.tap("保存");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pickRegion();
        // A 4-character detail is refused and a 5-character one is accepted. The empty consignee
        // below shows that nothing was stored in between.
        host.type("edt_address_detail", "1234");
        host.tap("保存");
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing saved yet", "", user.address.get("consigneeName"));
        host.type("edt_address_detail", "12345");
        host.tap("保存");
        assertTrue(toasted("保存成功"));
        assertEquals("12345", user.address.get("address"));
    }
}
