package com.pelvilia.CharacterClient.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One input of a server-driven form (/inputList, /viewData, /viewGrade). inputType is text,
 * textarea, date, select, combox, radio, checkbox or title. value holds what a single-valued
 * input sends, values the ticked option ids of a checkbox input.
 */
public class InputEntity {

    private String inputId;
    private String inputType;
    private String label;
    private String placeholder;
    private Boolean required;
    private String value;
    private List<String> values = new ArrayList<String>();
    private List<OptionsEntity> options;
    private VerifyEntity verify;

    public String getInputId() {
        return inputId;
    }

    public String getInputType() {
        return inputType;
    }

    public String getLabel() {
        return label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * A missing flag counts as not required.
     */
    public Boolean getRequired() {
        return required != null && required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public VerifyEntity getVerify() {
        return verify;
    }

    /**
     * Check on a text input: type "int" allows digits only, max is the largest number allowed.
     */
    public static class VerifyEntity {

        private String type;
        private String max;

        public String getType() {
            return type;
        }

        public String getMax() {
            return max;
        }
    }
}
