/*
 * Extends BaseData with BzCommonEntity rows in datas, CommonExEntity items in head, the finishNum
 * and reqNum strings and an Integer notAuditNum, each behind a plain getter and setter.
 * CommonData, CzCommonData and HdCommonData keep this same layout with their own row type.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class BzCommonData extends BaseData {
    private List<BzCommonEntity> datas;
    /**
     * Kept as strings, so callers must parse them for any arithmetic.
     */
    private String finishNum;
    private String reqNum;
    private List<CommonExEntity> head;
    private Integer notAuditNum;

    public Integer getNotAuditNum() {
        return notAuditNum;
    }

    public void setNotAuditNum(Integer notAuditNum) {
        this.notAuditNum = notAuditNum;
    }

    public List<BzCommonEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<BzCommonEntity> datas) {
        this.datas = datas;
    }

    public List<CommonExEntity> getHead() {
        return head;
    }

    public void setHead(List<CommonExEntity> head) {
        this.head = head;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getReqNum() {
        return reqNum;
    }

    public void setReqNum(String reqNum) {
        this.reqNum = reqNum;
    }
}
