/*
 * Push event carrying either a plain text message or a pulled PushDataBean.
 */
package com.peltavan.pcg.events;

import com.peltavan.pcg.push.PushDataBean;

/**
 * 推送消息事件：友盟推送的文字，或拉取到的消息
 */

public class PushEvent {
    private String info;
    private PushDataBean mPushDataBean;

    /**
     * Each constructor sets one field and leaves the other null, so receivers check which one is
     * present.
     */
    public PushEvent(String info) {
        this.info = info;
    }

    public PushEvent(PushDataBean pushDataBean) {
        this.mPushDataBean = pushDataBean;
    }

    public String getInfo() {
        return info;
    }

    public PushDataBean getPushDataBean() {
        return mPushDataBean;
    }
}
