package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A trainee's monthly evaluation as the head sees it (/kzr/showMonthEval).
 */
public class HEADKPData extends BaseData {

    private String attendance;
    private String leave;
    private String absenteeism;
    private String evalScore;
    private String evalContent;
    private String haveForm;
    private String configFlow;
    private List<ValuesBean> values;
    private List<InputsBean> inputs;

    public String getAttendance() {
        return attendance;
    }

    public String getLeave() {
        return leave;
    }

    public String getAbsenteeism() {
        return absenteeism;
    }

    public String getEvalScore() {
        return evalScore;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public String getHaveForm() {
        return haveForm;
    }

    public String getConfigFlow() {
        return configFlow;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public List<InputsBean> getInputs() {
        return inputs;
    }

    public static class ValuesBean {

        private String inputId;
        private String value;

        public String getInputId() {
            return inputId;
        }

        public String getValue() {
            return value;
        }
    }

    public static class InputsBean {

        private String lable;
        private boolean haveScore;
        private List<ItemsBean> items;

        public String getLable() {
            return lable;
        }

        public boolean isHaveScore() {
            return haveScore;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String inputId;
            private String lable;

            public String getInputId() {
                return inputId;
            }

            public String getLable() {
                return lable;
            }
        }
    }
}
