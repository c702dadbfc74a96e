/*
 * Holds a parsed department list. Each entry pairs a deptFlow identifier with the deptName shown
 * to the user. Values come only from the parsed answer, since the class has getters and no
 * setters.
 */
package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A page of departments (/kzr/deptList, /admin/deptList).
 */
public class DEPTLISTDATA extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public static class DeptsBean {

        private String deptFlow;
        private String deptName;

        public String getDeptFlow() {
            return deptFlow;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
