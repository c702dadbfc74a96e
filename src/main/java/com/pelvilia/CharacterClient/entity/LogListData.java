/*
 * Carries a list of LogEntity records on top of BaseData, the list counterpart of LogData's single
 * entry.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class LogListData extends BaseData {

    private List<LogEntity> datas;

    public List<LogEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<LogEntity> datas) {
        this.datas = datas;
    }
}
