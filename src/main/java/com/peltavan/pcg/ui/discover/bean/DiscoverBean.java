/*
 * Holds a list of discovery entries, each with an image, a type and a url string. The
 * @SerializedName keys on the nested class map the JSON fields img, type and url onto its private
 * fields. The outer list is matched by its field name, discovery.
 */
package com.peltavan.pcg.ui.discover.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscoverBean {

    private List<DiscoveryBean> discovery;

    public List<DiscoveryBean> getDiscovery() {
        return discovery;
    }

    public void setDiscovery(List<DiscoveryBean> discovery) {
        this.discovery = discovery;
    }

    /**
     * One entry of the list. All three values are plain strings with no checks, so any of them is
     * null when the JSON leaves its key out.
     */
    public static class DiscoveryBean {
        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @SerializedName("img")
        private String img;
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;
    }
}
