/*
 * Holds invitation details as six independent values with paired getters and setters and only the
 * default constructor, so ints start at zero and strings at null until set. No value is checked or
 * derived from another; inviteCoinAmount and inviteAmount are separate ints that the class never
 * relates.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * @Description: 邀请信息实体
 */

public class InviteInfoBean {

    private String benefitDesc;
    /**
     * Stored exactly as given; the class checks neither its length nor its characters.
     */
    private String inviteCode;
    private int inviteCoinAmount;
    private String remark;
    private int inviteAmount;
    private String invitedDesc;

    public String getBenefitDesc() {
        return benefitDesc;
    }

    public void setBenefitDesc(String benefitDesc) {
        this.benefitDesc = benefitDesc;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteCoinAmount() {
        return inviteCoinAmount;
    }

    public void setInviteCoinAmount(int inviteCoinAmount) {
        this.inviteCoinAmount = inviteCoinAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getInviteAmount() {
        return inviteAmount;
    }

    public void setInviteAmount(int inviteAmount) {
        this.inviteAmount = inviteAmount;
    }

    public String getInvitedDesc() {
        return invitedDesc;
    }

    public void setInvitedDesc(String invitedDesc) {
        this.invitedDesc = invitedDesc;
    }
}
