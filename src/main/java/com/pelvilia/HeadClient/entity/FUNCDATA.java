package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * The training data kinds of one trainee (/kzr/funcList); statusId "notAudit" marks a form that
 * can be opened.
 */
public class FUNCDATA extends BaseData {

    private List<FuncListsBean> funcLists;

    public List<FuncListsBean> getFuncLists() {
        return funcLists;
    }

    public static class FuncListsBean {

        private String recType;
        private String typeName;
        private String statusId;
        private String recFlow;

        public String getRecType() {
            return recType;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getStatusId() {
            return statusId;
        }

        public String getRecFlow() {
            return recFlow;
        }
    }
}
