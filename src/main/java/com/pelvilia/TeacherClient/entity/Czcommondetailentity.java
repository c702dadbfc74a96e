/*
 * Holds the detail values of one skill record as strings behind getters only. It is not
 * Serializable, unlike the matching list entity, so it cannot travel as a Serializable extra.
 */
package com.pelvilia.TeacherClient.entity;

/**
 * The values of one 操作技能 record, as /teacher/resRecDeatil gives them.
 */
public class Czcommondetailentity {

    private String skill_pName;
    private String skill_mrNo;
    private String skill_operName;
    private String skill_result;
    private String fail_reason;

    public String getSkill_pName() {
        return skill_pName;
    }

    public String getSkill_mrNo() {
        return skill_mrNo;
    }

    public String getSkill_operName() {
        return skill_operName;
    }

    public String getSkill_result() {
        return skill_result;
    }

    public String getFail_reason() {
        return fail_reason;
    }
}
