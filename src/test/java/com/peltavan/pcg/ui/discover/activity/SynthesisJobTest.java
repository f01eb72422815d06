package com.peltavan.pcg.ui.discover.activity;

import android.content.Intent;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J23 synthesize: the Discover strip, RewardSynthesisActivity and SyntheticSuccessActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class SynthesisJobTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A user with the given prizes (1 = 小熊公仔) and pieces, on the synthesis screen of 超大熊. */
    private Backend.User openSynthesis(String phone, int prizes, int pieces) {
        host.storeUser(phone);
        Backend.User user = AppHost.backend().userByPhone(phone);
        for (int i = 0; i < prizes; i++) AppHost.backend().givePrize(user, 1);
        // Set on the backend's user before launch, so the synthesis screen's first load already
        // sees this piece count.
        user.pieceNum = pieces;
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 10));
        host.tap("发现");
        assertTrue(host.waitFor(() -> host.shows("超大熊"), 10));
        host.tap("超大熊");
        // Waiting for a 小熊公仔 row as well as the condition text ensures the rows are already listed
        // when the caller taps them by index.
        assertTrue(host.waitFor(() -> host.current() instanceof RewardSynthesisActivity
                && host.shows("任选3个娃娃或10个碎片合成超大熊") && host.shows("小熊公仔"), 10));
        return user;
    }

    private boolean enabled(String idName) {
        return host.view(idName).isEnabled();
    }

    @Test
    public void threePrizesMakeOneAndViewIt() {
        Backend.User user = openSynthesis("13800000101", 3, 0);
        // tap(text, n) taps the n-th view showing the text, so these three calls select three
        // separate rows of the same prize.
        host.tap("小熊公仔", 1);
        host.tap("小熊公仔", 2);
        assertFalse(enabled("btn_synthesis"));
        host.tap("小熊公仔", 3);
        assertTrue(enabled("btn_synthesis"));

        host.pause(0.6);
        host.tap("合成");
        assertTrue(host.waitFor(() -> host.current() instanceof SyntheticSuccessActivity && host.shows("超大熊"), 10));
        int used = 0, made = 0;
        // Status 4 is counted as a prize used up by synthesis, and status 1 with the name 超大熊 as
        // the new prize. Three prizes given should give 3 used and 1 made.
        for (Backend.Order o : AppHost.backend().orders(user)) {
            if (o.status == 4) used++;
            if (o.status == 1 && o.product.name.equals("超大熊")) made++;
        }
        assertEquals(3, used);
        assertEquals(1, made);

        host.pause(0.6);
        host.tap("查看");
        assertTrue(host.waitFor(() -> host.current() instanceof MyPrizeActivity, 5));
    }

    /** The prize button wants exactly the condition's count; the piece button wants enough pieces. */
    @Test
    public void enableRulesAndPieceSynthesis() {
        Backend.User user = openSynthesis("13800000102", 4, 9);
        assertFalse("9 of 10 pieces", enabled("btn_piece_synthesis"));
        for (int n = 1; n <= 4; n++) host.tap("小熊公仔", n);
        // Four taps, but the count stays at 3 because the condition wants exactly 3 and the fourth
        // selection is refused.
        assertEquals("a 4th prize is not taken", "3", ((android.widget.TextView) host.view("tv_number")).getText().toString());
        assertTrue(enabled("btn_synthesis"));
        // Tapping the first row again deselects it, which leaves 2 of 3 selected.
        host.tap("小熊公仔", 1);
        assertFalse("2 of 3 prizes", enabled("btn_synthesis"));

        // The screen is left and reopened so that it loads the new count of 10, which is enough
        // for piece synthesis.
        user.pieceNum = 10;
        host.current().onBackPressed();
        host.pause(0.6);
        host.tap("超大熊");
        assertTrue(host.waitFor(() -> host.current() instanceof RewardSynthesisActivity && enabled("btn_piece_synthesis"), 10));
        host.pause(0.6);
        host.tap("碎片合成");
        assertTrue(host.waitFor(() -> host.current() instanceof SyntheticSuccessActivity && host.shows("超大熊"), 10));
        // Piece synthesis takes the 10 pieces the condition asks for, so 10 − 10 leaves 0.
        assertEquals(0, user.pieceNum);
    }
}
