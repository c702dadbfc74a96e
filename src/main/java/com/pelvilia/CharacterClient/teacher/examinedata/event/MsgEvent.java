/*
 * A plain event object that carries one text message in its public msg field.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.event;

public class MsgEvent {
    public String msg ;

    public MsgEvent(String msg) {
        this.msg = msg;
    }
}
