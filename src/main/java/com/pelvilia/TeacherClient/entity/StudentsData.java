/*
 * Wraps a list of StudentEntity rows and a list of RecTypeEntity record types on top of BaseData's
 * fields. Either list is null until its setter is called.
 */
package com.pelvilia.TeacherClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class StudentsData extends BaseData{
	
	private List<StudentEntity> datas;
	//记录类型
	private  List<RecTypeEntity> recTypeList;
	public List<RecTypeEntity> getRecTypeList() {
		return recTypeList;
	}
	public void setRecTypeList(List<RecTypeEntity> recTypeList) {
		this.recTypeList = recTypeList;
	}
	public List<StudentEntity> getDatas() {
		return datas;
	}
	public void setDatas(List<StudentEntity> datas) {
		this.datas = datas;
	}
}
