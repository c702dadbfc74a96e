/*
 * Adds a list of QingjiaEntity leave records to BaseData; the list is whatever was set and may be
 * null.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class QingjiaList extends BaseData {

    private List<QingjiaEntity> datas;

    public List<QingjiaEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<QingjiaEntity> datas) {
        this.datas = datas;
    }

}
