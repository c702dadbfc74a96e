/*
 * Holds a field's validation settings, a date format and a type string, and makes them Parcelable.
 * writeToParcel writes dateFmt and then type, and the Parcel constructor reads them in that same
 * order. RecruitMsgBean parcels its verify field through CREATOR.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyBean implements Parcelable {

    public String dateFmt;
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dateFmt);
        dest.writeString(this.type);
    }

    public VerifyBean() {
    }

    protected VerifyBean(Parcel in) {
        this.dateFmt = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<VerifyBean> CREATOR = new Parcelable.Creator<VerifyBean>() {
        @Override
        public VerifyBean createFromParcel(Parcel source) {
            return new VerifyBean(source);
        }

        @Override
        public VerifyBean[] newArray(int size) {
            return new VerifyBean[size];
        }
    };
}
