/*
 * Response model for the departments of the current organisation: each entry has a flow id, name
 * and display flag.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 获取当前机构下所有存在部门
 */

public class DeptListEntity extends BaseEntity {

    public List<DeptsBean> depts;

    public static class DeptsBean {

        public String canShowInfo;
        /**
         * order is the only int here; the other fields are Strings.
         */
        public int order;
        public String deptFlow;
        public String deptName;
    }
}
