/*
 * Configures the IM SDK once per process. It sets logging and crash reporting, then registers a
 * user status listener that turns a forced-offline or expired-signature event into a logout. It
 * also applies message storage and read-receipt options. Repeat calls do nothing once the
 * initialized flag is set.
 */
package com.peltavan.pcg.im;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.events.LogoutEvent;
import com.peltavan.pcg.user.AppConstants;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.utils.ToastUtils;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import org.greenrobot.eventbus.EventBus;

public class ImSdkInitializer  {

    // Tencent IM SDK app id
    private static final int IM_SDK_APP_ID = 0;

    /**
     * Set only after every configuration step succeeds, so if a step throws it stays false and the
     * next init call retries.
     */
    private static boolean initialized = false;

    public static void init(final Context context) {
        if (!initialized) {
            // Log printing follows the session's debug mode, while the level stays DEBUG and logs
            // are written under the network cache path.
            TIMSdkConfig config = new TIMSdkConfig(IM_SDK_APP_ID)
                    .enableCrashReport(true)
                    .enableLogPrint(SessionManager.getInstance().isDebugMode())
                    .setLogLevel(TIMLogLevel.DEBUG)
                    .setLogPath(AppConstants.netCachePath);
            TIMManager.getInstance().init(App.getContext(), config);
            TIMUserConfig userConfig = new TIMUserConfig()
                    .setGroupSettings(new TIMGroupSettings())
                    .setUserStatusListener(new TIMUserStatusListener() {
                        @Override
                        public void onForceOffline() {
                            // Forced offline sends a local EXIT_APP broadcast and then posts
                            // LogoutEvent, whereas an expired signature below only posts
                            // LogoutEvent.
                            LocalBroadcastManager.getInstance(context.getApplicationContext())
                                    .sendBroadcast(new Intent("EXIT_APP"));
                            EventBus.getDefault().post(new LogoutEvent());
                            ToastUtils.show("您已被挤下线，请重新登录");
                        }

                        @Override
                        public void onUserSigExpired() {
                            EventBus.getDefault().post(new LogoutEvent());
                            ToastUtils.show("登录失效，请重新登录");
                        }
                    });
            // setUserConfig receives this wrapper, which keeps the group settings and status
            // listener set above and adds storage off and read receipts on.
            userConfig = new TIMUserConfigMsgExt(userConfig)
                    .enableStorage(false)
                    .enableReadReceipt(true);
            TIMManager.getInstance().setUserConfig(userConfig);
            initialized = true;
        }
    }
}
