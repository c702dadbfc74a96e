/*
 * Same shape as RecruitStudentEntity, but its list holds RecruitBeanCopy rows instead.
 */
package com.pelvilia.CharacterClient.city.bean;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class RecruitStudentEntityCopy extends BaseData {

    public String userFlow;
    public List<RecruitBeanCopy> datas;

}
