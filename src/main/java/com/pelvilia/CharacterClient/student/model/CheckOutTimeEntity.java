package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseData;

public class CheckOutTimeEntity extends BaseData {
    /**
     * isOutTime : isOutTime
     * auditStatusId : //审核状态id：草稿：0/待审：1/审核中：2/通过：3/不通过：4/重新提交：5
     * auditStatusName : //审核状态name
     * outDate : outDate
     * checkDay : //计算天数后的日期
     */

    public String isOutTime;
    /**
     * Audit status codes: "0" draft, "1" pending, "2" in review, "3" passed, "4" rejected, "5"
     * resubmitted.
     */
    public String auditStatusId;
    public String auditStatusName;
    public String outDate;
    public String checkDay;

}
