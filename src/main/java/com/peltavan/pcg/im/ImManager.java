/*
 * Single process-wide bridge to the Tencent IM SDK for one room chat group at a time. joinGroup
 * records the group id and reports the join result to the listeners. sendMessage and
 * sendSuccessMessage post to that group through send. onNewMessages filters incoming SDK messages
 * down to that group and either hands them to the listeners or reports the group's deletion.
 * handleMessage turns a message element into a numbered room event for onGroupEvent. All of these
 * share groupId and the listener list, and quitting the current group clears both.
 */
package com.peltavan.pcg.im;

import android.text.TextUtils;

import com.peltavan.pcg.bean.IMUserBean;
import com.peltavan.pcg.utils.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间聊天：加入/退出房间的IM群，发送弹幕，把当前群的消息转给监听者
 */
public class ImManager implements TIMMessageListener {

    /**
     * Event codes that handleMessage passes to onGroupEvent.
     */
    public static final int EVENT_ENTER = 2;     //进入房间
    public static final int EVENT_QUIT = 3;      //退出房间
    public static final int EVENT_TEXT = 5;      //弹幕
    public static final int EVENT_SUCCESS = 6;   //抓中通知

    /**
     * The same charset encodes custom payloads in sendSuccessMessage and decodes them in
     * handleMessage, so the text round-trips unchanged.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Double-checked lazy singleton; the volatile field keeps a half-built instance from being
     * seen.
     */
    private volatile static ImManager instance = null;

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every listener gets every callback; duplicates are refused, and the only removal is the
     * clear in quitGroup. All callbacks iterate over a copy, so a listener may add another during
     * a callback.
     */
    private final List<ImListener> listeners = new ArrayList<>();
    /**
     * 当前加入的群，没有时为null
     */
    private String groupId;

    private ImManager() {
        // Registers once for the life of the singleton; the SDK then delivers new messages to
        // onNewMessages.
        TIMManager.getInstance().addMessageListener(this);
    }

    public void addListener(ImListener listener) {
        // Null and already-added listeners are ignored, so adding twice does not double the
        // callbacks.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 加入群，结果（成功code为0）交给onJoinGroupResult
     */
    public void joinGroup(String groupId) {
        // Set before the SDK answers, so sending and incoming filtering use this group while the
        // join is pending and also after a failed join.
        this.groupId = groupId;
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Failure forwards the SDK's code and description unchanged.
                for (ImListener listener : new ArrayList<>(listeners)) {
                    listener.onJoinGroupResult(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                for (ImListener listener : new ArrayList<>(listeners)) {
                    // Success is reported as code 0 with an empty message.
                    listener.onJoinGroupResult(0, "");
                }
            }
        });
    }

    /**
     * 退出群；退出当前群时，房间的监听者一并移除
     */
    public void quitGroup(String groupId) {
        // TextUtils.equals also matches two nulls; quitting a different group leaves the current
        // group and the listeners untouched.
        if (TextUtils.equals(this.groupId, groupId)) {
            this.groupId = null;
            // Listeners are dropped before the SDK call, so they get no further callbacks from
            // this manager until they are added again.
            listeners.clear();
        }
        // The outcome is only logged; no listener is told.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.logDebug("quitGroup code=" + code + " desc=" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.logDebug("quitGroup success");
            }
        });
    }

    /**
     * 弹幕文字，群成员收到event 5
     */
    public void sendMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        // Dropped with no callback when no group is joined.
        send(elem);
    }

    /**
     * 抓中通知，群成员收到event 6
     */
    public void sendSuccessMessage(String text) {
        TIMCustomElem elem = new TIMCustomElem();
        // Encoded as UTF-8 so that handleMessage can decode it; for example "ok" is sent as two
        // bytes.
        elem.setData(text.getBytes(UTF_8));
        send(elem);
    }

    private void send(TIMElem elem) {
        // With no joined group nothing is sent and no error is reported.
        if (groupId == null) {
            return;
        }
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // Failures are only logged; callers get no result.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.logDebug("sendMessage code=" + code + " desc=" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    /**
     * 当前群的消息交给onNewMessage，群被解散时通知onGroupDeleted
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Skips messages without a conversation, from non-group conversations or from any
            // group other than the current one, and all messages while no group is set.
            if (groupId == null || conversation == null || conversation.getType() != TIMConversationType.Group
                    || !groupId.equals(conversation.getPeer())) {
                continue;
            }
            // Only the first element decides whether the message is a deletion notice.
            TIMElem elem = msg.getElement(0);
            if (elem instanceof TIMGroupSystemElem
                    && ((TIMGroupSystemElem) elem).getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE) {
                // Clearing the group stops forwarding and sending, but the listeners stay
                // registered.
                groupId = null;
                for (ImListener listener : new ArrayList<>(listeners)) {
                    listener.onGroupDeleted();
                }
                continue;
            }
            for (ImListener listener : new ArrayList<>(listeners)) {
                // The code argument is always 0 here; parsing the message is left to the listener.
                listener.onNewMessage(0, msg);
            }
        }
        return false;
    }

    /**
     * 把一条消息翻译成房间事件：2进入房间，3退出房间，5弹幕，6抓中通知
     */
    public void handleMessage(TIMElem elem, TIMUserProfile sender) {
        int event;
        String msg;
        TIMUserProfile user = sender;
        // GroupTips gives 2 for a join and 3 for a quit, with text built from the user's name;
        // Text gives 5 with its text; Custom gives 6 with the decoded bytes. Other tip kinds and
        // element types return without any callback.
        switch (elem.getType()) {
            case GroupTips:
                TIMGroupTipsElem tips = (TIMGroupTipsElem) elem;
                // For tips, the user reported is the operator named in the tip, not the message
                // sender.
                user = tips.getOpUserInfo();
                if (tips.getTipsType() == TIMGroupTipsType.Join) {
                    event = EVENT_ENTER;
                    // For example, a user with an empty nickname and identifier "u1" produces
                    // "u1进入房间".
                    msg = nickname(user) + "进入房间";
                } else if (tips.getTipsType() == TIMGroupTipsType.Quit) {
                    event = EVENT_QUIT;
                    msg = nickname(user) + "退出房间";
                } else {
                    return;
                }
                break;
            case Text:
                event = EVENT_TEXT;
                msg = ((TIMTextElem) elem).getText();
                break;
            case Custom:
                event = EVENT_SUCCESS;
                msg = new String(((TIMCustomElem) elem).getData(), UTF_8);
                break;
            default:
                return;
        }
        // A null profile is passed on as a null user, and in that case the tip text starts with an
        // empty name.
        IMUserBean imUser = user == null ? null : new IMUserBean(user.getIdentifier(), nickname(user));
        for (ImListener listener : new ArrayList<>(listeners)) {
            listener.onGroupEvent(event, imUser, msg);
        }
    }

    /**
     * 没有昵称时用identifier
     */
    private String nickname(TIMUserProfile user) {
        if (user == null) {
            return "";
        }
        // An empty or null nickname falls back to the identifier.
        return TextUtils.isEmpty(user.getNickName()) ? user.getIdentifier() : user.getNickName();
    }

    /**
     * onJoinGroupResult gets 0 on success or the SDK error code; onGroupEvent comes only from
     * handleMessage; onGroupDeleted fires once for each deletion notice of the current group.
     */
    public interface ImListener {

        void onJoinGroupResult(int code, String msg);

        void onNewMessage(int code, TIMMessage msg);

        void onGroupEvent(int event, IMUserBean user, String msg);

        void onGroupDeleted();
    }
}
