package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * One column of a record list's head: its label titles a line of every row.
 */
public class CommonExEntity implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }
}
