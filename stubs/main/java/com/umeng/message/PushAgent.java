// Plain stand-in for the Umeng push SDK's PushAgent (no push service here): register answers a device
// token made on this device, and the agent keeps its handlers so that a message can be delivered to them
// through deliverMessage / clickNotification (called by tests or by a launcher, never by the app itself).
// Every callback runs on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is a fresh random token for each agent, so it changes on every launch. The SDK's token
     * comes from the push service and stays the same across launches.
     */
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private boolean debugMode;
    private UHandler messageHandler;
    private UHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One agent per application (a host that makes a new Application gets a new agent). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        this.notificationClickHandler = handler;
    }

    /**
     * A push message arrives: handed to the message handler on the main thread.
     */
    public void deliverMessage(UMessage message) {
        dispatch(messageHandler, message);
    }

    /**
     * The user taps the notification of a push message: handed to the notification-click handler on
     * the main thread.
     */
    public void clickNotification(UMessage message) {
        dispatch(notificationClickHandler, message);
    }

    private void dispatch(final UHandler handler, final UMessage message) {
        if (handler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleMessage(context, message);
            }
        });
    }
}
