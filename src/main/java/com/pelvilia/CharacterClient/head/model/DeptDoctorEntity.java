/*
 * Response model listing rotation rows for the department head view. Each row holds people,
 * department, schedule and status fields, all as Strings, including flow identifiers used to open
 * related records.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 委员会主任查看
 */

public class DeptDoctorEntity extends BaseEntity {

    /**
     * One row per rotation entry; the server decides the order.
     */
    public List<DatasBean> datas;

    public static class DatasBean {

        public String currDate;
        public String deptFlow;
        public String orgFlow;
        public String recordFlow;
        public String speName;
        public String schEndDate;
        public String sessionNumber;
        public String teacherUserName;
        public String deptName;
        public String schDeptFlow;
        public String schDeptName;
        public String userName;
        public String schType;
        public String schResultFlow;
        public String docFlow;
        public String schStartDate;
        public String schScore;
        public String schStatus;
        public String orgName;
        public String userHeadImg;
        public String afterRecFlow;
        public String resultFlow;
        public String processFlow;
        public String per;
    }
}
