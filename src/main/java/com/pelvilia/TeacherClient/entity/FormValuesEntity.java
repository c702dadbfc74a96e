/*
 * Pairs an inputId string with a value string; no check ties the id to any input, and both stay
 * null until set.
 */
package com.pelvilia.TeacherClient.entity;

public class FormValuesEntity {

    private String inputId;
    private String value;

    public String getInputId() {
        return inputId;
    }

    public void setInputId(String inputId) {
        this.inputId = inputId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
