/*
 * Robolectric tests drive ShareGameResultActivity through AppHost against the shared in-process
 * Backend, opening it for a stored user with a roomId extra. shareACatch checks the card text for
 * a user with one prize, then shares to two platforms and checks that one saved image file under
 * the share_image folder is used both times. The other tests cover the offline layout and its
 * retry, the server's message for an unknown room, and how showShareSuccess lays card text out
 * over three lines. tearDown puts the backend back online, so a test that fails while offline does
 * not leave the next test offline too.
 */
package com.peltavan.pcg.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;
import com.peltavan.pcg.user.AppConstants;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 share a catch: the share card from share/getImgInfo, saved as an image and shared. */
@RunWith(RobolectricTestRunner.class)
public class ShareGameResultJobTest {
    private AppHost host;
    private Backend backend;

    @Before
    public void setUp() {
        host = new AppHost();
        // host is new for each test, but backend comes from the static AppHost.backend(), so users
        // and prizes made here stay for later tests.
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        // noNetworkAndErrorLayouts turns the backend offline; if it fails before switching it
        // back, this reset keeps later tests from starting offline.
        backend.setOffline(false);
        host.close();
    }

    /**
     * The user is stored before the launch so the activity starts signed in; roomId is passed as a
     * string extra.
     */
    private ShareGameResultActivity open(String phone, String roomId) {
        host.storeUser(phone);
        return host.launch(ShareGameResultActivity.class, new Intent().putExtra("roomId", roomId));
    }

    @Test
    public void shareACatch() {
        backend.signIn("13800001201");
        // One prize for this user, so the card reads a catch count of 1 on the next check.
        backend.givePrize(backend.userByPhone("13800001201"), 1);
        open("13800001201", "101");
        assertTrue(host.waitFor(() -> host.shows("抓中了1次小熊公仔"), 5));
        assertTrue(host.shows("我在娃娃机里") && host.shows("快来一起玩"));
        host.tap("朋友圈");
        assertTrue(host.waitFor(() -> ShareAction.getLastSharedPlatform() == SHARE_MEDIA.WEIXIN_CIRCLE, 5));
        File card = ((UMImage) ShareAction.getLastSharedMedia()).getFile();
        // The parent folder shows where the card image was written, and a non-zero length shows
        // the bitmap really reached the file.
        assertEquals(new File(AppConstants.externalDirPath, "share_image"), card.getParentFile());
        assertTrue(card.length() > 0);
        host.tap("QQ");
        assertTrue(host.waitFor(() -> ShareAction.getLastSharedPlatform() == SHARE_MEDIA.QQ, 5));
        // The QQ share gets the same File as the moments share, so the card is saved once and then
        // reused.
        assertEquals(card, ((UMImage) ShareAction.getLastSharedMedia()).getFile());
    }

    @Test
    public void noNetworkAndErrorLayouts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The device network and the backend are both turned off, so the activity's own
        // connectivity check and the request itself both see no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        backend.setOffline(true);
        open("13800001202", "101");
        assertTrue(host.waitFor(() -> host.shows("网络不可用，点击重试"), 10));
        // Both are restored before the retry tap, or the retry would land on the same layout
        // again.
        shadowOf(cm).setActiveNetworkInfo(network);
        backend.setOffline(false);
        host.tap("网络不可用，点击重试");
        // This user has no prizes, so the retried load shows a count of 0.
        assertTrue(host.waitFor(() -> host.shows("抓中了0次小熊公仔"), 5));

        // Room 999 is unknown to the backend, so the error layout shows the server's own message.
        open("13800001202", "999");
        assertTrue("the server's message on the error page", host.waitFor(() -> host.shows("房间不存在"), 5));
    }

    @Test
    public void cardTextSplitsIntoThreeLinesWithTheCountEnlarged() {
        ShareGameResultActivity activity = open("13800001203", "101");
        assertTrue(host.waitFor(() -> host.shows("快来一起玩"), 5));
        Gson gson = new Gson();
        // The content has four lines; only the first three reach the card's three text views.
        activity.showShareSuccess(gson.fromJson("{\"content\":\"第一行\\n抓了12次哦\\n第三行\\n第四行\",\"catchTimes\":12}", SuccessShareInfoBean.class));
        assertTrue(host.shows("第一行") && host.shows("抓了12次哦") && host.shows("第三行") && !host.shows("第四行"));
        Spanned second = (Spanned) ((TextView) host.view("tv_shape_number_txt")).getText();
        AbsoluteSizeSpan[] spans = second.getSpans(0, second.length(), AbsoluteSizeSpan.class);
        assertEquals(1, spans.length);
        // In the second line "抓了12次哦" the digits of catchTimes 12 sit at offsets 2 and 3, so the
        // one size span runs from 2 to an end of 4.
        assertEquals(2, second.getSpanStart(spans[0]));
        assertEquals(4, second.getSpanEnd(spans[0]));

        // With only two lines, the card keeps the three lines it showed before.
        activity.showShareSuccess(gson.fromJson("{\"content\":\"只有\\n两行\",\"catchTimes\":1}", SuccessShareInfoBean.class));
        assertTrue("fewer than three lines keep the card's text", host.shows("第一行") && host.shows("第三行") && !host.shows("两行"));
    }
}
