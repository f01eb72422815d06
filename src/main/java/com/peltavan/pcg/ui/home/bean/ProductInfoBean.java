package com.peltavan.pcg.ui.home.bean;

import java.util.List;

/**
 * A product's picture list, shown in the room's intro tab.
 */
public class ProductInfoBean {

    /**
     * No setter or initializer, so this stays null unless filled by reflection; check before
     * iterating.
     */
    private List<ImagesBean> images;

    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * One picture entry; imgUrl is its only field.
     */
    public static class ImagesBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
