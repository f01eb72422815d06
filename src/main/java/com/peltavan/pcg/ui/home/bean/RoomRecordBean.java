package com.peltavan.pcg.ui.home.bean;

/**
 * One recent catch in a room; videoUrl may be empty when no recording exists.
 */
public class RoomRecordBean {

    private String userImgUrl;
    private String userName;
    /**
     * Kept as ready-made text; nothing here parses it as a time.
     */
    private String successTimeStr;
    /**
     * Test with TextUtils.isEmpty, not only for null, since empty also means no recording.
     */
    private String videoUrl;

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getSuccessTimeStr() {
        return successTimeStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
