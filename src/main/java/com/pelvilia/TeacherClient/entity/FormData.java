/*
 * Extends BaseData with an isExam flag, a list of FormValuesEntity values and a list of
 * InputsEntity inputs, all stored and returned as given.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.teacher.model.InputsEntity;

import java.util.List;

public class FormData extends BaseData {
    /**
     * Primitive boolean, so it defaults to false; its accessors are isExam() and setExam(...), the
     * usual bean naming for a boolean.
     */
    private boolean isExam;
    private List<FormValuesEntity> values;

    private List<InputsEntity> inputs;

    public boolean isExam() {
        return isExam;
    }

    public void setExam(boolean exam) {
        isExam = exam;
    }

    public List<FormValuesEntity> getValues() {
        return values;
    }

    public void setValues(List<FormValuesEntity> values) {
        this.values = values;
    }

    public List<InputsEntity> getInputs() {
        return inputs;
    }

    public void setInputs(List<InputsEntity> inputs) {
        this.inputs = inputs;
    }
}
