/*
 * Holds exam-result rows for a recruitment listing. Each row has the exam, operation and audition
 * scores, a totleResult total and a rank, plus the flags for confirm and recruit state.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ExamEntity extends BaseEntity {

    /**
     * datas : [{"orgName":"机构名称","userName":"用户名","speName":"专业名称","examResult":"10","operResult":"12","auditionResult":"14","totleResult":"10","rankNum":"12","auditStatusName":"已证名称","button":"1-是\"重新选择\"按钮","confirmFlag":"0","recruitFlag":"0","recruitFlow":"0","recruitYear":"招录年度"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * orgName : 机构名称
         * userName : 用户名
         * speName : 专业名称
         * examResult : 10
         * operResult : 12
         * auditionResult : 14
         * totleResult : 10
         * rankNum : 12
         * auditStatusName : 已证名称
         * button : 1-是"重新选择"按钮
         * confirmFlag : 0
         * recruitFlag : 0
         * recruitFlow : 0
         * recruitYear : 招录年度
         */

        public String orgName;
        public String userName;
        public String speName;
        /**
         * All the scores and rankNum are strings, so sorting them as text puts 10 before 9. Parse
         * them before any numeric use.
         */
        public String examResult;
        public String operResult;
        public String auditionResult;
        public String totleResult;
        public String rankNum;
        public String auditStatusName;
        /**
         * button, confirmFlag and recruitFlag are string flags such as 1 or 0, so they must be
         * compared as text.
         */
        public String button;
        public String confirmFlag;
        public String recruitFlag;
        public String recruitFlow;
        public String recruitYear;

    }
}
