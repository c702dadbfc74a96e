/*
 * Response model pairing two top-level String counts, doccount and tcount, with a list of teacher
 * rows per department.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class DeptUserEntity extends BaseEntity {

    public String doccount;
    public String tcount;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String teacherFlow;
        public String deptFlow;
        public String deptName;
        public String userName;
        public String userHeadImg;
    }
}
