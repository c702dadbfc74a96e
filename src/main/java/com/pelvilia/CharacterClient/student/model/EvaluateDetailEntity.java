/*
 * Holds evaluation rows, each a target with its score and remarks. Each row is Parcelable, so a
 * row or a list of rows can travel in an Android Bundle or Intent. The CREATOR rebuilds a row
 * through the Parcel constructor, which mirrors writeToParcel.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class EvaluateDetailEntity extends BaseEntity {

    /**
     * datas : [{"targetFlow":"评价指标流水","targetName":"评价指标名称","isText":"0","evalScore":"评价分数","evalRemarks":"评价备注"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean implements Parcelable {


        /**
         * The public no-argument constructor sits beside the Parcel one, so rows can still be
         * built without a Parcel.
         */
        public DatasBean() {
        }

        /**
         * targetFlow : 评价指标流水
         * targetName : 评价指标名称
         * isText : 0
         * evalScore : 评价分数
         * evalRemarks : 评价备注
         */

        public String targetFlow;
        public String targetName;
        /**
         * isText is a string flag; the sample sends 0.
         */
        public String isText;
        public String evalScore;
        public String evalRemarks;

        @Override
        public int describeContents() {
            // describeContents returns 0 because a row holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is evalScore, targetFlow, targetName, isText, evalRemarks. The Parcel
            // constructor must read them in that same order.
            dest.writeString(this.evalScore);
            dest.writeString(this.targetFlow);
            dest.writeString(this.targetName);
            dest.writeString(this.isText);
            dest.writeString(this.evalRemarks);
        }

        protected DatasBean(Parcel in) {
            this.evalScore = in.readString();
            this.targetFlow = in.readString();
            this.targetName = in.readString();
            this.isText = in.readString();
            this.evalRemarks = in.readString();
        }

        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                // newArray only allocates an array of the requested size with null slots; the
                // framework fills it afterwards.
                return new DatasBean[size];
            }
        };
    }
}
