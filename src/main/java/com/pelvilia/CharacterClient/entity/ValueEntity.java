/*
 * Pairs an input id with its string value, and both start null and are stored unchanged.
 */
package com.pelvilia.CharacterClient.entity;

public class ValueEntity {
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
