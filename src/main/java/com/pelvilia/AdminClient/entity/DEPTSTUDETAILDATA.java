package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

/**
 * A department's trainee counts (/admin/deptStuDetail): rotating this month, leaving this month,
 * entering next month.
 */
public class DEPTSTUDETAILDATA extends BaseData {

    private String monthCurrent;
    private String monthSch;
    private String waitSch;

    public String getMonthCurrent() {
        return monthCurrent;
    }

    public String getMonthSch() {
        return monthSch;
    }

    public String getWaitSch() {
        return waitSch;
    }
}
