/*
 * Stores one rotation entry as nine strings, including department names, month and date values, an
 * image URL and status fields, and makes it Parcelable. writeToParcel writes the strings in
 * declaration order. The Parcel constructor reads them back in that same order, and CREATOR calls
 * that constructor. All values are Strings, so a null field stays null through a round trip.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RotationListBean implements Parcelable {

    public String auditBi;
    public String completeBi;
    public String imageUrl;
    public String outCompleteBi;
    public String realMonthMap;
    public String schDeptName;
    public String standardDeptName;
    public String schMonth;
    public String schDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auditBi);
        dest.writeString(this.completeBi);
        dest.writeString(this.imageUrl);
        dest.writeString(this.outCompleteBi);
        dest.writeString(this.realMonthMap);
        dest.writeString(this.schDeptName);
        dest.writeString(this.standardDeptName);
        dest.writeString(this.schMonth);
        dest.writeString(this.schDate);
    }

    public RotationListBean() {
    }

    /**
     * Reads in the same sequence writeToParcel used. It is protected and is reached through
     * CREATOR.
     */
    protected RotationListBean(Parcel in) {
        this.auditBi = in.readString();
        this.completeBi = in.readString();
        this.imageUrl = in.readString();
        this.outCompleteBi = in.readString();
        this.realMonthMap = in.readString();
        this.schDeptName = in.readString();
        this.standardDeptName = in.readString();
        this.schMonth = in.readString();
        this.schDate = in.readString();
    }

    public static final Parcelable.Creator<RotationListBean> CREATOR = new Parcelable.Creator<RotationListBean>() {
        @Override
        public RotationListBean createFromParcel(Parcel source) {
            return new RotationListBean(source);
        }

        @Override
        public RotationListBean[] newArray(int size) {
            return new RotationListBean[size];
        }
    };
}
