package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * Answer of /afterDeptList: the exit exams of one rotation department.
 */
public class AFTERDeftListData extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    /**
     * One exam: the department, the score ("--" when there is none yet) and the ids /joinExam
     * needs.
     */
    public static class DeptsBean {

        private String schDeptName;
        private String schScore;
        private String schDeptFlow;
        private String resultFlow;
        private String processFlow;

        public String getSchDeptName() {
            return schDeptName;
        }

        public String getSchScore() {
            return schScore;
        }

        public String getSchDeptFlow() {
            return schDeptFlow;
        }

        public String getResultFlow() {
            return resultFlow;
        }

        public String getProcessFlow() {
            return processFlow;
        }
    }
}
