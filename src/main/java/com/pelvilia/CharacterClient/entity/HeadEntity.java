package com.pelvilia.CharacterClient.entity;

/**
 * One column of /dataList: the key of the value in each record map and its label.
 */
public class HeadEntity {

    private String headId;
    private String label;

    public String getHeadId() {
        return headId;
    }

    public String getLabel() {
        return label;
    }
}
