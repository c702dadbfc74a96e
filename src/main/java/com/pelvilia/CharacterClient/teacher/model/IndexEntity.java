package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 带教老师首页: module switches, the two trainee counts and the search filters.
 */
public class IndexEntity extends BaseEntity {

    public UserInfoBean userInfo;
    public boolean isActivity;
    public boolean isAttendance;
    public boolean pxsjsh;
    public boolean jzxxgl;
    /**
     * isSch and isCurrent are counts sent as text, shown as they are.
     */
    public String isSch;
    public String isCurrent;
    public List<SearchEntity> searchData;

    public static class UserInfoBean {

        public String userFlow;
        public String userHeadImg;
        public String userSex;
        public String userName;
    }
}
