package com.pelvilia.CharacterClient.entity;

/**
 * A department head offered by /subDeptHeadSel.
 */
public class HeadSelEntity {

    private String headFlow;
    private String headName;

    public String getHeadFlow() {
        return headFlow;
    }

    public String getHeadName() {
        return headName;
    }
}
