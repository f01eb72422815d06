/*
 * Holds the data for an exchange screen: a first-time marker, the current coin balance, and two
 * lists, gradientList and cardList, that share the row type GradientListBean. Each row carries
 * amounts, a price, ids and display strings; nothing in the class totals amounts, picks a row, or
 * relates a row to the balance, so any such choice happens in callers. Every field is plain
 * storage with paired getters and setters.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.List;

/**
 * @Description:兑换信息的实体类
 */

public class RechangeInfoBean {

    /**
     * A String here, while each row's firstFlag is an int; the class never links the two.
     */
    private String isFirst;
    private int gameCoin;
    /**
     * Both lists start null and the getters return the same references that were set, so edits
     * made through one holder reach all of them.
     */
    private List<GradientListBean> gradientList;
    private List<GradientListBean> cardList;

    public List<GradientListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<GradientListBean> cardList) {
        this.cardList = cardList;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public List<GradientListBean> getGradientList() {
        return gradientList;
    }

    public void setGradientList(List<GradientListBean> gradientList) {
        this.gradientList = gradientList;
    }

    /**
     * Static nested, so rows stand alone without an outer instance; used for both gradientList and
     * cardList.
     */
    public static class GradientListBean {
        /**
         * amount    给多少兑换币
         * giveAmount  赠送多少金币
         * extraAmount  额外赠送多少金币
         * labelImg: 标签图标
         * cionImg: 充值页面展示给的图标
         * cionText: 衬着图标的数字
         * showImg:美元图标
         */
        private int amount;
        private int extraAmount;
        private int giveAmount;
        private int firstFlag;
        private int gradientId;
        /**
         * An int whose unit the class does not state; no method relates it to amount or the other
         * counts.
         */
        private int price;
        private String remark;
        private String desc;
        private String labelImg;
        /**
         * Starts at 3 in every new row, so a row whose value is never set still reports 3, while
         * the other ints start at zero.
         */
        private int rechargeType = 3;           // 充值类型
        private String cionImg;
        private String cionText;
        private String showImg;

        public String getShowImg() {
            return showImg;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        /**
         * Accessor names say Coin while the field keeps cionText, as getCoinImg does for cionImg;
         * tools that take property names from getters see coinText and coinImg, not the field
         * names.
         */
        public String getCoinText() {
            return cionText;
        }

        public void setCoinText(String cionText) {
            this.cionText = cionText;
        }

        public String getCoinImg() {
            return cionImg;
        }

        public void setCoinImg(String cionImg) {
            this.cionImg = cionImg;
        }

        public String getLabelImg() {
            return labelImg;
        }

        public void setLabelImg(String labelImg) {
            this.labelImg = labelImg;
        }

        public int getRechargeType() {
            return rechargeType;
        }

        public void setRechargeType(int rechargeType) {
            this.rechargeType = rechargeType;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getExtraAmount() {
            return extraAmount;
        }

        public void setExtraAmount(int extraAmount) {
            this.extraAmount = extraAmount;
        }

        public int getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(int giveAmount) {
            this.giveAmount = giveAmount;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getFirstFlag() {
            return firstFlag;
        }

        public void setFirstFlag(int firstFlag) {
            this.firstFlag = firstFlag;
        }

        public int getGradientId() {
            return gradientId;
        }

        public void setGradientId(int gradientId) {
            this.gradientId = gradientId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }
}
