/*
 * Holds one page of the return-list response: for each trainee, the name, head-image address,
 * speciality and stated reason, all as read-only strings.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of trainees who quit training (/admin/returnList).
 */
public class TPXYStuData extends BaseData {

    /**
     * There is no initializer, so this is null when no list was set.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String userName;
        private String userHeadImg;
        private String trainingSpeName;
        private String reason;

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getTrainingSpeName() {
            return trainingSpeName;
        }

        public String getReason() {
            return reason;
        }
    }
}
