package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * A rotation's monthly evaluation periods (evals) and the trainee and rotation they belong to
 * (bean).
 */
public class MonthlyEvaluationEntity extends BaseEntity {

    public BeanBean bean;
    public List<EvalsBean> evals;

    public static class BeanBean {

        public String doctorName;
        public String sessionNumber;
        public String schDeptName;
        public String schStartDate;
        public String schEndDate;
    }

    public static class EvalsBean {

        public String recordFlow;
        /**
         * The month the period belongs to, e.g. 2019-06.
         */
        public String evalMonth;
        public String startTime;
        public String endTime;
    }
}
