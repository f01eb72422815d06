/*
 * Pulled push payload: a list of entries, each holding one content string.
 */
package com.peltavan.pcg.push;

import java.util.List;

/**
 * 拉取的推送消息：{"data":[{"content":""}]}
 */
public class PushDataBean {

    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
