/*
 * Serializable holder of five strings, zsValues, jnValues, swValues, zlValues and wzValues, each
 * with a getter and setter and no parsing or checks. No serialVersionUID is declared, so the
 * runtime computes one from the class shape and any field change makes older serialized copies
 * unreadable.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

public class LinChunagEntity implements Serializable{
    private String zsValues;
    private String jnValues;
    private String swValues;

    private String zlValues;
    private String wzValues;

    public String getZsValues() {
        return zsValues;
    }

    public void setZsValues(String zsValues) {
        this.zsValues = zsValues;
    }

    public String getJnValues() {
        return jnValues;
    }

    public void setJnValues(String jnValues) {
        this.jnValues = jnValues;
    }

    public String getSwValues() {
        return swValues;
    }

    public void setSwValues(String swValues) {
        this.swValues = swValues;
    }

    public String getZlValues() {
        return zlValues;
    }

    public void setZlValues(String zlValues) {
        this.zlValues = zlValues;
    }

    public String getWzValues() {
        return wzValues;
    }

    public void setWzValues(String wzValues) {
        this.wzValues = wzValues;
    }
}
