/*
 * Holds one page of prize results: paging counters, totals and fees at the top level, plus a list
 * of OrderListBean rows. Every value is plain storage set through setters, and nothing here
 * computes pages, checks pageNum against pages, or sums the rows' figures into the totals. Each
 * row also carries an isSelected flag that only setSelected changes, so callers can mark rows in
 * place inside the shared list.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * @Description:线上获得的奖品
 */

public class MyPrizeBean {

    /**
     * feeAmount and expressFee are separate ints that this class never adds or compares.
     */
    private int feeAmount;
    private int pages;
    private int gameAmount;
    private int successAmount;
    private int expressFee;
    /**
     * Not bounded by pages here; a caller paging through results must do its own check against
     * pages.
     */
    private int pageNum;
    /**
     * Null until setOrderList is called; the getter returns the stored list itself, so a row
     * changed through it, such as by setSelected, is changed for every holder of this bean.
     */
    private List<OrderListBean> orderList;

    public int getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(int feeAmount) {
        this.feeAmount = feeAmount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getGameAmount() {
        return gameAmount;
    }

    public void setGameAmount(int gameAmount) {
        this.gameAmount = gameAmount;
    }

    public int getSuccessAmount() {
        return successAmount;
    }

    public void setSuccessAmount(int successAmount) {
        this.successAmount = successAmount;
    }

    public int getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(int expressFee) {
        this.expressFee = expressFee;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Static nested, so rows are built without an outer MyPrizeBean instance; one row holds one
     * order's display values.
     */
    public static class OrderListBean {

        private int exchangeCoinAmount;
        private int exchangeIceAmount;
        private String gameNo;
        private int gameOrderId;
        private String productImg;
        private String productName;
        /**
         * Null until set, and held as the very list passed in, so the setter's caller and this row
         * share it.
         */
        private List<String> productProperty;
        private String roomName;
        private int status;
        private String timeStr;
        private String videoUrl;
        /**
         * Starts false; the setter is setSelected, dropping the is prefix, while the getter is
         * isSelected.
         */
        private boolean isSelected;              // 是否被选中
        /**
         * Kept beside the int status but never derived from it; whoever fills the row must set
         * both so they agree.
         */
        private String statusStr;
        /**
         * Separate from timeStr; neither is parsed or derived from the other.
         */
        private String oriTimeStr;

        public String getOriTimeStr() {
            return oriTimeStr;
        }

        public void setOriTimeStr(String oriTimeStr) {
            this.oriTimeStr = oriTimeStr;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getExchangeCoinAmount() {
            return exchangeCoinAmount;
        }

        public void setExchangeCoinAmount(int exchangeCoinAmount) {
            this.exchangeCoinAmount = exchangeCoinAmount;
        }

        public int getExchangeIceAmount() {
            return exchangeIceAmount;
        }

        public void setExchangeIceAmount(int exchangeIceAmount) {
            this.exchangeIceAmount = exchangeIceAmount;
        }

        public String getGameNo() {
            return gameNo;
        }

        public void setGameNo(String gameNo) {
            this.gameNo = gameNo;
        }

        public int getGameOrderId() {
            return gameOrderId;
        }

        public void setGameOrderId(int gameOrderId) {
            this.gameOrderId = gameOrderId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<String> getProductProperty() {
            return productProperty;
        }

        public void setProductProperty(List<String> productProperty) {
            this.productProperty = productProperty;
        }
    }
}
