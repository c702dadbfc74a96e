/*
 * Carries one process entry (its flow ids, department name, and start and end dates, all as
 * strings) and makes it Parcelable so it can travel in Intents or Bundles. writeToParcel and the
 * Parcel constructor must handle the five fields in the same order, and CREATOR is what Android
 * uses to rebuild instances and arrays.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 部门详情
 *
 */
public class ProcessesEntity implements Parcelable {
    private String processFlow;
    private String schDeptName;
    private String schEndDate;
    private String schStartDate;
    private String schDeptFlow;

    public String getProcessFlow() {
        return processFlow;
    }

    public void setProcessFlow(String processFlow) {
        this.processFlow = processFlow;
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

    public String getSchStartDate() {
        return schStartDate;
    }

    public void setSchStartDate(String schStartDate) {
        this.schStartDate = schStartDate;
    }

    public String getSchDeptFlow() {
        return schDeptFlow;
    }

    public void setSchDeptFlow(String schDeptFlow) {
        this.schDeptFlow = schDeptFlow;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place but not the other shifts every later value.
     */
    protected ProcessesEntity(Parcel in) {
        processFlow = in.readString();
        schDeptName = in.readString();
        schEndDate = in.readString();
        schStartDate = in.readString();
        schDeptFlow = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processFlow);
        dest.writeString(schDeptName);
        dest.writeString(schEndDate);
        dest.writeString(schStartDate);
        dest.writeString(schDeptFlow);
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are written.
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparcelling.
     */
    public static final Creator<ProcessesEntity> CREATOR = new Creator<ProcessesEntity>() {
        @Override
        public ProcessesEntity createFromParcel(Parcel in) {
            return new ProcessesEntity(in);
        }

        @Override
        public ProcessesEntity[] newArray(int size) {
            return new ProcessesEntity[size];
        }
    };
}
