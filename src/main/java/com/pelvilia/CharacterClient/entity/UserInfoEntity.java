/*
 * Holds a user's profile and session values: identity, role, organisation and department, training
 * period and progress, a tip message and a token. Every field except isCkk is a String, including
 * the flag-like ones, and each has a plain accessor pair with no validation, while isCkk has two
 * pairs.
 */
package com.pelvilia.CharacterClient.entity;

public class UserInfoEntity {

    private String authFlag;
    private String trainingSpeName;
    private String userName;
    /**
     * isCkk is the only boolean and defaults to false. Its two accessor pairs, isCkk/setCkk and
     * getIsCkk/setIsCkk, read and write this same field, so either pair sees changes made through
     * the other.
     */
    private boolean isCkk;
    private String roleName;
    /**
     * isZJ, isChargeOrg, authFlag and tipFlag are strings, not booleans, so tests on them must
     * compare text and handle null.
     */
    private String isZJ;
    private String roleId;
    private String sessionNumber;
    /**
     * trainingYears, trainingDays, schDays and schProgress are held as strings. Nothing converts
     * them, so code doing arithmetic must parse them and handle null or non-numeric text.
     */
    private String trainingYears;
    private String trainingDays;
    private String schDays;
    private String schProgress;
    /**
     * startDate and endDate are unparsed strings with no ordering check.
     */
    private String startDate;
    private String endDate;
    private String orgName;
    private String userSex;
    private String tipFlag;
    private String tipContent;
    private String userFlow;
    private String isChargeOrg;
    /**
     * token is a plain string with no format or expiry check here.
     */
    private String token;
    private String deptName;
    private String orgFlow;
    private String deptFlow;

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

    public String getOrgFlow() {
        return orgFlow;
    }

    public void setOrgFlow(String orgFlow) {
        this.orgFlow = orgFlow;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCkk() {
        return isCkk;
    }

    /**
     * Writes the same field that setIsCkk writes below.
     */
    public void setCkk(boolean ckk) {
        isCkk = ckk;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Returns the same field as isCkk(), so the two getters always agree.
     */
    public boolean getIsCkk() {
        return isCkk;
    }

    public void setIsCkk(boolean ckk) {
        isCkk = ckk;
    }

    public String getIsZJ() {
        return isZJ;
    }

    /**
     * The parameter zJ is assigned straight to isZJ, and no this. prefix is needed because the
     * names differ.
     */
    public void setIsZJ(String zJ) {
        isZJ = zJ;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getTipFlag() {
        return tipFlag;
    }

    public void setTipFlag(String tipFlag) {
        this.tipFlag = tipFlag;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public String getTrainingYears() {
        return trainingYears;
    }

    public void setTrainingYears(String trainingYears) {
        this.trainingYears = trainingYears;
    }

    public String getTrainingDays() {
        return trainingDays;
    }

    public void setTrainingDays(String trainingDays) {
        this.trainingDays = trainingDays;
    }

    public String getSchDays() {
        return schDays;
    }

    public void setSchDays(String schDays) {
        this.schDays = schDays;
    }

    public String getSchProgress() {
        return schProgress;
    }

    public void setSchProgress(String schProgress) {
        this.schProgress = schProgress;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTrainingSpeName() {
        return trainingSpeName;
    }

    public void setTrainingSpeName(String trainingSpeName) {
        this.trainingSpeName = trainingSpeName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public String getUserFlow() {
        return userFlow;
    }

    public void setUserFlow(String userFlow) {
        this.userFlow = userFlow;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsChargeOrg() {
        return isChargeOrg;
    }

    public void setIsChargeOrg(String isChargeOrg) {
        this.isChargeOrg = isChargeOrg;
    }
}
