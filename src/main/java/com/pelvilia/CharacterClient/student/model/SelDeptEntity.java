/*
 * Response data listing departments, each with a flow id, a name and a selection flag.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class SelDeptEntity extends BaseEntity {

    public List<SelDeptData> depts;

    public static class SelDeptData {

        public String sysDeptFlow;
        public String sysDeptName;
        /**
         * isSel is a local selection mark that starts out false unless the data sets it.
         */
        public boolean isSel;
    }
}
