/*
 * Describes one page of balance history for one kind of balance. It holds the current balance, the
 * paging position and that page's records, each record being a nested RecordListBean. Fields are
 * plain values with no checks, so recordList is null until setRecordList is called.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * @Description:游戏币、冰砖、碎片记录（分页）
 */

public class GameCoinBean {

    /**
     * Current balance of the requested kind.
     */
    private int num;
    /**
     * pageNum is the page this response holds and pages is the total number of pages. The page
     * held is the last one when they are equal.
     */
    private int pageNum;
    private int pages;
    private List<RecordListBean> recordList;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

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
     * One balance change: an int amount, a description and a creation time. The time is kept as a
     * ready-made string and is not parsed here.
     */
    public static class RecordListBean {
        /**
         * Record type; the list adapters pick the sign of the amount from it.
         */
        private int type;
        private int coinAmount;
        private String recordDesc;
        private String createTimeStr;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCoinAmount() {
            return coinAmount;
        }

        public void setCoinAmount(int coinAmount) {
            this.coinAmount = coinAmount;
        }

        public String getRecordDesc() {
            return recordDesc;
        }

        public void setRecordDesc(String recordDesc) {
            this.recordDesc = recordDesc;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }
    }
}
