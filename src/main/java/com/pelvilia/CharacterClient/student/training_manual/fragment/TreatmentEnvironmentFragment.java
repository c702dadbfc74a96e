/*
 * Entry-education tab showing the scope of diagnosis and treatment; getText picks workScope for
 * EducationTextFragment to display.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

/**
 * 入科教育：诊治范围（工作性质和范围）
 */
public class TreatmentEnvironmentFragment extends EducationTextFragment {

    @Override
    protected String getText(EducationEntity.InfoBean infoBean) {
        return infoBean.workScope;
    }
}
