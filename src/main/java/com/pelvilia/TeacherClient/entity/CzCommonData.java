/*
 * Extends BaseData with CzCommonEntity rows in datas, CommonExEntity items in head, finishNum and
 * reqNum as strings and notAuditNum as an Integer; the accessors store and return the given
 * references without copying.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class CzCommonData extends BaseData {
    private List<CzCommonEntity> datas;
    /**
     * String counts rather than ints: nothing here parses them, so a null or non-numeric value
     * passes through unchanged.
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

    public List<CzCommonEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<CzCommonEntity> datas) {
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
