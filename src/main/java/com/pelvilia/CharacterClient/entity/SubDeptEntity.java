/*
 * Describes one sub-department entry: its flow and name, a system department flow, head and
 * teacher flows and names, department and teacher scores, start and end dates, an order and a
 * progress value. Each of the thirteen fields has a plain accessor pair with no checks.
 */
package com.pelvilia.CharacterClient.entity;

public class SubDeptEntity {
    /**
     * Both scores are strings, so summing or comparing them needs parsing and a rule for null or
     * non-numeric text.
     */
    private String deptScore;
    /**
     * The dates are raw strings, and nothing checks that endDate is not before startDate.
     */
    private String endDate;
    private String headFlow;
    private String headName;
    /**
     * order and progress are boxed Integer values that can be null. Unboxing a null, as in int p =
     * getProgress(), throws NullPointerException.
     */
    private Integer order;
    /**
     * No range is enforced on progress, so a value such as 150 or -1 is stored as given.
     */
    private Integer progress;
    private String startDate;
    private String subDeptFlow;
    private String subDeptName;
    private String sysDeptFlow;
    /**
     * The head and teacher fields form independent flow/name pairs, so a flow may be set while its
     * name is null.
     */
    private String teacherFlow;
    private String teacherName;
    private String teacherScore;

    public String getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(String teacherScore) {
        this.teacherScore = teacherScore;
    }

    public String getSysDeptFlow() {
        return sysDeptFlow;
    }

    public void setSysDeptFlow(String sysDeptFlow) {
        this.sysDeptFlow = sysDeptFlow;
    }

    public String getDeptScore() {
        return deptScore;
    }

    public void setDeptScore(String deptScore) {
        this.deptScore = deptScore;
    }

    public String getHeadFlow() {
        return headFlow;
    }

    public void setHeadFlow(String headFlow) {
        this.headFlow = headFlow;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherFlow() {
        return teacherFlow;
    }

    public void setTeacherFlow(String teacherFlow) {
        this.teacherFlow = teacherFlow;
    }

    public String getSubDeptFlow() {
        return subDeptFlow;
    }

    public void setSubDeptFlow(String subDeptFlow) {
        this.subDeptFlow = subDeptFlow;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getSubDeptName() {
        return subDeptName;
    }

    public void setSubDeptName(String subDeptName) {
        this.subDeptName = subDeptName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
