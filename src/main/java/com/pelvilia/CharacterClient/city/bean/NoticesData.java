/*
 * Adds a list of TipsListEntity notices to what BaseData carries, read and replaced through plain
 * getter and setter.
 */
package com.pelvilia.CharacterClient.city.bean;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class NoticesData extends BaseData {

    private List<TipsListEntity> datas;

    public List<TipsListEntity> getDatas() {
        return datas;
    }

    /**
     * The list reference is stored as passed, so a null or empty list is kept unchanged.
     */
    public void setDatas(List<TipsListEntity> datas) {
        this.datas = datas;
    }
}
