/*
 * Tests start the app from a launcher intent on LaunchActivity and follow the login screens
 * against the shared Backend. They check the stored session token, the IM login user and the
 * toasts shown. The tests cover phone login with an SMS code, input checks that send nothing,
 * WeChat login once its package is installed, logout from the My tab, and four forced logouts: IM
 * force-offline, an expired user sig, an HTTP 401 seen by HttpObserver, and a token replaced by a
 * sign-in elsewhere. Each path must end on LoginActivity with no session and no IM user.
 */
package com.peltavan.pcg.ui.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.user.SessionManager;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 phone login, J3 WeChat/QQ login, J28 logout and forced logout, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private AppHost host;
    /**
     * The backend is the static shared instance, so users created by one test are still present in
     * later ones.
     */
    private final Backend backend = AppHost.backend();

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void launch(Class<?> expected) {
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The launch is waited on for up to 8 seconds, because LaunchActivity reaches its next
        // screen through a splash delay and network calls.
        assertTrue(host.waitFor(() -> expected.isInstance(host.current()), 8));
    }

    /** Taps a view of the login screen as a user would, slower than its fast-click guard. */
    private void tap(String id) {
        // Moving the main looper's clock runs every task due within those 600 ms, with no real
        // sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        host.tapId(id);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void phoneLoginOpensMainAndIsKeptForTheNextLaunch() {
        launch(LoginActivity.class);
        tap("tv_open_login");
        host.type("et_phone_number", "13900000001");
        tap("tv_send_code");
        // The countdown text appears as soon as the button is tapped, before the backend has
        // answered.
        assertTrue(text("tv_send_code").startsWith("还剩"));
        // The backend records the code it would have sent, and the test types that code back in.
        assertTrue(host.waitFor(() -> backend.smsCode("13900000001") != null, 5));
        host.type("et_phone_code", backend.smsCode("13900000001"));
        tap("tv_login");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 8));

        Backend.User user = backend.userByPhone("13900000001");
        // The session holds the token the backend issued, and IM is logged in with the backend
        // user's identifier.
        assertEquals(user.token, SessionManager.getInstance().getUserInfo().getUserToken());
        assertEquals(user.identifier, TIMManager.getInstance().getLoginUser());
        // Only IM is logged out; the stored session stays, so the next launch must still reach
        // MainActivity and log IM in again.
        TIMManager.getInstance().logout(null);
        launch(MainActivity.class);
    }

    @Test
    public void inputChecksShowHintsAndSendNothing() {
        launch(LoginActivity.class);
        tap("tv_open_login");
        tap("tv_send_code");
        // An empty phone number only updates the hint text.
        assertEquals("请输入您的手机号", text("tv_input_hint"));
        // Seven digits are too few, so the hint asks for 11 digits and the send button keeps its
        // label, so no countdown starts.
        host.type("et_phone_number", "1390000");
        tap("tv_send_code");
        assertEquals("请输入11位手机号", text("tv_input_hint"));
        assertEquals("获取验证码", text("tv_send_code"));
        host.type("et_phone_number", "13900000002");
        tap("tv_login");
        assertEquals("请输入您的验证码", text("tv_input_hint"));
        // A 5-digit code fails the check, and the hint asks for a correct code.
        host.type("et_phone_code", "12345");
        tap("tv_login");
        assertEquals("请输入正确的验证码", text("tv_input_hint"));
        // One second of run time lets any request that was queued reach the backend; the nulls
        // below prove that none was sent.
        host.run(1);
        assertNull(backend.smsCode("13900000002"));
        assertNull(backend.userByPhone("13900000002"));

        // a number the server refuses: the countdown stops and the button offers to send again
        host.type("et_phone_number", "12000000000");
        tap("tv_send_code");
        assertTrue(host.waitFor(() -> text("tv_send_code").equals("重新发送"), 5));
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void weChatLoginNeedsTheAppAndSignsInAsWeChat() {
        launch(LoginActivity.class);
        // No QQ package is installed in the shadow package manager, so the QQ button only shows a
        // toast.
        tap("iv_qq_login");
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm is enough for the app's WeChat check to pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        tap("iv_wechat_login");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 8));

        Backend.User user = backend.userByToken(SessionManager.getInstance().getUserInfo().getUserToken());
        // The user was found through the session token, which shows that the WeChat sign-in
        // created this backend user with these openid and gender values.
        assertEquals("1:weixin-uid", user.openid);
        assertEquals("1", user.gender);
        assertEquals(user.identifier, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void logoutFromMyTabEndsOnLogin() {
        // storeUser saves a signed-in user, so the launch goes straight to MainActivity.
        host.storeUser("13900000003");
        launch(MainActivity.class);
        host.tap("我的");
        assertTrue(host.waitFor(() -> host.shows("退出登录"), 5));
        host.tap("退出登录");
        host.tap("退出");
        assertLoggedOut();
    }

    private void assertLoggedOut() {
        // Waits for both the login screen and a cleared session, then checks IM, then runs one
        // more second to show that nothing leaves the login screen afterwards.
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity
                && SessionManager.getInstance().getUserInfo() == null, 8));
        assertTrue(TIMManager.getInstance().getLoginUser().isEmpty());
        host.run(1);
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void forcedLogoutsEndOnLogin() {
        host.storeUser("13900000004");
        launch(MainActivity.class);
        // The test IM SDK raises the force-offline event that the app handles with a logout and a
        // toast.
        TIMManager.getInstance().raiseForceOfflineForTest();
        assertLoggedOut();
        assertEquals("您已被挤下线，请重新登录", ShadowToast.getTextOfLatestToast());

        host.storeUser("13900000004");
        launch(MainActivity.class);
        TIMManager.getInstance().raiseUserSigExpiredForTest();
        assertLoggedOut();

        host.storeUser("13900000004");
        launch(MainActivity.class);
        // A one-element array lets the anonymous observer write the code it receives.
        int[] code = {0};
        // Only onError(ErrorBean) matters here; the public onError(Throwable) turns the
        // HttpException into an ErrorBean and passes it on.
        new HttpObserver<Object>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(Object o) {
            }

            protected void onCompleted() {
            }

            protected void onError(ErrorBean e) {
                code[0] = e.getCode();
            }
        }.onError(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        // A 401 response is mapped to code -2, and that code alone must log the user out.
        assertEquals(-2, code[0]);
        assertLoggedOut();

        // the same user signs in on another device: the server answers -2 to the old token
        host.storeUser("13900000004");
        // A fresh sign-in gives the user a new token, so the token stored on this device is now
        // stale.
        backend.signIn("13900000004");
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertLoggedOut();
    }
}
