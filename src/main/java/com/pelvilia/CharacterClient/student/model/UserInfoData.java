/*
 * Response data that wraps a UserInfoEntity together with a list of departments, each given as a
 * flow id and a name.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class UserInfoData extends BaseEntity {

    public UserInfoEntity userInfo;
    public List<DeptsEntity> depts;


    public static class DeptsEntity {

        public String deptFlow;
        public String deptName;
    }
}
