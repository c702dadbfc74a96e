/*
 * Describes one field of a dynamic form, with its label, value, flags, validation rule and
 * choices, and lets it act both as a multi-type list item and as an Android Parcelable.
 * getItemType turns the inputType string into a view-type number. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR links the two when a Parcel is
 * unpacked.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class RecruitMsgBean implements MultiItemEntity, Parcelable {

    public String inputId;

    public String inputType;

    public String label;

    public boolean readonly;

    public boolean required;

    public String value;

    public VerifyBean verify;

    public List<OptionsBean> options;

    /**
     * Nested items of the same type, parceled recursively through writeList and readList.
     */
    public List<RecruitMsgBean> oldList;

    /**
     * "checkbox" and "select" both return 8, so they share one view type. A null or unknown
     * inputType falls back to 1, the same as "text". For example, "search" gives 9 and "date"
     * gives 2.
     */
    @Override
    public int getItemType() {
        if ("text".equals(inputType)){
            return 1;
        }else if ("checkbox".equals(inputType)){
            return 8;
        }else if ("img".equals(inputType)){
            return 6;
        }else if ("select".equals(inputType)){
            return 8;
        }else if ("date".equals(inputType)){
            return 2;
        }else if ("search".equals(inputType)){
            return 9;
        }
        return 1;
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inputId);
        dest.writeString(this.inputType);
        dest.writeString(this.label);
        dest.writeByte(this.readonly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
        dest.writeParcelable(this.verify, flags);
        // If a list is null, writeList stores a null marker. The reading side then leaves its
        // freshly made list empty, so null becomes an empty list after a round trip.
        dest.writeList(this.options);
        dest.writeList(this.oldList);
    }

    public RecruitMsgBean() {
    }

    protected RecruitMsgBean(Parcel in) {
        this.inputId = in.readString();
        this.inputType = in.readString();
        this.label = in.readString();
        // Any nonzero byte reads back as true.
        this.readonly = in.readByte() != 0;
        this.required = in.readByte() != 0;
        this.value = in.readString();
        // The class loader lets the Parcel locate VerifyBean's CREATOR. A null verify written
        // above comes back as null.
        this.verify = in.readParcelable(VerifyBean.class.getClassLoader());
        // readList fills an existing list and does not create one, so each list is allocated just
        // before it is read.
        this.options = new ArrayList<OptionsBean>();
        in.readList(this.options, OptionsBean.class.getClassLoader());
        this.oldList = new ArrayList<RecruitMsgBean>();
        in.readList(this.oldList, RecruitMsgBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecruitMsgBean> CREATOR = new Parcelable.Creator<RecruitMsgBean>() {
        @Override
        public RecruitMsgBean createFromParcel(Parcel source) {
            return new RecruitMsgBean(source);
        }

        @Override
        public RecruitMsgBean[] newArray(int size) {
            return new RecruitMsgBean[size];
        }
    };
}
