/*
 * An event object posted on the EventBus after a form is saved; its refresh flag stays false
 * unless set.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.event;

public class RefreshEvent {

    /**
     * 刷新标志
     */
    public boolean refresh;


    public RefreshEvent () {
    }
}
