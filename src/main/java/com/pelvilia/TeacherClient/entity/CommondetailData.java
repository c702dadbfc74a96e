/*
 * Extends BaseData with a Commondetailentity under values and two strings, auditId and dataType.
 * The accessors only store and return references, so no field is checked or copied and each stays
 * null until its setter runs.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class CommondetailData extends BaseData {
    private Commondetailentity values;
    private String auditId;
    private String dataType;

    public Commondetailentity getValues() {
        return values;
    }

    public void setValues(Commondetailentity values) {
        this.values = values;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
