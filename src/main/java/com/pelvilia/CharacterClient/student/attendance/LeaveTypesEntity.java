/*
 * Holds one dictionary item as an id and a display name, and can be written to and rebuilt from a
 * Parcel so that lists of these items can travel inside an Intent. writeToParcel writes typeId and
 * then typeName, and the Parcel constructor reads them back in that same order. CREATOR is the
 * factory Android uses to rebuild single items and arrays.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字典项：请假类型、申诉类型、审核状态共用这一形状（typeId、typeName）。
 * Parcelable，随"types"列表传给请假申请页。
 */
public class LeaveTypesEntity implements Parcelable {
    private String typeId;
    private String typeName;

    public LeaveTypesEntity() {
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping either side would put
     * names into ids.
     */
    protected LeaveTypesEntity(Parcel in) {
        typeId = in.readString();
        typeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(typeName);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<LeaveTypesEntity> CREATOR = new Creator<LeaveTypesEntity>() {
        @Override
        public LeaveTypesEntity createFromParcel(Parcel in) {
            return new LeaveTypesEntity(in);
        }

        @Override
        public LeaveTypesEntity[] newArray(int size) {
            return new LeaveTypesEntity[size];
        }
    };
}
