/*
 * Event object carrying one round-department record plus a type string, compared against the
 * constants MOD and ADD, that marks the record as an edit or an addition.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;

public class AddRoundDeptEntityEvent {
    //训练周期信息
    public RoundDeptEntity.RoundDeptData roundDeptData;

    //是否是修改信息
    public String eventType;

    //标识是否更新
    public static final String MOD = "MOD";
    public static final String ADD = "ADD";

    public AddRoundDeptEntityEvent(RoundDeptEntity.RoundDeptData roundDeptData, String eventType) {
        this.roundDeptData = roundDeptData;
        this.eventType = eventType;
    }
}
