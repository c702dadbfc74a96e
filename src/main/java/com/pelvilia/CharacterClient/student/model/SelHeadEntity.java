/*
 * Response data listing heads by flow id and name, each with a selection flag.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class SelHeadEntity extends BaseEntity {

    public List<selHeadData> heads;

    public static class selHeadData {

        public String headFlow;
        public String headName;
        /**
         * isSel defaults to false when the data does not set it.
         */
        public boolean isSel;
    }
}
