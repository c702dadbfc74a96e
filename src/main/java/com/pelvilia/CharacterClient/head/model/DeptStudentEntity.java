/*
 * Response model listing doctors, each with flow id, image, session, specialty, name and a qty
 * String.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class DeptStudentEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String doctorFlow;
        public String doctorImg;
        public String sessionNumber;
        public String qty;
        public String trainingSpeName;
        public String doctorName;
    }
}
