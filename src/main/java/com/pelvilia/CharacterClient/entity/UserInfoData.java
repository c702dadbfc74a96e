package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * Answer of /login and /userCenter in the older clients: the user and the departments the user
 * belongs to.
 */
public class UserInfoData extends BaseData {

    private UserInfoEntity userInfo;
    private List<DeptsEntity> depts;

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public List<DeptsEntity> getDepts() {
        return depts;
    }

    public static class DeptsEntity {

        private String deptFlow;
        private String deptName;

        public String getDeptFlow() {
            return deptFlow;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
