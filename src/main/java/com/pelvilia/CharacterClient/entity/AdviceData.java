/*
 * Response body whose datas field holds the list of AdviceEntity records, alongside the result
 * fields inherited from BaseData.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class AdviceData extends BaseData {

    private List<AdviceEntity> datas;
    public List<AdviceEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<AdviceEntity> datas) {
        this.datas = datas;
    }
}
