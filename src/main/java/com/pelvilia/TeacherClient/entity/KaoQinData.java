/*
 * Serializable pair of an inputid string and a value string; with no declared serialVersionUID,
 * changing the fields changes the computed one.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

public class KaoQinData implements Serializable{

    private String inputid;
    private String value;

    public String getInputid() {
        return inputid;
    }

    public void setInputid(String inputid) {
        this.inputid = inputid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
