package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A trainee's monthly evaluation (/teacher/showMonthEval): the attendance counts, the total score
 * and opinion, the form's groups of items and the saved item values. action is null when the
 * evaluation may only be viewed.
 */
public class KPData extends BaseData {

    private String action;
    private String attendance;
    private String leave;
    private String absenteeism;
    private String evalScore;
    private String evalContent;
    private String haveForm;
    private String configFlow;
    private List<ValuesBean> values;
    private List<InputsBean> inputs;

    public String getAction() {
        return action;
    }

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

    /**
     * One group of the form; haveScore tells whether its items carry a score.
     */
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
            private String tip;
            private boolean readonly;
            private boolean haveScore;
            private VerifyBean verify;

            public String getInputId() {
                return inputId;
            }

            public String getLable() {
                return lable;
            }

            public String getTip() {
                return tip;
            }

            public boolean isReadonly() {
                return readonly;
            }

            public boolean isHaveScore() {
                return haveScore;
            }

            public VerifyBean getVerify() {
                return verify;
            }

            /**
             * How an item's score is checked: its type and, as a number in a string, its maximum.
             */
            public static class VerifyBean {
                private String type;
                private String max;

                public String getType() {
                    return type;
                }

                public String getMax() {
                    return max;
                }
            }
        }
    }
}
