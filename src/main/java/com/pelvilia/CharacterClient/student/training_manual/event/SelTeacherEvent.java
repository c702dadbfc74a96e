/*
 * Event that carries one SelTeacherData object from the poster to its subscribers, assigned in the
 * constructor.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.SelTeacherEntity;

public class SelTeacherEvent {
    public SelTeacherEntity.SelTeacherData selTeacherData;

    public SelTeacherEvent(SelTeacherEntity.SelTeacherData selTeacherData) {
        this.selTeacherData = selTeacherData;
    }
}
