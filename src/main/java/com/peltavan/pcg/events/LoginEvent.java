/*
 * Event carrying the UserInfo of a user who has just logged in.
 */
package com.peltavan.pcg.events;

import com.peltavan.pcg.bean.UserInfo;

/**
 * 用户登录成功
 */

public class LoginEvent extends BaseEvent {
    private UserInfo info;

    public LoginEvent(UserInfo info) {
        this.info = info;
    }

    public UserInfo getInfo() {
        return info;
    }
}
