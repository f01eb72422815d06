/*
 * Holds one page of a paged list: the page count, the current page number and the records on that
 * page, each an instance of the nested RecordListBean. Every member is a private field with a
 * plain getter and setter that does no checks or conversion. Unset int fields read as 0, and unset
 * String and List fields read as null. The list getter returns the stored reference itself, so
 * changes made through it are seen by every holder of this object.
 */
package com.peltavan.pcg.ui.treasure.bean;

import java.util.List;

public class BuildListBean {

    /**
     * Total page count as set; nothing here ties it to pageNum or checks that pageNum stays within
     * it.
     */
    private int pages;
    private int pageNum;
    /**
     * Null until setRecordList is called, so callers should check it before iterating.
     */
    private List<RecordListBean>     recordList;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Static nested record type. It shares its simple name with BuildRecordBean.RecordListBean but
     * is a separate class with different fields, so code must name the outer class to pick the
     * right one.
     */
    public static class RecordListBean {
       private String sectionNum;
        /**
         * Kept apart from winningStatus below; setting one never updates the other.
         */
        private int isWinningStatus;
        private String createTime;
        private int    iceHouseId;
        private String iceHouseImg;
        /**
         * An int here, while BuildRecordDetailBean and IceHouseDetailsBean.WinnerBean keep
         * luckNumber as a String, so copying between them needs an explicit conversion.
         */
        private int    luckNumber;
        private int    sectionEnd;
        /**
         * sectionStart and sectionEnd are independent ints; no check keeps start at or below end.
         */
        private int    sectionStart;
        private int    status;
        private int    winningStatus;
        private String iceHouseNumber;
        private String iceHouseName;
        private String userName;
        private String userImg;

        public String getSectionNum() {
            return sectionNum;
        }

        public void setSectionNum(String sectionNum) {
            this.sectionNum = sectionNum;
        }

        public int getIsWinningStatus() {
            return isWinningStatus;
        }

        public void setIsWinningStatus(int isWinningStatus) {
            this.isWinningStatus = isWinningStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIceHouseId() {
            return iceHouseId;
        }

        public void setIceHouseId(int iceHouseId) {
            this.iceHouseId = iceHouseId;
        }

        public String getIceHouseImg() {
            return iceHouseImg;
        }

        public void setIceHouseImg(String iceHouseImg) {
            this.iceHouseImg = iceHouseImg;
        }

        public int getLuckNumber() {
            return luckNumber;
        }

        public void setLuckNumber(int luckNumber) {
            this.luckNumber = luckNumber;
        }

        public int getSectionEnd() {
            return sectionEnd;
        }

        public void setSectionEnd(int sectionEnd) {
            this.sectionEnd = sectionEnd;
        }

        public int getSectionStart() {
            return sectionStart;
        }

        public void setSectionStart(int sectionStart) {
            this.sectionStart = sectionStart;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWinningStatus() {
            return winningStatus;
        }

        public void setWinningStatus(int winningStatus) {
            this.winningStatus = winningStatus;
        }

        public String getIceHouseNumber() {
            return iceHouseNumber;
        }

        public void setIceHouseNumber(String iceHouseNumber) {
            this.iceHouseNumber = iceHouseNumber;
        }

        public String getIceHouseName() {
            return iceHouseName;
        }

        public void setIceHouseName(String iceHouseName) {
            this.iceHouseName = iceHouseName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }
}
