/*
 * Holds one audit step of a leave request: who acted, the audit result, the remark and the time of
 * the action.
 */
package com.pelvilia.CharacterClient.student.attendance;

/**
 * 请假审核记录的一步：审核人、审核结果、审核意见和操作时间。
 */
public class LogRolesEntity {
    private String userName;
    private String auditName;
    private String auditInfo;
    private String operTime;

    public String getUserName() {
        return userName;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public String getOperTime() {
        return operTime;
    }
}
