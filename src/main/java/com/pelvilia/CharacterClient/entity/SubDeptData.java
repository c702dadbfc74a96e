/*
 * Adds to BaseData a list of SubDeptEntity records under depts, held by reference and null until
 * set.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class SubDeptData extends BaseData {

    private List<SubDeptEntity> depts;

    public List<SubDeptEntity> getDepts() {
        return depts;
    }

    public void setDepts(List<SubDeptEntity> depts) {
        this.depts = depts;
    }
}
