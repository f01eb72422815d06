/*
 * Carries the postage check made before mailing: a code saying whether postage must be paid first,
 * the fee as text and a description, all set and read as plain values.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * @Description:邮寄前的邮费校验结果
 */

public class FeePrePayBean {

    /**
     * 0: no postage to pay, 1: postage to pay first.
     */
    private int code;
    private String fee;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
