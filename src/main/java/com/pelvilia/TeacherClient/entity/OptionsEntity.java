/*
 * Pairs an optionId with its optionDesc text, both plain strings with getters and setters, no
 * checks, and null until set.
 */
package com.pelvilia.TeacherClient.entity;

public class OptionsEntity {
    private String optionDesc;
    private String optionId;

    public String getOptionDesc() {
        return optionDesc;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
