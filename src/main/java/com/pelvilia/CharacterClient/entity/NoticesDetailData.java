/*
 * Holds one notice's title and content on top of BaseData, plus separate Android and iOS detail
 * URLs.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class NoticesDetailData extends BaseData {

    /**
     * The two URL fields are independent, so either may be null while the other is set, and
     * callers should not assume one implies the other.
     */
    private String androidDetailUrl;
    private String content;
    private String iosDetailUrl;
    private String title;

    public String getAndroidDetailUrl() {
        return androidDetailUrl;
    }

    public void setAndroidDetailUrl(String androidDetailUrl) {
        this.androidDetailUrl = androidDetailUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIosDetailUrl() {
        return iosDetailUrl;
    }

    public void setIosDetailUrl(String iosDetailUrl) {
        this.iosDetailUrl = iosDetailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
