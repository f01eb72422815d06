/*
 * Immutable event holding the payment channel of a completed recharge.
 */
package com.peltavan.pcg.events;

/**
 * 充值成功事件，type：1微信，2支付宝
 */

public class RechargeEvent {
    private int type;

    public RechargeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
