/*
 * Holds exam sign-up records. Each datas entry gives the context for one trainee: current year,
 * time in training and whether applying is allowed. It also nests that trainee's list of sign-ups.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ExamRecordEntity extends BaseEntity {

    /**
     * datas : [{"signups":[{"createTime":"报名时间","trainingTypeName":"培训类型名称","cityReason":"市级原因","globalReason":"全省原因","localReason":"本院原因","auditStatusName":"审核状态","order":1,"testId":"考试ID","signupFlow":"报名流水"}],"isAllowApply":"是否允许报名：True：允许，false：不允许","user":"用户","currYear":"当前年份","doctor":"自有流水","inTime":"医院培养所经历时间"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * signups : [{"createTime":"报名时间","trainingTypeName":"培训类型名称","cityReason":"市级原因","globalReason":"全省原因","localReason":"本院原因","auditStatusName":"审核状态","order":1,"testId":"考试ID","signupFlow":"报名流水"}]
         * isAllowApply : 是否允许报名：True：允许，false：不允许
         * user : 用户
         * currYear : 当前年份
         * doctor : 自有流水
         * inTime : 医院培养所经历时间
         */

        public String isAllowApply;
        /**
         * isAllowApply, declared above, is a string. Its sample text spells the values True and
         * false with different capitalisation, so an exact string match must allow for the case
         * actually sent.
         */
        public String user;
        public String currYear;
        public String doctor;
        public String inTime;
        public List<SignupsBean> signups;

        public static class SignupsBean {
            /**
             * createTime : 报名时间
             * trainingTypeName : 培训类型名称
             * cityReason : 市级原因
             * globalReason : 全省原因
             * localReason : 本院原因
             * auditStatusName : 审核状态
             * order : 1
             * testId : 考试ID
             * signupFlow : 报名流水
             */

            public String createTime;
            public String trainingTypeName;
            public String cityReason;
            public String globalReason;
            public String localReason;
            public String auditStatusName;
            /**
             * order is a string here, unlike the int order in other models, so sorting sign-ups by
             * it compares text: 10 comes before 2.
             */
            public String order;
            public String testId;
            public String signupFlow;

        }
    }
}
