package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The head's departments (/kzr/deptList) for the entry education; canShowInfo is "Y" when a
 * department has its entry education filled in.
 */
public class ROOMDATE extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public static class DeptsBean implements Serializable {

        private String deptFlow;
        private String deptName;
        private String canShowInfo;

        public String getDeptFlow() {
            return deptFlow;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getCanShowInfo() {
            return canShowInfo;
        }
    }
}
