package com.pelvilia.CharacterClient.entity;

/**
 * One day's work log: the date ("yyyy-MM-dd"), the kind of day (Attendance, Absence or Rest) and
 * the text.
 */
public class LogEntity {

    private String workDate;
    private String workTypeId;
    private String workContent;

    public String getWorkDate() {
        return workDate;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public String getWorkContent() {
        return workContent;
    }
}
