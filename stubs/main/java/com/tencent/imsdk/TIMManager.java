// Small in-process replacement for the Tencent IM SDK's TIMManager (the IM cloud is not available):
// one logged-in user per process, groups kept in memory, messages of a group handed to the registered
// message listeners when the logged-in user is a member. Every callback runs on the main thread.
// The methods ending in ForTest are for tests only: they stand for what the IM cloud would do
// (another member talking, entering or leaving, a dismissed group, a forced logout, an expired sig).
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one shared session in its own fields under its own lock, and no request reaches Tencent's
 * IM service: login checks only that init saw a config and that the identifier and sig are
 * non-empty, while the real SDK has the server verify the UserSig.
 */
public class TIMManager {

    public static final int ERR_NOT_INITIALIZED = 1;
    public static final int ERR_INVALID_PARAMETERS = 2;
    public static final int ERR_NOT_LOGGED_IN = 3;
    public static final int ERR_NOT_GROUP_MEMBER = 4;

    private static final TIMManager instance = new TIMManager();

    private Handler mainHandler;
    private boolean initialized;
    private TIMUserConfig userConfig;
    private String loginUser = "";
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** group id -> members (identifier -> profile) */
    private final Map<String, Map<String, TIMUserProfile>> groups = new HashMap<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * The context is ignored and the only check is that the config is non-null, whereas the real
     * SDK sets itself up from the config's app id.
     */
    public synchronized boolean init(Context context, TIMSdkConfig config) {
        initialized = config != null;
        return initialized;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    /**
     * Succeeds for a non-empty identifier and sig once init has run.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        int code = 0;
        String desc = "";
        synchronized (this) {
            if (!initialized) {
                code = ERR_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "identifier or sig is empty";
            } else {
                if (!identifier.equals(loginUser)) {
                    endSession();
                }
                loginUser = identifier;
            }
        }
        answer(callback, code, desc);
    }

    public void logout(TIMCallBack callback) {
        synchronized (this) {
            endSession();
        }
        answer(callback, 0, "");
    }

    /**
     * "" when nobody is logged in.
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    void joinGroup(String groupId, TIMCallBack callback) {
        TIMMessage tip = null;
        int code = 0;
        String desc = "";
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (TextUtils.isEmpty(groupId)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "group id is empty";
            } else {
                Map<String, TIMUserProfile> members = members(groupId);
                if (!members.containsKey(loginUser)) {
                    TIMUserProfile me = new TIMUserProfile(loginUser, "");
                    members.put(loginUser, me);
                    tip = tipsMessage(groupId, me, TIMGroupTipsType.Join);
                }
            }
        }
        answer(callback, code, desc);
        if (tip != null) {
            deliver(groupId, tip);
        }
    }

    void quitGroup(String groupId, TIMCallBack callback) {
        int code = 0;
        String desc = "";
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (!isMember(groupId, loginUser)) {
                code = ERR_NOT_GROUP_MEMBER;
                desc = "not a member of the group";
            } else {
                groups.get(groupId).remove(loginUser);
            }
        }
        answer(callback, code, desc);
    }

    void sendGroupMessage(final TIMConversation conversation, final TIMMessage msg,
                          final TIMValueCallBack<TIMMessage> callback) {
        int code = 0;
        String desc = "";
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (msg == null || msg.getElementCount() == 0) {
                code = ERR_INVALID_PARAMETERS;
                desc = "empty message";
            } else if (!isMember(conversation.getPeer(), loginUser)) {
                code = ERR_NOT_GROUP_MEMBER;
                desc = "not a member of the group";
            } else {
                msg.stamp(groups.get(conversation.getPeer()).get(loginUser), conversation, true);
            }
        }
        final int resultCode = code;
        final String resultDesc = desc;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (resultCode == 0) {
                        callback.onSuccess(msg);
                    } else {
                        callback.onError(resultCode, resultDesc);
                    }
                }
            });
        }
        if (code == 0) {
            deliver(conversation.getPeer(), msg);
        }
    }

    // ---------------------------------------------------------------- test-only hooks

    /**
     * Tests only: the user is logged in elsewhere; the session ends and the user-status listener
     * hears onForceOffline on the main thread.
     */
    public void raiseForceOfflineForTest() {
        final TIMUserStatusListener listener = endSessionForStatus();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onForceOffline();
                }
            });
        }
    }

    /**
     * Tests only: the user's sig expired; the session ends and the user-status listener hears
     * onUserSigExpired on the main thread.
     */
    public void raiseUserSigExpiredForTest() {
        final TIMUserStatusListener listener = endSessionForStatus();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserSigExpired();
                }
            });
        }
    }

    /**
     * Tests only: another member (joining silently if not yet in) sends elem to the group.
     */
    public void deliverGroupMessageForTest(String groupId, String identifier, String nickname, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        synchronized (this) {
            Map<String, TIMUserProfile> members = members(groupId);
            TIMUserProfile sender = members.get(identifier);
            if (sender == null) {
                sender = new TIMUserProfile(identifier, nickname);
                members.put(identifier, sender);
            }
            msg.stamp(sender, new TIMConversation(TIMConversationType.Group, groupId),
                    identifier.equals(loginUser));
        }
        deliver(groupId, msg);
    }

    /**
     * Tests only: another member enters (Join) or leaves (Quit) the group; the members get the tip.
     */
    public void deliverGroupTipsForTest(String groupId, String identifier, String nickname, TIMGroupTipsType type) {
        TIMMessage tip;
        synchronized (this) {
            TIMUserProfile user = new TIMUserProfile(identifier, nickname);
            if (type == TIMGroupTipsType.Join) {
                members(groupId).put(identifier, user);
            } else {
                members(groupId).remove(identifier);
            }
            tip = tipsMessage(groupId, user, type);
        }
        deliver(groupId, tip);
    }

    /**
     * Tests only: the group is dismissed; its members get a group system notice first.
     */
    public void dismissGroupForTest(String groupId) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMGroupSystemElem(groupId, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE));
        msg.stamp(null, new TIMConversation(TIMConversationType.Group, groupId), false);
        deliver(groupId, msg);
        synchronized (this) {
            groups.remove(groupId);
        }
    }

    /**
     * Tests only.
     */
    public synchronized boolean isGroupMemberForTest(String groupId, String identifier) {
        return isMember(groupId, identifier);
    }

    // ---------------------------------------------------------------- internals

    private synchronized TIMUserStatusListener endSessionForStatus() {
        endSession();
        return userConfig == null ? null : userConfig.getUserStatusListener();
    }

    /** Called holding the lock: the logged-in user leaves every group and is logged out. */
    private void endSession() {
        if (!TextUtils.isEmpty(loginUser)) {
            for (Map<String, TIMUserProfile> members : groups.values()) {
                members.remove(loginUser);
            }
        }
        loginUser = "";
    }

    private Map<String, TIMUserProfile> members(String groupId) {
        Map<String, TIMUserProfile> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashMap<>();
            groups.put(groupId, members);
        }
        return members;
    }

    private boolean isMember(String groupId, String identifier) {
        Map<String, TIMUserProfile> members = groupId == null ? null : groups.get(groupId);
        return members != null && members.containsKey(identifier);
    }

    private TIMMessage tipsMessage(String groupId, TIMUserProfile user, TIMGroupTipsType type) {
        TIMMessage tip = new TIMMessage();
        tip.addElement(new TIMGroupTipsElem(groupId, type, user));
        tip.stamp(user, new TIMConversation(TIMConversationType.Group, groupId), user.getIdentifier().equals(loginUser));
        return tip;
    }

    /** Hands msg to the message listeners if the logged-in user is in the group. */
    private void deliver(String groupId, TIMMessage msg) {
        synchronized (this) {
            if (!isMember(groupId, loginUser)) {
                return;
            }
        }
        final List<TIMMessage> msgs = Collections.singletonList(msg);
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    private void answer(final TIMCallBack callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            }
        });
    }

    private synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
