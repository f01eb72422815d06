/*
 * Holds what a share needs: a link, a title, a logo address and a second text line, all plain
 * strings set and read without checks.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * @Description:分享链接信息
 */

public class ShareInfoBean {

    /**
     * shareUrl and shareLogo are stored as given; nothing here checks that they are well-formed
     * links.
     */
    private String shareUrl;
    private String title;
    private String shareLogo;
    private String content2;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }
}
