/*
 * Holds the login response: the user profile, the role and department lists, an unread-message
 * count, and flags for password strength and for which recruitment pages to show.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class LoginEntity extends BaseEntity {

    /**
     * isStrongPasswd : 1:题型安全密码
     * hasNotReadInfo : 未读信息条数
     * roles : [{"roleId":"302bab9da6ed11e9b423a427cd383e74","roleName":"带教老师"},{"roleId":"f7203cea607e11e9a62300163e3e1aa4","roleName":"学员"}]
     * depts : [{"deptFlow":"mnbv","deptName":"mnmnmn"}]
     * isRecruit : 0招录页面不显示1显示招录 2只显示结业证书
     */

    public UserInfoEntity userInfo;
    public String isStrongPasswd;
    public String hasNotReadInfo;
    /**
     * isRecruit is a string code, per the sample: 0 hides recruitment, 1 shows it, and 2 shows
     * only the graduation certificate.
     */
    public String isRecruit;
    public List<RolesBean> roles;
    public List<DeptBean> depts;

    public static class RolesBean {
        /**
         * roleId : 302bab9da6ed11e9b423a427cd383e74
         * roleName : 带教老师
         */

        public String roleId;
        public String roleName;

    }

    public static class DeptBean {
        /**
         * deptFlow : mnbv
         * deptName : mnmnmn
         */

        public String deptFlow;
        public String deptName;

    }
}
