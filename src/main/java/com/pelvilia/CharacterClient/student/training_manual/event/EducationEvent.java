/*
 * Event wrapping one education info bean; the fragments here read its files, days and members
 * lists.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

public class EducationEvent {
    public EducationEntity.InfoBean infoBean;

    public EducationEvent(EducationEntity.InfoBean infoBean) {
        this.infoBean = infoBean;
    }
}
