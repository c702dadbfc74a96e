/*
 * Exposes a public list of DatasBean rows, each holding a user's flow, name, head image, and
 * doctor-type, training-type and speciality names as strings.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class ZPRYData extends BaseData {
    /**
     * Public and null until assigned.
     */
    public List<DatasBean> datas;

    public static class DatasBean {

        public String doctorTypeName;
        public String trainingSpeName;
        public String trainingTypeName;
        public String userFlow;
        public String userHeadImg;
        public String userName;

    }
}
