package com.pelvilia.CharacterClient.entity;

/**
 * One choice of a select or checkbox input: the text shown and the id sent.
 */
public class OptionsEntity {

    private String optionDesc;
    private String optionId;

    public OptionsEntity(String optionDesc, String optionId) {
        this.optionDesc = optionDesc;
        this.optionId = optionId;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public String getOptionId() {
        return optionId;
    }
}
