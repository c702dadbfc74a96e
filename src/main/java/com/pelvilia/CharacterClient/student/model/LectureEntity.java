/*
 * Holds a list of lecture entries, each with type, teacher, place, date, start and end times,
 * content, description and publisher.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class LectureEntity extends BaseEntity {


    /**
     * datas : [{"lectureFlow":"讲座流水","lectureTypeName":"讲座类型名称","lectureTeacherName":"教师名称","lectureTrainPlace":"讲座地点","lectureTrainDate":"讲座时间","lectureStartTime":"开始时间","lectureEndTime":"结束时间","lectureContent":"讲座内容","lectureDesc":"讲座简介","operName":"发布人","operId":"操作id"}]
     */

    public List<DataBean> datas;

    public static class DataBean {
        /**
         * lectureFlow : 讲座流水
         * lectureTypeName : 讲座类型名称
         * lectureTeacherName : 教师名称
         * lectureTrainPlace : 讲座地点
         * lectureTrainDate : 讲座时间
         * lectureStartTime : 开始时间
         * lectureEndTime : 结束时间
         * lectureContent : 讲座内容
         * lectureDesc : 讲座简介
         * operName : 发布人
         * operId : 操作id
         */

        public String lectureFlow;
        public String lectureTypeName;
        public String lectureTeacherName;
        public String lectureTrainPlace;
        /**
         * The date and the times are separate strings. Deciding whether a lecture has started
         * needs lectureTrainDate parsed and combined with lectureStartTime or lectureEndTime.
         */
        public String lectureTrainDate;
        public String lectureStartTime;
        public String lectureEndTime;
        public String lectureContent;
        public String lectureDesc;
        public String operName;
        /**
         * operId identifies the publisher whose display name is in operName.
         */
        public String operId;

    }
}
