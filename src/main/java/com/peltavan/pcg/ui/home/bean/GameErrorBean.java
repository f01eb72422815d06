package com.peltavan.pcg.ui.home.bean;

/**
 * Game socket error (type 19), e.g. code "BALANCE_NOT_ENOUGH", "ROOM_NOT_EXIST", "FREE_TIMES_USEUP".
 */
public class GameErrorBean {

    /**
     * There is no setter, so code comes only from the parsed message.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
