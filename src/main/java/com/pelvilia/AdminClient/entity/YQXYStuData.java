/*
 * Holds one page of the delay-list response. Each entry gives a trainee's name, head-image
 * address, speciality, session, graduation year and delay reason, all as text with getters only.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of trainees whose graduation is delayed (/admin/delayList).
 */
public class YQXYStuData extends BaseData {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String userName;
        private String userHeadImg;
        private String trainingSpeName;
        private String sessionNumber;
        /**
         * The session and graduation year are strings, so any comparison by year or arithmetic on
         * them needs parsing first.
         */
        private String graduationYear;
        private String delayreason;

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getTrainingSpeName() {
            return trainingSpeName;
        }

        public String getSessionNumber() {
            return sessionNumber;
        }

        public String getGraduationYear() {
            return graduationYear;
        }

        public String getDelayreason() {
            return delayreason;
        }
    }
}
