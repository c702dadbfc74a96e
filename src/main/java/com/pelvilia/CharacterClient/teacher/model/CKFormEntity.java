package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 出科考核表: the form's values by inputId and the switches that decide what may be edited.
 */
public class CKFormEntity extends BaseEntity {

    public List<InputsEntity> inputs;
    public List<FormValuesEntity> values;
    /**
     * "true" when the theory exam applies, so an empty theory score means the exam was not sat.
     */
    public String isExam;
    /**
     * Whether the theory exam part is read-only.
     */
    public boolean readonly;
    public boolean showEdit;
    /**
     * Lowest completion percentage (as text, e.g. "84") needed to pass.
     */
    public String checkProcess;
    /**
     * "Y" when the teacher's comment is required.
     */
    public String subEvaluation;
    /**
     * Non-null when the user may submit the form.
     */
    public MonthlyEvaluationDetailEntity.ActionBean action;
}
