package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class EducationDeptListEntity extends BaseEntity {

    /**
     * depts : [{"schDeptFlow":"培养计划科室流水","schDeptName":"培养计划科室名称","order":"4","schScore":"90","schStartDate":"yyyy-MM-dd","schEndDate":"yyyy-MM-dd","headFlow":"带教指导老师流水","headName":"带教指导老师姓名","teacherFlow":"临床教学老师流水","teacherName":"临床教学老师姓名","processFlow":"学习表单流程流水","resultFlow":"学习表单流水","canShowInfo":"-1:走培养计划：0 ，走流程：1"}]
     */

    public List<EducationDeptListData> depts;

    /**
     * One scheduled department with its teachers and the ids of its learning form.
     */
    public static class EducationDeptListData {
        /**
         * schDeptFlow : 培养计划科室流水
         * schDeptName : 培养计划科室名称
         * order : 4
         * schScore : 90
         * schStartDate : yyyy-MM-dd
         * schEndDate : yyyy-MM-dd
         * headFlow : 带教指导老师流水
         * headName : 带教指导老师姓名
         * teacherFlow : 临床教学老师流水
         * teacherName : 临床教学老师姓名
         * processFlow : 学习表单流程流水
         * resultFlow : 学习表单流水
         * canShowInfo : -1:走培养计划：0 ，走流程：1
         */

        public String schDeptFlow;
        public String schDeptName;
        /**
         * order is a primitive int, so a missing key reads as 0.
         */
        public int order;
        /**
         * schScore is a numeric string such as "90".
         */
        public String schScore;
        public String schStartDate;
        public String schEndDate;
        public String headFlow;
        public String headName;
        public String teacherFlow;
        public String teacherName;
        public String processFlow;
        public String resultFlow;
        /**
         * The sample lists the values -1, 0 (follow the training plan) and 1 (follow the process).
         */
        public String canShowInfo;

    }
}
