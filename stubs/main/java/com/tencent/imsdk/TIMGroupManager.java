// Small in-process replacement for the Tencent IM SDK: joining and quitting groups.
package com.tencent.imsdk;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /**
     * Joins at once (no approval); the group's members then get a Join tip from the new member.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager.getInstance().joinGroup(groupId, callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager.getInstance().quitGroup(groupId, callback);
    }
}
