/*
 * Holds one tracking event as strings: click time, clicked element, entry and exit times, and
 * location. It can travel in a Parcel or as JSON. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR rebuilds instances from that Parcel data.
 */
package com.peltavan.pcg.buriedPoint;

import android.os.Parcel;
import android.os.Parcelable;

public class BuriedPointBean implements Parcelable {

    /**
     * clickTime : 点击时间戳
     * clickElement : 点击模块
     * inTime : 模块进入时间
     * outTime : 模块退出时间
     */

    private String clickTime;
    private String clickElement;
    private String inTime;
    private String outTime;
    /**
     * Where the click happened. recordClickAt stores the caller's text, and recordIndexedClick
     * stores a decimal index.
     */
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public String getClickElement() {
        return clickElement;
    }

    public void setClickElement(String clickElement) {
        this.clickElement = clickElement;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    /**
     * The no-argument constructor is used by the recording methods, which then fill fields through
     * the setters.
     */
    public BuriedPointBean() {
    }

    /**
     * Location is not included in this text form.
     */
    @Override
    public String toString() {
        return "BuriedPointBean{" +
                "clickTime='" + clickTime + '\'' +
                ", clickElement='" + clickElement + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, clickTime through location, must match the read order in
        // BuriedPointBean(Parcel); a new field needs to go in both places.
        dest.writeString(this.clickTime);
        dest.writeString(this.clickElement);
        dest.writeString(this.inTime);
        dest.writeString(this.outTime);
        dest.writeString(this.location);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected BuriedPointBean(Parcel in) {
        this.clickTime = in.readString();
        this.clickElement = in.readString();
        this.inTime = in.readString();
        this.outTime = in.readString();
        this.location = in.readString();
    }

    /**
     * Used to rebuild events from a Parcel, and to create arrays of the requested size.
     */
    public static final Parcelable.Creator<BuriedPointBean> CREATOR = new android.os.Parcelable.Creator<BuriedPointBean>() {
        @Override
        public BuriedPointBean createFromParcel(Parcel source) {
            return new BuriedPointBean(source);
        }

        @Override
        public BuriedPointBean[] newArray(int size) {
            return new BuriedPointBean[size];
        }
    };

}
