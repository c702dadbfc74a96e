/*
 * Carries one teacher's teacherFlow, teacherName and teacherSex, exposed through getters only;
 * nothing in the class assigns the fields.
 */
package com.pelvilia.CharacterClient.entity;

/**
 * A teacher of /teacherList.
 */
public class TeacherEntity {

    private String teacherFlow;
    private String teacherName;
    private String teacherSex;

    public String getTeacherFlow() {
        return teacherFlow;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherSex() {
        return teacherSex;
    }
}
