/*
 * Feeds the finished-houses tab of the ice house detail. TreasureDetailFragment.showDonations
 * takes a list of this bean's RecordListBean and shows it through DonationListAdapter. That
 * fragment's showPageState takes a (pages, pageNum) pair of the same kind as the paging fields
 * here. All fields are plain values with no checks.
 */
package com.peltavan.pcg.ui.treasure.bean;

import java.util.List;

/**
 * One page of finished ice houses (donationList with from=success).
 */
public class DonationListBean {

    /**
     * As the pair showPageState takes, pages 3 with pageNum 2 keeps load-more on. With pageNum 3
     * it ends load-more, and with pages 1 the end view is hidden as well.
     */
    private int pageNum;
    private int pages;
    private List<RecordListBean> recordList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * One finished house: its winner, door number, winning number and opening time. allBulid (sic,
     * the JSON key) is the number of builders.
     */
    public static class RecordListBean {
        private String userImg;
        private String userName;
        /**
         * The builder count is an int, while the door number, winning number and opening time
         * below are strings.
         */
        private int allBulid;
        /**
         * Keeping these numbers as strings preserves any leading zeros or formatting exactly as
         * sent; the opening time is likewise shown unparsed.
         */
        private String iceHouseNumber;
        private String luckNumber;
        private String openingTime;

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

        public int getAllBulid() {
            return allBulid;
        }

        public void setAllBulid(int allBulid) {
            this.allBulid = allBulid;
        }

        public String getIceHouseNumber() {
            return iceHouseNumber;
        }

        public void setIceHouseNumber(String iceHouseNumber) {
            this.iceHouseNumber = iceHouseNumber;
        }

        public String getLuckNumber() {
            return luckNumber;
        }

        public void setLuckNumber(String luckNumber) {
            this.luckNumber = luckNumber;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public void setOpeningTime(String openingTime) {
            this.openingTime = openingTime;
        }
    }
}
