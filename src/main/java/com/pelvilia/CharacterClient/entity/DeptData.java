/*
 * Response body carrying three lists alongside BaseData's result fields: departments as
 * DeptEntity, and teachers and heads as TeacherSelEntity and HeadSelEntity.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class DeptData extends BaseData{

    /**
     * Any of the lists stays null when never set; the getters return the stored reference as is.
     */
    private List<DeptEntity> depts;

    private List<TeacherSelEntity> teachers;
    private List<HeadSelEntity> heads;

    public List<DeptEntity> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptEntity> depts) {
        this.depts = depts;
    }

    public List<TeacherSelEntity> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherSelEntity> teachers) {
        this.teachers = teachers;
    }

    public List<HeadSelEntity> getHeads() {
        return heads;
    }

    public void setHeads(List<HeadSelEntity> heads) {
        this.heads = heads;
    }
}
