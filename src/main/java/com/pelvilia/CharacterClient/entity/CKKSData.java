/*
 * Response body with a list of DeptsBean entries under depts, alongside the result fields from
 * BaseData. Each DeptsBean is a plain record of one department entry: flow identifiers, a name,
 * start and end dates, a score, a join-exam flag and an order number, with getters and setters
 * that copy values with no checks.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class CKKSData extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptsBean> depts) {
        this.depts = depts;
    }

    /**
     * Static nested, so instances hold no reference to an outer CKKSData and can be built on their
     * own.
     */
    public static class DeptsBean {

        /**
         * Kept as a string, not a boolean; no check on its value is made here.
         */
        private String canJoinExam;
        /**
         * Primitive int: it reads as 0 when never set, unlike the string fields, which stay null.
         */
        private int order;
        private String processFlow;
        private String resultFlow;
        private String schDeptFlow;
        private String schDeptName;
        /**
         * Dates are plain strings; ordering or comparing them needs parsing by the caller.
         */
        private String schEndDate;
        /**
         * The score is stored as text, so numeric use needs parsing first.
         */
        private String schScore;
        private String schStartDate;

        public String getCanJoinExam() {
            return canJoinExam;
        }

        public void setCanJoinExam(String canJoinExam) {
            this.canJoinExam = canJoinExam;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getProcessFlow() {
            return processFlow;
        }

        public void setProcessFlow(String processFlow) {
            this.processFlow = processFlow;
        }

        public String getResultFlow() {
            return resultFlow;
        }

        public void setResultFlow(String resultFlow) {
            this.resultFlow = resultFlow;
        }

        public String getSchDeptFlow() {
            return schDeptFlow;
        }

        public void setSchDeptFlow(String schDeptFlow) {
            this.schDeptFlow = schDeptFlow;
        }

        public String getSchDeptName() {
            return schDeptName;
        }

        public void setSchDeptName(String schDeptName) {
            this.schDeptName = schDeptName;
        }

        public String getSchEndDate() {
            return schEndDate;
        }

        public void setSchEndDate(String schEndDate) {
            this.schEndDate = schEndDate;
        }

        public String getSchScore() {
            return schScore;
        }

        public void setSchScore(String schScore) {
            this.schScore = schScore;
        }

        public String getSchStartDate() {
            return schStartDate;
        }

        public void setSchStartDate(String schStartDate) {
            this.schStartDate = schStartDate;
        }
    }
}
