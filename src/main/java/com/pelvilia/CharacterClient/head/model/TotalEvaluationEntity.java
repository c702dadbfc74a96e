/*
 * Response model for rotation total scores: one row per doctor, with a record flow, doctor flow,
 * name and grade score, all Strings.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 轮转总评分接口
 */

public class TotalEvaluationEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String recFlow;
        public String docFlow;
        public String docName;
        public String gradeScore;
    }
}
