/*
 * Application subclass that wires up the app's process-wide services and shared state. onCreate
 * stores the static instance first, then initializes preferences, file paths, logging, toasts,
 * EventBus, lifecycle tracking, Bugly crash reporting and upgrades, Umeng analytics and sharing,
 * Umeng push and the IM SDK, in that order. A lifecycle callback keeps a count of started
 * activities, and the push notification click handler uses it to tell foreground from background.
 * A separately registered set of activities lets exitApp and clearAllAct finish them all. The
 * dependency-injection component is built lazily on first request.
 */
package com.peltavan.pcg.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.config.ThirdPartyKeys;
import com.peltavan.pcg.di.component.AppComponent;
import com.peltavan.pcg.di.component.AppComponentImpl;
import com.peltavan.pcg.di.module.AppModule;
import com.peltavan.pcg.di.module.NetworkModule;
import com.peltavan.pcg.events.BaseEvent;
import com.peltavan.pcg.events.EventController;
import com.peltavan.pcg.events.PushEvent;
import com.peltavan.pcg.im.ImSdkInitializer;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.user.AppConstants;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends Application {
    /**
     * Built on the first getAppComponent call and reused by every later call.
     */
    private static AppComponent appComponent;

    /**
     * Assigned in onCreate; until then getInstance returns null, so getContext, getRefWatcher and
     * getAppComponent would throw NullPointerException.
     */
    private static App mApp;
    /**
     * Created lazily by registerActivity, so the other methods that read it must handle null
     * before the first registration.
     */
    private Set<Activity> allActivities;

    private RefWatcher mRefWatcher;
    /**
     * Number of activities started but not yet stopped; 0 means no activity is visible, which the
     * notification click handler treats as the app being in the background.
     */
    private int mActivityCount;
    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A count reaching 1 marks the move from background to foreground; when activity A
            // opens B, B starts (2) before A stops (1), so the count never falls to 0 in between.
            mActivityCount += 1;
            if (mActivityCount == 1) {
                LogUtils.logDebug("");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching 0 means the last visible activity stopped, so the app has gone to the
            // background.
            mActivityCount -= 1;
            if (mActivityCount == 0) {
                LogUtils.logDebug("");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public static App getInstance() {
        return mApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate loads classes that may live in
        // secondary dex files; Tinker is installed at the same early point so Bugly hot patches
        // can be applied.
        MultiDex.install(base);
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the init calls below, because getContext() dereferences getInstance()
        // and ToastUtils, initBugly and initUM all use it.
        mApp = this;
        initLeakCanary();
        // 全局sp文件
        SpUtils.init(this);
        // 文件目录
        AppConstants.init(this);
        // 初始化日志
        LogUtils.setDebug(SessionManager.getInstance().isDebugMode());
        // Toast
        ToastUtils.init(getContext());
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 设置activity生命周期回调
        setActivityCallBack();
        // 初始化崩溃日志收集
        initBugly();
        // 初始化友盟
        initUM();
        // 初始化推送
        initUMPush();
        // 初始化IMSDK
        ImSdkInitializer.init(getContext());
    }

    /**
     * The LeakCanary heap-analysis process gets RefWatcher.DISABLED rather than null, so
     * getRefWatcher callers never receive null after onCreate; onCreate still continues with the
     * other init steps in that process.
     */
    private void initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            mRefWatcher = RefWatcher.DISABLED;
            return;
        }
        mRefWatcher = LeakCanary.install(this);
    }

    /**
     * Bugly初始化
     */
    public void initBugly() {
        // The strategy carries the channel SessionManager holds at this point; initUM runs later
        // and overwrites that channel, so Bugly sees the value from before the overwrite.
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(getContext());
        userStrategy.setAppChannel(SessionManager.getInstance().getChannel());

        Beta.canShowUpgradeActs.add(MainActivity.class);
        // Zero delay makes the upgrade check start as soon as Bugly initializes.
        Beta.initDelay = 0;
        // Replaces the default upgrade dialog with the app's own layout.
        Beta.upgradeDialogLayoutId = R.layout.dialog_update;
        Bugly.setIsDevelopmentDevice(getContext(), SessionManager.getInstance().isDebugMode());
        Beta.canNotifyUserRestart = true;
        Beta.canNotShowUpgradeActs.add(MainActivity.class);
        // Every Beta field is assigned above this call so the settings are in place when Bugly
        // initializes; the debug flag is also passed as Bugly's debug mode.
        Bugly.init(getContext(), ThirdPartyKeys.buglyAppId, SessionManager.getInstance().isDebugMode(), userStrategy);
    }

    /**
     * 友盟统计初始化
     */
    public void initUM() {
        // Initializes the Umeng share API with the application context before the platform keys
        // are set below.
        UMShareAPI.get(this);

        Config.DEBUG = SessionManager.getInstance().isDebugMode();
        Log.LOG = SessionManager.getInstance().isDebugMode();

        // Reads the channel written into the APK by Walle, falling back to the channel stored in
        // SessionManager when the APK has none.
        String channelName = WalleChannelReader.getChannel(getContext(), SessionManager.getInstance().getChannel());
        String customId = WalleChannelReader.get(getApplicationContext(), "");
        // A null from Walle means no such entry was packaged, so the stored channel id is used.
        if (customId == null) {
            customId = SessionManager.getInstance().getChannelId();
        }

        LogUtils.logDebugFormat("" + channelName + "" + customId);
        // Analytics starts with the resolved channel, so statistics are grouped by packaging
        // channel.
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(getContext(), ThirdPartyKeys.umengAppKey, channelName);
        MobclickAgent.startWithConfigure(config);

        // Stores the resolved channel and id back into SessionManager so later readers get the
        // same values analytics was started with.
        SessionManager.getInstance().setChannel(channelName);
        SessionManager.getInstance().setChannelId(customId);

        // Turns off automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(SessionManager.getInstance().isDebugMode());

        // Registers the WeChat, QQ and Weibo credentials that UMShareAPI uses for sharing and
        // login.
        PlatformConfig.setWeixin(ThirdPartyKeys.wechatAppId, ThirdPartyKeys.wechatAppSecret);
        PlatformConfig.setQQZone(ThirdPartyKeys.qqAppId, ThirdPartyKeys.qqAppKey);
        PlatformConfig.setSinaWeibo(ThirdPartyKeys.weiboAppKey, ThirdPartyKeys.weiboAppSecret, ThirdPartyKeys.weiboRedirectUrl);
    }

    /**
     * 友盟推送初始化
     */
    public void initUMPush(){
        // PushAgent is a singleton; register's callback only logs the device token or the error
        // code.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                LogUtils.logDebug("" + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtils.logDebug("" + errCode + "" + errDesc);
            }
        });
        mPushAgent.setDebugMode(SessionManager.getInstance().isDebugMode());
        // Handles custom (non-notification) messages: when extras carry a "type" of 1 to 4, the
        // text is posted as a PushEvent on EventBus; any other type, or no extras, is ignored.
        mPushAgent.setMessageHandler(new UHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                if (uMessage.extra != null && uMessage.extra.containsKey("type")) {
                    // All four cases post the same event, so subscribers cannot tell the types
                    // apart from the event.
                    switch (uMessage.extra.get("type")) {
                        case "1":
                            EventBus.getDefault().post(new PushEvent(uMessage.text));
                            break;
                        case "2":
                            EventBus.getDefault().post(new PushEvent(uMessage.text));
                            break;
                        case "3":
                            EventBus.getDefault().post(new PushEvent(uMessage.text));
                            break;
                        case "4":
                            EventBus.getDefault().post(new PushEvent(uMessage.text));
                            break;
                    }
                }
            }
        });
        // Notification click: with no started activity, the app opens LaunchActivity with every
        // extra copied in; otherwise it opens WebViewActivity only when extras contain "url", and
        // does nothing otherwise.
        mPushAgent.setNotificationClickHandler(new UHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                // 判断应用是在后台还是在前台
                if (mActivityCount == 0) {
                    Intent intent = new Intent(context, LaunchActivity.class);
                    // NEW_TASK is required because the activity is started from a non-Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent = addMessageToIntent(intent, uMessage);
                    App.getContext().startActivity(intent);
                } else {
                    if (uMessage.extra != null && uMessage.extra.containsKey("url")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", uMessage.extra.get("url"));
                        // The title extra is passed only when it is non-empty, so a blank title is
                        // not forwarded.
                        if (!TextUtils.isEmpty(uMessage.extra.get("title"))) {
                            intent.putExtra("title", uMessage.extra.get("title"));
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Copies each extra entry with a non-null key into the intent as a String extra, so {url=a,
     * title=b} adds two extras; if the intent, message or extras are null, the intent is returned
     * unchanged.
     */
    private Intent addMessageToIntent(Intent intent, UMessage uMessage){
        if(intent == null || uMessage == null){
            return intent;
        }
        // 设置自定义数据
        Map<String, String> data = uMessage.extra;
        if (data == null) {
            return intent;
        }
        for (Map.Entry<String, String> keyValue : data.entrySet()){
            String key = keyValue.getKey();
            String v = keyValue.getValue();
            if(key != null){
                intent.putExtra(key, v);
            }

        }
        return intent;
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * 每创建一个Activity就注册
     */
    public void registerActivity(Activity activity) {
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(activity);
    }

    /**
     * Does nothing if no activity was ever registered.
     */
    public void unregisterActivity(Activity activity) {
        if (null != allActivities) {
            allActivities.remove(activity);
        }
    }

    //安全退出
    public void exitApp() {
        // Finishes every registered activity that is not already finishing, then kills the
        // process; the kill runs even when nothing was registered.
        if (null != allActivities) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //结束所有Activity
    public void clearAllAct() {

        if (null != allActivities) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }

    }

    public static AppComponent getAppComponent() {
        // Built on first use with the App instance in AppModule, so it must not be called before
        // onCreate has set mApp.
        if (appComponent == null) {
            appComponent = AppComponentImpl.builder()
                    .setAppModule(new AppModule(App.getInstance()))
                    .setHttpModule(new NetworkModule())
                    .build();
        }
        return appComponent;
    }

    public static String getAPPName() {
        return getContext().getString(R.string.app_name);
    }
    //消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        EventController.getInstance().handleMessage(event);
    }

    /**
     * A user counts as logged in exactly when SessionManager holds non-null user info.
     */
    public boolean isLogin() {
        return SessionManager.getInstance().getUserInfo() != null;
    }

    /**
     * 设置activity的生命周期
     */
    private void setActivityCallBack() {
        registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Read by the notification click handler; 0 means background.
     */
    public int getActivityCount() {
        return mActivityCount;
    }

    /**
     * Dereferences mApp, so it throws NullPointerException if called before onCreate.
     */
    public static RefWatcher getRefWatcher() {
        return mApp.mRefWatcher;
    }
}
