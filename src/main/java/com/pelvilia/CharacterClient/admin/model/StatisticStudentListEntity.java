/*
 * Lists the students returned by a statistics query, each with avatar, name, doctor type, training
 * type, specialty and userFlow.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class StatisticStudentListEntity extends BaseEntity {
    public List<DatasBean> datas;
    public static class DatasBean {
        public String userHeadImg;
        public String userName;
        public String doctorTypeName;
        public String trainingTypeName;
        public String trainingSpeName;
        public String userFlow;
    }
}
