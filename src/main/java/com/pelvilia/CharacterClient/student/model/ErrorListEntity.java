/*
 * Wraps a list of theory-exam result rows, each holding a result id, exam and submit times, a
 * score and a solution name, all as strings.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ErrorListEntity extends BaseEntity {
    /**
     * datas : [{"resultsId":"测试用户06站点八成绩结果编码0","examTime":"考试时间","theoryScore":"理论成绩","submitTime":"提交时间","soluName":"解决方案名称"}]
     */

    public List<ErrorListBean> datas;

    public static class ErrorListBean {
        /**
         * resultsId : 测试用户06站点八成绩结果编码0
         * examTime : 考试时间
         * theoryScore : 理论成绩
         * submitTime : 提交时间
         * soluName : 解决方案名称
         */

        public String resultsId;
        public String examTime;
        /**
         * theoryScore is text, so any arithmetic needs parsing first.
         */
        public String theoryScore;
        public String submitTime;
        public String soluName;

    }
}
