/*
 * Holds one choice of a form field and can be sent through a Parcel, together with its list of
 * nested RecruitMsgBean items. writeToParcel writes the id, the description and the list in that
 * order, and the Parcel constructor reads them back in the same order. CREATOR is what Android
 * uses to rebuild items and arrays.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice of a form field: its id, its text and the sub-fields that open when it is chosen.
 */
public class OptionsBean implements Parcelable {

    public String optionId;
    public String optionDesc;
    public List<RecruitMsgBean> item;

    public OptionsBean() {
    }

    protected OptionsBean(Parcel in) {
        this.optionId = in.readString();
        this.optionDesc = in.readString();
        // A new list is created before reading, so item is never null after unparceling.
        this.item = new ArrayList<RecruitMsgBean>();
        // RecruitMsgBean's class loader is passed so the list elements can be rebuilt as that
        // type.
        in.readList(this.item, RecruitMsgBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.optionId);
        dest.writeString(this.optionDesc);
        // The list is written last to match the read order in the Parcel constructor.
        dest.writeList(this.item);
    }

    public static final Parcelable.Creator<OptionsBean> CREATOR = new Parcelable.Creator<OptionsBean>() {
        @Override
        public OptionsBean createFromParcel(Parcel source) {
            return new OptionsBean(source);
        }

        @Override
        public OptionsBean[] newArray(int size) {
            return new OptionsBean[size];
        }
    };
}
