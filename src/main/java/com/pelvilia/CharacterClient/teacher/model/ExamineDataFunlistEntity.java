package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * How many records of each of the five kinds wait for the teacher's audit. A kind left out (null or
 * empty) has no row in the list.
 */
public class ExamineDataFunlistEntity extends BaseEntity {

    public String mrNotAudit;
    public String diseaseNotAudit;
    public String skillNotAudit;
    public String operationNotAudit;
    public String activityNotAudit;
}
