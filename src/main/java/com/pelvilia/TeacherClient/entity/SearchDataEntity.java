/*
 * Parcelable tree of three levels: a SearchDataEntity holds DatasBeanX items, and each DatasBeanX
 * holds DictsBean items. Every level writes its strings and then any list to the Parcel, and its
 * protected Parcel constructor reads them back in the same order, with each child's CREATOR used
 * to rebuild it. Write and read order must match at every level, or values land in the wrong
 * fields.
 */
package com.pelvilia.TeacherClient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchDataEntity implements Parcelable {

    public String dataId;
    public String dataName;
    public List<DatasBeanX> datas;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataId);
        dest.writeString(this.dataName);
        // Each element goes through writeValue, which for a Parcelable records its class name
        // before its fields.
        dest.writeList(this.datas);
    }

    public SearchDataEntity() {
    }

    protected SearchDataEntity(Parcel in) {
        this.dataId = in.readString();
        this.dataName = in.readString();
        // A fresh ArrayList is created before readList fills it, so after unparcelling datas is
        // never null and is an ArrayList whatever list type was written.
        this.datas = new ArrayList<DatasBeanX>();
        // The class loader lets the stored class names resolve back to DatasBeanX and its CREATOR.
        in.readList(this.datas, DatasBeanX.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR by name when rebuilding the outer object; newArray gives
     * null-filled arrays.
     */
    public static final Parcelable.Creator<SearchDataEntity> CREATOR = new Parcelable.Creator<SearchDataEntity>() {
        @Override
        public SearchDataEntity createFromParcel(Parcel source) {
            return new SearchDataEntity(source);
        }

        @Override
        public SearchDataEntity[] newArray(int size) {
            return new SearchDataEntity[size];
        }
    };

    /**
     * Middle level: a dictId and dictName plus a list of DictsBean, parcelled in that order with
     * the same list handling as the outer class.
     */
    public static class DatasBeanX implements Parcelable {

        public String dictId;
        public String dictName;

        public List<DictsBean> dicts;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dictId);
            dest.writeString(this.dictName);
            dest.writeList(this.dicts);
        }

        public DatasBeanX() {
        }

        protected DatasBeanX(Parcel in) {
            this.dictId = in.readString();
            this.dictName = in.readString();
            // Same pattern as the outer constructor: a new ArrayList, filled through DictsBean's
            // class loader, so dicts is non-null after reading.
            this.dicts =new ArrayList<DictsBean>();
            in.readList(this.dicts,DictsBean.class.getClassLoader());
        }

        public static final Creator<DatasBeanX> CREATOR = new Creator<DatasBeanX>() {
            @Override
            public DatasBeanX createFromParcel(Parcel source) {
                return new DatasBeanX(source);
            }

            @Override
            public DatasBeanX[] newArray(int size) {
                return new DatasBeanX[size];
            }
        };

        /**
         * Leaf level with two strings, written as id then name and read back in that order; it
         * holds no list.
         */
        public static class DictsBean implements Parcelable {
            public String id;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            public DictsBean() {
            }

            protected DictsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public static final Parcelable.Creator<DictsBean> CREATOR = new Parcelable.Creator<DictsBean>() {
                @Override
                public DictsBean createFromParcel(Parcel source) {
                    return new DictsBean(source);
                }

                @Override
                public DictsBean[] newArray(int size) {
                    return new DictsBean[size];
                }
            };
        }
    }
}
