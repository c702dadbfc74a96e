/*
 * Adds to BaseData a list of TipsListEntity items under datas, stored by reference and null until
 * set.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class NoticesData extends BaseData {

    private List<TipsListEntity> datas;

    public List<TipsListEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<TipsListEntity> datas) {
        this.datas = datas;
    }
}
