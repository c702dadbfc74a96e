/*
 * Serializable holder of four strings, cfvalues, ynvalues, xsvalues and swvalues, each behind a
 * getter and setter. With no serialVersionUID declared, Java derives one from the class shape, so
 * adding, removing or renaming a field changes it and earlier serialized instances fail to
 * deserialize.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

public class HuoDongEntity implements Serializable{
    private String cfvalues;
    private String ynvalues;
    private String xsvalues;

    private String swvalues;

    public String getCfvalues() {
        return cfvalues;
    }

    public void setCfvalues(String cfvalues) {
        this.cfvalues = cfvalues;
    }

    public String getYnvalues() {
        return ynvalues;
    }

    public void setYnvalues(String ynvalues) {
        this.ynvalues = ynvalues;
    }

    public String getXsvalues() {
        return xsvalues;
    }

    public void setXsvalues(String xsvalues) {
        this.xsvalues = xsvalues;
    }

    public String getSwvalues() {
        return swvalues;
    }

    public void setSwvalues(String swvalues) {
        this.swvalues = swvalues;
    }
}
