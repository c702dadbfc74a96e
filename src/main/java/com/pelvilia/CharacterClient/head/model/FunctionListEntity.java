/*
 * Response model for a record's functions. Record, doctor and process flow ids sit at the top,
 * with a list of functions, each giving request type, record type and status.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 总带教班级还是轮转切换
 */

public class FunctionListEntity extends BaseEntity {

    public String recordFlow;
    public String doctorFlow;
    public String processFlow;
    public List<FuncListsBean> funcLists;

    public static class FuncListsBean {

        public String reqType;
        public String typeName;
        public String recFlow;
        public String statusId;
        public String statusName;
        public String funcName;
        public String recType;
    }
}
