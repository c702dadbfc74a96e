/*
 * Response model for teacher score summaries. Each teacher row holds an average and a nested list
 * of per-doctor grades.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 教师评分汇总
 */

public class TeacherEvaluationEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String userFlow;
        public String avg;
        public String userName;
        public List<GradeListBean> gradeList;
        /**
         * Plain public flag beside the server fields; it starts false and nothing in this class
         * changes it.
         */
        public boolean isExpanded;


        public static class GradeListBean {

            public String recFlow;
            public String docFlow;
            public String docName;
            public String gradeScore;
        }
    }
}
