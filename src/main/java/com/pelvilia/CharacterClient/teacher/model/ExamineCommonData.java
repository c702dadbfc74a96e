/*
 * Holds one page of a trainee's records of one kind as plain public fields, and lets a single row
 * be passed to another screen through a Parcel. writeToParcel writes all seventeen strings of a
 * CommonEntity in one fixed order, and the Parcel constructor reads them back in that same order.
 * The two lists must therefore stay in step whenever a field is added, removed or moved.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One page of a trainee's records of one kind (mr, disease, skill, operation, activity), with the
 * required and finished counts of that kind. Only the fields of the row's kind are filled.
 */
public class ExamineCommonData extends BaseEntity {

    /**
     * Both counts arrive as text and are kept that way, so any arithmetic on them needs parsing
     * first.
     */
    public String reqNum;
    public String finishNum;
    public List<CommonEntity> datas;

    /**
     * Parcelable so a row can be handed to its detail screen.
     */
    public static class CommonEntity implements Parcelable {

        public String dataFlow;
        public String cataFlow;
        public String deptFlow;
        public String operTime;
        public String mr_pName;
        public String mr_no;
        public String disease_pName;
        public String disease_mrNo;
        public String disease_pDate;
        public String skill_pName;
        public String skill_mrNo;
        public String skill_operDate;
        public String operation_pName;
        public String operation_mrNo;
        public String activity_speaker;
        public String activity_way;
        public String activity_date;

        /**
         * Empty constructor for rows built without a Parcel; every field starts null.
         */
        public CommonEntity() {
        }

        /**
         * Reads in the order writeToParcel writes.
         */
        protected CommonEntity(Parcel in) {
            dataFlow = in.readString();
            cataFlow = in.readString();
            deptFlow = in.readString();
            operTime = in.readString();
            mr_pName = in.readString();
            mr_no = in.readString();
            disease_pName = in.readString();
            disease_mrNo = in.readString();
            disease_pDate = in.readString();
            skill_pName = in.readString();
            skill_mrNo = in.readString();
            skill_operDate = in.readString();
            operation_pName = in.readString();
            operation_mrNo = in.readString();
            activity_speaker = in.readString();
            activity_way = in.readString();
            activity_date = in.readString();
        }

        /**
         * Android reads this static CREATOR field to rebuild rows from a Parcel, and uses newArray
         * for arrays of rows.
         */
        public static final Creator<CommonEntity> CREATOR = new Creator<CommonEntity>() {
            @Override
            public CommonEntity createFromParcel(Parcel in) {
                return new CommonEntity(in);
            }

            @Override
            public CommonEntity[] newArray(int size) {
                return new CommonEntity[size];
            }
        };

        /**
         * Returns 0 because a row holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each writeString must sit at the same position as its readString. If operTime were
            // dropped here, for example, the reader would put mr_pName into operTime and shift
            // every later field by one. Null fields are written as null and read back as null.
            dest.writeString(dataFlow);
            dest.writeString(cataFlow);
            dest.writeString(deptFlow);
            dest.writeString(operTime);
            dest.writeString(mr_pName);
            dest.writeString(mr_no);
            dest.writeString(disease_pName);
            dest.writeString(disease_mrNo);
            dest.writeString(disease_pDate);
            dest.writeString(skill_pName);
            dest.writeString(skill_mrNo);
            dest.writeString(skill_operDate);
            dest.writeString(operation_pName);
            dest.writeString(operation_mrNo);
            dest.writeString(activity_speaker);
            dest.writeString(activity_way);
            dest.writeString(activity_date);
        }
    }
}
