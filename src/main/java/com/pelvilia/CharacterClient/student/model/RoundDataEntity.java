/*
 * Response data for a rotation round: status strings and a list of progress entries, each with an
 * order, a title, a label and a progress value.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class RoundDataEntity extends BaseEntity {

    public String addActivity;
    public String checkDay;
    public String outDate;
    public String isOutTime;
    public String auditStatusId;
    public List<GlobalProgressListData> progresses;

    public static class GlobalProgressListData {

        /**
         * Boxed Integer, so a missing order stays null instead of becoming 0.
         */
        public Integer order;
        public String canAdd;
        public String label;
        public String progress;
        public String dataType;
        public String title;
    }
}
