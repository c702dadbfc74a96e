package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ExerciseEntity extends BaseEntity {

    /**
     * depts : [{"deptFlow":"科室流水","deptName":"神经专业"}]
     * datas : [{"activityTypeName":"活动类型名称","operName":"发布人","fileName":"附件名称","activityName":"活动名称","userName":"领导：1/学员：2","isRegiest":"是否预约  是否预约（0：否，1：是）","endTime":"结束时间","activityRemark":"活动简介","resultFlow":"结果流水","isScan":"是否扫码 (0：否，1：是)","deptName":"科室名称","activityFlow":"活动流水","activityAddress":"活动地点","startTime":"开始时间","operId":"发布人流水","isShou":true}]
     */

    public List<DeptsBean> depts;
    /**
     * datas holds the activities, and depts lists the departments they can be filtered by.
     */
    public List<DatasBean> datas;

    public static class DeptsBean {
        /**
         * deptFlow : 科室流水
         * deptName : 神经专业
         */

        public String deptFlow;
        public String deptName;

    }

    public static class DatasBean {
        /**
         * activityTypeName : 活动类型名称
         * operName : 发布人
         * fileName : 附件名称
         * activityName : 活动名称
         * userName : 领导：1/学员：2
         * isRegiest : 是否预约  是否预约（0：否，1：是）
         * endTime : 结束时间
         * activityRemark : 活动简介
         * resultFlow : 结果流水
         * isScan : 是否扫码 (0：否，1：是)
         * deptName : 科室名称
         * activityFlow : 活动流水
         * activityAddress : 活动地点
         * startTime : 开始时间
         * operId : 发布人流水
         * isShou : true
         */

        public String activityTypeName;
        public String operName;
        public String fileName;
        public String activityName;
        /**
         * Per the sample, userName carries a role code: "1" leader, "2" trainee.
         */
        public String userName;
        /**
         * isRegiest is "1" when booked and "0" when not. The key spelling follows the sample.
         */
        public String isRegiest;
        public String endTime;
        public String activityRemark;
        public String resultFlow;
        /**
         * isScan is "1" when the activity uses code scanning and "0" otherwise.
         */
        public String isScan;
        public String deptName;
        public String activityFlow;
        public String activityAddress;
        public String startTime;
        public String operId;
        /**
         * Starts true rather than Java's default false, and stays true when the key is absent and
         * the object is built through its constructor.
         */
        public boolean isShou=true;

    }
}
