package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * The value of one group of a form (a score, the trainee type), handed between the form and the
 * screen that picks it.
 */
public class GroupData implements Serializable {

    private String values;

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
