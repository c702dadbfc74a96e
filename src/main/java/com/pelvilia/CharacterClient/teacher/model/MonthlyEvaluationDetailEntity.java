package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One month's evaluation of a trainee: attendance days, the scoring form (inputs, each with its
 * items, and the saved values) and the opinion. action is null when the user may not edit.
 */
public class MonthlyEvaluationDetailEntity extends BaseEntity {

    /**
     * "Y" when the rotation has a scoring form.
     */
    public String haveForm;
    public String configFlow;
    public String evalScore;
    public String attendance;
    public String leave;
    public String absenteeism;
    public String evalContent;
    public ActionBean action;
    public List<InputsBean> inputs;
    public List<ValuesBean> values;

    /**
     * What the user may do with a form: a non-empty upload allows adding images, a non-empty save
     * allows submitting.
     */
    public static class ActionBean {

        public String upload;
        public String save;
    }

    /**
     * A group of the form: a title with its scored items.
     */
    public static class InputsBean {

        public boolean haveScore;
        public String inputId;
        public String lable;
        public boolean readonly;
        public List<ItemsBean> items;
    }

    /**
     * One row of the form. Title rows (type 1) are made from an InputsBean.
     */
    public static class ItemsBean {

        public boolean haveScore;
        public String inputId;
        public String lable;
        public boolean readonly;
        public int type;
        public String value;
        /**
         * The scoring rule shown by the row's tip icon.
         */
        public String tip;
        public String placeholder;
        public VerifyBean verify;

        /**
         * type is "int" for a whole-number score; max is the highest score allowed.
         */
        public static class VerifyBean {

            public String type;
            public String max;
        }
    }

    public static class ValuesBean {

        public String inputId;
        public String value;
    }
}
