package com.peltavan.pcg.ui.home.bean;

/**
 * Game socket result (type 18): whether the catch succeeded, and the ice bricks and pieces dropped
 * on a failure.
 */
public class GameResultBean {

    private boolean success;
    /**
     * These counts describe what was dropped on a failed catch, so read them only when success is
     * false.
     */
    private int iceBrickNum;
    private int pieceNum;

    public boolean isSuccess() {
        return success;
    }

    public int getIceBrickNum() {
        return iceBrickNum;
    }

    public int getPieceNum() {
        return pieceNum;
    }
}
