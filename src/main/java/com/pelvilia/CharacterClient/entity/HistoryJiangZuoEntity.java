/*
 * Plain record of eleven string fields for one lecture entry: content, description, start and end
 * times, train date and place, teacher and type names, a flow value, and an operator id and name.
 * Each field has one getter and one setter, which store and return the value unchanged with no
 * validation.
 */
package com.pelvilia.CharacterClient.entity;

public class HistoryJiangZuoEntity {
    /**
     * Every field starts null, so a getter returns null for anything the source never set.
     */
    private String lectureContent;
    private String lectureDesc;
    /**
     * The times and the train date are kept as raw strings. Nothing checks their format or that
     * the end time follows the start, and comparing them as strings is only lexical.
     */
    private String lectureEndTime;
    /**
     * The field set matches JiangZuoDatasEntity one for one, but the two classes share no type, so
     * moving values between them means copying each field.
     */
    private String lectureFlow;
    private String lectureStartTime;
    private String lectureTeacherName;
    private String lectureTrainDate;
    private String lectureTrainPlace;
    private String lectureTypeName;
    /**
     * operId and operName are independent, and setting one neither changes nor checks the other.
     */
    private String operId;
    private String operName;

    public String getLectureContent() {
        return lectureContent;
    }

    public void setLectureContent(String lectureContent) {
        this.lectureContent = lectureContent;
    }

    public String getLectureDesc() {
        return lectureDesc;
    }

    public void setLectureDesc(String lectureDesc) {
        this.lectureDesc = lectureDesc;
    }

    public String getLectureEndTime() {
        return lectureEndTime;
    }

    public void setLectureEndTime(String lectureEndTime) {
        this.lectureEndTime = lectureEndTime;
    }

    public String getLectureFlow() {
        return lectureFlow;
    }

    public void setLectureFlow(String lectureFlow) {
        this.lectureFlow = lectureFlow;
    }

    public String getLectureStartTime() {
        return lectureStartTime;
    }

    public void setLectureStartTime(String lectureStartTime) {
        this.lectureStartTime = lectureStartTime;
    }

    public String getLectureTeacherName() {
        return lectureTeacherName;
    }

    public void setLectureTeacherName(String lectureTeacherName) {
        this.lectureTeacherName = lectureTeacherName;
    }

    public String getLectureTrainDate() {
        return lectureTrainDate;
    }

    public void setLectureTrainDate(String lectureTrainDate) {
        this.lectureTrainDate = lectureTrainDate;
    }

    public String getLectureTrainPlace() {
        return lectureTrainPlace;
    }

    public void setLectureTrainPlace(String lectureTrainPlace) {
        this.lectureTrainPlace = lectureTrainPlace;
    }

    public String getLectureTypeName() {
        return lectureTypeName;
    }

    public void setLectureTypeName(String lectureTypeName) {
        this.lectureTypeName = lectureTypeName;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }
}
