/*
 * Holds a delivery address as six mutable strings and lets it be passed between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.peltavan.pcg.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description:收货地址
 */

public class AddressInfoBean implements Parcelable {

    private String consigneeName;
    private String consigneePhone;
    private String province;
    private String city;
    private String district;
    private String address;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // This returns zero because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor. A new field goes at the
        // same position in both, or values shift into the wrong fields. A null string is written
        // and read back as null.
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneePhone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
    }

    /**
     * Empty constructor; every field starts as null until its setter is called.
     */
    public AddressInfoBean() {
    }

    protected AddressInfoBean(Parcel in) {
        this.consigneeName = in.readString();
        this.consigneePhone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
    }

    /**
     * Android looks up this field by the exact name CREATOR when unparcelling. newArray only sizes
     * the array and leaves its slots null.
     */
    public static final Creator<AddressInfoBean> CREATOR = new Creator<AddressInfoBean>() {
        @Override
        public AddressInfoBean createFromParcel(Parcel source) {
            return new AddressInfoBean(source);
        }

        @Override
        public AddressInfoBean[] newArray(int size) {
            return new AddressInfoBean[size];
        }
    };
}
