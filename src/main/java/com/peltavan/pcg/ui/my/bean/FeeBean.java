/*
 * Holds one integer shipping fee, zero until setShipFee stores a value.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * @Description:邮费实体类
 */

public class FeeBean {

    private int shipFee;

    public int getShipFee() {
        return shipFee;
    }

    public void setShipFee(int shipFee) {
        this.shipFee = shipFee;
    }
}
