/*
 * Holds one leave record as sixteen strings plus a list of QingjiaActionEntity, and can be passed
 * in a Parcel. The detail screen shows several of these strings. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. They cover fourteen of the strings;
 * kqTypeId, typeId and the action list are not written, so they come back null after unparceling.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QingjiaEntity implements Parcelable {

    private String auditStatusId;
    private String auditStatusName;
    private String doctorName;
    private String doctorRemarks;
    private String endDate;
    /**
     * Kept as a string; the detail screen appends "天" to it for display.
     */
    private String intervalDays;
    private String kqTypeId;
    private String kqTypeName;
    private String processFlow;
    private String recordFlow;
    private String schDeptName;
    private String startDate;
    private String subName;
    private String submitTime;
    private String typeId;
    private String typeName;
    /**
     * Not part of the Parcel form.
     */
    private List<QingjiaActionEntity> action;

    public List<QingjiaActionEntity> getAction() {
        return action;
    }

    public void setAction(List<QingjiaActionEntity> action) {
        this.action = action;
    }

    public String getAuditStatusId() {
        return auditStatusId;
    }

    public void setAuditStatusId(String auditStatusId) {
        this.auditStatusId = auditStatusId;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorRemarks() {
        return doctorRemarks;
    }

    public void setDoctorRemarks(String doctorRemarks) {
        this.doctorRemarks = doctorRemarks;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(String intervalDays) {
        this.intervalDays = intervalDays;
    }

    public String getKqTypeId() {
        return kqTypeId;
    }

    public void setKqTypeId(String kqTypeId) {
        this.kqTypeId = kqTypeId;
    }

    public String getKqTypeName() {
        return kqTypeName;
    }

    public void setKqTypeName(String kqTypeName) {
        this.kqTypeName = kqTypeName;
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

    public String getSchDeptName() {
        return schDeptName;
    }

    public void setSchDeptName(String schDeptName) {
        this.schDeptName = schDeptName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor; adding a field means
     * adding it at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auditStatusId);
        dest.writeString(this.auditStatusName);
        dest.writeString(this.doctorName);
        dest.writeString(this.doctorRemarks);
        dest.writeString(this.endDate);
        dest.writeString(this.intervalDays);
        dest.writeString(this.kqTypeName);
        dest.writeString(this.processFlow);
        dest.writeString(this.recordFlow);
        dest.writeString(this.schDeptName);
        dest.writeString(this.startDate);
        dest.writeString(this.subName);
        dest.writeString(this.submitTime);
        dest.writeString(this.typeName);
    }

    /**
     * Reads strings back in write order; reading in any other order would shift values into the
     * wrong fields.
     */
    protected QingjiaEntity(Parcel in) {
        this.auditStatusId = in.readString();
        this.auditStatusName = in.readString();
        this.doctorName = in.readString();
        this.doctorRemarks = in.readString();
        this.endDate = in.readString();
        this.intervalDays = in.readString();
        this.kqTypeName = in.readString();
        this.processFlow = in.readString();
        this.recordFlow = in.readString();
        this.schDeptName = in.readString();
        this.startDate = in.readString();
        this.subName = in.readString();
        this.submitTime = in.readString();
        this.typeName = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<QingjiaEntity> CREATOR = new Parcelable.Creator<QingjiaEntity>() {
        @Override
        public QingjiaEntity createFromParcel(Parcel source) {
            return new QingjiaEntity(source);
        }

        @Override
        public QingjiaEntity[] newArray(int size) {
            // The array's slots start as null.
            return new QingjiaEntity[size];
        }
    };
}
