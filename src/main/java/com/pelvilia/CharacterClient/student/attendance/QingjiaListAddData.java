/*
 * Carries form data for a leave request on top of BaseData: start and end dates, a type id, two
 * day-count strings, a record flow and four RoleEntity lists. There are only getters and setters
 * with no checks, so any field that was never set reads as null.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class QingjiaListAddData extends BaseData {

    private String endDate;  //结束时间
    private String kqTypeId;  //请假类型
    private String intervalDays;  //请假天数
    /**
     * Stored apart from intervalDays; this class does not relate the two values.
     */
    private String intervalDay2;
    /**
     * less, greater, admin and midd are independent lists, and each may be null.
     */
    private List<RoleEntity> less;
    private List<RoleEntity> greater;
    private List<RoleEntity> admin;
    /**
     * The same kind of record-flow string that QingjiaEntity carries and the detail screen sends.
     */
    private String recordFlow;
    private String startDate;
    private List<RoleEntity> midd;

    public String getIntervalDay2() {
        return intervalDay2;
    }

    public void setIntervalDay2(String intervalDay2) {
        this.intervalDay2 = intervalDay2;
    }

    public List<RoleEntity> getMidd() {
        return midd;
    }

    public void setMidd(List<RoleEntity> midd) {
        this.midd = midd;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRecordFlow() {
        return recordFlow;
    }

    public void setRecordFlow(String recordFlow) {
        this.recordFlow = recordFlow;
    }

    public String getKqTypeId() {
        return kqTypeId;
    }

    public void setKqTypeId(String kqTypeId) {
        this.kqTypeId = kqTypeId;
    }

    public String getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(String intervalDays) {
        this.intervalDays = intervalDays;
    }

    public List<RoleEntity> getLess() {
        return less;
    }

    public void setLess(List<RoleEntity> less) {
        this.less = less;
    }

    public List<RoleEntity> getGreater() {
        return greater;
    }

    public void setGreater(List<RoleEntity> greater) {
        this.greater = greater;
    }

    public List<RoleEntity> getAdmin() {
        return admin;
    }

    public void setAdmin(List<RoleEntity> admin) {
        this.admin = admin;
    }
}
