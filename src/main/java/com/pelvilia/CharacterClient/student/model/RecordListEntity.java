package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Page of records, with the entries under datas.
 */
public class RecordListEntity extends BaseEntity {

    public List<DatasBean> datas;

    /**
     * One record; every field, results and flags included, is a string.
     */
    public static class DatasBean {

        public String speName;
        public String orgName;
        public String confirmFlag;
        public String operResult;
        public String recruitFlow;
        public String recruitYear;
        public String catSpeName;
        public String auditStatusName;
        public String userName;
        public String auditionResult;
        public String examResult;
    }
}
