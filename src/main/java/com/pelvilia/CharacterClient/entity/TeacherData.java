package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * Answer of /teacherList: one page of the department's teachers.
 */
public class TeacherData extends BaseData {

    private List<TeacherEntity> teachers;

    public List<TeacherEntity> getTeachers() {
        return teachers;
    }
}
