package com.pelvilia.CharacterClient.teacher.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * A teacher's trainees (one page). Each trainee row expands to its rotations, fetched separately
 * from /teacher/studentList.
 */
public class ExamineDataEntity extends BaseEntity {

    public List<DoctorListBean> doctorList;

    /**
     * Expandable trainee row at level 0 (item type 0); its sub items are the rotation rows.
     */
    public static class DoctorListBean extends AbstractExpandableItem<StudentListEntity.DatasBean> implements MultiItemEntity {

        public String doctorFlow;
        public String doctorName;
        public String sessionNumber;
        public String trainingSpeName;
        /**
         * Number of rotations (or of records waiting), sent as text and overwritten with the
         * sub item count after a reload.
         */
        public String qty;
        /**
         * Local only: expanded state of the plain (non-expandable) adapter.
         */
        public boolean isExpand;

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }
}
