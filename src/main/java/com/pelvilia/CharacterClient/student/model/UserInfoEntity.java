/*
 * Holds the signed-in user's session and profile values, including token, role, department,
 * organization, training dates and progress, plus several feature flags. Most values are strings.
 * appMenu, isActivity, isAttendance, isPxsc and isCkk are booleans and default to false when
 * absent.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class UserInfoEntity extends BaseEntity {

    public String token;
    public String roleId;
    public String userName;
    public String deptName;
    public String endDate;
    public String sessionNumber;
    public String deptFlow;
    public String isNdks;
    public String startDate;
    public String userFlow;
    public String userSex;
    public String userPhone;
    public String tipFlag;
    public String tipContent;
    public String roleName;
    public String trainingYears;
    /**
     * Boolean flags default to false when the data leaves them out.
     */
    public boolean appMenu;
    public String trainingSpeName;
    public String authFlag;
    public String orgName;
    public String orgFlow;
    public String isVerify;
    public boolean isActivity;
    public boolean isAttendance;
    public boolean isPxsc;
    public boolean isCkk;
    public String schProgress;
    public String trainingDays;
    public String schDays;
    public String isZJ;
    public String isChargeOrg;
    /**
     * 0 没有权限
     * 1 有权限
     */
    public String isRecruit;

    /**
     * Only isVerify and userPhone have accessors; every other field is read directly.
     */
    public String getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
