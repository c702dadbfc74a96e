/*
 * Response model for attendance records: the BaseEntity fields plus one row per doctor, with every
 * field held as a String, so dates and counts reach callers as text.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Describe: app总带教查看考勤记录
 */
public class AttendanceEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String deptName;
        public String docFlow;
        public String lx;
        public String qq;
        public String resultFlow;
        public String sessionNumber;
        public String speName;
        public String cq;
        public String schEndDate;
        public String userHeadImg;
        public String schStartDate;
        public String userName;
    }
}
