/*
 * Carries one page of feedback records. Each record holds the trainee's name, head image and
 * phone, the feedback with its time, and the reply with its time. Only the reply text and the
 * status have setters, so a record can be marked answered in place.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of the trainees' feedback (/admin/trainingOpinions); statusId is "NotRepaly" until the
 * admin answers, then "Repalyed".
 */
public class OpinionData extends BaseData {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String trainingOpinionFlow;
        private String userName;
        private String userHeadImg;
        private String userPhone;
        private String evaTime;
        private String opinionUserContent;
        private String replyTime;
        private String opinionReplyContent;
        /**
         * This is compared as text, so any check must use the exact strings in the class comment,
         * spelled as they appear there.
         */
        private String statusId;

        public String getTrainingOpinionFlow() {
            return trainingOpinionFlow;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getEvaTime() {
            return evaTime;
        }

        public String getOpinionUserContent() {
            return opinionUserContent;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getOpinionReplyContent() {
            return opinionReplyContent;
        }

        /**
         * Setting the reply alone leaves statusId unchanged; set both to show a record as
         * answered.
         */
        public void setOpinionReplyContent(String opinionReplyContent) {
            this.opinionReplyContent = opinionReplyContent;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }
    }
}
