/*
 * Models one page of recharge history: paging numbers plus a list of ListBean orders. Each order
 * has amounts, a time string, an order status and a payment type code. Nothing is validated or
 * converted; every value is set and read as received.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * @Description:充值记录（分页）
 */

public class RechargeRecordBean {

    /**
     * pageNum is the page held and pages is the page count. A response whose pageNum equals pages
     * is the last page.
     */
    private int pageNum;
    private int pages;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One recharge order. Only orderStatus 1 counts as paid; any other status value is not paid.
     */
    public static class ListBean {
        private int coinAmount;
        /**
         * The coin count is an int but the money amount stays a string as sent, so no rounding or
         * currency formatting happens in this bean.
         */
        private String moneyAmount;
        private String createTimeStr;
        /**
         * 1: paid.
         */
        private int orderStatus;
        /**
         * 1: WeChat, otherwise Alipay.
         */
        private int type;

        public int getCoinAmount() {
            return coinAmount;
        }

        public void setCoinAmount(int coinAmount) {
            this.coinAmount = coinAmount;
        }

        public String getMoneyAmount() {
            return moneyAmount;
        }

        public void setMoneyAmount(String moneyAmount) {
            this.moneyAmount = moneyAmount;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
