// Small in-process replacement for the Tencent IM SDK: a message made of elements; once sent or
// delivered it knows its sender and its conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMUserProfile senderProfile;
    private TIMConversation conversation;
    private boolean self;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /**
     * Null when there is no element at that index.
     */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return senderProfile == null ? "" : senderProfile.getIdentifier();
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isSelf() {
        return self;
    }

    void stamp(TIMUserProfile senderProfile, TIMConversation conversation, boolean self) {
        this.senderProfile = senderProfile;
        this.conversation = conversation;
        this.self = self;
    }
}
