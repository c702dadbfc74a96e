package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ExamAgainEntity extends BaseEntity {
    /**
     * doctor : {"idNo":"idNo","cretTypeName":"证件类型名称","orgName":"江苏省中医院","trainingTypeId":"培训类型","trainingTypeName":"培训类型名称","sessionNumber":"届","signupYear":"注册报名年度","trainingSpeId":"培训专业ID","trainingSpeName":"培训专业名称","trainingYears":"培训年限","changeSpeId":"转专业名称ID","changeSpeName":"转专业名称"}
     * spes : [{"changeSpeId":"专业ID","changeSpeName":"专业名称"}]
     * needChange : 是否需要转专业：1：需要，0：不需要
     */

    public DoctorBean doctor;
    /**
     * needChange is "1" when a specialty change is required and "0" when it is not.
     */
    public String needChange;
    /**
     * Specialties offered for the change, as id/name pairs.
     */
    public List<SpesBean> spes;

    /**
     * The trainee's registration details. userName and orgFlow are not in the sample.
     */
    public static class DoctorBean {
        /**
         * idNo : idNo
         * cretTypeName : 证件类型名称
         * orgName : 江苏省中医院
         * trainingTypeId : 培训类型
         * trainingTypeName : 培训类型名称
         * sessionNumber : 届
         * signupYear : 注册报名年度
         * trainingSpeId : 培训专业ID
         * trainingSpeName : 培训专业名称
         * trainingYears : 培训年限
         * changeSpeId : 转专业名称ID
         * changeSpeName : 转专业名称
         */

        public String userName;
        public String idNo;
        public String cretTypeName;
        public String orgFlow;
        public String orgName;
        public String trainingTypeId;
        public String trainingTypeName;
        public String sessionNumber;
        public String signupYear;
        public String trainingSpeId;
        public String trainingSpeName;
        public String trainingYears;
        /**
         * The change target currently on record, as an id and a name.
         */
        public String changeSpeId;
        public String changeSpeName;

    }

    public static class SpesBean {
        /**
         * changeSpeId : 专业ID
         * changeSpeName : 专业名称
         */

        public String changeSpeId;
        public String changeSpeName;

    }
}
