/*
 * Holds three string values for one record (flow, name and sex), each read and written through a
 * plain accessor pair with no checks.
 */
package com.pelvilia.CharacterClient.entity;

public class DeptHeadEntity {
    /**
     * All three fields start null and accept any string, including null or empty, and nothing here
     * parses them.
     */
    private String deptHeadFlow;
    private String deptHeadName;
    private String deptHeadSex;

    public String getDeptHeadFlow() {
        return deptHeadFlow;
    }

    public void setDeptHeadFlow(String deptHeadFlow) {
        this.deptHeadFlow = deptHeadFlow;
    }

    public String getDeptHeadName() {
        return deptHeadName;
    }

    public void setDeptHeadName(String deptHeadName) {
        this.deptHeadName = deptHeadName;
    }

    public String getDeptHeadSex() {
        return deptHeadSex;
    }

    public void setDeptHeadSex(String deptHeadSex) {
        this.deptHeadSex = deptHeadSex;
    }
}
