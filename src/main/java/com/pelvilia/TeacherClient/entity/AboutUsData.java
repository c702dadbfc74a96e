/*
 * Extends BaseData with two fields, an androidimgurl string and a UserInfoEntity, each read and
 * replaced only through its getter and setter and null until set.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;

public class AboutUsData extends BaseData {
    private String androidimgurl;
    private UserInfoEntity entity;

    public String getAndroidimgurl() {
        return androidimgurl;
    }

    public void setAndroidimgurl(String androidimgurl) {
        this.androidimgurl = androidimgurl;
    }

    public UserInfoEntity getEntity() {
        return entity;
    }

    public void setEntity(UserInfoEntity entity) {
        this.entity = entity;
    }
}
