/*
 * Response data listing rotation departments with schedule months. Each RoundDeptData holds dates,
 * teacher and head names with their flows, scores and progress values as strings or boxed
 * integers.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class RoundDeptEntity extends BaseEntity implements Serializable {
    public String schMonth;
    public String schMaxMonth;
    public List<RoundDeptData> depts;
    /**
     * Also Serializable, so the whole entity, including its depts list, can be serialized when the
     * list's implementation supports it.
     */
    public static class RoundDeptData implements Serializable{
        public String currMonth;
        public String subDeptName;
        public String endDate;
        public String startDate;
        public String subDeptFlow;
        public String headName;
        public String sysDeptFlow;
        public String headFlow;
        public String teacherName;
        public String processFlow;
        public String teacherFlow;
        public String deptScore;
        public String xuyck;
        public String teacherScore;
        //是否临时离规
        public String isTemporaryOut;
        public String temporaryOut;
        /**
         * progress and order are boxed Integers, so either one can be null when the data leaves it
         * out.
         */
        public Integer progress;
        public Integer  order;
    }
}
