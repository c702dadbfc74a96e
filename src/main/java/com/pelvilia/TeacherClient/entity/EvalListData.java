/*
 * Extends BaseData with a list of EvalsBean entries, each carrying eight strings behind getters
 * and setters. Nothing converts or checks the values, so times, status and month remain text in
 * whatever form they were stored, and the outer list and every field are null until set.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class EvalListData extends BaseData {

    private List<EvalsBean> evals;

    public List<EvalsBean> getEvals() {
        return evals;
    }

    public void setEvals(List<EvalsBean> evals) {
        this.evals = evals;
    }

    /**
     * Static nested, so an EvalsBean can be created on its own with the implicit no-argument
     * constructor, without an enclosing EvalListData.
     */
    public static class EvalsBean {

        private String startTime;
        private String endTime;
        /**
         * statusId and statusName are independent fields; setting one leaves the other as it was,
         * so callers keep them in step.
         */
        private String statusId;
        private String statusName;
        private String evalMonth;
        /**
         * The three ...Flow values are stored as given, and nothing here links one to another.
         */
        private String doctorFlow;
        private String recordFlow;
        private String processFlow;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getEvalMonth() {
            return evalMonth;
        }

        public void setEvalMonth(String evalMonth) {
            this.evalMonth = evalMonth;
        }

        public String getDoctorFlow() {
            return doctorFlow;
        }

        public void setDoctorFlow(String doctorFlow) {
            this.doctorFlow = doctorFlow;
        }

        public String getRecordFlow() {
            return recordFlow;
        }

        public void setRecordFlow(String recordFlow) {
            this.recordFlow = recordFlow;
        }

        public String getProcessFlow() {
            return processFlow;
        }

        public void setProcessFlow(String processFlow) {
            this.processFlow = processFlow;
        }
    }
}
