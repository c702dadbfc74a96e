/*
 * Holds one page of the speciality-change response. Each entry pairs a trainee's name and head
 * image with their current speciality and the earlier one.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of trainees who changed speciality (/admin/speChangeList): historyTrainingSpeName is the
 * one they left.
 */
public class ZYBGStuData extends BaseData {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String userName;
        private String userHeadImg;
        /**
         * This is the current speciality, the counterpart of historyTrainingSpeName.
         */
        private String trainingSpeName;
        private String historyTrainingSpeName;

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getTrainingSpeName() {
            return trainingSpeName;
        }

        public String getHistoryTrainingSpeName() {
            return historyTrainingSpeName;
        }
    }
}
