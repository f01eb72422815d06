/*
 * Holds the data of a home screen response: lists of alerts, banners, rooms and labels, one
 * AlertBean, two paging counters and a coin count. Every accessor reads or writes a field
 * directly, and nothing is computed, checked or copied, so unset references stay null and unset
 * numbers stay 0. Only RoomListBean implements Parcelable. Its writeToParcel writes its 23 fields
 * in one fixed order, and CREATOR rebuilds an instance through the protected Parcel constructor,
 * which reads them back in that same order.
 */
package com.peltavan.pcg.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeBean {
    /**
     * The list fields are null until their setters run, and getters hand back the stored list
     * itself, so changes a caller makes to a returned list show up in this object.
     */
    private List<NewAlertBean> newAlert;

    private List<BannersBean> banners;

    private List<RoomListBean> roomList;


    private List<LabelListBean> labelList;

    private AlertBean alert;
    /**
     * pages and pageNum are stored as given and read 0 when never set; no code here relates
     * pageNum to pages.
     */
    private int pages;

    private int pageNum;

    /**
     * gameCoin is a plain int with no lower bound, so a negative value set here is returned
     * unchanged.
     */
    private int gameCoin;

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<NewAlertBean> getNewAlert() {
        return newAlert;
    }

    public void setNewAlert(List<NewAlertBean> newAlert) {
        this.newAlert = newAlert;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    public AlertBean getAlert() {
        return alert;
    }

    public void setAlert(AlertBean alert) {
        this.alert = alert;
    }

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

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    /**
     * Label entries have only a two-argument constructor, so Java supplies no no-argument one;
     * creating an instance needs both id and labelName, though either may be null.
     */
    public static class LabelListBean {
        private String id;
        private String labelName;

        public LabelListBean(String id, String labelName) {
            this.id = id;
            this.labelName = labelName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }

    /**
     * Six separate string fields rather than a list. type is free text here, with no set of
     * allowed values checked, and bottom, bottom2 and bottom3 are independent slots.
     */
    public static class NewAlertBean {

        private String type;
        private String title;
        private String body;
        private String bottom;
        private String bottom2;
        private String bottom3;

        public String getBottom2() {
            return bottom2;
        }

        public void setBottom2(String bottom2) {
            this.bottom2 = bottom2;
        }

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getBottom3() {
            return bottom3;
        }

        public void setBottom3(String bottom3) {
            this.bottom3 = bottom3;
        }
    }

    /**
     * Counters are ints while amount and the description fields are strings, so amount is not
     * parsed or summed here. The medal fields keep underscore names, and their accessors mirror
     * them, as in getMedal_name.
     */
    public static class AlertBean {
        private int loginDays;
        private int weekLoginDays;
        private String amount;

        private String desc;
        private String loginDesc;
        private String medal_desc;
        private String medal_name;

        /**
         * isFirst is an int rather than a boolean, and nothing here limits it to particular
         * values.
         */
        private int isFirst;

        private String medal_img;

        /**
         * dayCoins is an independent list; no code here ties its length to loginDays or
         * weekLoginDays.
         */
        private List<String> dayCoins;

        public List<String> getDayCoins() {
            return dayCoins;
        }

        public void setDayCoins(List<String> dayCoins) {
            this.dayCoins = dayCoins;
        }

        public int getWeekLoginDays() {
            return weekLoginDays;
        }

        public void setWeekLoginDays(int weekLoginDays) {
            this.weekLoginDays = weekLoginDays;
        }

        public int getLoginDays() {
            return loginDays;
        }

        public void setLoginDays(int loginDays) {
            this.loginDays = loginDays;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }


        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLoginDesc() {
            return loginDesc;
        }

        public void setLoginDesc(String loginDesc) {
            this.loginDesc = loginDesc;
        }

        public String getMedal_desc() {
            return medal_desc;
        }

        public void setMedal_desc(String medal_desc) {
            this.medal_desc = medal_desc;
        }

        public String getMedal_img() {
            return medal_img;
        }

        public void setMedal_img(String medal_img) {
            this.medal_img = medal_img;
        }
    }

    /**
     * Each banner pairs an img string with a url string; neither is checked for format or null.
     */
    public static class BannersBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Rooms implement Parcelable so a RoomListBean can be written into a Parcel, such as a Bundle
     * or Intent extra, and rebuilt on the other side; the other beans in this file cannot travel
     * that way.
     */
    public static class RoomListBean implements Parcelable {

        /**
         * targetIp is a string and targetPort an int; they are written and read as separate parcel
         * entries, and nothing here combines or checks them.
         */
        private String targetIp;
        private String firstViewUrl;
        /**
         * roomStatus is kept as a string, so any comparison against it is a string comparison, not
         * a numeric one.
         */
        private String roomStatus;
        private int roomPrice;
        private String firstRtmpViewUrl;
        private String roomNo;
        private String secondViewUrl;
        private String roomImg;
        private String secondRtmpViewUrl;
        private int targetPort;
        private String roomId;
        private String roomName;
        private int productId;
        private String imGroupId;
        /**
         * intervalTime is the only long field, so it is written with writeLong and read with
         * readLong; changing its type means changing both calls.
         */
        private long intervalTime;

        /**
         * discountRate is a string while discountPrice and roomPrice are ints; no code here
         * converts between them or computes one from another.
         */
        private String discountRate;

        private int discountTimes;

        private int isAnywayGate;
        private String anyDesc;

        private int discountPrice;

        private int labelId;

        private int userFreeTimes;

        private int dropIceNum;

        public int getDropIceNum() {
            return dropIceNum;
        }

        public void setDropIceNum(int dropIceNum) {
            this.dropIceNum = dropIceNum;
        }

        public int getUserFreeTimes() {
            return userFreeTimes;
        }

        public void setUserFreeTimes(int userFreeTimes) {
            this.userFreeTimes = userFreeTimes;
        }

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public int getDiscountTimes() {
            return discountTimes;
        }

        public void setDiscountTimes(int discountTimes) {
            this.discountTimes = discountTimes;
        }

        public int getIsAnywayGate() {
            return isAnywayGate;
        }

        public void setIsAnywayGate(int isAnywayGate) {
            this.isAnywayGate = isAnywayGate;
        }

        public String getAnyDesc() {
            return anyDesc;
        }

        public void setAnyDesc(String anyDesc) {
            this.anyDesc = anyDesc;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public void setImGroupId(String imGroupId) {
            this.imGroupId = imGroupId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getTargetIp() {
            return targetIp;
        }

        public void setTargetIp(String targetIp) {
            this.targetIp = targetIp;
        }

        public String getFirstViewUrl() {
            return firstViewUrl;
        }

        public void setFirstViewUrl(String firstViewUrl) {
            this.firstViewUrl = firstViewUrl;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(String roomStatus) {
            this.roomStatus = roomStatus;
        }

        public int getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(int roomPrice) {
            this.roomPrice = roomPrice;
        }

        public String getFirstRtmpViewUrl() {
            return firstRtmpViewUrl;
        }

        public void setFirstRtmpViewUrl(String firstRtmpViewUrl) {
            this.firstRtmpViewUrl = firstRtmpViewUrl;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getSecondViewUrl() {
            return secondViewUrl;
        }

        public void setSecondViewUrl(String secondViewUrl) {
            this.secondViewUrl = secondViewUrl;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }

        public String getSecondRtmpViewUrl() {
            return secondRtmpViewUrl;
        }

        public void setSecondRtmpViewUrl(String secondRtmpViewUrl) {
            this.secondRtmpViewUrl = secondRtmpViewUrl;
        }

        public int getTargetPort() {
            return targetPort;
        }

        public void setTargetPort(int targetPort) {
            this.targetPort = targetPort;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        /**
         * Declaring the Parcel constructor removes Java's default constructor, so this empty one
         * is what allows new RoomListBean() with every field null or 0.
         */
        public RoomListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.targetIp);
            dest.writeString(this.firstViewUrl);
            dest.writeString(this.roomStatus);
            dest.writeInt(this.roomPrice);
            dest.writeString(this.firstRtmpViewUrl);
            dest.writeString(this.roomNo);
            dest.writeString(this.secondViewUrl);
            dest.writeString(this.roomImg);
            dest.writeString(this.secondRtmpViewUrl);
            dest.writeInt(this.targetPort);
            dest.writeString(this.roomId);
            dest.writeString(this.roomName);
            dest.writeInt(this.productId);
            dest.writeString(this.imGroupId);
            dest.writeLong(this.intervalTime);
            dest.writeString(this.discountRate);

            dest.writeInt(this.discountTimes);
            dest.writeInt(this.isAnywayGate);

            dest.writeString(this.anyDesc);
            dest.writeInt(this.discountPrice);
            dest.writeInt(this.labelId);
            dest.writeInt(this.userFreeTimes);
            dest.writeInt(this.dropIceNum);

        }

        /**
         * Mirrors writeToParcel one call for one call: 23 reads, each with the matching type, so
         * the fourth read is readInt for roomPrice just as the fourth write is writeInt.
         */
        protected RoomListBean(Parcel in) {
            this.targetIp = in.readString();
            this.firstViewUrl = in.readString();
            this.roomStatus = in.readString();
            this.roomPrice = in.readInt();
            this.firstRtmpViewUrl = in.readString();
            this.roomNo = in.readString();
            this.secondViewUrl = in.readString();
            this.roomImg = in.readString();
            this.secondRtmpViewUrl = in.readString();
            this.targetPort = in.readInt();
            this.roomId = in.readString();
            this.roomName = in.readString();
            this.productId = in.readInt();
            this.imGroupId = in.readString();
            this.intervalTime = in.readLong();
            this.discountRate = in.readString();
            this.discountTimes = in.readInt();
            this.isAnywayGate = in.readInt();
            this.anyDesc=in.readString();
            this.discountPrice = in.readInt();
            this.labelId = in.readInt();
            this.userFreeTimes = in.readInt();
            this.dropIceNum = in.readInt();
        }

        /**
         * Android finds this through the public static final field named CREATOR when unparceling;
         * renaming it or making it non-static breaks reading a RoomListBean from a Parcel.
         */
        public static final Creator<RoomListBean> CREATOR = new Creator<RoomListBean>() {
            @Override
            public RoomListBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which is why that constructor need not
                // be public.
                return new RoomListBean(source);
            }

            @Override
            public RoomListBean[] newArray(int size) {
                // Allocates an array of the requested size whose slots all start null.
                return new RoomListBean[size];
            }
        };
    }
}
