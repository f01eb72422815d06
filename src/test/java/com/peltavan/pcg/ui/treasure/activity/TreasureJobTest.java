/*
 * Walks the ice house (冰屋) tab through AppHost: each test stores its own user with a set ice
 * count, starts from the launcher activity and opens the tab once the bear house and that count
 * show. From there it opens a house's detail screen, donates, follows on to the next house and the
 * build record, and checks the donation input rules by feeding house JSON straight into the detail
 * activity's showRules and showDetail. host.pause spaces the taps.
 */
package com.peltavan.pcg.ui.treasure.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.treasure.bean.IceHouseDetailsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** J25 the ice house tab: TreasureFragment, TreasureDetailActivity, BuildRecordActivity and the ice lock. */
@RunWith(RobolectricTestRunner.class)
public class TreasureJobTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private Backend.User openTreasureTab(String phone, int ice) {
        host.storeUser(phone);
        Backend.User user = AppHost.backend().userByPhone(phone);
        user.iceNum = ice;
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 10));
        host.tap("冰屋");
        assertTrue(host.waitFor(() -> host.shows("超大熊冰屋") && host.shows(String.valueOf(ice)), 10));
        return user;
    }

    private TreasureDetailActivity openHouse(String name) {
        host.pause(0.6);
        host.tap(name);
        // The detail screen counts as ready only once its input area is shown, not merely when the
        // activity is on top.
        assertTrue(host.waitFor(() -> host.current() instanceof TreasureDetailActivity && host.view("layout_treasure_input").isShown(), 10));
        return (TreasureDetailActivity) host.current();
    }

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    @Test
    public void buildAHouseToTheEndAndJoinTheNext() {
        Backend.User user = openTreasureTab("13800000301", 65);
        Activity built = openHouse("超大熊冰屋");
        assertEquals("the house's minimum", "10", text("et_input"));
        // 最大 takes what is left to build, 60, which is less than the 65 owned; donating it leaves
        // 65 - 60 = 5.
        host.tap("最大");
        assertEquals("what is left to build", "60", text("et_input"));
        host.pause(0.6);
        host.tap("捐赠冰砖");
        // Those 60 finish the house, so the winner panel appears with this user's name.
        assertTrue(host.waitFor(() -> host.view("layout_treasure_user").isShown(), 10));
        assertEquals("捐赠成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, user.iceNum);
        assertEquals(user.name, text("tv_lucky_name"));

        host.pause(0.6);
        host.tap("去建设");
        // 去建设 closes the finished house and opens a fresh detail screen for the next one, whose
        // completed count starts at 0.
        assertTrue(host.waitFor(() -> built.isFinishing() && host.current() instanceof TreasureDetailActivity
                && host.view("layout_treasure_input").isShown(), 10));
        assertNotSame(built, host.current());
        assertEquals("0", text("tv_completed_cream"));

        host.current().onBackPressed();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5));
        host.pause(0.6);
        host.tap("我的建造记录");
        // The record lists the donated bricks as numbers 1~60, the house as completed and this
        // user as the winner.
        assertTrue(host.waitFor(() -> host.current() instanceof BuildRecordActivity && host.shows("1~60")
                && host.shows("已竣工") && host.shows("已中奖"), 10));

        host.current().onBackPressed();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5));
        host.tap("我的");
        host.pause(1);
        // The user never became VIP, so the lock dialog's enter button leads to recharge.
        host.tapId("layout_ice_lock");
        assertTrue(host.waitFor(() -> host.view("btn_enter") != null, 5));
        host.tapId("btn_enter");
        assertTrue("not VIP: the lock leads to recharge", host.waitFor(() -> host.current() instanceof RechargeActivity, 5));
    }

    /** The input stays within the user's ice and what is left; less than the minimum is not sent; nothing left, no "ok". */
    @Test
    public void donationRules() {
        Backend.User user = openTreasureTab("13800000302", 3);
        TreasureDetailActivity detail = openHouse("小熊公仔冰屋");
        // The input is capped by the ice owned: a minimum of 5 but only 3 owned gives 3, and
        // typing 100 falls back to 3.
        assertEquals("the minimum 5, but only 3 owned", "3", text("et_input"));
        host.type("et_input", "100");
        assertEquals("3", text("et_input"));
        host.pause(0.6);
        host.tap("捐赠冰砖");
        // Sending 3, below the minimum of 5, is refused with a toast and the user's ice stays at
        // 3.
        assertEquals("至少需要捐赠5块冰砖", ShadowToast.getTextOfLatestToast());
        assertEquals(3, user.iceNum);

        // A house of 50 with a minimum of 5; completedCream is appended. At 47 only 3 are left, so
        // the input drops to 3 and ok stays enabled; at 50 nothing is left, so the input shows 0
        // and ok and max are disabled.
        String house = "{\"iceNum\":10,\"iceHouseStatus\":2,\"iceHouseDetail\":{\"iceHouseAll\":50,\"iceHouseMin\":5,\"completedCream\":";
        IceHouseDetailsBean nearlyBuilt = new Gson().fromJson(house + "47}}", IceHouseDetailsBean.class);
        detail.showRules(nearlyBuilt);
        detail.showDetail(nearlyBuilt);
        assertEquals("the minimum is what is left", "3", text("et_input"));
        assertTrue(host.view("btn_ok").isEnabled());
        IceHouseDetailsBean built = new Gson().fromJson(house + "50}}", IceHouseDetailsBean.class);
        detail.showRules(built);
        detail.showDetail(built);
        assertEquals("0", text("et_input"));
        assertFalse(host.view("btn_ok").isEnabled());
        assertFalse(host.view("btn_max").isEnabled());
    }

    /** Turned while open, the detail screen comes back with its tab pages, and a donation still reloads the builders. */
    @Test
    public void recreatedDetailStillListsItsBuilders() {
        Backend.User user = openTreasureTab("13800000303", 10);
        openHouse("小熊公仔冰屋");
        // Recreating the top activity, as a rotation would, must bring the input area back before
        // the donation.
        host.stack.get(host.stack.size() - 1).recreate();
        assertTrue(host.waitFor(() -> host.view("layout_treasure_input").isShown(), 10));
        host.pause(0.6);
        host.tap("捐赠冰砖");
        assertTrue(host.waitFor(() -> host.shows(user.name), 10));
    }
}
