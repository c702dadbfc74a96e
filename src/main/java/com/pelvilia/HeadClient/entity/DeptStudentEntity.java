/*
 * Response model that adds a list of student records to BaseData. Each record names an
 * organization, a department, a student and a rotation, with flow identifiers, schedule dates and
 * the teacher's name.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class DeptStudentEntity extends BaseData {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String orgFlow;
        public String orgName;
        public String deptFlow;
        public String deptName;
        public String docFlow;
        public String userName;
        public String userHeadImg;
        public String speName;
        public String recordFlow;
        public String schType;
        public String sessionNumber;
        public String resultFlow;
        public String schStatus;
        public String processFlow;
        /**
         * Dates and every other value are kept as strings, so any date or number parsing is left
         * to the reader.
         */
        public String schStartDate;
        public String schEndDate;
        public String schDeptFlow;
        public String schDeptName;
        public String currDate;
        public String schResultFlow;
        public String teacherUserName;
        public String per;
    }
}
