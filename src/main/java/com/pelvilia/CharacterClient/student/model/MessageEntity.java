/*
 * Response model whose doctorInfo list holds DoctorInfoBean entries, each grouping an input id,
 * label, input type, readonly and required flags, a value, a VerifyBean with type and dateFmt, and
 * a list of option id and description pairs.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class MessageEntity extends BaseData {
    public List<DoctorInfoBean> doctorInfo;

    public static class DoctorInfoBean {

        public String inputId;
        public String label;
        public String inputType;
        public boolean readonly;
        public boolean required;
        public String value;
        public VerifyBean verify;
        public List<OptionsBean> options;

        public static class OptionsBean {
            public String optionDesc;
            public String optionId;
        }

        public static class VerifyBean {
            public String type;
            public String dateFmt;
        }
    }
}
