/*
 * Holds the parsed entry-education answer under a single info object. That object has five
 * free-text sections (deptBriefing, deptFramework, workEnvironment, workScope, attendanceInfo) and
 * three lists: members with phone, post and title names, the weekly schedule entries, and the
 * attached file names. All values are read-only strings or lists taken from the answer.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A department's entry education (/kzr/inProcessInfo, /inProcessInfo).
 */
public class RukeEntity extends BaseData {

    /**
     * Every section hangs off this one object, so when info is absent none of the sections can be
     * reached.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String deptBriefing;
        private String deptFramework;
        private String workEnvironment;
        private String workScope;
        private String attendanceInfo;
        /**
         * Each of the three lists is independent; one can be empty while the text sections are
         * filled.
         */
        private List<MembersBean> members;
        private List<DaysBean> days;
        private List<FilesBean> files;

        public String getDeptBriefing() {
            return deptBriefing;
        }

        public String getDeptFramework() {
            return deptFramework;
        }

        public String getWorkEnvironment() {
            return workEnvironment;
        }

        public String getWorkScope() {
            return workScope;
        }

        public String getAttendanceInfo() {
            return attendanceInfo;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public List<DaysBean> getDays() {
            return days;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        /**
         * One department member. The post and title arrive as display names, not codes.
         */
        public static class MembersBean {

            private String memberName;
            private String memberPhone;
            private String memberPostName;
            private String memberTitleName;

            public String getMemberName() {
                return memberName;
            }

            public String getMemberPhone() {
                return memberPhone;
            }

            public String getMemberPostName() {
                return memberPostName;
            }

            public String getMemberTitleName() {
                return memberTitleName;
            }
        }

        /**
         * One entry of the fixed weekly schedule.
         */
        public static class DaysBean {

            /**
             * dayName labels the entry as received. It is not a date, so the entries keep the
             * order given in the answer.
             */
            private String dayName;
            private String content;
            private String address;

            public String getDayName() {
                return dayName;
            }

            public String getContent() {
                return content;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class FilesBean {

            /**
             * Only the name is carried. This bean has no path or link to the file's content.
             */
            private String fileName;

            public String getFileName() {
                return fileName;
            }
        }
    }
}
