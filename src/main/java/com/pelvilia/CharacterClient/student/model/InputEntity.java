package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * One field of a server-defined form: inputType picks how it is shown, value holds what is entered
 * (an option's optionId for choices), and images the pictures of an image-list field.
 */
public class InputEntity {

    public String inputId;
    public String inputType;
    public String label;
    public String value;
    public String placeholder;
    public boolean readonly;
    public boolean required;
    public boolean isHidden;
    public VerifyEntity verify;
    public List<OptionsEntity> options;
    public ArrayList<CommonDetailData.UploadImageEntity> images;

    public String getInputId() {
        return inputId;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }
}
