/*
 * Describes one sign-in row: its place and time, an ordinal and self remarks, all strings except
 * the ordinal.
 */
package com.pelvilia.CharacterClient.entity;

public class QianDaoEntity {
    private String attendLocal;
    /**
     * attendTime is an unparsed string with no format check.
     */
    private String attendTime;
    /**
     * order is a primitive int, so it reads 0 when never set. That default cannot be told apart
     * from a real value of 0.
     */
    private int order;
    private String selfRemarks;

    public String getAttendLocal() {
        return attendLocal;
    }

    public void setAttendLocal(String attendLocal) {
        this.attendLocal = attendLocal;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getSelfRemarks() {
        return selfRemarks;
    }

    public void setSelfRemarks(String selfRemarks) {
        this.selfRemarks = selfRemarks;
    }
}
