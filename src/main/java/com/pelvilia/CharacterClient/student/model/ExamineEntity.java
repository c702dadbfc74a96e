/*
 * Lists the departments in a training plan, each with its dates, its score and whether the trainee
 * may join the department exit exam.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ExamineEntity extends BaseEntity {


    /**
     * depts : [{"resultFlow":"出科规则结果流水","processFlow":"流程流水","schDeptFlow":"培养计划科室流水","schDeptName":"科室名称","order":1,"schStartDate":"培养开始时间","schEndDate":"培养结束时间","schScore":"培养计划对当前科室的评分","canJoinExam":"可参加出科考试状态"}]
     */

    public List<DeptsBean> depts;

    public static class DeptsBean {
        /**
         * resultFlow : 出科规则结果流水
         * processFlow : 流程流水
         * schDeptFlow : 培养计划科室流水
         * schDeptName : 科室名称
         * order : 1
         * schStartDate : 培养开始时间
         * schEndDate : 培养结束时间
         * schScore : 培养计划对当前科室的评分
         * canJoinExam : 可参加出科考试状态
         */

        public String resultFlow;
        public String processFlow;
        public String schDeptFlow;
        public String schDeptName;
        /**
         * order is a primitive int, so a row whose order is never set reads as 0 rather than null.
         */
        public int order;
        public String schStartDate;
        public String schEndDate;
        public String schScore;
        /**
         * canJoinExam is kept as raw state text, not as a boolean.
         */
        public String canJoinExam;

    }
}
