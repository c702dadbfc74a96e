/*
 * Holds a list of HistoryJiangZuoEntity records on top of BaseData through the datas accessors.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class HistoryJiangZuoData extends BaseData {

    /**
     * Null until setDatas is called, and the list reference is kept rather than copied.
     */
    private List<HistoryJiangZuoEntity> datas;

    public List<HistoryJiangZuoEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<HistoryJiangZuoEntity> datas) {
        this.datas = datas;
    }
}
