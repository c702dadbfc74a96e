/*
 * Holds one notice list row as strings: creation time, picture path, record flow, the notice
 * itself, and its content and title.
 */
package com.pelvilia.CharacterClient.entity;

import java.io.Serializable;

/**
 * Implements Serializable so a row can go through Java serialization. This works because every
 * field is a String.
 */
public class TipsListEntity implements Serializable {

    /**
     * createTime is kept as an unparsed string, so sorting rows by it is only lexical.
     */
    private String createTime;
    /**
     * noticePicPath is stored as given, and nothing here resolves or checks it.
     */
    private String noticePicPath;
    private String recordFlow;
    private String resNotice;
    private String resNoticeContent;
    private String resNoticeTitle;

    public String getNoticePicPath() {
        return noticePicPath;
    }

    public void setNoticePicPath(String noticePicPath) {
        this.noticePicPath = noticePicPath;
    }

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
}
