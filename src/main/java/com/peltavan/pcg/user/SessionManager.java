/*
 * Process-wide holder, reached through a lazily created singleton, for the logged-in user and two
 * channel strings. The user is not cached: every getUserInfo reads the JSON string through SpUtils
 * and parses it again. Each call therefore returns a new object, and changes to it persist only
 * through setUserInfo. Channel values live only in memory and start as empty strings.
 */
package com.peltavan.pcg.user;

import android.text.TextUtils;

import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.utils.SpUtils;
import com.google.gson.Gson;

/**
 * 会话管理：登录用户(持久化到sp)、渠道信息、调试开关
 */
public class SessionManager {
    private static final String KEY_USER_INFO = "userInfo";
    /**
     * volatile ensures a thread that sees a non-null instance also sees it fully constructed,
     * which the double-checked locking in getInstance relies on.
     */
    private volatile static SessionManager instance = null;

    private final Gson gson = new Gson();
    private String channel = "";
    private String channelId = "";

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前登录用户，未登录时为null
     */
    public UserInfo getUserInfo() {
        String json = SpUtils.getString(KEY_USER_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson throws if the stored string is not valid JSON, and that exception is not caught
        // here.
        return gson.fromJson(json, UserInfo.class);
    }

    /**
     * 保存登录用户，传null清除
     */
    public void setUserInfo(UserInfo userInfo) {
        // Clearing writes an empty string instead of removing the key, and getUserInfo treats an
        // empty string as logged out.
        SpUtils.putString(KEY_USER_INFO, userInfo == null ? "" : gson.toJson(userInfo));
    }

    /**
     * 调试模式(日志等)
     */
    public boolean isDebugMode() {
        // Always returns false, so anything gated on this stays off.
        return false;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
