/*
 * Holds the response of a synthesis call. SynthesisPresenter's combine hands it to
 * showSynthesisSuccess, and the made prize's name and image are read from the nested ProductBean.
 */
package com.peltavan.pcg.ui.discover.bean;

/**
 * Result of a synthesis: the prize that was made.
 */
public class SynthesisBean {

    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public static class ProductBean {
        private String name;
        private String img;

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
}
