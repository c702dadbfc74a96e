/*
 * Holds a parsed page of trainees. Each one has userName, sessionNumber, speName, teacherUserName,
 * docFlow and a nested list of evaluation records. Each evaluation carries its period as
 * startTime, endTime and evalMonth strings, a statusName label, and the recordFlow and processFlow
 * keys. All fields are read through getters only, so every value comes from the parsed answer.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of trainees with their monthly evaluations (/kzr/evalStudentList).
 */
public class EvalStudentListData extends BaseData {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String userName;
        private String sessionNumber;
        private String speName;
        private String teacherUserName;
        private String docFlow;
        /**
         * Each trainee holds its own list of evaluation records; trainees do not share one list.
         */
        private List<EvalsBean> evals;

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

        public String getDocFlow() {
            return docFlow;
        }

        public List<EvalsBean> getEvals() {
            return evals;
        }

        /**
         * One evaluation record. Its times stay as the strings received, so sorting or comparing
         * by date needs parsing first.
         */
        public static class EvalsBean {

            private String startTime;
            private String endTime;
            private String statusName;
            private String recordFlow;
            private String processFlow;
            private String evalMonth;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getRecordFlow() {
                return recordFlow;
            }

            public String getProcessFlow() {
                return processFlow;
            }

            public String getEvalMonth() {
                return evalMonth;
            }
        }
    }
}
