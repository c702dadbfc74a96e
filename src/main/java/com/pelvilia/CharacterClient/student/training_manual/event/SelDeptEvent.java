/*
 * Event that carries one SelDeptData object from the poster to its subscribers, assigned in the
 * constructor.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.SelDeptEntity;

public class SelDeptEvent {
    public SelDeptEntity.SelDeptData selDeptData;

    public SelDeptEvent(SelDeptEntity.SelDeptData selDeptData) {
        this.selDeptData = selDeptData;
    }
}
