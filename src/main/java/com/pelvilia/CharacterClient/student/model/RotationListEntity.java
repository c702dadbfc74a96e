package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /rotationList: the trainee's rotation plans, one per recruitment.
 */
public class RotationListEntity extends BaseEntity {

    public List<RecruitsBean> recruits;

    public List<RecruitsBean> getRecruits() {
        return recruits;
    }
}
