/*
 * Describes one student's rotation record as a flat, serializable set of strings. It covers where
 * and when the rotation runs, its status and score, and pending-audit counts for each record kind.
 * It also holds the ids, status ids and status names of the linked DOPS, mini-CEX and "after"
 * records. Every field is a String, including counts, dates and scores, so any arithmetic or
 * comparison needs parsing first. The getters and setters only read and write the fields.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * Serializable works with standard Java serialization here because every field is a String, which
 * is itself serializable.
 */
public class StudentEntity implements Serializable{
	//轮转病历未审核数
	private String mrNotAudit;
	//特殊操作未审核数
	private String operationNotAudit;
	//病种未审核数
	private String diseaseNotAudit;
	//技能未审核数
	private String skillNotAudit;
	//活动未审核数
	private String activityNotAudit;
	/**
	 * These three follow the same pattern as the DOPS and mini-CEX fields below: a record flow key
	 * kept alongside its status id and display name.
	 */
	private String afterRecFlow;
	private String afterStatusId;
	private String afterStatusName;
	//当前时间
	private String currDate;
	//学员轮转科室流水
	private String deptFlow;
	//学员轮转科室名称
	private String deptName;
	//DOPS操作流水
	private String dopsRecFlow;
	//DOPS状态id
	private String dopsStatusId;
	//DOPS状态名称
	private String dopsStatusName;
	/**
	 * docFlow, deptFlow and schDeptFlow are separate keys, and this class never copies one into
	 * another.
	 */
	private String docFlow;
	//mini-CEX记录流程id
	private String miniCexRecFlow;
	//mini-CEX操作状态id
	private String miniCexStatusId;
	//mini-CEX操作状态名称
	private String miniCexStatusName;
	//轮转数据在医院的机构流水
	private String orgFlow;
	//轮转科室所在医院名称
	private String orgName;
	/**
	 * per is stored exactly as given; nothing here parses it or checks its range.
	 */
	private String per;
	
	/**
	 * processFlow and recordFlow are plain string keys; this class does not enforce any link
	 * between them or to the other flow fields.
	 */
	private String processFlow;
	
	private String recordFlow;
	
