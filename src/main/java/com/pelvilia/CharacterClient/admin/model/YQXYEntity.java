/*
 * Lists students with a delay reason, session number, graduation year and training type, one
 * DatasBean per student.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class YQXYEntity extends BaseEntity {


    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;
        public String userHeadImg;
        public String trainingSpeName;
        /**
         * Spelled in all lowercase, unlike reason in TPSTUENTITY, and read under this exact name.
         */
        public String delayreason;
        public String sessionNumber;
        public String graduationYear;
        public String trainingTypeName;
    }
}
