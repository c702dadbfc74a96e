package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;

import java.util.List;

/**
 * The teacher home (/teacher/index): the user, how many roles they hold, the counts of trainees
 * rotating and gone, the modules and the filter data of the search.
 */
public class ShouYeData extends BaseData {

    /**
     * Only the number of roles is read.
     */
    private List<Object> roles;
    private UserInfoEntity userInfo;
    private String isCurrent;
    private String isSch;
    private List<ModuleEntity> datas;
    public List<SearchDataEntity> searchData;

    public List<Object> getRoles() {
        return roles;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public String getIsCurrent() {
        return isCurrent;
    }

    public String getIsSch() {
        return isSch;
    }

    public List<ModuleEntity> getDatas() {
        return datas;
    }
}
