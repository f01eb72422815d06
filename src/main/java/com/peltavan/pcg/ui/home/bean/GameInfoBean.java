package com.peltavan.pcg.ui.home.bean;

/**
 * Game socket state (type 17). status is "NONE", "READY" or "STARTED"; queueIndex and status are
 * this connection's view, playerName and playerHeadImgUrl the room's current player.
 */
public class GameInfoBean {

    private String playerName;
    private String playerHeadImgUrl;
    private String status;
    private int queueSize;
    private int queueIndex;
    /**
     * Seconds of play time once the game has started.
     */
    private int timeout;
    /**
     * This is a long, unlike the int gameOrderId of the synthesis prizes.
     */
    private long orderId;

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerHeadImgUrl() {
        return playerHeadImgUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getQueueIndex() {
        return queueIndex;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getOrderId() {
        return orderId;
    }
}
