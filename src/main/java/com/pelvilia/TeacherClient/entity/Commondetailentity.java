package com.pelvilia.TeacherClient.entity;

/**
 * The values of one 大病历 record, as /teacher/resRecDeatil gives them.
 */
public class Commondetailentity {

    private String mr_pName;
    private String mr_no;
    private String disease_pName;
    private String mr_diagType;

    public String getMr_pName() {
        return mr_pName;
    }

    public String getMr_no() {
        return mr_no;
    }

    public String getDisease_pName() {
        return disease_pName;
    }

    public String getMr_diagType() {
        return mr_diagType;
    }
}
