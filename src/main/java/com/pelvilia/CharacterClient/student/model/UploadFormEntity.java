/*
 * Response data for an upload form: progress entries like those in RoundDataEntity, plus a list of
 * images. Only ImageData is Parcelable. It writes imageFlow, imageUrl and thumbUrl in that order,
 * the Parcel constructor reads them back in the same order, and CREATOR calls that constructor.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class UploadFormEntity extends BaseEntity {

    public List<ProgressListData> progresses;
    public List<ImageData> images;

    public static class ProgressListData {

        public String title;
        public String label;
        public String dataType;
        public String canAdd;
        public String progress;
        /**
         * A boxed Integer, so a missing order stays null.
         */
        public Integer order;
    }

    public static class ImageData implements Parcelable {

        public String imageFlow;
        public String imageUrl;
        public String thumbUrl;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imageFlow);
            dest.writeString(this.imageUrl);
            dest.writeString(this.thumbUrl);
        }

        public ImageData() {
        }

        /**
         * Protected. Reached through CREATOR when a Parcel is unpacked.
         */
        protected ImageData(Parcel in) {
            this.imageFlow = in.readString();
            this.imageUrl = in.readString();
            this.thumbUrl = in.readString();
        }

        public static final Parcelable.Creator<ImageData> CREATOR = new Parcelable.Creator<ImageData>() {
            @Override
            public ImageData createFromParcel(Parcel source) {
                return new ImageData(source);
            }

            @Override
            public ImageData[] newArray(int size) {
                return new ImageData[size];
            }
        };
    }
}
