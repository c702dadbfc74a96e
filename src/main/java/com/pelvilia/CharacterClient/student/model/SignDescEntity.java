package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Response data for sign-up details: a message, the assignment year, the organization name, and
 * rows per specialty with planned and actual assignment values and a button value.
 */
public class SignDescEntity extends BaseEntity {

    public String signupMsg;
    public String assignYear;
    public String orgName;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String speName;
        public String speId;
        public String button;
        /**
         * The plan and real figures are kept as strings, so they must be parsed before any
         * arithmetic.
         */
        public String assignPlan;
        public String education;
        public String assignReal;
        public String graduateSpe;
        public String recordFlow;
    }
}
