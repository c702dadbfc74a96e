/*
 * Extends BaseData with a list of CommonEntity rows, a list of CommonExEntity head items,
 * finishNum and reqNum strings and a notAuditNum count, all exposed through getters and setters
 * with no logic of their own.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class CommonData extends BaseData {
    private List<CommonEntity> datas;
    private String finishNum;
    private String reqNum;
    private List<CommonExEntity> head;

    /**
     * A boxed Integer that stays null until set; unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer notAuditNum;

    public Integer getNotAuditNum() {
        return notAuditNum;
    }

    public void setNotAuditNum(Integer notAuditNum) {
        this.notAuditNum = notAuditNum;
    }

    public List<CommonEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<CommonEntity> datas) {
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
