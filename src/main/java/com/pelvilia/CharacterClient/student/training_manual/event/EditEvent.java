/*
 * Mutable event carrying a list of input entities and a type string, MOD for an edit or ADD for a
 * new entry.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.InputEntity;

import java.util.List;

public class EditEvent {
    public List<InputEntity> inputEntity;
    /**
     * MOD 修改
     * ADD 新增
     */
    public String type;

    public EditEvent(List<InputEntity> inputEntity, String type) {
        this.inputEntity = inputEntity;
        this.type = type;
    }

    /**
     * The literals match those in AddRoundDeptEntityEvent, so type strings from either event
     * compare equal.
     */
    public static final String MOD = "MOD";
    public static final String ADD = "ADD";

    public void setInputEntity(List<InputEntity> inputEntity) {
        this.inputEntity = inputEntity;
    }

    public void setType(String type) {
        this.type = type;
    }
}
