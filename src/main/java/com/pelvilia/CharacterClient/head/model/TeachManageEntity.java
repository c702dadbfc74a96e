/*
 * Response model listing teaching-management categories, each with id, code, name and a qty
 * String.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 教学管理
 */

public class TeachManageEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String qty;
        public String typeName;
        public String typeId;
        public String typeCode;
    }
}
