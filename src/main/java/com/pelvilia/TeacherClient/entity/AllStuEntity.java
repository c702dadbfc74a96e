/*
 * Extends BaseData with a public doctorList of DoctorListBean records, whose eight string fields
 * are public and accessed directly, with no getters, setters or checks.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class AllStuEntity extends BaseData {

    public List<DoctorListBean> doctorList;

    public static class DoctorListBean {
        public String departMentFlow;
        public String sessionNumber;
        public String doctorFlow;
        public String phone;
        public String trainingSpeName;
        public String departMentName;
        public String doctorName;
        public String doctorImg;
    }
}
