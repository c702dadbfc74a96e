/*
 * Extends BaseData with a single Czcommondetailentity in values plus auditId and dataType strings;
 * the setters accept null and the getters return whatever was last stored, so callers handle a
 * missing detail themselves.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class CzCommondetailData extends BaseData {
    private Czcommondetailentity values;
    private String auditId;
    private String dataType;


    public Czcommondetailentity getValues() {
        return values;
    }

    public void setValues(Czcommondetailentity values) {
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
