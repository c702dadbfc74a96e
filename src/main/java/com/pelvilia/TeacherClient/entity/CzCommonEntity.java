/*
 * Carries the fields of one skill record in a trainee's list as strings, read only through
 * getters; nothing here assigns them. Being Serializable, an instance can be put into an Intent or
 * Bundle to reach another screen.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * One 操作技能 record of a trainee, as listed by /teacher/resRecList (recType skill).
 */
public class CzCommonEntity implements Serializable {

    private String dataFlow;
    private String cataFlow;
    private String deptFlow;
    private String skill_pName;
    private String skill_mrNo;
    private String skill_operDate;

    public String getDataFlow() {
        return dataFlow;
    }

    public String getCataFlow() {
        return cataFlow;
    }

    public String getDeptFlow() {
        return deptFlow;
    }

    public String getSkill_pName() {
        return skill_pName;
    }

    public String getSkill_mrNo() {
        return skill_mrNo;
    }

    public String getSkill_operDate() {
        return skill_operDate;
    }
}
