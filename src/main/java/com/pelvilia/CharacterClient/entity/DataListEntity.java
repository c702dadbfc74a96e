/*
 * Flat record holding fields for several kinds of entries in one class, grouped by prefix: mr_,
 * disease_, skill_ and operation_ each carry a record number and patient name, most with a date,
 * then activity fields, a summary with teacher and department-head comments, and a status id with
 * its text. Nothing here ties a prefix to a kind of entry or checks which fields are set. Every
 * accessor is a plain getter or setter.
 */
package com.pelvilia.CharacterClient.entity;

public class DataListEntity {

    /**
     * Identifier of the entry; with the status pair it is the only field outside the prefix
     * groups.
     */
    private String dataFlow;
    private String mr_no;//病案号
    private String mr_pName;//病人姓名
    /**
     * Disease date kept as a plain string with no format check.
     */
    private String disease_pDate;

    /**
     * Same record-number and patient-name pair as the mr_ fields, under the disease prefix; the
     * skill and operation groups below repeat it with their own date.
     */
    private String disease_mrNo;
    private String disease_pName;

    private String skill_operDate;
    private String skill_mrNo;
    private String skill_pName;

    private String operation_operDate;
    private String operation_mrNo;
    private String operation_pName;

    /**
     * Activity group: date, speaker and way, all plain strings.
     */
    private String activity_date;
    private String activity_speaker;
    private String activity_way;
    /**
     * Summary text, with the teacher's and department head's comments alongside it.
     */
    private String summary_content;
    private String teacher_comment;
    private String deptHead_comment;
    /**
     * Status id paired with its readable description; both are strings and are not checked against
     * each other.
     */
    private String statusId;
    private String statusDesc;

    public String getDataFlow() {
        return dataFlow;
    }

    public void setDataFlow(String dataFlow) {
        this.dataFlow = dataFlow;
    }

    /**
     * Accessor names keep the underscores of the field names, so name-based bean mapping sees
     * properties such as mr_no.
     */
    public String getMr_no() {
        return mr_no;
    }

    public void setMr_no(String mr_no) {
        this.mr_no = mr_no;
    }

    public String getMr_pName() {
        return mr_pName;
    }

    public void setMr_pName(String mr_pName) {
        this.mr_pName = mr_pName;
    }

    public String getDisease_pDate() {
        return disease_pDate;
    }

    public void setDisease_pDate(String disease_pDate) {
        this.disease_pDate = disease_pDate;
    }

    public String getDisease_mrNo() {
        return disease_mrNo;
    }

    public void setDisease_mrNo(String disease_mrNo) {
        this.disease_mrNo = disease_mrNo;
    }

    public String getDisease_pName() {
        return disease_pName;
    }

    public void setDisease_pName(String disease_pName) {
        this.disease_pName = disease_pName;
    }

    public String getSkill_operDate() {
        return skill_operDate;
    }

    public void setSkill_operDate(String skill_operDate) {
        this.skill_operDate = skill_operDate;
    }

    public String getSkill_mrNo() {
        return skill_mrNo;
    }

    public void setSkill_mrNo(String skill_mrNo) {
        this.skill_mrNo = skill_mrNo;
    }

    public String getSkill_pName() {
        return skill_pName;
    }

    public void setSkill_pName(String skill_pName) {
        this.skill_pName = skill_pName;
    }

    public String getOperation_operDate() {
        return operation_operDate;
    }

    public void setOperation_operDate(String operation_operDate) {
        this.operation_operDate = operation_operDate;
    }

    public String getOperation_mrNo() {
        return operation_mrNo;
    }

    public void setOperation_mrNo(String operation_mrNo) {
        this.operation_mrNo = operation_mrNo;
    }

    public String getOperation_pName() {
        return operation_pName;
    }

    public void setOperation_pName(String operation_pName) {
        this.operation_pName = operation_pName;
    }

    public String getActivity_date() {
        return activity_date;
    }

    public void setActivity_date(String activity_date) {
        this.activity_date = activity_date;
    }

    public String getActivity_speaker() {
        return activity_speaker;
    }

    public void setActivity_speaker(String activity_speaker) {
        this.activity_speaker = activity_speaker;
    }

    public String getActivity_way() {
        return activity_way;
    }

    public void setActivity_way(String activity_way) {
        this.activity_way = activity_way;
    }

    public String getSummary_content() {
        return summary_content;
    }

    public void setSummary_content(String summary_content) {
        this.summary_content = summary_content;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }

    public String getDeptHead_comment() {
        return deptHead_comment;
    }

    public void setDeptHead_comment(String deptHead_comment) {
        this.deptHead_comment = deptHead_comment;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
