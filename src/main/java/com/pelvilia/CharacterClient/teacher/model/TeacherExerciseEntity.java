/*
 * Models the teacher activity list response: a code type, an activity code time and a list of
 * activities. Each activity is a flat set of string fields: name, type, address, times, status,
 * department, score, a series of flags and identifiers, and a list of actions given as id and name
 * pairs. Nothing here computes anything, and values are used as they arrive. Numbers such as
 * evalScore and flags such as isScan stay strings; activityCodeTime is the only value typed as
 * int.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class TeacherExerciseEntity extends BaseEntity {
    /**
     * codeType : Teacher
     * activityCodeTime : 120
     * datas : [{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"张江大讲堂（2605期）","activityRemark":"","fileName":"","startTime":"2019-08-06 15:11","endTime":"2019-08-11 23:59","userName":"无","activityStatus":"2","deptName":"的方式1","speakerFlow":"","evalScore":"3","audit":"","activityTypeName":"院级讲座","activityAddress":"张江","resultFlow":"","fileFlow":"","activityFlow":"414b36e123b3421d9ac2adacad94fb3b","action":[{"id":"1","name":"评价"},{"id":"2","name":"扫码"},{"id":"4","name":"签到"}]},{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"验证报名","activityRemark":"","fileName":"","startTime":"2019-08-08 16:04","endTime":"2019-08-10 16:04","userName":"无","activityStatus":"1","deptName":"二产妇的","speakerFlow":"","evalScore":"0","audit":"","activityTypeName":"校级讲座","activityAddress":"南岭","resultFlow":"","fileFlow":"","activityFlow":"c0667533ce824b4494d7a50510ca56a5","action":[{"id":"1","name":"评价"}]},{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"张江大讲堂（2605期）","activityRemark":"","fileName":"","startTime":"2019-08-05 15:11","endTime":"2019-08-11 23:59","userName":"无","activityStatus":"2","deptName":"的方式1","speakerFlow":"","evalScore":"3","audit":"","activityTypeName":"院级讲座","activityAddress":"张江","resultFlow":"","fileFlow":"","activityFlow":"414b36e123b3421d9ac2adacad94fb3e","action":[]},{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"张江大讲堂（2605期）","activityRemark":"","fileName":"","startTime":"2019-08-04 15:11","endTime":"2019-08-11 23:59","userName":"无","activityStatus":"2","deptName":"的方式1","speakerFlow":"","evalScore":"3","audit":"","activityTypeName":"院级讲座","activityAddress":"张江","resultFlow":"","fileFlow":"","activityFlow":"414b36e123b3421d9ac2adacad94fb3e","action":[]},{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"张江大讲堂（2605期）","activityRemark":"","fileName":"","startTime":"2019-08-03 15:11","endTime":"2019-08-11 23:59","userName":"无","activityStatus":"2","deptName":"的方式1","speakerFlow":"","evalScore":"3","audit":"","activityTypeName":"院级讲座","activityAddress":"张江","resultFlow":"","fileFlow":"","activityFlow":"414b36e123b3421d9ac2adacad94fb3e","action":[]},{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"张江大讲堂（2605期）","activityRemark":"","fileName":"","startTime":"2019-08-02 15:11","endTime":"2019-08-11 23:59","userName":"无","activityStatus":"2","deptName":"的方式1","speakerFlow":"","evalScore":"3","audit":"","activityTypeName":"院级讲座","activityAddress":"张江","resultFlow":"","fileFlow":"","activityFlow":"414b36e123b3421d9ac2adacad94fb3e","action":[]},{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"张江大讲堂（2605期）","activityRemark":"","fileName":"","startTime":"2019-08-01 15:11","endTime":"2019-08-11 23:59","userName":"无","activityStatus":"2","deptName":"的方式1","speakerFlow":"","evalScore":"3","audit":"","activityTypeName":"院级讲座","activityAddress":"张江","resultFlow":"","fileFlow":"","activityFlow":"414b36e123b3421d9ac2adacad94fb3e","action":[]},{"isScan2":"0","isRegiest":"0","isScan":"0","qrCode1":"","qrCode2":"","activityName":"张江大讲堂（2605期）","activityRemark":"","fileName":"","startTime":"2019-07-31 15:11","endTime":"2019-08-11 23:59","userName":"无","activityStatus":"2","deptName":"的方式1","speakerFlow":"","evalScore":"3","audit":"","activityTypeName":"院级讲座","activityAddress":"张江","resultFlow":"","fileFlow":"","activityFlow":"414b36e123b3421d9ac2adacad94fb3e","action":[]}]
     */

    public String codeType;
    /**
     * Typed int, unlike every other numeric value in this response; the sample carries 120.
     */
    public int activityCodeTime;
    /**
     * Activities in response order; the sample repeats one activityFlow across several entries, so
     * code that indexes this list by activityFlow cannot assume one entry per value.
     */
    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * isScan2 : 0
         * isRegiest : 0
         * isScan : 0
         * qrCode1 :
         * qrCode2 :
         * activityName : 张江大讲堂（2605期）
         * activityRemark :
         * fileName :
         * startTime : 2019-08-06 15:11
         * endTime : 2019-08-11 23:59
         * userName : 无
         * activityStatus : 2
         * deptName : 的方式1
         * speakerFlow :
         * evalScore : 3
         * audit :
         * activityTypeName : 院级讲座
         * activityAddress : 张江
         * resultFlow :
         * fileFlow :
         * activityFlow : 414b36e123b3421d9ac2adacad94fb3b
         * action : [{"id":"1","name":"评价"},{"id":"2","name":"扫码"},{"id":"4","name":"签到"}]
         */

        public String isScan2;
        public String isRegiest;
        public String isScan;
        /**
         * Both QR code fields are empty strings in every sample entry, so readers should expect ""
         * rather than null.
         */
        public String qrCode1;
        public String qrCode2;
        public String activityName;
        public String activityRemark;
        public String fileName;
        /**
         * Times arrive as text with minute precision; nothing here parses or compares them.
         */
        public String startTime;
        public String endTime;
        public String userName;
        /**
         * Status stays a string ("1" or "2" in the sample), so checks must use string equality
         * rather than numeric comparison.
         */
        public String activityStatus;
        public String deptName;
        public String speakerFlow;
        /**
         * Held as text such as "3" or "0"; it must be converted before any arithmetic.
         */
        public String evalScore;
        public String audit;
        public String activityTypeName;
        public String activityAddress;
        public String resultFlow;
        public String fileFlow;
        public String activityFlow;
        /**
         * May be empty: several sample entries carry [], while another carries three actions.
         */
        public List<ActionBean> action;

        /**
         * One operation offered for an activity; the sample's ids are "1", "2" and "4", so ids are
         * not a dense index into any list.
         */
        public static class ActionBean {
            /**
             * id : 1
             * name : 评价
             */

            public String id;
            public String name;
        }
    }
}
