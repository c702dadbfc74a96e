/*
 * Carries the fields of one operation record in a trainee's list as strings, read through getters
 * only, since no setter or constructor here sets them. Implementing Serializable lets an instance
 * be carried to another screen inside an Intent or Bundle.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * One 手术 record of a trainee, as listed by /teacher/resRecList (recType operation).
 */
public class SsCommonEntity implements Serializable {

    private String dataFlow;
    private String cataFlow;
    private String deptFlow;
    private String operation_pName;
    private String operation_mrNo;
    private String operation_operDate;

    public String getDataFlow() {
        return dataFlow;
    }

    public String getCataFlow() {
        return cataFlow;
    }

    public String getDeptFlow() {
        return deptFlow;
    }

    public String getOperation_pName() {
        return operation_pName;
    }

    public String getOperation_mrNo() {
        return operation_mrNo;
    }

    public String getOperation_operDate() {
        return operation_operDate;
    }
}
