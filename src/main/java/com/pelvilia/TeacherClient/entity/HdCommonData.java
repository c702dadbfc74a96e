/*
 * Extends BaseData with HdCommonEntity rows in datas, CommonExEntity entries in head, finishNum
 * and reqNum strings and an Integer notAuditNum, each exposed by a getter and setter that store
 * and return references unchanged.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class HdCommonData extends BaseData {

    private List<HdCommonEntity> datas;
    private String finishNum;
    private String reqNum;
    private List<CommonExEntity> head;
    /**
     * Being an Integer rather than int, it can be null, so callers check before unboxing.
     */
    private Integer notAuditNum;

    public Integer getNotAuditNum() {
        return notAuditNum;
    }

    public void setNotAuditNum(Integer notAuditNum) {
        this.notAuditNum = notAuditNum;
    }

    public List<HdCommonEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<HdCommonEntity> datas) {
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
