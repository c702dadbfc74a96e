/*
 * Carries one detail record on top of BaseData's fields: an audit id, a data type string and a
 * single Sscommondetailentity of values.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class SsCommondetailData extends BaseData {
    private String auditId;

    private String dataType;

    /**
     * Holds one object, not a list, and stays null until setValues is called.
     */
    private Sscommondetailentity values;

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

    public Sscommondetailentity getValues() {
        return values;
    }

    public void setValues(Sscommondetailentity values) {
        this.values = values;
    }
}
