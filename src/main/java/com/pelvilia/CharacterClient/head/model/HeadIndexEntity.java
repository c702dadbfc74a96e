/*
 * Response model for the head-teacher home page. It carries user info, then feature flags of mixed
 * types: some are booleans, while hasNotReadInfo, isChargeOrg, isNotSch and isCurrent stay
 * Strings. It also holds search options reused from SearchEntity.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.util.List;

/**
 * 总带教首页
 */

public class HeadIndexEntity extends BaseEntity {

    public UserInfoBean userInfo;
    public String hasNotReadInfo;
    public boolean jzxxgl;
    public boolean sxpjcx;
    public String isChargeOrg;
    public boolean pxsjsh;
    public boolean isAttendance;
    public String isNotSch;
    public boolean isActivity;
    public String isCurrent;
    /**
     * Element type comes from the teacher package, so the two screens share one search-option
     * shape.
     */
    public List<SearchEntity> searchData;

    public static class UserInfoBean {

        public String userFlow;
        public String userHeadImg;
        public String userSex;
        public String userName;
    }
}
