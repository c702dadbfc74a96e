/*
 * Lists students with their current and historical training specialty names, one DatasBean each.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ZYBGEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * userName : adc
         * trainingSpeName : 2
         * userHeadImg : 2
         * historyTrainingSpeName : 2
         */
        public String userName;
        public String trainingSpeName;
        public String userHeadImg;
        /**
         * The earlier specialty, held next to trainingSpeName for the same student.
         */
        public String historyTrainingSpeName;
    }
}
