/*
 * Response data for a report screen: a date range and a list of form fields that reuse
 * RecruitMsgBean. The nested TrainInfoBean repeats the same field layout with its own inner
 * VerifyBean and OptionsBean, but nothing in trainInfo uses it.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ReportEntity extends BaseEntity {
    public String startDateCheck;
    public String endDateCheck;
    public List<RecruitMsgBean> trainInfo;
    public static class TrainInfoBean {
        public String inputId;
        public String inputType;
        public String label;
        public boolean readonly;
        public boolean required;
        public String value;
        public VerifyBean verify;
        public List<OptionsBean> options;

        /**
         * Inside TrainInfoBean this nested VerifyBean hides the top-level VerifyBean, which is
         * Parcelable.
         */
        public static class VerifyBean {
            public String dateFmt;
            public String type;
        }

        public static class OptionsBean {
            public String optionDesc;
            public String optionId;
        }
    }
}
