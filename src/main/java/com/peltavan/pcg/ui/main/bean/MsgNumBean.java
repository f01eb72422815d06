package com.peltavan.pcg.ui.main.bean;

/**
 * Count of unread messages.
 */
public class MsgNumBean {

    /**
     * An int, so it reads 0 unless set, and 0 means nothing unread.
     */
    private int num;

    public int getNum() {
        return num;
    }
}
