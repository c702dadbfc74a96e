package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Response data giving a config value, two flag strings and a list of DeptEntity items.
 */
public class StandardDepartmentEntity extends BaseEntity {

    public String cfgValue;

    public String ckxz;
    public String edit;
    public List<DeptEntity> depts;
}
