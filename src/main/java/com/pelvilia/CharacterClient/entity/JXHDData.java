/*
 * Exposes a public list of DatasBean rows, each describing one activity with its names, address,
 * times, department, file, operator and status strings.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class JXHDData extends BaseData {
    public List<DatasBean> datas;

    public static class DatasBean {
        public String activityAddress;
        public String activityFlow;
        public String activityName;
        public String activityRemark;
        public String activityTypeName;
        public String deptName;
        public String endTime;
        public String fileName;
        /**
         * isRegiest and isScan are strings, not booleans, so any test on them is a text
         * comparison.
         */
        public String isRegiest;
        public String isScan;
        public String operId;
        public String operName;
        public String resultFlow;
        /**
         * isShou is the only initialised field and starts true for each new row, while every other
         * field starts null.
         */
        public boolean isShou = true;
        public String startTime;
        public String userName;
    }
}
