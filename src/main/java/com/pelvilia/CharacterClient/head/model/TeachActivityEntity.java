/*
 * Response model for teaching activities: a list of activities, per-type counts, and two top-level
 * values, codeType and activityCodeTime.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 教学活动
 */

public class TeachActivityEntity extends BaseEntity {

    public String codeType;
    /**
     * activityCodeTime is an int, unlike the String fields around it.
     */
    public int activityCodeTime;
    public List<DatasBean> datas;
    public List<ActivityTypeBean> activityType;

    public static class DatasBean {

        public String speakerFlow;
        public String fileFlow;
        public String deptName;
        public String activityAddress;
        public String endTime;
        public String qrCode2;
        /**
         * qrCode1 and qrCode2 are kept as two separate String fields, each paired with its own
         * flag, isScan and isScan2.
         */
        public String qrCode1;
        public String activityStatus;
        public String evalScore;
        public String fileName;
        public String audit;
        public String activityFlow;
        public String isScan;
        public String isRegiest;
        public String activityTypeName;
        public String activityRemark;
        public String startTime;
        public String userName;
        public String resultFlow;
        public String isScan2;
        public String activityName;
        /**
         * Each activity may list actions, each as an id and name pair.
         */
        public List<ActionBean> action;

        public static class ActionBean {

            public String id;
            public String name;
        }
    }

    /**
     * One entry per activity type, with its id, name and a qty String.
     */
    public static class ActivityTypeBean {

        public String qty;
        public String activityTypeName;
        public String activityTypeId;
    }
}
