/*
 * Holds one list-view response payload on top of whatever BaseData carries: rows of
 * SsCommonEntity, CommonExEntity header entries and three counters. The getters and setters only
 * store and return the given references, with no checks or copies.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class SsCommonData extends BaseData {
    private List<SsCommonEntity> datas;

    private List<CommonExEntity> head;

    public Integer getNotAuditNum() {
        return notAuditNum;
    }

    public void setNotAuditNum(Integer notAuditNum) {
        this.notAuditNum = notAuditNum;
    }

    /**
     * notAuditNum is a boxed Integer, so it stays null until it is set. finishNum and reqNum are
     * Strings, so callers must parse them before doing arithmetic.
     */
    private Integer notAuditNum;

    private String finishNum;
    private String reqNum;

    public List<SsCommonEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<SsCommonEntity> datas) {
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
