/*
 * Holds one reviewer in an approval chain as a user name and an audit flag, and can be written to
 * and rebuilt from a Parcel. writeToParcel writes userName and then isAudit, and the Parcel
 * constructor reads them back in that order. Because the only constructor takes a Parcel,
 * instances are created through CREATOR or by reflection.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请假审批链上的一个审核人：姓名及是否参与审核（isAudit 为 "Y" 时参与）。
 * Parcelable，随 less/midd/greater 列表传给请假申请页。
 */
public class RoleEntity implements Parcelable {
    private String userName;
    private String isAudit;

    public String getUserName() {
        return userName;
    }

    public String getIsAudit() {
        return isAudit;
    }

    /**
     * Read order must mirror writeToParcel: userName first, then isAudit.
     */
    protected RoleEntity(Parcel in) {
        userName = in.readString();
        isAudit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(isAudit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoleEntity> CREATOR = new Creator<RoleEntity>() {
        @Override
        public RoleEntity createFromParcel(Parcel in) {
            return new RoleEntity(in);
        }

        @Override
        public RoleEntity[] newArray(int size) {
            return new RoleEntity[size];
        }
    };
}
