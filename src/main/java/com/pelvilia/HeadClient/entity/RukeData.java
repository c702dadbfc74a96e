/*
 * Response model that adds a list of department rotation entries to BaseData. Each DeptsBean
 * carries the department name and flow, start and end dates, head and teacher names with their
 * flows, process and result flows, a score and a display flag. All of these sit behind plain
 * getters and setters that do no checking or conversion.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class RukeData extends BaseData{

    /**
     * Stays null until it is set, so getDepts returns null rather than an empty list when nothing
     * was filled in.
     */
    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptsBean> depts) {
        this.depts = depts;
    }

    public static class DeptsBean {

        private String schDeptName;
        private String schStartDate;
        private String schEndDate;
        private String headName;
        private String headFlow;
        private String processFlow;
        private String resultFlow;
        private String schDeptFlow;
        /**
         * The only non-string field, and it reads 0 when never set.
         */
        private int order;
        private String teacherFlow;
        private String teacherName;
        /**
         * Kept as text, so the reader must parse a score before doing any arithmetic with it.
         */
        private String schScore;
        /**
         * A string rather than a boolean, so callers decide by comparing its text.
         */
        private String canShowInfo;

        public String getCanShowInfo() {
            return canShowInfo;
        }

        public void setCanShowInfo(String canShowInfo) {
            this.canShowInfo = canShowInfo;
        }

        public String getSchDeptName() {
            return schDeptName;
        }

        public void setSchDeptName(String schDeptName) {
            this.schDeptName = schDeptName;
        }

        public String getSchStartDate() {
            return schStartDate;
        }

        public void setSchStartDate(String schStartDate) {
            this.schStartDate = schStartDate;
        }

        public String getSchEndDate() {
            return schEndDate;
        }

        public void setSchEndDate(String schEndDate) {
            this.schEndDate = schEndDate;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public String getHeadFlow() {
            return headFlow;
        }

        public void setHeadFlow(String headFlow) {
            this.headFlow = headFlow;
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

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getTeacherFlow() {
            return teacherFlow;
        }

        public void setTeacherFlow(String teacherFlow) {
            this.teacherFlow = teacherFlow;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getSchScore() {
            return schScore;
        }

        public void setSchScore(String schScore) {
            this.schScore = schScore;
        }
    }
}
