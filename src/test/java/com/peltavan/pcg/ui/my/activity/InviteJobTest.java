/*
 * Checks the invite screen against the shared Backend using two users: the stored one, whose code
 * the screen shows, and a friend signed in directly. The commit button is driven through an empty
 * code, the user's own code and then the friend's code. After a valid code both users gain 50
 * coins and the input is cleared. Sharing must hand the share action a web link built from the
 * user's own code.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13 invite: the invitation info, entering a friend's code, sharing the invite link. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The screen drops a tap that follows another within half a second. */
    private void tapLater(String id) {
        // Waits past the half second in which the screen ignores a second tap. The toast is then
        // cleared, so toasted can't match a toast left from the previous tap. The wait's result is
        // not asserted.
        long start = SystemClock.elapsedRealtime();
        host.waitFor(() -> SystemClock.elapsedRealtime() - start > 500, 10);
        ShadowToast.reset();
        host.tapId(id);
    }

    private boolean toasted(String text) {
        return host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    @Test
    public void enterCodeAndShareTheLink() {
        host.storeUser("13800000130");
        Backend backend = AppHost.backend();
        Backend.User me = backend.userByPhone("13800000130");
        // Signing in the second number creates the friend whose code is entered below.
        backend.signIn("13800000131");
        Backend.User friend = backend.userByPhone("13800000131");
        int myCoins = me.gameCoin, friendCoins = friend.gameCoin;

        host.launch(InviteActivity.class, new Intent());
        assertTrue(host.waitFor(() -> host.shows(me.inviteCode), 10));
        assertTrue(host.shows("每邀请一位好友得50游戏币"));

        tapLater("btn_commit_invite_code");
        assertTrue(toasted("请输入邀请码"));
        host.type("edt_invite_code", me.inviteCode);
        tapLater("btn_commit_invite_code");
        assertTrue(toasted("不能填写自己的邀请码"));
        host.type("edt_invite_code", friend.inviteCode);
        tapLater("btn_commit_invite_code");
        assertTrue(host.waitFor(() -> host.shows("已填写邀请码"), 10));
        // The code field is emptied once the code is accepted.
        assertEquals("", text("edt_invite_code"));
        assertEquals(myCoins + 50, me.gameCoin);
        assertEquals(friendCoins + 50, friend.gameCoin);

        tapLater("btn_share_invite");
        assertTrue(host.waitFor(() -> ShareAction.getLastSharedMedia() instanceof UMWeb, 10));
        assertEquals("http://game.example/invite?code=" + me.inviteCode, ((UMWeb) ShareAction.getLastSharedMedia()).getUrl());
    }
}
