/*
 * Wraps a list of DeptHeadEntity records on top of BaseData through one getter and setter.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class DeptHeadData extends BaseData {

    /**
     * Null until setDeptHeads is called, and it keeps the caller's list reference.
     */
    private List<DeptHeadEntity> deptHeads;

    public List<DeptHeadEntity> getDeptHeads() {
        return deptHeads;
    }

    public void setDeptHeads(List<DeptHeadEntity> deptHeads) {
        this.deptHeads = deptHeads;
    }
}
