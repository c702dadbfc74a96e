package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Response data listing organizations, each with its name, flow id, type, assignment year and
 * summed plan, all stored as strings.
 */
public class SignEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String orgName;
        public String orgFlow;
        public String assignYear;
        public String assignPlanSum;
        public String orgType;
    }
}
