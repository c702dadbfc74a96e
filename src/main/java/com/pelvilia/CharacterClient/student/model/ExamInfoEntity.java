package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Exam overview: main describes the exam flow, the two assessment beans hold the trainee's booking
 * and the exam session, and stations holds the per-station rows.
 */
public class ExamInfoEntity extends BaseEntity {

    /**
     * nowDay : yyyy-MM-dd
     * stations : [{"subjectFlow":"专科编码","subjectName":"专科名字","stationFlow":"站点编码","stationName":"站点名字","canClick":"是否可以操作：1：可以，0：不可以","showBtn":"开始考试或结束考试-不显示：0/显示：1","order":5,"examStatusId":"当前考场状态-结束：0/开考：1/报到：2/预约：3","waitingCount":0,"examStatusName":"当前考场状态名称","examScore":0,"clinicalFlow":"临床编码","clinicalName":"临床常见初诊问题","stationScore":1,"roomSize":1,"examinedContent":"被考查内容","peopleCount":2,"roomName":"考场名字","roomFlow":"考场编码台","roomRecordFlow":"0"}]
     * main : {"isReleased":"是否发布：0","actionTypeId":"流程类型 :基础技能：专科，专业技能：操作，临床思维：临床思维","actionTypeName":"流程类型名称","isReleasedName":"是否发布名称","stationNum":"分站个数：","subjectFlow":"专科编码","subjectName":"专科名字","trainingSpeId":"培训专业ID","trainingSpeName":"培训专业名称"}
     * oscaDoctorAssessment : {"appointTime":"预约时间","auditStatusId":"预约状态：1/确定：2/取消：0","auditStatusName":"预约状态名称","clinicalFlow":"临床流水","clinicalName":"临床名称","clinicalYear":"临床年度","codeInfo":"编码信息","doctorFlow":"学生流水","doctorName":"学生姓名","isPass":"是否合格","reason":"原因","recordFlow":"考试记录流水","siginStatusId":"签到状态：1：已签到，0";"未签到","siginStatusName":"签到状态名称","siginTime":"签到时间","ticketNumber":"准考证号"}
     * oscaSkillsAssessment : {"appointStartTime":"预约开始时间","actionTypeId":"流程类型：基础技能：专科，专业技能：操作，临床思维：临床思维","appointEndTime":"预约结束时间","subjectFlow":"专科流水","appointNum":"考生人数","actionTypeName":"流程类型名称","clinicalFlow":"临床流水","subjectName":"专科名称","clinicalName":"临床名称","clinicalYear":"临床年度","speName":"专业名称","speId":"专业流水","codeInfo":"编码信息","orgFlow":"机构流水","orgName":"机构名称","examStartTime":"考试开始时间","isShowName":"是否显示，1：已发布，0：未发布","isReleasedName":"是否正式，1：已发布，0：未发布","examEndTime":"考试结束时间","isLocal":"是否外省：1外省，0本省","isShow":"是否显示 1：是，0：否","isLocalName":"是否外省：外省，本省","isReleased":"是否正式 1：是，0：否","examAddress":"考试地点"}
     */

    public String nowDay;
    public MainBean main;
    public OscaDoctorAssessmentBean oscaDoctorAssessment;
    public OscaSkillsAssessmentBean oscaSkillsAssessment;
    public List<StationsBean> stations;

    /**
     * Released state and subject of the exam flow. stationNum is the number of stations, as a
     * string.
     */
    public static class MainBean {
        /**
         * isReleased : 是否发布：0
         * actionTypeId : 流程类型 :基础技能：专科，专业技能：操作，临床思维：临床思维
         * actionTypeName : 流程类型名称
         * isReleasedName : 是否发布名称
         * stationNum : 分站个数：
         * subjectFlow : 专科编码
         * subjectName : 专科名字
         * trainingSpeId : 培训专业ID
         * trainingSpeName : 培训专业名称
         */

        public String isReleased;
        /**
         * actionTypeId covers three flow types: basic skills by specialty, professional skills by
         * operation, and clinical thinking.
         */
        public String actionTypeId;
        public String actionTypeName;
        public String isReleasedName;
        public String stationNum;
        public String subjectFlow;
        public String subjectName;
        public String trainingSpeId;
        public String trainingSpeName;

    }

    /**
     * The trainee's booking, check-in and result for this exam.
     */
    public static class OscaDoctorAssessmentBean {
        /**
         * appointTime : 预约时间
         * auditStatusId : 预约状态：1/确定：2/取消：0
         * auditStatusName : 预约状态名称
         * clinicalFlow : 临床流水
         * clinicalName : 临床名称
         * clinicalYear : 临床年度
         * codeInfo : 编码信息
         * doctorFlow : 学生流水
         * doctorName : 学生姓名
         * isPass : 是否合格
         * reason : 原因
         * recordFlow : 考试记录流水
         * siginStatusId : 签到状态：1：已签到，0";"未签到
         * siginStatusName : 签到状态名称
         * siginTime : 签到时间
         * ticketNumber : 准考证号
         */

