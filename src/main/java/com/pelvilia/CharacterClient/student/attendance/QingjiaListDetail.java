/*
 * Holds a leave detail as plain fields: a main QingjiaEntity, a second QingjiaEntity under
 * resDoctorKq, attached FileEntity items, two separate lists of LogRolesEntity (logs and
 * leaveList), an upload base URL and an audit-visibility value. Every accessor only stores or
 * returns its field reference, with no checks, copying or defaults, so each field stays null until
 * it is set.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * 请假详情的JavaBean
 */

public class QingjiaListDetail extends BaseData {
    private QingjiaEntity data;

    private List<FileEntity> files;

    /**
     * Kept as a String, not a boolean, and nothing here interprets its value.
     */
    private String isShowAudit;

    private List<LogRolesEntity> logs;

    public List<LogRolesEntity> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<LogRolesEntity> leaveList) {
        this.leaveList = leaveList;
    }

    /**
     * Has the same element type as logs but is a separate field, so setting one does not touch the
     * other.
     */
    private List<LogRolesEntity> leaveList;

    public String getUploadBaseUrl() {
        return uploadBaseUrl;
    }

    public void setUploadBaseUrl(String uploadBaseUrl) {
        this.uploadBaseUrl = uploadBaseUrl;
    }

    private String uploadBaseUrl;

    private QingjiaEntity resDoctorKq;

    public QingjiaEntity getResDoctorKq() {
        return resDoctorKq;
    }

    public void setResDoctorKq(QingjiaEntity resDoctorKq) {
        this.resDoctorKq = resDoctorKq;
    }

    public String getIsShowAudit() {
        return isShowAudit;
    }

    public void setIsShowAudit(String isShowAudit) {
        this.isShowAudit = isShowAudit;
    }

    public QingjiaEntity getData() {
        return data;
    }

    public void setData(QingjiaEntity data) {
        this.data = data;
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    public void setFiles(List<FileEntity> files) {
        this.files = files;
    }

    public List<LogRolesEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<LogRolesEntity> logs) {
        this.logs = logs;
    }
}
