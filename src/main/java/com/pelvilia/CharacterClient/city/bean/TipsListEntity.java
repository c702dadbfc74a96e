/*
 * Serializable notice entry keeping six private strings: a picture path, recordFlow, creation time
 * and three notice text fields, each behind its own getter and setter.
 */
package com.pelvilia.CharacterClient.city.bean;

import java.io.Serializable;

/**
 * Serializable is only honoured while every field stays serializable; all current fields are
 * strings, so the whole object can be written out.
 */
public class TipsListEntity implements Serializable {
    private String noticePicPath;
    private String recordFlow;

    public String getNoticePicPath() {
        return noticePicPath;
    }

    public void setNoticePicPath(String noticePicPath) {
        this.noticePicPath = noticePicPath;
    }

    /**
     * createTime stays a raw string, so any parsing or date formatting is left to the code that
     * reads it.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecordFlow() {
        return recordFlow;
    }

    public void setRecordFlow(String recordFlow) {
        this.recordFlow = recordFlow;
    }


    public String getResNotice() {
        return resNotice;
    }

    public void setResNotice(String resNotice) {
        this.resNotice = resNotice;
    }

    public String getResNoticeContent() {
        return resNoticeContent;
    }

    public void setResNoticeContent(String resNoticeContent) {
        this.resNoticeContent = resNoticeContent;
    }

    public String getResNoticeTitle() {
        return resNoticeTitle;
    }

    public void setResNoticeTitle(String resNoticeTitle) {
        this.resNoticeTitle = resNoticeTitle;
    }

    /**
     * These three fields sit after their accessors; Java resolves members regardless of
     * declaration order, so moving them changes nothing.
     */
    private String resNotice;
    private String resNoticeContent;
    private String resNoticeTitle;
}
