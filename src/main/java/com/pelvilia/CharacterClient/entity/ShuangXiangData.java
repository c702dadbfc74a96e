package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * Answer of /gradeDeptList: the sub-departments the user can grade, with the scores given so far.
 */
public class ShuangXiangData extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    /**
     * One sub-department: its name and dates, teacher and head, and the dept and teacher scores.
     */
    public static class DeptsBean {

        private String deptFlow;
        private String subDeptFlow;
        private String subDeptName;
        private String startDate;
        private String endDate;
        private String teacherName;
        private String headName;
        private String deptScore;
        private String teacherScore;

        public String getDeptFlow() {
            return deptFlow;
        }

        public String getSubDeptFlow() {
            return subDeptFlow;
        }

        public String getSubDeptName() {
            return subDeptName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getHeadName() {
            return headName;
        }

        public String getDeptScore() {
            return deptScore;
        }

        public String getTeacherScore() {
            return teacherScore;
        }
    }
}
