/*
 * Extends BaseData with one Bzcommondetailentity in values plus auditId and dataType strings, all
 * null until set. CommondetailData, CzCommondetailData and HdCommondetailData repeat this layout,
 * differing only in the type of values.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class BzCommondetailData extends BaseData {
    private Bzcommondetailentity values;
    private String auditId;
    private String dataType;


    public Bzcommondetailentity getValues() {
        return values;
    }

    public void setValues(Bzcommondetailentity values) {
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
