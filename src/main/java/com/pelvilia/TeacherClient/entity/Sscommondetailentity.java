/*
 * Holds the detail values of one operation record as strings behind getters, with nothing in the
 * class assigning them. It is not Serializable, unlike the list entity, so it cannot go into an
 * Intent as a Serializable extra.
 */
package com.pelvilia.TeacherClient.entity;

/**
 * The values of one 手术 record, as /teacher/resRecDeatil gives them.
 */
public class Sscommondetailentity {

    private String operation_pName;
    private String operation_mrNo;
    private String operation_operName;
    private String operation_operRole;
    private String operation_memo;

    public String getOperation_pName() {
        return operation_pName;
    }

    public String getOperation_mrNo() {
        return operation_mrNo;
    }

    public String getOperation_operName() {
        return operation_operName;
    }

    public String getOperation_operRole() {
        return operation_operRole;
    }

    public String getOperation_memo() {
        return operation_memo;
    }
}
