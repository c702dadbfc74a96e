/*
 * Response model for assessment records, built for an expandable multi-type list. Each DatasBean
 * is a top-level row (type 0, level 0) that can hold EvalsBean children (type 1).
 */
package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 考核记录
 */

public class StudentEvaluationEntity extends BaseEntity {

    public List<DatasBean> datas;

    /**
     * The expandable parent takes EvalsBean as its child type, so expand and collapse insert or
     * remove those rows after it.
     */
    public static class DatasBean extends AbstractExpandableItem<DatasBean.EvalsBean> implements MultiItemEntity {

        public String docFlow;
        public String userHeadImg;
        public String totalScore;
        public String recordFlow;
        public String schStartDate;
        public String schDeptName;
        public String schDeptFlow;
        public String userName;
        public String processFlow;
        public String speName;
        public String doctorTypeName;
        public String currDate;
        public String rotationFlow;
        public String schStatus;
        public String teacherUserName;
        public String schType;
        public String schEndDate;
        public String recFlow;
        public String orgFlow;
        public String sessionNumber;
        public String orgName;
        public String deptFlow;
        public String status;
        public String deptName;
        public String schResultFlow;
        public String resultFlow;
        public String doctorFlow;
        public String typeId;
        public String trainingSpeName;
        public String recTypeId;
        /**
         * Plain server list; nothing in this class copies it into the expandable item's sub items,
         * so callers must call setSubItems before expanding.
         */
        public List<EvalsBean> evals;

        @Override
        public int getItemType() {
            // Type 0 marks the parent row; an adapter switching on type must map 0 here and 1 to
            // EvalsBean.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 places every DatasBean at the top of the expand tree.
            return 0;
        }

        /**
         * Leaf row for one evaluation period, with start, end, month and status.
         */
        public static class EvalsBean implements MultiItemEntity {

            public String startTime;
            public String recordFlow;
            public String endTime;
            public String statusId;
            public String evalMonth;
            public String doctorFlow;
            public String statusName;
            public String processFlow;

            @Override
            public int getItemType() {
                // Type 1 separates evaluation rows from their type-0 parent.
                return 1;
            }
        }
    }
}