	//科室流水
	private String schDeptFlow;
	//科室名称
	private String schDeptName;
	//轮转结束时间
	private String schEndDate;
	//轮转结果流水
	private String schResultFlow;
	//轮转成绩
	private String schScore;
	//轮转开始时间
	private String schStartDate;
	//轮转状态
	private String schStatus;
	//轮转类型
	private String schType;
	//用户头像
	private String userHeadImg;
	//用户名称
	private String userName;
	/**
	 * The accessors follow the standard bean naming pattern, so a mapper that matches property
	 * names can fill each field from a key of the same name.
	 */
	public String getPer() {
		return per;
	}
	public void setPer(String per) {
		this.per = per;
	}
	/**
	 * The NotAudit counts are strings, so a missing count arrives as null rather than zero. Code
	 * that shows or adds them must handle null and non-numeric text itself.
	 */
	public String getActivityNotAudit() {
		return activityNotAudit;
	}
	public void setActivityNotAudit(String activityNotAudit) {
		this.activityNotAudit = activityNotAudit;
	}
	public String getAfterRecFlow() {
		return afterRecFlow;
	}
	public void setAfterRecFlow(String afterRecFlow) {
		this.afterRecFlow = afterRecFlow;
	}
	public String getAfterStatusId() {
		return afterStatusId;
	}
	public void setAfterStatusId(String afterStatusId) {
		this.afterStatusId = afterStatusId;
	}
	public String getAfterStatusName() {
		return afterStatusName;
	}
	public void setAfterStatusName(String afterStatusName) {
		this.afterStatusName = afterStatusName;
	}
	/**
	 * currDate is whatever text the sender supplied. To compare it with schStartDate or
	 * schEndDate, all three must share one format. String order matches date order only for
	 * fixed-width formats such as 2020-01-05 versus 2020-11-30.
	 */
	public String getCurrDate() {
		return currDate;
	}
	public void setCurrDate(String currDate) {
		this.currDate = currDate;
	}
	public String getDeptFlow() {
		return deptFlow;
	}
	public void setDeptFlow(String deptFlow) {
		this.deptFlow = deptFlow;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getDiseaseNotAudit() {
		return diseaseNotAudit;
	}
	public void setDiseaseNotAudit(String diseaseNotAudit) {
		this.diseaseNotAudit = diseaseNotAudit;
	}
	public String getDocFlow() {
		return docFlow;
	}
	public void setDocFlow(String docFlow) {
		this.docFlow = docFlow;
	}
	public String getDopsRecFlow() {
		return dopsRecFlow;
	}
	public void setDopsRecFlow(String dopsRecFlow) {
		this.dopsRecFlow = dopsRecFlow;
	}
	public String getDopsStatusId() {
		return dopsStatusId;
	}
	public void setDopsStatusId(String dopsStatusId) {
		this.dopsStatusId = dopsStatusId;
	}
	public String getDopsStatusName() {
		return dopsStatusName;
	}
	public void setDopsStatusName(String dopsStatusName) {
		this.dopsStatusName = dopsStatusName;
	}
	public String getMiniCexRecFlow() {
		return miniCexRecFlow;
	}
	public void setMiniCexRecFlow(String miniCexRecFlow) {
		this.miniCexRecFlow = miniCexRecFlow;
	}
	public String getMiniCexStatusId() {
		return miniCexStatusId;
	}
	public void setMiniCexStatusId(String miniCexStatusId) {
		this.miniCexStatusId = miniCexStatusId;
	}
	public String getMiniCexStatusName() {
		return miniCexStatusName;
	}
	public void setMiniCexStatusName(String miniCexStatusName) {
		this.miniCexStatusName = miniCexStatusName;
	}
	public String getMrNotAudit() {
		return mrNotAudit;
	}
	public void setMrNotAudit(String mrNotAudit) {
		this.mrNotAudit = mrNotAudit;
	}
	public String getOperationNotAudit() {
		return operationNotAudit;
	}
	public void setOperationNotAudit(String operationNotAudit) {
		this.operationNotAudit = operationNotAudit;
	}
	public String getOrgFlow() {
		return orgFlow;
	}
	public void setOrgFlow(String orgFlow) {
		this.orgFlow = orgFlow;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getProcessFlow() {
		return processFlow;
	}
	public void setProcessFlow(String processFlow) {
		this.processFlow = processFlow;
	}
	public String getRecordFlow() {
		return recordFlow;
	}
	public void setRecordFlow(String recordFlow) {
		this.recordFlow = recordFlow;
	}
	public String getSchDeptFlow() {
		return schDeptFlow;
	}
	public void setSchDeptFlow(String schDeptFlow) {
		this.schDeptFlow = schDeptFlow;
	}
	public String getSchDeptName() {
		return schDeptName;
	}
	public void setSchDeptName(String schDeptName) {
		this.schDeptName = schDeptName;
	}
	public String getSchEndDate() {
		return schEndDate;
	}
	public void setSchEndDate(String schEndDate) {
		this.schEndDate = schEndDate;
	}
	public String getSchResultFlow() {
		return schResultFlow;
	}
	public void setSchResultFlow(String schResultFlow) {
		this.schResultFlow = schResultFlow;
	}
	/**
	 * schScore is text, so a string sort puts "100" before "95". Convert it to a number before
	 * comparing or averaging.
	 */
	public String getSchScore() {
		return schScore;
	}
	public void setSchScore(String schScore) {
		this.schScore = schScore;
	}
	public String getSchStartDate() {
		return schStartDate;
	}
	public void setSchStartDate(String schStartDate) {
		this.schStartDate = schStartDate;
	}
	/**
	 * schStatus and schType hold raw values; this class does not restrict them to any set.
	 */
	public String getSchStatus() {
		return schStatus;
	}
	public void setSchStatus(String schStatus) {
		this.schStatus = schStatus;
	}
	public String getSchType() {
		return schType;
	}
	public void setSchType(String schType) {
		this.schType = schType;
	}
	public String getSkillNotAudit() {
		return skillNotAudit;
	}
	public void setSkillNotAudit(String skillNotAudit) {
		this.skillNotAudit = skillNotAudit;
	}
	public String getUserHeadImg() {
		return userHeadImg;
	}
	public void setUserHeadImg(String userHeadImg) {
		this.userHeadImg = userHeadImg;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
