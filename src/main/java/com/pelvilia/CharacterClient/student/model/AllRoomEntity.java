package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Room and station list for one exam day. Field names mirror the keys in the sample JSON above, so
 * renaming a field breaks that match.
 */
public class AllRoomEntity extends BaseEntity {

    /**
     * isSelect : 1
     * stations : [{"subjectFlow":"专科编码","subjectName":"专科名字","roomFlow":"考场编码台","stationFlow":"站点编码","roomName":"考场名字","stationName":"站点名字","roomRecordFlow":"考场记录编码","showBtn":"开始考试或结束考试-不显示：0/显示：1","examStatusId":"当前考场状态-结束：0/开考：1/报到：2/预约：3","examStatusName":"当前考场状态名称","clinicalFlow":"临床编码","clinicalName":"临床常见初诊问题","peopleCount":"考试人数","examinedContent":"被考查内容","waitingCount":"候考人数","stationScore":33,"examScore":92}]
     */

    public String isSelect;
    /**
     * One element per station row. The outer nowDay and isSelect are kept as plain strings.
     */
    public List<StationsBean> stations;
    public String nowDay;

    public static class StationsBean {
        /**
         * subjectFlow : 专科编码
         * subjectName : 专科名字
         * roomFlow : 考场编码台
         * stationFlow : 站点编码
         * roomName : 考场名字
         * stationName : 站点名字
         * roomRecordFlow : 考场记录编码
         * showBtn : 开始考试或结束考试-不显示：0/显示：1
         * examStatusId : 当前考场状态-结束：0/开考：1/报到：2/预约：3
         * examStatusName : 当前考场状态名称
         * clinicalFlow : 临床编码
         * clinicalName : 临床常见初诊问题
         * peopleCount : 考试人数
         * examinedContent : 被考查内容
         * waitingCount : 候考人数
         * stationScore : 33
         * examScore : 92
         * canClick : 1：可以点临床和站点，0：不可以
         */

        public String subjectFlow;
        public String subjectName;
        public String roomFlow;
        public String stationFlow;
        public String roomName;
        public String stationName;
        public String roomRecordFlow;
        /**
         * showBtn is "1" to show the start or end exam button and "0" to hide it.
         */
        public String showBtn;
        /**
         * examStatusId codes, kept as strings: "0" ended, "1" started, "2" checked in, "3" booked.
         */
        public String examStatusId;
        public String examStatusName;
        public String clinicalFlow;
        public String clinicalName;
        public String peopleCount;
        public String examinedContent;
        public String waitingCount;
        /**
         * stationScore and examScore are numbers in the sample (33, 92) but are held as String.
         */
        public String stationScore;
        public String examScore;
        /**
         * canClick is "1" when the clinical and station entries may be tapped, and "0" when they
         * may not.
         */
        public String canClick;

    }
}
