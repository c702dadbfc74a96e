/*
 * Holds one action offered on a leave record as an id plus a display name.
 */
package com.pelvilia.CharacterClient.student.attendance;

/**
 * 一条请假记录上可做的操作：id（如 "backLeave"）与显示名称。
 */
public class QingjiaActionEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
