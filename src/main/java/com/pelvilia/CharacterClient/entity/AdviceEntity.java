/*
 * Plain holder for one feedback record: the user's opinion text, the reply text, the replier's id
 * and name, two time strings and a flow identifier, all kept as strings. Each getter and setter
 * copies the value with no checks, and toString lists every field in name='value' form.
 */
package com.pelvilia.CharacterClient.entity;

public class AdviceEntity {

    private String adminReplyId;
    private String adminReplyName;
    /**
     * Times are kept as raw strings; no parsing or format check happens here.
     */
    private String evaTime;
    private String opinionReplyContent;
    private String opinionUserContent;
    private String replyTime;
    private String trainingOpinionFlow;

    public String getAdminReplyId() {
        return adminReplyId;
    }

    public void setAdminReplyId(String adminReplyId) {
        this.adminReplyId = adminReplyId;
    }

    public String getAdminReplyName() {
        return adminReplyName;
    }

    public void setAdminReplyName(String adminReplyName) {
        this.adminReplyName = adminReplyName;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public void setEvaTime(String evaTime) {
        this.evaTime = evaTime;
    }

    public String getOpinionReplyContent() {
        return opinionReplyContent;
    }

    public void setOpinionReplyContent(String opinionReplyContent) {
        this.opinionReplyContent = opinionReplyContent;
    }

    public String getOpinionUserContent() {
        return opinionUserContent;
    }

    public void setOpinionUserContent(String opinionUserContent) {
        this.opinionUserContent = opinionUserContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getTrainingOpinionFlow() {
        return trainingOpinionFlow;
    }

    public void setTrainingOpinionFlow(String trainingOpinionFlow) {
        this.trainingOpinionFlow = trainingOpinionFlow;
    }

    @Override
    public String toString() {
        // Produces AdviceEntity{adminReplyId='…', …} with each field quoted; a null field prints
        // as 'null'.
        return "AdviceEntity{" +
                "adminReplyId='" + adminReplyId + '\'' +
                ", adminReplyName='" + adminReplyName + '\'' +
                ", evaTime='" + evaTime + '\'' +
                ", opinionReplyContent='" + opinionReplyContent + '\'' +
                ", opinionUserContent='" + opinionUserContent + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", trainingOpinionFlow='" + trainingOpinionFlow + '\'' +
                '}';
    }
}
