package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class EvaluateEntity extends BaseEntity {

    /**
     * depts : [{"resultFlow":"出科规则结果流水0","sysDeptFlow":"制度科室流水0","deptFlow":"培养计划科室流水0","subDeptName":"培养计划科室名称0","order":0,"startDate":"科室开始时间","endDate":"科室结束时间","headFlow":"出科考核导师流水","headName":"出科考核导师姓名","teacherFlow":"出科教学老师流水","teacherName":"出科教学老师姓名","deptScore":"当前科室分数","progress":0,"teacherScore":"教学老师评价","typeId":"1:不满意,2:合格,3:满意","recFlow":""}]
     */

    public List<DeptsBean> depts;

    /**
     * One department with its evaluation state, its teachers and its scores.
     */
    public static class DeptsBean {
        /**
         * resultFlow : 出科规则结果流水0
         * sysDeptFlow : 制度科室流水0
         * deptFlow : 培养计划科室流水0
         * subDeptName : 培养计划科室名称0
         * order : 0
         * startDate : 科室开始时间
         * endDate : 科室结束时间
         * headFlow : 出科考核导师流水
         * headName : 出科考核导师姓名
         * teacherFlow : 出科教学老师流水
         * teacherName : 出科教学老师姓名
         * deptScore : 当前科室分数
         * progress : 0
         * teacherScore : 教学老师评价
         * typeId : 1:不满意,2:合格,3:满意
         * recFlow :
         */

        public String resultFlow;
        public String sysDeptFlow;
        public String deptFlow;
        public String subDeptName;
        /**
         * order and progress are primitive ints, so missing keys read as 0.
         */
        public int order;
        public String startDate;
        public String endDate;
        public String headFlow;
        public String headName;
        public String teacherFlow;
        public String teacherName;
        public String deptScore;
        public int progress;
        public String teacherScore;
        /**
         * typeId: "1" dissatisfied, "2" qualified, "3" satisfied.
         */
        public String typeId;
        /**
         * recFlow is empty in the sample. subDeptFlow does not appear in it.
         */
        public String recFlow;
        public String subDeptFlow;

    }
}
