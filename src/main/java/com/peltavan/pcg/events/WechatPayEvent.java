/*
 * Mutable holder for an int pay result code, set at construction or later through setPayCode.
 */
package com.peltavan.pcg.events;

/**
 * 微信充值事件
 */

public class WechatPayEvent {
    private int payCode;

    public WechatPayEvent(int payCode){
        this.payCode = payCode;
    }

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

}
