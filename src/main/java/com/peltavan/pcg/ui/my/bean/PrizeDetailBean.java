/*
 * Holds the full detail of one won prize, covering consignee, express delivery, exchange figures
 * and display strings, and can pass between Android components as a Parcelable. writeToParcel
 * writes a fixed sequence of nineteen values, and the protected Parcel constructor reads them back
 * in the same order; CREATOR is the hook through which the system calls that constructor, and its
 * newArray sizes typed arrays. The public no-argument constructor leaves every field at its
 * default for callers that fill the bean through setters instead.
 */
package com.peltavan.pcg.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description:线上赢得奖品的详情
 */

public class PrizeDetailBean implements Parcelable {

    private String consigneeAddress;
    private String consigneeName;
    private String consigneePhone;
    /**
     * Kept as a String, unlike the int amount fields, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String deposit;
    private int exchangeCoinAmount;
    private String exchangeTime;
    private String expressCompay;
    /**
     * expressFee is an int while newExpressFee below is a String; the class never converts or
     * compares the two.
     */
    private int expressFee;
    private String expressNo;
    private String gameNo;
    private int gameOrderId;
    private String productImg;
    private String productName;
    /**
     * The int code and statusStr are set independently; nothing here maps one to the other.
     */
    private int status;
    private String successTimeStr;
    private String videoUrl;
    private String roomName;
    private String timeStr;
    private String exStr;                     // sp的快递名称
    private List<String> productProperty;     // 商品的属性
    // 状态字段的中文
    private String statusStr;
    private String newExpressFee;             // 新的邮费

    public String getNewExpressFee() {
        return newExpressFee;
    }

    public void setNewExpressFee(String newExpressFee) {
        this.newExpressFee = newExpressFee;
    }

    public String getExStr() {
        return exStr;
    }

    public void setExStr(String exStr) {
        this.exStr = exStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public int getExchangeCoinAmount() {
        return exchangeCoinAmount;
    }

    public void setExchangeCoinAmount(int exchangeCoinAmount) {
        this.exchangeCoinAmount = exchangeCoinAmount;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getExpressCompay() {
        return expressCompay;
    }

    public void setExpressCompay(String expressCompay) {
        this.expressCompay = expressCompay;
    }

    public int getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(int expressFee) {
        this.expressFee = expressFee;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuccessTimeStr() {
        return successTimeStr;
    }

    public void setSuccessTimeStr(String successTimeStr) {
        this.successTimeStr = successTimeStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public List<String> getProductProperty() {
        return productProperty;
    }

    public void setProductProperty(List<String> productProperty) {
        this.productProperty = productProperty;
    }

    /**
     * Returns 0 because no field is a file descriptor, so there is no special content to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and type of each write form the layout the reader depends on: exchangeCoinAmount
     * is the fifth value and an int, so moving it here without moving its read would make the
     * constructor read a string slot as an int and shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consigneeAddress);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneePhone);
        dest.writeString(this.deposit);
        dest.writeInt(this.exchangeCoinAmount);
        dest.writeString(this.exchangeTime);
        dest.writeString(this.expressCompay);
        dest.writeInt(this.expressFee);
        dest.writeString(this.expressNo);
        dest.writeString(this.gameNo);
        dest.writeInt(this.gameOrderId);
        dest.writeString(this.productImg);
        dest.writeString(this.productName);
        dest.writeInt(this.status);
        dest.writeString(this.successTimeStr);
        dest.writeString(this.videoUrl);
        dest.writeString(this.roomName);
        dest.writeString(this.timeStr);
        // Written last as a length followed by each string; a null list is written with a marker
        // that createStringArrayList reads back as null.
        dest.writeStringList(this.productProperty);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one; leaves
     * ints at zero and references at null.
     */
    public PrizeDetailBean() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order and with the same types; a
     * parcel not positioned at the start of this bean's data yields mismatched values.
     */
    protected PrizeDetailBean(Parcel in) {
        this.consigneeAddress = in.readString();
        this.consigneeName = in.readString();
        this.consigneePhone = in.readString();
        this.deposit = in.readString();
        this.exchangeCoinAmount = in.readInt();
        this.exchangeTime = in.readString();
        this.expressCompay = in.readString();
        this.expressFee = in.readInt();
        this.expressNo = in.readString();
        this.gameNo = in.readString();
        this.gameOrderId = in.readInt();
        this.productImg = in.readString();
        this.productName = in.readString();
        this.status = in.readInt();
        this.successTimeStr = in.readString();
        this.videoUrl = in.readString();
        this.roomName = in.readString();
        this.timeStr = in.readString();
        // Builds a new ArrayList from the parcelled strings, so the rebuilt bean does not share a
        // list with the original.
        this.productProperty = in.createStringArrayList();
    }

    /**
     * The system finds this public static field by name when rebuilding instances; renaming it or
     * dropping static makes unparcelling fail.
     */
    public static final Creator<PrizeDetailBean> CREATOR = new Creator<PrizeDetailBean>() {
        @Override
        public PrizeDetailBean createFromParcel(Parcel source) {
            return new PrizeDetailBean(source);
        }

        @Override
        public PrizeDetailBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the unparcelling
            // code then fills.
            return new PrizeDetailBean[size];
        }
    };
}
