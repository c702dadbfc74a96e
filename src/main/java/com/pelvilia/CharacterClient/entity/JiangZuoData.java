/*
 * Adds to BaseData a list of JiangZuoDatasEntity records, which is set and read as one list
 * reference.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class JiangZuoData extends BaseData {

    /**
     * Null until setDatas is called.
     */
    private List<JiangZuoDatasEntity> datas;

    public void setDatas(List<JiangZuoDatasEntity> datas) {
        this.datas = datas;
    }

    public List<JiangZuoDatasEntity> getDatas() {
        return datas;
    }
}
