/*
 * Adds to BaseData a count, a current-day string, an organisation flow and name, and a list of
 * QianDaoEntity sign-in rows.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class QidaoMsgData extends BaseData {

    /**
     * count is a primitive int that defaults to 0, and nothing here ties it to the size of
     * signList.
     */
    private int count;
    private String nowDay;
    private String orgFlow;
    private String orgName;
    private List<QianDaoEntity> signList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNowDay() {
        return nowDay;
    }

    public void setNowDay(String nowDay) {
        this.nowDay = nowDay;
    }

    public String getOrgFlow() {
        return orgFlow;
    }

    public void setOrgFlow(String orgFlow) {
        this.orgFlow = orgFlow;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * The list accessors are named getDatas and setDatas even though they read and write signList,
     * so callers must use these names.
     */
    public List<QianDaoEntity> getDatas() {
        return signList;
    }

    public void setDatas(List<QianDaoEntity> signList) {
        this.signList = signList;
    }
}
