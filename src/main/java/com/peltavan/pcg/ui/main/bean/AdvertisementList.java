package com.peltavan.pcg.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The launch advertisements as cached under "launcher", together with the date they were fetched.
 */
public class AdvertisementList implements Serializable {

    /**
     * Every AdvertisementBean must be Serializable too, or writing this object fails.
     */
    private List<AdvertisementBean> list;
    /**
     * The fetch date is kept as text; nothing here parses it.
     */
    private String date;

    public AdvertisementList(List<AdvertisementBean> list, String date) {
        this.list = list;
        this.date = date;
    }

    public List<AdvertisementBean> getList() {
        return list;
    }

    public String getDate() {
        return date;
    }
}
