/*
 * Response data listing teachers by flow id and name, each with a selection flag.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class SelTeacherEntity extends BaseEntity {

    public List<SelTeacherData> teachers;

    public static class SelTeacherData {

        public String teacherFlow;
        public String teacherName;
        /**
         * isSel defaults to false when the data does not set it.
         */
        public boolean isSel;
    }
}
