/*
 * Plain record of eleven string fields for one lecture entry, with the same names as
 * HistoryJiangZuoEntity. Each field has a setter and a getter that store and return the value
 * unchanged.
 */
package com.pelvilia.CharacterClient.entity;

public class JiangZuoDatasEntity {
    /**
     * The setters and getters below are grouped by kind rather than by field, but each pair still
     * maps to exactly one field of the same name.
     */
    private String lectureContent;
    private String lectureDesc;
    /**
     * The times and the train date stay raw strings with no format check. Ordering them as strings
     * works only if every value uses the same fixed-width pattern.
     */
    private String lectureEndTime;
    private String lectureFlow;
    private String lectureStartTime;
    private String lectureTeacherName;
    private String lectureTrainDate;
    private String lectureTrainPlace;
    private String lectureTypeName;
    /**
     * operId and operName are set separately and may disagree, or one may be null.
     */
    private String operId;
    private String operName;


    /**
     * No setter trims, checks or rejects its argument, so null and empty strings are stored as
     * given.
     */
    public void setLectureTrainPlace(String lectureTrainPlace) {
        this.lectureTrainPlace = lectureTrainPlace;
    }

    public void setLectureStartTime(String lectureStartTime) {
        this.lectureStartTime = lectureStartTime;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public void setLectureEndTime(String lectureEndTime) {
        this.lectureEndTime = lectureEndTime;
    }

    public void setLectureDesc(String lectureDesc) {
        this.lectureDesc = lectureDesc;
    }

    public void setLectureFlow(String lectureFlow) {
        this.lectureFlow = lectureFlow;
    }

    public void setLectureTrainDate(String lectureTrainDate) {
        this.lectureTrainDate = lectureTrainDate;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setLectureTeacherName(String lectureTeacherName) {
        this.lectureTeacherName = lectureTeacherName;
    }

    public void setLectureContent(String lectureContent) {
        this.lectureContent = lectureContent;
    }

    public void setLectureTypeName(String lectureTypeName) {
        this.lectureTypeName = lectureTypeName;
    }

    public String getLectureTrainPlace() {
        return lectureTrainPlace;
    }

    public String getLectureStartTime() {
        return lectureStartTime;
    }

    public String getOperName() {
        return operName;
    }

    public String getLectureEndTime() {
        return lectureEndTime;
    }

    public String getLectureDesc() {
        return lectureDesc;
    }

    public String getLectureFlow() {
        return lectureFlow;
    }

    public String getLectureTrainDate() {
        return lectureTrainDate;
    }

    public String getOperId() {
        return operId;
    }

    public String getLectureTeacherName() {
        return lectureTeacherName;
    }

    public String getLectureContent() {
        return lectureContent;
    }

    public String getLectureTypeName() {
        return lectureTypeName;
    }
}
