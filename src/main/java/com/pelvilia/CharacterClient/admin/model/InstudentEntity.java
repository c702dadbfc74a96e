/*
 * Carries a list of student records for the admin side. Each DatasBean pairs a student's current
 * organization and training specialty with the history-prefixed ones.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class InstudentEntity extends BaseEntity {

    /**
     * pageIndex : 0
     * totalCount : 0
     * datas : [{"orgFlow":"1","orgName":"心血管内科1","userName":"孙悟空1","userHeadImg":"1","historyOrgFlow":"1","historyOrgName":"心血管内科2","historyTrainingSpeName":"孙悟空1","trainingSpeName":"神经内科"},{"orgFlow":"1","orgName":"心血管内科","userName":"孙悟空","userHeadImg":"1","historyOrgFlow":"1","historyOrgName":"心血管内科","historyTrainingSpeName":"孙悟空","trainingSpeName":"神经内科"}]
     * pageSize : 0
     */

    public List<DatasBean> datas;

    /**
     * One student row, with current fields and their history counterparts side by side.
     */
    public static class DatasBean {
        /**
         * orgFlow : 1
         * orgName : 心血管内科1
         * userName : 孙悟空1
         * userHeadImg : 1
         * historyOrgFlow : 1
         * historyOrgName : 心血管内科2
         * historyTrainingSpeName : 孙悟空1
         * trainingSpeName : 神经内科
         */

        public String orgFlow;
        public String orgName;
        public String userName;
        public String userHeadImg;
        /**
         * The history fields sit beside the current ones, so a row can show both. In the sample's
         * first row, historyOrgName and orgName differ only in their trailing digit.
         */
        public String historyOrgFlow;
        public String historyOrgName;
        public String historyTrainingSpeName;
        public String trainingSpeName;
    }
}
