/*
 * Data holder with public recordFlow and nowDate strings, extending BaseData.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.base.BaseData;

public class AddLeaveEntity extends BaseData {
    public String recordFlow;
    public String nowDate;
}
