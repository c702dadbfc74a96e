/*
 * Entry-education tab showing the work environment; getText picks workEnvironment for
 * EducationTextFragment to display.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

/**
 * 入科教育：工作环境介绍
 */
public class WorkEnvironmentFragment extends EducationTextFragment {

    @Override
    protected String getText(EducationEntity.InfoBean infoBean) {
        return infoBean.workEnvironment;
    }
}
