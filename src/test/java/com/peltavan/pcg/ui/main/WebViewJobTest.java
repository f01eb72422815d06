/*
 * Tests open WebViewActivity by clicking a notification that carries url and title extras while
 * MainActivity runs, then check the loaded URL, the userToken header and the JS bridge registered
 * as "native". fromPage calls the bridge on a separate thread, rethrows anything it threw, and
 * runs the main looper half a second so any main-thread work the call posted has run. The bridge
 * tests cover copying, sharing, the right-hand button, dialing a phone number, and finishing with
 * a toast. A last test checks that the bridge answers only pages of the host that was opened.
 */
package com.peltavan.pcg.ui.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 web pages: WebViewActivity with url, title and the userToken header, and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest {
    private AppHost host;
    /**
     * setUp stores this user, and its token is the one expected in the page's userToken header.
     */
    private UserInfo user;

    @Before
    public void setUp() {
        host = new AppHost();
        user = host.storeUser("13800000270");
        host.launch(MainActivity.class, new Intent());
        // One second lets MainActivity settle before any notification is clicked.
        host.run(1);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A notification tapped while the app is open shows its page with its title. */
    private WebViewActivity open(String url) {
        UMessage message = new UMessage();
        message.extra.put("url", url);
        message.extra.put("title", "活动");
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).clickNotification(message);
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewActivity, 5));
        return (WebViewActivity) host.current();
    }

    private WebView webView() {
        return (WebView) host.view("web_view");
    }

    /**
     * The page's script calls the bridge on a thread of its own, as a WebView does; an exception the
     * method throws goes back to the script (here: fails the test).
     */
    private void fromPage(java.util.function.Consumer<WebViewActivity.JsBridge> call) throws Throwable {
        // The bridge object is the one the activity registered on the WebView under the name
        // "native".
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(webView()).getJavascriptInterface("native");
        // A one-element array carries a throwable out of the lambda, back to the test thread.
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                call.accept(bridge);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        // join makes the bridge call finish before the looper runs and before any assertion.
        page.join();
        if (thrown[0] != null) throw thrown[0];
        host.run(0.5);
    }

    @Test
    public void pageOpensWithTitleAndUserToken() {
        open("http://game.example/user/helpCenter");
        assertTrue(host.shows("活动"));
        assertEquals("http://game.example/user/helpCenter", shadowOf(webView()).getLastLoadedUrl());
        assertEquals(user.getUserToken(), shadowOf(webView()).getLastAdditionalHttpHeaders().get("userToken"));
    }

    @Test
    public void bridgeCopiesSharesShowsRightButtonAndFinishes() throws Throwable {
        WebViewActivity page = open("http://game.example/user/invite");

        fromPage(b -> b.copyTextMethod("{\"text\":\"I1005\",\"tip\":\"邀请码已复制\"}"));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text lands on the system clipboard, and the tip is shown as a toast.
        assertEquals("I1005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        // type 1 only puts a "分享" button up; the button shares the page's link
        fromPage(b -> b.shareMethod("{\"type\":1,\"share_url\":\"http://game.example/s/1\",\"share_title\":\"抓娃娃\"}"));
        // Type 1 has shared nothing yet, so no shared media is recorded.
        assertNull(ShareAction.getLastSharedMedia());
        // tap reports whether a view with that text was found and clicked.
        assertTrue(host.tap("分享"));
        assertEquals("http://game.example/s/1", ((UMWeb) ShareAction.getLastSharedMedia()).getUrl());
        // any other type shares at once
        fromPage(b -> b.shareMethod("{\"type\":0,\"share_url\":\"http://game.example/s/2\"}"));
        assertEquals("http://game.example/s/2", ((UMWeb) ShareAction.getLastSharedMedia()).getUrl());

        // isShowRight labels the button; tapping it opens a new screen that loads the given URL.
        fromPage(b -> b.isShowRight("规则", "http://game.example/rule"));
        assertEquals("规则", ((TextView) host.view("tv_right")).getText().toString());
        host.tap("规则");
        assertTrue(host.waitFor(() -> host.current() != page, 3));
        assertEquals("http://game.example/rule", shadowOf(webView()).getLastLoadedUrl());
        // The rule page is closed so the next bridge calls reach the first page again.
        host.current().finish();
        host.run(0.5);

        fromPage(b -> b.callPhoneMethod("400-800-1234"));
        AlertDialog dial = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dial.isShowing());
        // Confirming the dialog starts an ACTION_DIAL intent, with the dashes of "400-800-1234"
        // removed to give tel:4008001234.
        dial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialed.getAction());
        assertEquals("tel:4008001234", dialed.getDataString());

        fromPage(b -> b.hintResultAndFinish("提交成功"));
        assertTrue(page.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** A link followed to a page of another host stays in the view, but that page gets no bridge. */
    @Test
    public void bridgeAnswersOnlyPagesOfTheOpenedHost() throws Throwable {
        WebViewActivity page = open("http://game.example/user/invite");
        // Page-load callbacks for the first page are run before the link is followed.
        shadowOf(webView()).performSuccessfulPageLoadClientCallbacks();
        webView().loadUrl("http://other.example/page");
        host.run(0.2);
        // From the other host the call is ignored, so the page does not finish.
        fromPage(b -> b.hintResultAndFinish("离开"));
        assertFalse(page.isFinishing());

        // Back on the opened host, the same call finishes the page.
        webView().loadUrl("http://game.example/user/invite");
        host.run(0.2);
        fromPage(b -> b.hintResultAndFinish("提交成功"));
        assertTrue(page.isFinishing());
    }
}
