/*
 * Describes a rotation group: month counts per level, requirement and removal flags, and a group
 * flow. Its orgStandardDeptList nests standard departments, and each of those holds its own list
 * of scheduled departments with month counts.
 */
package com.pelvilia.CharacterClient.student.model;

import java.util.List;

public class test {

    /**
     * The month counts are primitive ints, so any value the data leaves out reads as 0, not null.
     */
    public int oneSchMonth;
    public int threeSchMonth;
    public int twoSchMonth;
    public int schMonth;
    public String isRequired;
    public String selTypeId;
    public String isRemove;
    public String groupFlow;
    public List<OrgStandardDeptListBean> orgStandardDeptList;

    public static class OrgStandardDeptListBean {

        public String recordStatus;
        public String recordFlow;
        public List<OrgSchDeptListBean> orgSchDeptList;

        public static class OrgSchDeptListBean {

            public String standardDeptId;
            /**
             * The month counts here are ints as well, and default to 0 when absent.
             */
            public int schMonth;
            public String schDeptName;
            public String recordFlow;
            public String rotationFlow;
            public String schDeptFlow;
            public String groupFlow;
            public int oneSchMonth;
            public String standardDeptName;
            public int threeSchMonth;
            public int twoSchMonth;
            public String isRequired;
        }
    }
}
