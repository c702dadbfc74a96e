/*
 * Carries one selectable teacher's teacherFlow and teacherName through getters only, with no
 * setters or constructor.
 */
package com.pelvilia.CharacterClient.entity;

/**
 * A teacher offered by /subDeptTeacherSel.
 */
public class TeacherSelEntity {

    private String teacherFlow;
    private String teacherName;

    public String getTeacherFlow() {
        return teacherFlow;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
