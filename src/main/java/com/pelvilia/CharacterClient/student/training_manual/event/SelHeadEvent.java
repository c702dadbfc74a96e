/*
 * Event that carries one selHeadData object from the poster to its subscribers, assigned in the
 * constructor.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.SelHeadEntity;

public class SelHeadEvent {
    public SelHeadEntity.selHeadData selHeadData;

    public SelHeadEvent(SelHeadEntity.selHeadData selHeadData) {
        this.selHeadData = selHeadData;
    }
}
