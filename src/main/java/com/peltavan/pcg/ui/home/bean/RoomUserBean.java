package com.peltavan.pcg.ui.home.bean;

/**
 * One onlooker in a room; only the avatar is shown.
 */
public class RoomUserBean {

    /**
     * The name is all lowercase, so the getter is getIconurl, not getIconUrl.
     */
    private String iconurl;

    public String getIconurl() {
        return iconurl;
    }
}
