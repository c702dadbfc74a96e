/*
 * Adds to BaseData a list of ErrorNoticeDatasBean items, exposed as datas.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class ErrorNoticesData extends BaseData {

    /**
     * Null until set, and it is stored and returned as the same list reference.
     */
    private List<ErrorNoticeDatasBean> datas;

    public List<ErrorNoticeDatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ErrorNoticeDatasBean> datas) {
        this.datas = datas;
    }
}
