/*
 * Data holder with a single public intervalDays string, extending BaseData.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.base.BaseData;

public class IntervalDaysEntity extends BaseData {
   public String intervalDays;
}
