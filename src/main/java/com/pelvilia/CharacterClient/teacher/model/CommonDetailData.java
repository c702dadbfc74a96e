package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.ArrayList;

/**
 * Detail of one record (大病历, 病种, 操作技能, 手术 or 活动). Only the fields of the record's kind
 * are filled; auditId is "isAudit" once the record has been audited.
 */
public class CommonDetailData extends BaseEntity {

    public Commondetailentity values;
    public String auditId;

    /**
     * The record's fields, prefixed by its kind. Also the answer of the image lists on its own
     * (images, canAdd).
     */
    public static class Commondetailentity extends BaseEntity {

        public ArrayList<UploadImageEntity> images;
        /**
         * "Y" when the user may add images.
         */
        public String canAdd;

        public String mr_pName;
        public String mr_no;
        public String mr_diagType;

        public String disease_pName;
        public String disease_mrNo;
        public String disease_diagName;
        public String disease_diagType;
        public String disease_isCharge;
        public String disease_isRescue;
        public String disease_treatStep;

        public String operation_pName;
        public String operation_mrNo;
        public String operation_operName;
        public String operation_operRole;
        public String operation_memo;

        public String skill_pName;
        public String skill_mrNo;
        public String skill_operName;
        public String skill_result;
        /**
         * Why a skill failed; no skill_ prefix.
         */
        public String fail_reason;

        public String activity_way;
        public String activity_period;
        public String activity_speaker;
        public String activity_content;
    }

    /**
     * One uploaded image. An empty one (no url) stands for the "add" cell of the image grids.
     * Also the answer of an upload.
     */
    public static class UploadImageEntity extends BaseEntity implements Parcelable {

        public String imageFlow;
        public String imageUrl;

        public UploadImageEntity() {
        }

        protected UploadImageEntity(Parcel in) {
            imageFlow = in.readString();
            imageUrl = in.readString();
        }

        public static final Creator<UploadImageEntity> CREATOR = new Creator<UploadImageEntity>() {
            @Override
            public UploadImageEntity createFromParcel(Parcel in) {
                return new UploadImageEntity(in);
            }

            @Override
            public UploadImageEntity[] newArray(int size) {
                return new UploadImageEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageFlow);
            dest.writeString(imageUrl);
        }
    }
}
