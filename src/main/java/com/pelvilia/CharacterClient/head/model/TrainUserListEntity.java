/*
 * Response model for the temporary-out doctor list. Each DoctorListBean is an expandable top-level
 * row whose children are TrainStudentListEntity.DatasBean rows. SeeTemporaryDeptFragment shows
 * these rows and fills their children after an audit.
 */
package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class TrainUserListEntity extends BaseEntity {


    public List<DoctorListBean> doctorList;

    /**
     * Children are set by SeeTemporaryDeptFragment, which also overwrites qty with the child count
     * as text.
     */
    public static class DoctorListBean extends AbstractExpandableItem<TrainStudentListEntity.DatasBean> implements MultiItemEntity {

        public String doctorFlow;
        public String doctorImg;
        public String sessionNumber;
        public String trainingSpeName;
        public String qty;
        public String schStartDate;
        public String schEndDate;
        public String doctorName;
        public String processFlow;
        public String schDeptName;

        @Override
        public int getItemType() {
            // Type 0 is the value SeeTemporaryDeptFragment checks before casting a tapped row to
            // this class.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 makes every doctor row a top-level item in the expand tree.
            return 0;
        }
    }
}
