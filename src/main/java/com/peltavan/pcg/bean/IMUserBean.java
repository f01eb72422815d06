/*
 * Immutable pair of an IM account identifier and a display name.
 */
package com.peltavan.pcg.bean;

/**
 * IM群事件中的用户
 */
public class IMUserBean {

    /**
     * Account id; ImManager also puts it in the name slot when the nickname is empty.
     */
    private String identifier;
    private String nickname;

    public IMUserBean(String identifier, String nickname) {
        this.identifier = identifier;
        this.nickname = nickname;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickname() {
        return nickname;
    }
}
