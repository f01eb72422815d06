package com.peltavan.pcg.ui.home.bean;

import java.util.List;

/**
 * A room's onlookers and their total count.
 */
public class RoomUserPackBean {

    private List<RoomUserBean> list;
    /**
     * Held apart from list; nothing here ties it to list.size().
     */
    private int totalNum;

    public List<RoomUserBean> getList() {
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
