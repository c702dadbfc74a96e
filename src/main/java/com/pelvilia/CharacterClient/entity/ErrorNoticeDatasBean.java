package com.pelvilia.CharacterClient.entity;

/**
 * One notice of /resErrorNotices. statusId is "NoRead" until the user has read it; noticeTime is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class ErrorNoticeDatasBean {

    private String recordFlow;
    private String statusId;
    private String noticeContent;
    private String noticeTime;

    public String getRecordFlow() {
        return recordFlow;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeTime() {
        return noticeTime;
    }
}
