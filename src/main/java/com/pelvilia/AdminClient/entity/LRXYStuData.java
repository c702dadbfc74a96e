package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of trainees who changed base (/admin/baseChangeList): historyOrgName is the base they
 * came from, orgName the one they went to.
 */
public class LRXYStuData extends BaseData {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String userName;
        private String userHeadImg;
        private String trainingSpeName;
        private String historyOrgName;
        private String orgName;

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getTrainingSpeName() {
            return trainingSpeName;
        }

        public String getHistoryOrgName() {
            return historyOrgName;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
