/*
 * Data holder for the day or week rank response, with the list rows and the current user's own row
 * as two nested types that carry the same four fields. RankPresenter passes the list, the user's
 * row and the reward hint to the view as three separate calls.
 */
package com.peltavan.pcg.ui.discover.bean;

import java.util.List;

/**
 * Day or week rank: the list rows, the current user's own row (null when unranked) and the reward
 * hint shown above the list.
 */
public class RankBean {

    /**
     * Passed to the view unchanged by RankPresenter, so it is null whenever the response carries
     * no list.
     */
    private List<FyListBean> fyList;
    private IsMeBean isMe;
    private String rewardHint;

    public List<FyListBean> getFyList() {
        return fyList;
    }

    public void setFyList(List<FyListBean> fyList) {
        this.fyList = fyList;
    }

    public IsMeBean getIsMe() {
        return isMe;
    }

    public void setIsMe(IsMeBean isMe) {
        this.isMe = isMe;
    }

    public String getRewardHint() {
        return rewardHint;
    }

    public void setRewardHint(String rewardHint) {
        this.rewardHint = rewardHint;
    }

    /**
     * One row of the rank list.
     */
    public static class FyListBean {
        private int rowno;
        private String userImg;
        private String userName;
        private int countNum;

        public int getRowno() {
            return rowno;
        }

        public void setRowno(int rowno) {
            this.rowno = rowno;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }
    }

    /**
     * The current user's own row; a rowno of 0 or less means unranked.
     */
    public static class IsMeBean {
        /**
         * It has the same fields as FyListBean but is a separate type, so a list row cannot be
         * passed where the user's own row is expected.
         */
        private int rowno;
        private String userImg;
        private String userName;
        private int countNum;

        public int getRowno() {
            return rowno;
        }

        public void setRowno(int rowno) {
            this.rowno = rowno;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }
    }
}
