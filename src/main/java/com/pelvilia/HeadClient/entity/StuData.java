/*
 * Holds a parsed page of trainee rows. Each row has userName, sessionNumber, speName,
 * teacherUserName, the department as deptName and deptFlow, the scheduled schStartDate and
 * schEndDate with schStatus, a progress value, and the docFlow, processFlow and recordFlow keys.
 * All values stay strings exactly as received.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of the department's trainees (/kzr/studentList). per is the rotation progress in percent.
 */
public class StuData extends BaseData {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String userName;
        private String sessionNumber;
        private String speName;
        private String teacherUserName;
        private String deptName;
        private String deptFlow;
        /**
         * The dates stay as strings, so comparing or sorting by them needs parsing first.
         */
        private String schStartDate;
        private String schEndDate;
        private String schStatus;
        /**
         * Kept as text; for example "75" means three quarters of the rotation is done, and a
         * progress bar would need it parsed to a number.
         */
        private String per;
        private String docFlow;
        private String processFlow;
        /**
         * recordFlow, processFlow and docFlow are separate keys. A row carries all three, and none
         * is derived from another.
         */
        private String recordFlow;

        public String getUserName() {
            return userName;
        }

        public String getSessionNumber() {
            return sessionNumber;
        }

        public String getSpeName() {
            return speName;
        }

        public String getTeacherUserName() {
            return teacherUserName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDeptFlow() {
            return deptFlow;
        }

        public String getSchStartDate() {
            return schStartDate;
        }

        public String getSchEndDate() {
            return schEndDate;
        }

        public String getSchStatus() {
            return schStatus;
        }

        public String getPer() {
            return per;
        }

        public String getDocFlow() {
            return docFlow;
        }

        public String getProcessFlow() {
            return processFlow;
        }

        public String getRecordFlow() {
            return recordFlow;
        }
    }
}
