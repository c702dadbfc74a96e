/*
 * Data bean extending BaseData whose depts list holds one DeptsBean per department, each with five
 * string fields and an integer order.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class DeptListNewBean extends BaseData{


    public List<DeptsBean> depts;

    public static class DeptsBean {
        public String deptFlow;
        public String deptName;
        public String monthCurrent;
        public String monthSch;
        public String waitSch;
        public int order;
    }
}
