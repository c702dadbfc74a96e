/*
 * Holds one parsed page of the student-list response: a list of entries, each with only a user
 * name and a head-image address, read through getters.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of one department's trainees of one kind (/admin/studentList).
 */
public class ADMINSTUDATA extends BaseData {

    /**
     * There is no setter and no initializer, so this stays null unless something writes the field
     * directly.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String userName;
        private String userHeadImg;

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }
    }
}
