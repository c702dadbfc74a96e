/*
 * Holds the detail values of one disease record as strings with getters only; nothing in the class
 * sets them. Unlike the list entity it does not implement Serializable, so it cannot go into an
 * Intent as a Serializable extra.
 */
package com.pelvilia.TeacherClient.entity;

/**
 * The values of one 病种 record, as /teacher/resRecDeatil gives them.
 */
public class Bzcommondetailentity {

    private String disease_pName;
    private String disease_mrNo;
    private String disease_diagName;
    private String disease_diagType;
    /**
     * The two flags here are strings, not booleans, so readers compare their text.
     */
    private String disease_isCharge;
    private String disease_isRescue;
    private String disease_treatStep;

    public String getDisease_pName() {
        return disease_pName;
    }

    public String getDisease_mrNo() {
        return disease_mrNo;
    }

    public String getDisease_diagName() {
        return disease_diagName;
    }

    public String getDisease_diagType() {
        return disease_diagType;
    }

    public String getDisease_isCharge() {
        return disease_isCharge;
    }

    public String getDisease_isRescue() {
        return disease_isRescue;
    }

    public String getDisease_treatStep() {
        return disease_treatStep;
    }
}
