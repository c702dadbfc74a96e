/*
 * Holds the parsed profile answer: the user's details plus a list of roles. The outer class and
 * UserInfoBean both implement Serializable, so the whole object can be put in an Intent or Bundle
 * as one value. Because roles is typed List<Object>, its elements must also be serializable at run
 * time, or writing the object fails.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The head's own profile (/kzr/ownerInfo): the user and the roles they hold. Handed to the
 * editor of each field.
 */
public class MINEDATA extends BaseData implements Serializable {

    /**
     * Only the number of roles is read.
     */
    private List<Object> roles;
    /**
     * As a non-transient field this bean is written along with the outer object, which is why it
     * must stay Serializable too.
     */
    private UserInfoBean userInfo;

    public List<Object> getRoles() {
        return roles;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Every field here is a String, so the nested bean serializes without further rules.
     */
    public static class UserInfoBean implements Serializable {

        private String userCode;
        private String userName;
        private String userSexName;
        private String userPhone;
        private String idNo;
        private String userEmail;
        private String certificateId;
        private String orgName;
        private String deptName;

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserSexName() {
            return userSexName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getCertificateId() {
            return certificateId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
