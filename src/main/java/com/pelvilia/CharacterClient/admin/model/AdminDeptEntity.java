/*
 * Holds the department list for the admin rotation overview, one DeptsBean per department, filled
 * from the server response.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class AdminDeptEntity extends BaseEntity {

    /**
     * state : 1
     * depts : [{"deptFlow":"1","deptName":"骨科","waitSch":3,"monthCurrent":3,"monthSch":2,"order":2},{"deptFlow":"2","deptName":"骨科","waitSch":3,"monthCurrent":3,"monthSch":2,"order":1}]
     */

    public List<DeptsBean> depts;

    public static class DeptsBean {
        /**
         * deptFlow : 1
         * deptName : 骨科
         * waitSch : 3
         * monthCurrent : 3
         * monthSch : 2
         * order : 2
         */

        public String deptFlow;
        public String deptName;
        public String waitSch;
        public String monthCurrent;
        public String monthSch;
        /**
         * Position value sent by the server. In the sample, the item with order 2 comes first, so
         * the list's own order need not follow this value.
         */
        public int order;
    }
}
