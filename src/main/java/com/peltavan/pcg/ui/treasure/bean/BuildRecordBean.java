/*
 * Holds one page of records: pages, pageNum and a list of nested RecordListBean entries. Accessors
 * store and return fields unchanged, so ints default to 0 and the list and strings to null until
 * set. The top level matches BuildListBean, but this record type adds iceHouseStatus and leaves
 * out the creation time, the user fields and isWinningStatus.
 */
package com.peltavan.pcg.ui.treasure.bean;

import java.util.List;

public class BuildRecordBean {

    private int pages;
    private int pageNum;
    /**
     * Returned by reference from getRecordList; null means no list was set.
     */
    private List<RecordListBean> recordList;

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
     * Distinct from BuildListBean.RecordListBean despite the same simple name, so an instance of
     * one cannot be passed where the other is expected.
     */
    public static class RecordListBean {

        private int iceHouseId;
        private String iceHouseImg;
        /**
         * Separate from status below; each is read and written only through its own accessor pair.
         */
        private int iceHouseStatus;
        /**
         * sectionStart and sectionEnd are plain ints with no check that start is not above end.
         */
        private int sectionEnd;
        private int sectionStart;
        private int status;
        private int winningStatus;
        private String iceHouseNumber;
        private String iceHouseName;
        private int luckNumber;
        /**
         * A String, while sectionStart and sectionEnd are ints; no conversion links them.
         */
        private String sectionNum;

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

        public int getIceHouseStatus() {
            return iceHouseStatus;
        }

        public void setIceHouseStatus(int iceHouseStatus) {
            this.iceHouseStatus = iceHouseStatus;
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

        public int getLuckNumber() {
            return luckNumber;
        }

        public void setLuckNumber(int luckNumber) {
            this.luckNumber = luckNumber;
        }

        public String getSectionNum() {
            return sectionNum;
        }

        public void setSectionNum(String sectionNum) {
            this.sectionNum = sectionNum;
        }
    }
}
