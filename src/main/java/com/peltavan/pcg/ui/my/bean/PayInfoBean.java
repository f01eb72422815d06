/*
 * Holds the payment parameters returned for an order. payType selects which nested bean applies:
 * WechatPayBean carries the separate fields of a WeChat request, and AliPayInfoBean carries the
 * single order string. Both nested beans are plain holders with no checks.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * @Description:下单后返回的支付参数
 */

public class PayInfoBean {

    /**
     * 1: WeChat, 2: Alipay.
     */
    private int payType;
    /**
     * Which of wechatPay and aliPay to read follows from payType. The other one may be left null.
     */
    private WechatPayBean wechatPay;
    private AliPayInfoBean aliPay;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public WechatPayBean getWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(WechatPayBean wechatPay) {
        this.wechatPay = wechatPay;
    }

    public AliPayInfoBean getAliPay() {
        return aliPay;
    }

    public void setAliPay(AliPayInfoBean aliPay) {
        this.aliPay = aliPay;
    }

    /**
     * Fields of the WeChat PayReq.
     */
    public static class WechatPayBean {
        /**
         * All six values, timeStamp included, are kept as strings exactly as received, so nothing
         * here converts or checks them before they go into the request.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }
    }

    /**
     * The signed order string handed to PayTask.payV2.
     */
    public static class AliPayInfoBean {
        /**
         * info is the whole signed order as one string. It is passed on unchanged and never split
         * or rebuilt here, so any change to it would break the signature.
         */
        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
