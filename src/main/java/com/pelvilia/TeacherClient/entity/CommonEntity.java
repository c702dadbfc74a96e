/*
 * Carries the fields of one medical-record entry in a trainee's list, all as strings behind
 * getters, with no setter or constructor that fills them. It is Serializable, so it can be passed
 * between screens inside an Intent or Bundle.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * One 大病历 record of a trainee, as listed by /teacher/resRecList (recType mr).
 */
public class CommonEntity implements Serializable {

    private String dataFlow;
    private String cataFlow;
    private String deptFlow;
    private String mr_pName;
    private String mr_no;
    private String operTime;

    public String getDataFlow() {
        return dataFlow;
    }

    public String getCataFlow() {
        return cataFlow;
    }

    public String getDeptFlow() {
        return deptFlow;
    }

    public String getMr_pName() {
        return mr_pName;
    }

    public String getMr_no() {
        return mr_no;
    }

    public String getOperTime() {
        return operTime;
    }
}
