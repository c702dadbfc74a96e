/*
 * Entry-education tab showing the department structure; getText picks deptFramework for
 * EducationTextFragment to display.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

/**
 * 入科教育：科室架构
 */
public class DeptFrameworkFragment extends EducationTextFragment {

    @Override
    protected String getText(EducationEntity.InfoBean infoBean) {
        return infoBean.deptFramework;
    }
}
