/*
 * Holds one parsed page of grade rows. Each row carries the trainee's name, the score as text and
 * a recFlow identifier. The scores stay strings, so any arithmetic on them needs parsing first.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of the trainees' grades of a department (/kzr/deptGradeList).
 */
public class CXXQData extends BaseData {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String docName;
        private String gradeScore;
        private String recFlow;

        public String getDocName() {
            return docName;
        }

        public String getGradeScore() {
            return gradeScore;
        }

        public String getRecFlow() {
            return recFlow;
        }
    }
}
