package com.pelvilia.CharacterClient.student.model;

import java.util.List;

/**
 * One choice of a form field. items are the choices of the dependent field that this choice
 * opens; userPhone is the contact number that comes with a person chosen here.
 */
public class OptionsEntity {

    public String optionId;
    public String optionDesc;
    public String userPhone;
    public List<OptionsEntity> items;

    public String getOptionId() {
        return optionId;
    }
}
