// Small in-process replacement for the Tencent IM SDK: a group tip (a member entered or left the group).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {

    private final String groupId;
    private final TIMGroupTipsType tipsType;
    private final TIMUserProfile opUserInfo;

    TIMGroupTipsElem(String groupId, TIMGroupTipsType tipsType, TIMUserProfile opUserInfo) {
        this.groupId = groupId;
        this.tipsType = tipsType;
        this.opUserInfo = opUserInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUserInfo.getIdentifier();
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
