/*
 * Wraps one DatasBean holding the current year, a user identifier, the time in training and
 * whether applying is allowed.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class MainNewEntity extends BaseEntity {


    /**
     * datas : {"currYear":"当前年份","doctorFlow":"当前用户","inTime":"学员详细信息的经历时间","isAllowApply":"是否允许报名","signups":[]}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * currYear : 当前年份
         * doctorFlow : 当前用户
         * inTime : 学员详细信息的经历时间
         * isAllowApply : 是否允许报名
         * signups : []
         */

        public String currYear;
        public String doctorFlow;
        public String inTime;
        public String isAllowApply;
        /**
         * signups is typed List<?>, so its elements can only be read as Object and need a cast.
         */
        public List<?> signups;

    }
}
