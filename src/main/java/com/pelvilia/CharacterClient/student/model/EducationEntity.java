/*
 * Models a department introduction: info bundles the department's text sections with three lists,
 * members, files and days, each typed by a nested bean. Every nested class implements
 * Serializable, so the info tree can be written as one serialized value.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class EducationEntity extends BaseEntity {


    /**
     * info : {"members":[{"memberName":"团队成员姓名","memberPostName":"团队成员职位名称","memberTitleName":"团队成员职称名称","memberPhone":"团队成员联系方式"}],"files":[{"fileFlow":"附件流水","fileName":"附件名称","filePath":"附件访问路径","fileSuffix":"附件后缀"}],"days":[{"dayName":"开始培训日期","address":"培训地点","content":"培训内容"}],"deptName":"科室名称","deptBriefing":"科室简介","deptFramework":"组织框架","attendanceInfo":"考勤信息","workEnvironment":"工作环境","workScope":"工作性质和范围"}
     */

    public InfoBean info;

    /**
     * InfoBean fixes its serialVersionUID, so serialized copies stay readable after compatible
     * field changes. The member, file and day beans declare none, so their ids are computed from
     * the class shape, and changing them breaks data serialized earlier.
     */
    public static class InfoBean implements Serializable {
        /**
         * members : [{"memberName":"团队成员姓名","memberPostName":"团队成员职位名称","memberTitleName":"团队成员职称名称","memberPhone":"团队成员联系方式"}]
         * files : [{"fileFlow":"附件流水","fileName":"附件名称","filePath":"附件访问路径","fileSuffix":"附件后缀"}]
         * days : [{"dayName":"开始培训日期","address":"培训地点","content":"培训内容"}]
         * deptName : 科室名称
         * deptBriefing : 科室简介
         * deptFramework : 组织框架
         * attendanceInfo : 考勤信息
         * workEnvironment : 工作环境
         * workScope : 工作性质和范围
         */
        private static final long serialVersionUID = -5809782578272943999L;

        public String deptName;
        public String deptBriefing;
        public String deptFramework;
        public String attendanceInfo;
        public String workEnvironment;
        public String workScope;
        public List<MembersBean> members;
        public List<FilesBean> files;
        public List<DaysBean> days;

    }


    public static class MembersBean implements Serializable {
        /**
         * memberName : 团队成员姓名
         * memberPostName : 团队成员职位名称
         * memberTitleName : 团队成员职称名称
         * memberPhone : 团队成员联系方式
         */

        public String memberName;
        public String memberPostName;
        public String memberTitleName;
        public String memberPhone;

    }

    /**
     * filePath and fileSuffix arrive as separate strings; the sample describes them as the access
     * path and the file extension.
     */
    public static class FilesBean implements Serializable {
        /**
         * fileFlow : 附件流水
         * fileName : 附件名称
         * filePath : 附件访问路径
         * fileSuffix : 附件后缀
         */

        public String fileFlow;
        public String fileName;
        public String filePath;
        public String fileSuffix;

    }

    public static class DaysBean implements Serializable {
        /**
         * dayName : 开始培训日期
         * address : 培训地点
         * content : 培训内容
         */

        public String dayName;
        /**
         * dayName holds the training start date as text, not as a parsed date.
         */
        public String address;
        public String content;

    }
}
