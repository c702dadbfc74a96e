/*
 * Pairs a userFlow string with a list of RecruitBean rows on top of BaseData.
 */
package com.pelvilia.CharacterClient.city.bean;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class RecruitStudentEntity extends BaseData {

    public String userFlow;
    public List<RecruitBean> datas;
}
