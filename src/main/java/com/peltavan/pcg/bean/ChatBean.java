/*
 * Holds a chat entry: sender name, text and type. It compares entries by value, so equal entries
 * can be used as set members and map keys.
 */
package com.peltavan.pcg.bean;

public class ChatBean {

    /**
     * Exposed through getSenderName and setSenderName.
     */
    private String grpSendName;

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    private String context;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when type, sender name and text all match; two null names or two
        // null texts count as equal.
        if (this == obj)
            return true;
        if (obj instanceof ChatBean) {
            ChatBean user = (ChatBean) obj;
            return this.getType() == user.getType()
                    && (this.grpSendName != null ? this.grpSendName.equals(user.grpSendName) : user.grpSendName == null)
                    && (this.getContext() != null ? this.getContext().equals(user.getContext()) : user.getContext() == null);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal entries always share a hash. With name
        // hash a, text hash b and type t, the result is (a·31 + b)·31 + t, and null strings count
        // as 0.
        return ((this.grpSendName != null ? this.grpSendName.hashCode() : 0) * 31
                + (this.getContext() != null ? this.getContext().hashCode() : 0)) * 31
                + this.getType();
    }

}
