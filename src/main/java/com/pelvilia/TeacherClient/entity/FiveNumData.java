/*
 * Extends BaseData with five ...NotAudit strings, for activity, disease, mr, operation and skill,
 * each behind a getter and setter. The values are strings rather than numbers, so a caller wanting
 * a count parses them and handles null or non-numeric text itself; all five are null until set.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class FiveNumData extends BaseData {
    /**
     * Each field is independent; nothing here totals the five.
     */
    private String activityNotAudit;
    private String diseaseNotAudit;
    private String mrNotAudit;
    private String operationNotAudit;
    private String skillNotAudit;

    public String getActivityNotAudit() {
        return activityNotAudit;
    }

    public void setActivityNotAudit(String activityNotAudit) {
        this.activityNotAudit = activityNotAudit;
    }

    public String getDiseaseNotAudit() {
        return diseaseNotAudit;
    }

    public void setDiseaseNotAudit(String diseaseNotAudit) {
        this.diseaseNotAudit = diseaseNotAudit;
    }

    public String getMrNotAudit() {
        return mrNotAudit;
    }

    public void setMrNotAudit(String mrNotAudit) {
        this.mrNotAudit = mrNotAudit;
    }

    public String getOperationNotAudit() {
        return operationNotAudit;
    }

    public void setOperationNotAudit(String operationNotAudit) {
        this.operationNotAudit = operationNotAudit;
    }

    public String getSkillNotAudit() {
        return skillNotAudit;
    }

    public void setSkillNotAudit(String skillNotAudit) {
        this.skillNotAudit = skillNotAudit;
    }
}