        public String appointTime;
        /**
         * Booking states per the sample: "1" booked, "2" confirmed, "0" cancelled.
         */
        public String auditStatusId;
        public String auditStatusName;
        public String clinicalFlow;
        public String clinicalName;
        public String clinicalYear;
        public String codeInfo;
        public String doctorFlow;
        public String doctorName;
        /**
         * isPass and reason hold the result and its explanation, both as strings.
         */
        public String isPass;
        public String reason;
        public String recordFlow;
        /**
         * siginStatusId is "1" once checked in and "0" otherwise. The key is spelled "sigin", as
         * in the sample.
         */
        public String siginStatusId;
        public String siginStatusName;
        public String siginTime;
        public String ticketNumber;

    }

    /**
     * The exam session: booking window, exam window, place, and flags for visibility and origin.
     */
    public static class OscaSkillsAssessmentBean {
        /**
         * appointStartTime : 预约开始时间
         * actionTypeId : 流程类型：基础技能：专科，专业技能：操作，临床思维：临床思维
         * appointEndTime : 预约结束时间
         * subjectFlow : 专科流水
         * appointNum : 考生人数
         * actionTypeName : 流程类型名称
         * clinicalFlow : 临床流水
         * subjectName : 专科名称
         * clinicalName : 临床名称
         * clinicalYear : 临床年度
         * speName : 专业名称
         * speId : 专业流水
         * codeInfo : 编码信息
         * orgFlow : 机构流水
         * orgName : 机构名称
         * examStartTime : 考试开始时间
         * isShowName : 是否显示，1：已发布，0：未发布
         * isReleasedName : 是否正式，1：已发布，0：未发布
         * examEndTime : 考试结束时间
         * isLocal : 是否外省：1外省，0本省
         * isShow : 是否显示 1：是，0：否
         * isLocalName : 是否外省：外省，本省
         * isReleased : 是否正式 1：是，0：否
         * examAddress : 考试地点
         */

        public String appointStartTime;
        public String actionTypeId;
        public String appointEndTime;
        public String subjectFlow;
        public String appointNum;
        public String actionTypeName;
        public String clinicalFlow;
        public String subjectName;
        public String clinicalName;
        public String clinicalYear;
        public String speName;
        public String speId;
        public String codeInfo;
        public String orgFlow;
        public String orgName;
        public String examStartTime;
        /**
         * isShowName and isReleasedName are the display names matching isShow and isReleased.
         */
        public String isShowName;
        public String isReleasedName;
        public String examEndTime;
        /**
         * isLocal is "1" for out of province and "0" for this province. isLocalName holds the
         * matching text.
         */
        public String isLocal;
        /**
         * isShow and isReleased are "1" for yes and "0" for no.
         */
        public String isShow;
        public String isLocalName;
        public String isReleased;
        public String examAddress;

    }

    /**
     * Shares most keys with the station bean of AllRoomEntity but is a separate type. It adds
     * order and roomSize.
     */
    public static class StationsBean {
        /**
         * subjectFlow : 专科编码
         * subjectName : 专科名字
         * stationFlow : 站点编码
         * stationName : 站点名字
         * canClick : 是否可以操作：1：可以，0：不可以
         * showBtn : 开始考试或结束考试-不显示：0/显示：1
         * order : 5
         * examStatusId : 当前考场状态-结束：0/开考：1/报到：2/预约：3
         * waitingCount : 0
         * examStatusName : 当前考场状态名称
         * examScore : 0
         * clinicalFlow : 临床编码
         * clinicalName : 临床常见初诊问题
         * stationScore : 1
         * roomSize : 1
         * examinedContent : 被考查内容
         * peopleCount : 2
         * roomName : 考场名字
         * roomFlow : 考场编码台
         * roomRecordFlow : 0
         */

        public String subjectFlow;
        public String subjectName;
        public String stationFlow;
        public String stationName;
        /**
         * canClick is "1" when the station may be operated and "0" when it may not.
         */
        public String canClick;
        public String showBtn;
        /**
         * order is a primitive int, so a missing key reads as 0.
         */
        public int order;
        public String examStatusId;
        /**
         * waitingCount, examScore, stationScore, roomSize and peopleCount are numbers in the
         * sample but are held as String.
         */
        public String waitingCount;
        public String examStatusName;
        public String examScore;
        public String clinicalFlow;
        public String clinicalName;
        public String stationScore;
        public String roomSize;
        public String examinedContent;
        public String peopleCount;
        public String roomName;
        public String roomFlow;
        public String roomRecordFlow;

    }
}
