/*
 * Response data listing yearly assessments, each with its year, score, arrangement flow and state
 * flags held as strings.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class YearTestEntity extends BaseEntity {

    public List<YearTestBean> datas;

    public static class YearTestBean {

        public String assessmentYear;
        public String canExam;
        public String examScore;
        public String arrangeFlow;
        /**
         * isEnd, isNoStart and canExam are strings, not booleans, so callers compare their text.
         */
        public String isEnd;
        public String isNoStart;
    }
}
