/*
 * Response model holding a doccount string and a list of teachers, each tied to a department by
 * deptFlow and deptName.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class DeptTeacherEntity extends BaseData {

    public String doccount;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String deptFlow;
        public String deptName;
        public String teacherFlow;
        public String userName;
        public String userHeadImg;
    }
}
