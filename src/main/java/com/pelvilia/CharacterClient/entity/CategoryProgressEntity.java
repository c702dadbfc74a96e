/*
 * Plain record for one category: a title, a flow id, a progress value and needed and finished
 * counts held as strings, plus audited and label counts held as nullable Integer. Getters and
 * setters copy values with no checks.
 */
package com.pelvilia.CharacterClient.entity;

public class CategoryProgressEntity {

    private String progress;
    private String cataFlow;
    private String title;
    /**
     * These counts are strings, unlike auditedNum and labelsNum, so arithmetic on them needs
     * parsing first.
     */
    private String neededNum;
    private String finishedNum;
    /**
     * Integer rather than int, so null stands for an unset value; callers that unbox it must
     * handle null.
     */
    private Integer auditedNum;
    private Integer labelsNum;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getCataFlow() {
        return cataFlow;
    }

    public void setCataFlow(String cataFlow) {
        this.cataFlow = cataFlow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNeededNum() {
        return neededNum;
    }

    public void setNeededNum(String neededNum) {
        this.neededNum = neededNum;
    }

    public String getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(String finishedNum) {
        this.finishedNum = finishedNum;
    }

    public Integer getAuditedNum() {
        return auditedNum;
    }

    public void setAuditedNum(Integer auditedNum) {
        this.auditedNum = auditedNum;
    }

    public Integer getLabelsNum() {
        return labelsNum;
    }

    public void setLabelsNum(Integer labelsNum) {
        this.labelsNum = labelsNum;
    }
}
