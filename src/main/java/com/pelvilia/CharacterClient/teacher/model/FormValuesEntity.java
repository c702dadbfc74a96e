package com.pelvilia.CharacterClient.teacher.model;

/**
 * Pairs an input id with its value (as in TeacherClient.entity.FormValuesEntity). The value is kept
 * as a string whatever the input's type.
 */
public class FormValuesEntity {

    public String inputId;
    public String value;
}
