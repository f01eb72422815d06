package com.peltavan.pcg.ui.discover.bean;

/**
 * One prize of the synthesis strip; combineId is the product id the synthesis screen loads.
 */
public class SyntheticPrizeBean {

    /**
     * This is kept as a String, matching the productId that fetchDetail and both combine requests
     * take.
     */
    private String combineId;
    private String name;
    private String img;

    public String getCombineId() {
        return combineId;
    }

    public void setCombineId(String combineId) {
        this.combineId = combineId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
