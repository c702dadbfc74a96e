/*
 * Response model for child rows fetched after an audit. SeeTemporaryDeptFragment.onRefreshEvent
 * reads this list from /kzr/afterAuditList and puts it under a TrainUserListEntity.DoctorListBean
 * as that row's sub items. When the list is empty, the fragment removes the doctor row instead.
 */
package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class TrainStudentListEntity extends BaseEntity {

    public List<DatasBean> datas;

    /**
     * Serves as the child type of DoctorListBean, so it implements MultiItemEntity rather than
     * being expandable itself.
     */
    public static class DatasBean implements MultiItemEntity{

        public String currDate;
        public String deptFlow;
        public String orgFlow;
        public String recordFlow;
        public String speName;
        public String schEndDate;
        public String sessionNumber;
        public String teacherUserName;
        public String deptName;
        public String schDeptFlow;
        public String schDeptName;
        public String userName;
        public String schType;
        public String schResultFlow;
        public String docFlow;
        public String schStartDate;
        public String schScore;
        public String schStatus;
        public String orgName;
        public String userHeadImg;
        // 查看权限字段
        public String per;
        public String afterRecFlow;
        public String resultFlow;
        public String processFlow;

        @Override
        public int getItemType() {
            // Type 1 separates these child rows from doctor rows of type 0;
            // SeeTemporaryDeptFragment ignores taps on any row whose type is not 0.
            return 1;
        }
    }
}
