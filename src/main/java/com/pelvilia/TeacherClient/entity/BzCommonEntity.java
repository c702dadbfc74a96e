/*
 * Carries the fields of one disease record in a trainee's list as strings, read through getters
 * only, since no setter or constructor fills them here. Being Serializable, an instance can be
 * carried between screens as an Intent or Bundle extra.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * One 病种 record of a trainee, as listed by /teacher/resRecList (recType disease).
 */
public class BzCommonEntity implements Serializable {

    private String dataFlow;
    private String cataFlow;
    private String deptFlow;
    private String disease_pName;
    private String disease_mrNo;
    private String disease_pDate;

    public String getDataFlow() {
        return dataFlow;
    }

    public String getCataFlow() {
        return cataFlow;
    }

    public String getDeptFlow() {
        return deptFlow;
    }

    public String getDisease_pName() {
        return disease_pName;
    }

    public String getDisease_mrNo() {
        return disease_mrNo;
    }

    public String getDisease_pDate() {
        return disease_pDate;
    }
}
